package aero.panasonic.companion.view

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator

import android.app.Activity
import android.os.Handler

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so every call reuses the same configuration, provider and inflator.
 */
@Singleton
class LaunchActivityHelper @Inject constructor(private val appConfiguration: AppConfiguration,
                                               private val menuItemDefinitionProvider: MenuItemDefinitionProvider,
                                               private val intentInflator: TargetScreenIntentInflator) {

    /**
     * picks the first item from the list returned by the MenuItemDefinitionProvider and launches the intent
     * defined as its target.

     * if there are no items or the request fails then we fall back to FeaturedActivity.

     * if we're *not* using a dynamic menu then this defaults to FeaturedActivity
     */

    fun goToStartActivity(activity: Activity) {

        if (appConfiguration.isDynamicMenu()) {
            // Captured by both callbacks and by the delayed check. Any callback sets it, so the
            // three-second fallback runs only if no callback has run by then.
            var launchedActivity = false

            // fall back to FeaturedActivity if nothing has been launched after three seconds
            Handler().postDelayed({
                if (!launchedActivity) {
                    launchedActivity = true
                    launchFeaturedActivity(activity)
                }
            }, 3000)

            menuItemDefinitionProvider.requestMenuItems({ definitions ->
                if (launchedActivity) return@requestMenuItems
                if (definitions.size > 0) {
                    // Only the first definition decides the start screen; the others are ignored.
                    val targetScreenIntentDefinition = definitions.first().targetScreenIntentDefinition
                    val intent = intentInflator.inflate(targetScreenIntentDefinition, activity)
                    activity.startActivity(intent)
                    activity.finish()
                    launchedActivity = true
                } else {
                    launchFeaturedActivity(activity)
                    launchedActivity = true
                }
            }, {
                if (launchedActivity) return@requestMenuItems
                launchFeaturedActivity(activity)
                launchedActivity = true
            })
        } else {
            launchFeaturedActivity(activity)
        }
    }

    private fun launchFeaturedActivity(activity: Activity) {
        val definition = FeaturedScreenIntentDefinition.Builder()
                .title(activity.getString(R.string.pacm_home))
                .showMenu(true)
                .build()

        activity.startActivity(FeaturedActivity.createIntent(activity, definition) )
        // Finishing removes the launching activity from the back stack, so Back does not return to
        // it.
        activity.finish()
    }
}

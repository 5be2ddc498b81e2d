/*
 * Describes one drawer entry: its label, icon, flags and the intent it launches, and whether that
 * intent matches the hosting activity's. Definition carries the display requirements and a
 * target-screen intent definition.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.util.IntentUtils
import aero.panasonic.companion.view.imageresolver.IconSource
import aero.panasonic.companion.view.stringresolver.StringSource

import android.app.Activity
import android.content.Intent

class MenuItem(
    val label: StringSource,
    val iconSource: IconSource,
    val needsSatelliteConnection: Boolean = false,
    val isTopLevel: Boolean,
    val intent: Intent,
    private val activity: Activity
) {
    /**
     * Computed on each read by comparing with the activity's current intent.
     */
    val isCurrentActivity: Boolean get() = IntentUtils.isTheSame(activity.intent, intent)

    interface TargetScreenIntentDefinition

    class Definition(
        val iconSource: IconSource,
        val labelSource: StringSource,
        val isTopLevel: Boolean,
        val displayRequirement: Collection<NavDrawerDelegate.MenuItemDisplayRequirement>,
        val targetScreenIntentDefinition: TargetScreenIntentDefinition
    )
}

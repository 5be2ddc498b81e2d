package aero.panasonic.companion.model.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Makes [Locale] the process default and the locale of the context's resources and of the
 * application's, so that texts loaded from now on are in that language.
 */
class UpdateLocaleDelegate {

    @Suppress("DEPRECATION")
    fun updateResources(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources).distinct()) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}

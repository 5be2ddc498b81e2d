/*
 * Chooses the app's language and applies it to the given activity's resources, restarting the
 * featured screen when the language changes. In the module configuration the code comes from
 * FeaturedActivity.intentLang, and otherwise from LanguageControlManager. An empty code falls back
 * to the system locale if the app supports that language, or to English if it does not. The
 * companion returns the three-letter ISO language code from the same sources without needing an
 * instance.
 */
package aero.panasonic.companion.model.locale

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.playlist.AudioPlaylistDao
import aero.panasonic.companion.view.FeaturedActivity
import aero.panasonic.companion.view.appinfo.LanguageControlManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import javax.inject.Inject

class LocaleHelper @Inject constructor( var appConfiguration: AppConfiguration,
                                        var languageControlManager: LanguageControlManager,
                                        var context: Activity) {

    @SuppressLint("ResourceType")
    fun updateLocale(isRecreateNeeded: Boolean) {
        val lang:String?
        if(appConfiguration.isConfiguredAsModules())
            lang = FeaturedActivity.intentLang
        else
            lang = languageControlManager.getLanguageCode()

        val locale = when {
            // An empty code means no explicit choice, so the system locale decides.
            lang!!.isEmpty() -> getSystemLocale()
            else -> Locale(lang)
        }
        // Read before updateResources, which makes the chosen locale the default.
        val previousLanguage = Locale.getDefault().language
        UpdateLocaleDelegate().updateResources(context, locale)

        if (isRecreateNeeded) {
            // Restart only when the chosen locale's language differs from the previous default one.
            if(locale.language != previousLanguage) {
                val intent = FeaturedActivity.createIntent(
                    context,
                    FeaturedScreenIntentDefinition.Builder()
                        .showMenu(true)
                        .build()
                )
                // The current activity is finished and the featured screen is started again, so
                // its views are built under the new locale.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.finish()
                context.startActivity(intent)
                // The playlist flag is set to true after each restart.
                AudioPlaylistDao.isItemAddedFirst = true
            }
        }

    }

    private fun getSystemLocale(): Locale {
        val systemLocale: Locale
        // From Android N onward the configuration holds a list of locales, and its first entry is
        // the preferred one.
        systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Resources.getSystem().configuration.locales.get(0)
        else Resources.getSystem().configuration.locale
        // Only the language part is compared. For example, a system locale of de_AT is kept if
        // "de" is supported, and otherwise English is used.
        return if (appConfiguration.supportedLanguages().contains(systemLocale.language)) {
            systemLocale
        } else {
            Locale("en")
        }
    }

    companion object {
        @JvmStatic
         fun getIS03LanguageCode():String {
             if(ContainerManager.getInstance().component.appConfiguration.isConfiguredAsModules()) {
                 // Unlike updateLocale, an empty intentLang here falls back to the current default
                 // locale, not the system one. For example, intentLang "fr" gives "fra".
                 return if(FeaturedActivity.intentLang.isNotEmpty())
                     Locale(FeaturedActivity.intentLang).isO3Language
                 else
                     Locale.getDefault().isO3Language
             }
             else
                 return Locale(ContainerManager.getInstance().component.languageControlManager.getLanguageCode()).isO3Language
        }
    }

}

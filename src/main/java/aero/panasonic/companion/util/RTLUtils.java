/*
 * Reports whether a language is written right to left, using the platform's locale layout
 * direction. When the language code is empty, it falls back to the default locale.
 */
package aero.panasonic.companion.util;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;

import java.util.Locale;

/**
 * Class with RTL utils
 *
 */
public class RTLUtils {
    public static boolean isRtl() {
        return (android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL);
    }

    public static boolean isRTL(String lang) {
        // An empty code falls back to the default locale; a null one throws NullPointerException.
        if (lang.isEmpty()) {
            return isRtl();
        }
        return (android.text.TextUtils.getLayoutDirectionFromLocale(new Locale(lang)) == android.util.LayoutDirection.RTL);
    }

    /**
     * Returns 180 for a right-to-left language and 0 otherwise, as a float rather than a boolean.
     */
    public static float isRtl(LanguageControlManager languageControlManager, AppConfiguration appConfiguration) {
        String lang;

        // Module configurations take the language from FeaturedActivity's static intentLang;
        // otherwise the LanguageControlManager supplies it.
        if (appConfiguration.isConfiguredAsModules()) {
            lang = FeaturedActivity.intentLang;
        } else {
            lang = languageControlManager.getLanguageCode();
        }

        if (lang.isEmpty()) {
            // Default locale only counts as RTL if its language is supported
            return (android.text.TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL &&
                    appConfiguration.supportedLanguages().contains(Locale.getDefault().getLanguage())) ? 180 : 0;
        }
        // Unlike the default-locale case, a non-empty code is not checked against the supported
        // languages.
        return (android.text.TextUtils.getLayoutDirectionFromLocale(new Locale(lang)) == android.util.LayoutDirection.RTL) ? 180 : 0;
    }
}

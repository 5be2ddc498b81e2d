/*
 * Picks German or English variants of the three asset file names, reading the default locale on
 * every call so that a locale change applies at once.
 */
package aero.panasonic.companion.util;

import java.util.Locale;

public class LufthansaAssetsProvider implements AssetsProvider {

    public LufthansaAssetsProvider() { }

    @Override
    public String getTermsofServiceFileName() {
        return isGerman() ? "tos-de.html" : "tos-en.html";
    }

    @Override
    public String getPrivacyPolicyFileName() {
        return isGerman() ? "privacy-de.html" : "privacy-en.html";
    }

    @Override
    public String getPairingHelpFileName() {
        return isGerman() ? "how-to-pair-de.html" : "how-to-pair-en.html";
    }

    private boolean isGerman() {
        // Language "de" selects German; any other language, including an empty one, selects the
        // English files.
        return Locale.getDefault().getLanguage().startsWith("de");
    }
}

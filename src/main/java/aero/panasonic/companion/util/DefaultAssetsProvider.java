/*
 * Returns the same three fixed HTML file names on every call, whatever the device locale.
 */
package aero.panasonic.companion.util;

public class DefaultAssetsProvider implements AssetsProvider {

    @Override
    public String getTermsofServiceFileName() {
        return "tos.html";
    }

    @Override
    public String getPrivacyPolicyFileName() {
        return "privacy.html";
    }

    @Override
    public String getPairingHelpFileName() {
        return "how-to-pair.html";
    }

}

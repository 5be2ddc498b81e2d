/*
 * Names the HTML asset files so that each implementation can choose its own.
 */
package aero.panasonic.companion.util;

public interface AssetsProvider {
    String getTermsofServiceFileName();

    String getPrivacyPolicyFileName();

    String getPairingHelpFileName();
}

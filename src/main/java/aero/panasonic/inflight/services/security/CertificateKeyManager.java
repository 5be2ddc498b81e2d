/*
 * Static entry point that returns the TrustManagerFactory from
 * Ic.getInstance().getTrustManagerFactory(), fetched anew on every call.
 */
package aero.panasonic.inflight.services.security;

import javax.net.ssl.TrustManagerFactory;

public class CertificateKeyManager {

    /**
     * Get TrustManagerFactory
     */
    public static TrustManagerFactory getTrustManagerFactory() {
        Ic ic = Ic.getInstance();
        return ic.getTrustManagerFactory();
    }
}

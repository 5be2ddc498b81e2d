package aero.panasonic.inflight.services.security;

import aero.panasonic.inflight.services.utils.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManagerFactory;

/**
 * The trust store of the SDK's HTTPS connections to the IFE server: the certificate authorities
 * that the platform trusts. Certificates that none of them signed are refused.
 */
public final class Ic {
    private static final String TAG = Ic.class.getSimpleName();
    private static Ic instance;

    private final TrustManagerFactory trustManagerFactory;

    private Ic() throws GeneralSecurityException {
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
    }

    public static synchronized Ic getInstance() {
        if (instance == null) {
            try {
                instance = new Ic();
            } catch (GeneralSecurityException e) {
                Log.e(TAG, "no trust store: " + e.getMessage());
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public TrustManagerFactory getTrustManagerFactory() {
        return trustManagerFactory;
    }
}

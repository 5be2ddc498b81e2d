package aero.panasonic.inflight.services.appauth;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Credentials of the app toward the IFE server. The airline key that the app sets with
 * InFlight.setAppId is the token sent as "AT" with every request to the IFE server (air server, or
 * ground server in ground mode); requests to any other host get no credentials.
 */
public class HttpAuthConnection {
    private static final String TAG = HttpAuthConnection.class.getSimpleName();
    private static final String PREFERENCES = "inflight_app_auth";
    private static final String KEY_AIRLINE = "airline_key";

    private static final HttpAuthConnection INSTANCE = new HttpAuthConnection();

    private Context context;
    private volatile String airlineKey;
    private volatile boolean groundMode;

    private HttpAuthConnection() {
    }

    public static HttpAuthConnection getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the airline key that an earlier start of the app set.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (airlineKey == null) {
            airlineKey = preferences().getString(KEY_AIRLINE, null);
        }
    }

    public synchronized void setAirlineKey(Context context, String airlineKey) {
        init(context);
        Log.v(TAG, "setAirlineKey()");
        this.airlineKey = airlineKey;
        preferences().edit().putString(KEY_AIRLINE, airlineKey).apply();
    }

    public String getAirlineId() {
        return airlineKey;
    }

    /**
     * Whether the requests go to the ground server instead of the air server.
     */
    public void setGroundMode(boolean groundMode) {
        this.groundMode = groundMode;
    }

    /**
     * @return the token for the IFE server, or null while no airline key is set
     */
    public AuthToken getAuthToken() {
        String key = airlineKey;
        return key == null ? null : new AuthToken(key);
    }

    /**
     * Whether the URL points at the IFE server that currently serves the requests.
     */
    public static boolean checkUrl(String url) {
        try {
            return url != null && checkUrl(new URL(url));
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public static boolean checkUrl(URL url) {
        if (url == null) {
            return false;
        }
        String server = INSTANCE.groundMode ? ServerAddress.getGroundBaseUrl() : ServerAddress.getBaseUrl();
        try {
            URL base = new URL(server);
            return base.getProtocol().equalsIgnoreCase(url.getProtocol())
                    && base.getHost().equalsIgnoreCase(url.getHost())
                    && port(base) == port(url);
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private static int port(URL url) {
        return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The token sent to the IFE server.
     */
    public static final class AuthToken {
        private final String token;

        AuthToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return token.isEmpty() ? "" : "***";
        }
    }
}

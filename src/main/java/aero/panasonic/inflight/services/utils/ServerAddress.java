package aero.panasonic.inflight.services.utils;

/**
 * The one place that gives the address of the aircraft's IFE server. The system property
 * "inflight.server" (scheme, host and port, e.g. "http://127.0.0.1:43117", no trailing slash)
 * is read first; when it is not set, the compiled-in host is used over HTTPS. Every URL of the
 * data path to the aircraft's server is built on it.
 */
public final class ServerAddress {

    /**
     * The system property that points the SDK at a server.
     */
    public static final String PROPERTY = "inflight.server";

    private ServerAddress() {
    }

    /**
     * @return the base URL of the IFE server, without a trailing slash
     */
    public static String getBaseUrl() {
        String configured = System.getProperty(PROPERTY);
        if (configured != null && !configured.trim().isEmpty()) {
            return configured.trim();
        }
        return "https://" + HostNameManager.getAirServerHostName();
    }

    /**
     * @return the base URL of the ground server: the same setting when it is given (the server
     *         there serves both), else the ground host over HTTPS
     */
    public static String getGroundBaseUrl() {
        String configured = System.getProperty(PROPERTY);
        if (configured != null && !configured.trim().isEmpty()) {
            return configured.trim();
        }
        return "https://" + HostNameManager.getGrndServerHostName();
    }

    /**
     * @return the host of the IFE server for connections that are not HTTP: the setting's host
     *         when it is given, else the compiled-in host
     */
    public static String getHostName() {
        String configured = System.getProperty(PROPERTY);
        if (configured != null && !configured.trim().isEmpty()) {
            return java.net.URI.create(configured.trim()).getHost();
        }
        return HostNameManager.getAirServerHostName();
    }
}

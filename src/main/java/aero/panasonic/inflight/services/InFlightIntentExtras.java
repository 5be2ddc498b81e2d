package aero.panasonic.inflight.services;

/**
 * Names of the extras carried by the broadcasts of {@link InFlightIntentActions}, and of the
 * values inside their event data bundle.
 */
public enum InFlightIntentExtras {
    /**
     * Name of the event (String extra).
     */
    EVENT_NAME("eventName"),
    /**
     * Event data (Bundle extra).
     */
    EVENT_DATA("data"),
    /**
     * Id of the service instance that sent the event (String extra).
     */
    SERVICE_INSTANCE_ID("serviceInstanceId"),

    // Values inside the event data bundle.
    STATE("state"),
    CURRENT_TIME("currentTime"),
    DURATION("duration"),
    CURRENT_INDEX("currentIndex"),
    PLAYLIST("playlist"),
    SEEK_RANGE_INFO("seek_range_info"),
    ERROR_WARNING_CODE("code"),
    DISPLAY_STATE("displayState"),
    VOLUME_LEVEL("volumeLevel"),
    REPEAT_MODE("repeatMode"),
    SHUFFLE_MODE("shuffleMode"),
    EVENT_DATA_MEDIA_SOUNDTRACK("soundtrack"),
    EVENT_DATA_MEDIA_SUBTITLE("subtitle"),

    // System states as reported to the portal.
    PA_STATE("paState"),
    DECOMPRESSION_STATE("decompressionState"),
    LOCAL_NETWORK_AVAILABILITY_STATE("localNetworkAvailabilityState"),
    WEIGHT_ON_WHEELS_STATE("weightOnWheelsState"),

    // Shell app portal.
    EVENT_DATA_SHELLAPP_PORTAL_URL("portalUrl"),
    EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE("displayState"),
    EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE("message"),
    EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_VALUE("value"),
    /**
     * Notification message with which the portal asks to exit.
     */
    EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_EXIT("ifapi.portal.exit"),
    /**
     * Notification message with which the portal reports its version.
     */
    EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_VERSION("ifapi.portal.version");

    private final String keyName;

    InFlightIntentExtras(String keyName) {
        this.keyName = keyName;
    }

    /**
     * @return the key under which the value is stored
     */
    public String getKeyName() {
        return keyName;
    }
}

package aero.panasonic.inflight.services.utils;

/**
 * Names used by the favorites sync between this device and the seat: the extras of the sync
 * broadcasts (each with its key) and the sync events, which travel as the serialized constant
 * and whose ordinal is used as request code.
 */
public enum RemoteSyncIntentExtras {
    // Extras.
    EVENT_NAME("eventName"),
    EVENT_DATA("data"),
    EVENT_RECEIVER("eventReceiver"),
    OPERATION_TYPE("operationType"),
    PROPERTY_OWNER("propertyOwner"),
    JSON_LIST("jsonList"),

    // Events.
    REQUEST_ADD("requestAdd"),
    REQUEST_ADD_ALL("requestAddAll"),
    REQUEST_REMOVE("requestRemove"),
    REQUEST_REMOVE_ALL("requestRemoveAll"),
    REQUEST_GET_ALL("requestGetAll"),
    EVENT_DATA_UPDATE_FAVORITES_LIST("updateFavoritesList");

    private final String keyName;

    RemoteSyncIntentExtras(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}

package aero.panasonic.inflight.services.utils;

/**
 * What a remote sync broadcast synchronizes; sent as its id.
 */
public enum RemoteSyncOperationType {
    SYNC_FAVORITES;

    public int getOperationTypeId() {
        return ordinal();
    }
}

package aero.panasonic.inflight.services.user.v2;

/**
 * Represents an item with a conflict.<br>
 * 
 * The ConflictItem is used by the {@link Sync.SyncListener} to receive the conflicting items between the local data and the remote data.<br>
 * The client code can use {@link #resolveConflict(ConflictResolution)} to resolve the conflicting item.
 * 
 */
public class ConflictItem {

    /**
     * The setters are protected, so only this package or subclasses fill the item. Client code
     * reads it through toString() and acts on it through resolveConflict().
     */
    protected String key;

    protected String mConflictJsonItem;

    protected String mLocalJsonItem;

    protected String mRemoteJsonItem;

    protected String getKey() {
        return key;
    }

    protected void setKey(String key) {
        this.key = key;
    }

    protected String getConflictJsonItem() {
        return mConflictJsonItem;
    }

    protected void setConflictJsonItem(String conflictJsonItem) {
        mConflictJsonItem = conflictJsonItem;
    }

    protected String getLocalJsonItem() {
        return mLocalJsonItem;
    }

    protected void setLocalJsonItem(String localJsonItem) {
        mLocalJsonItem = localJsonItem;
    }

    protected String getRemoteJsonItem() {
        return mRemoteJsonItem;
    }

    protected void setRemoteJsonItem(String remoteJsonItem) {
        mRemoteJsonItem = remoteJsonItem;
    }

    public void resolveConflict(ConflictResolution resolution) {

    }

    @Override
    public String toString() {
        // Values are the raw JSON strings, and a null field prints as "null". Example:
        // ConflictItem{key: k1, Local value: {...}, ...}.
        StringBuilder out = new StringBuilder(ConflictItem.class.getSimpleName());
        out.append("{");
        out.append("key: ");
        out.append(getKey());
        out.append(", ");
        out.append("Local value: ");
        out.append(getLocalJsonItem());
        out.append(", ");
        out.append("Remote value: ");
        out.append(getRemoteJsonItem());
        out.append(", ");
        out.append("Local timestamp: ");
        out.append(getLocalJsonItem());
        out.append(", ");
        out.append("Local value: ");
        out.append(getLocalJsonItem());
        out.append("}");

        return out.toString();
    }

    @Override
    public int hashCode() {
        // Every instance gets the same hash. equals is not overridden, so equality is still by
        // identity.
        return 0;
    }
}

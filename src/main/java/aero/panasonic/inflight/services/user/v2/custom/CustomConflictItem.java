package aero.panasonic.inflight.services.user.v2.custom;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;

import java.lang.ref.Reference;
import java.util.Date;

import org.json.JSONObject;

/**
 * The Class CustomConflictItem.
 */
public class CustomConflictItem extends ConflictItem {
    private String conflictingKey;
    /**
     * This refers to the controller used as a fallback source of values and for resolution. Every
     * use re-checks get(), since the reference may have been cleared.
     */
    private Reference<ICustomController> mRef;
    /**
     * Milliseconds since the epoch. Zero or a negative value counts as unset and reads back as a
     * null Date.
     */
    protected long mLocalTimestamp;
    protected long mRemoteTimestamp;
    private JSONObject remoteCustom;
    private JSONObject localCustom;

    /**
     * Sets the conflicting key.
     *
     * @param conflictingKey the new conflicting key
     */
    protected void setConflictingKey(String conflictingKey) {
        this.conflictingKey = conflictingKey;
    }

    /**
     * Gets the conflicting key.
     *
     * @return the conflicting key
     */
    public String getConflictingKey() {
        return conflictingKey;
    }

    /**
     * Gets the local timestamp.
     *
     * @return the local timestamp
     */
    protected Date getLocalTimestamp() {
        // Only a positive time produces a Date, so the field default of 0 reads as null.
        if (mLocalTimestamp > 0) {
            return new Date(mLocalTimestamp);
        }
        return null;
    }

    /**
     * Sets the local timestamp.
     *
     * @param localTimestamp the new local timestamp
     */
    protected void setLocalTimestamp(long localTimestamp) {
        mLocalTimestamp = localTimestamp;
    }

    /**
     * Gets the remote timestamp.
     *
     * @return the remote timestamp
     */
    protected Date getRemoteTimestamp() {
        if (mRemoteTimestamp > 0) {
            return new Date(mRemoteTimestamp);
        }
        return null;
    }

    /**
     * Sets the remote timestamp.
     *
     * @param remoteTimestamp the new remote timestamp
     */
    protected void setRemoteTimestamp(long remoteTimestamp) {
        this.mRemoteTimestamp = remoteTimestamp;
    }

    /**
     * Gets the local custom.
     *
     * @return the local custom
     */
    public JSONObject getLocalCustom() {
        // A value set through setLocalCustom takes priority over asking the controller.
        if (localCustom != null) return localCustom;

        // The fallback is the controller's whole custom setting, not the entry for conflictingKey.
        if (mRef != null && mRef.get() != null) {
            return mRef.get().getCustomSetting();
        }
        // Reached only when localCustom is null, so this returns null.
        return localCustom;
    }

    /**
     * Sets the local custom.
     *
     * @param localCustom the new local custom
     */
    protected void setLocalCustom(JSONObject localCustom) {
        this.localCustom = localCustom;
    }

    /**
     * Gets the m remote custom.
     *
     * @return the m remote custom
     */
    public JSONObject getmRemoteCustom() {
        if (remoteCustom != null) return remoteCustom;

        if (mRef != null && mRef.get() != null) {
            // The remote value is looked up by mConflictJsonItem, which is inherited from
            // ConflictItem, not by conflictingKey.
            return mRef.get().getRemoteCustom(mConflictJsonItem);
        }

        return remoteCustom;
    }

    /**
     * Sets the m remote custom.
     *
     * @param mRemoteCustom the new m remote custom
     */
    protected void setmRemoteCustom(JSONObject mRemoteCustom) {
        this.remoteCustom = mRemoteCustom;
    }

    /**
     * Resolve conflict.
     *
     * @param resolution the resolution
     */
    @Override
    public void resolveConflict(ConflictResolution resolution) {
        // With no controller reachable, the resolution is dropped without any signal to the
        // caller.
        if (mRef != null && mRef.get() != null) {
            mRef.get().resolveConflict(resolution);
        }
    }

}

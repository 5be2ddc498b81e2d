/*
 * Default ICustomController that Custom assigns to its controller field, so every Custom call has
 * a target from the moment the object is built. Each method here either does nothing or returns
 * null. Settings added through Custom.addCustomSetting are therefore not kept, and a later
 * getCustomSetting for the same key still returns null. Setting a listener or strategy and calling
 * synchronize also have no effect.
 */
package aero.panasonic.inflight.services.user.v2.custom;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.List;

import org.json.JSONObject;

/**
 * The Class NullCustomController.
 */
final class NullCustomController implements ICustomController {

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#addCustomSetting(java.lang.String, org.json.JSONObject)
     */
    @Override
    public final void addCustomSetting(String key, JSONObject value) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#removeCustomSetting(java.lang.String)
     */
    @Override
    public final void removeCustomSetting(String key) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#getCustomSetting(java.lang.String)
     */
    @Override
    public final JSONObject getCustomSetting(String key) {
        // Returns null for any key, and Custom.getCustomSetting(key) passes this through
        // unchanged, so callers must test for null.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#getConflicts()
     */
    @Override
    public final List<CustomConflictItem> getConflicts() {
        // Returns null, not an empty list. A caller that loops over Custom.getConflicts() without
        // a null check gets a NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#getCustomSetting()
     */
    @Override
    public final JSONObject getCustomSetting() {
        // CustomConflictItem.getLocalCustom falls back to this method when its own localCustom is
        // unset, so that getter also yields null.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#synchronize()
     */
    @Override
    public final void synchronize() {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#setSyncListener(aero.panasonic.inflight.services.user.v2.Sync.SyncListener)
     */
    @Override
    public final void setSyncListener(Sync.SyncListener listener) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#getRemoteCustom(java.lang.String)
     */
    @Override
    public final JSONObject getRemoteCustom(String commonKey) {
        // CustomConflictItem.getmRemoteCustom calls this with mConflictJsonItem when remoteCustom
        // is unset, so with this controller it returns null.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#setConflictStrategy(aero.panasonic.inflight.services.user.v2.ConflictStrategy)
     */
    @Override
    public final void setConflictStrategy(ConflictStrategy strategy) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.custom.ICustomController#resolveConflict(aero.panasonic.inflight.services.user.v2.ConflictResolution)
     */
    @Override
    public final void resolveConflict(ConflictResolution resolution) {
    }
}

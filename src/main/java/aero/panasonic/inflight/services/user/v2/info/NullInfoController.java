/*
 * Default IInfoController that Info assigns to its controller field, so each Info call is
 * forwarded here. The add and remove methods discard their arguments, so storing a group has no
 * effect. Calling Info.setGroup(Info.PASSENGER_INFO, obj) followed by
 * getGroup(Info.PASSENGER_INFO) returns null, not obj. The sync, listener, strategy and conflict
 * resolution methods are likewise empty, and each getter returns null.
 */
package aero.panasonic.inflight.services.user.v2.info;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.Map;

import org.json.JSONObject;

/**
 * The Class NullInfoController.
 */
final class NullInfoController implements IInfoController {
    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#addInfoGroup(java.lang.String, org.json.JSONObject)
     */
    @Override
    public final void addInfoGroup(String commonKey, JSONObject value) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#removeInfoGroup(java.lang.String)
     */
    @Override
    public final void removeInfoGroup(String commonKey) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#getInfo(java.lang.String)
     */
    @Override
    public final JSONObject getInfo(String commonKey) {
        // Returns null for every group name, including the predefined Info constants.
        // Info.getGroup passes the result straight to callers.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#getAllInfoGroups()
     */
    @Override
    public final Map<String, JSONObject> getAllInfoGroups() {
        // Returns null rather than an empty map. Info.getAllGroups returns this unchanged, so
        // iterating its entries without a null check throws a NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#synchronize()
     */
    @Override
    public final void synchronize() {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#setSyncListener(aero.panasonic.inflight.services.user.v2.Sync.SyncListener)
     */
    @Override
    public final void setSyncListener(Sync.SyncListener listener) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#setConflictStrategy(aero.panasonic.inflight.services.user.v2.ConflictStrategy)
     */
    @Override
    public final void setConflictStrategy(ConflictStrategy strategy) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#resolveConflict(aero.panasonic.inflight.services.user.v2.ConflictItem, aero.panasonic.inflight.services.user.v2.ConflictResolution)
     */
    @Override
    public final void resolveConflict(ConflictItem item, ConflictResolution resolution) {
    }

    /* (non-Javadoc)
     * @see aero.panasonic.inflight.services.user.v2.info.IInfoController#getRemoteInfo(java.lang.String)
     */
    @Override
    public final JSONObject getRemoteInfo(String key) {
        // Returns null for any key, the same as getInfo. No remote copy of a group is ever
        // available from this controller.
        return null;
    }
}

package aero.panasonic.inflight.services.user.v2.info;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.Map;

import org.json.JSONObject;

/**
 * The Interface IInfoController.
 */
public interface IInfoController {
    /**
     * Adds the info group.
     *
     * @param commonKey the common key
     * @param value     the value
     */
    void addInfoGroup(String commonKey, JSONObject value);

    /**
     * Removes the info group.
     *
     * @param commonKey the common key
     */
    void removeInfoGroup(String commonKey);

    /**
     * Gets the info.
     *
     * @param commonKey the common key
     * @return the info
     */
    JSONObject getInfo(String commonKey);

    /**
     * Gets the all info groups.
     *
     * @return the all info groups
     */
    Map<String, JSONObject> getAllInfoGroups();

    /**
     * Synchronize.
     */
    void synchronize();

    /**
     * Sets the sync listener.
     *
     * @param listener the listener
     */
    void setSyncListener(Sync.SyncListener listener);

    /**
     * Sets the conflict strategy.
     *
     * @param strategy the strategy
     */
    void setConflictStrategy(ConflictStrategy strategy);

    /**
     * Resolve conflict.
     *
     * @param item       the item
     * @param resolution the resolution
     */
    void resolveConflict(ConflictItem item, ConflictResolution resolution);

    /**
     * Gets the remote info.
     *
     * @param key the key
     * @return the remote info
     */
    JSONObject getRemoteInfo(String key);
}

package aero.panasonic.inflight.services.user.v2.custom;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.List;

import org.json.JSONObject;

/**
 * Package-private contract behind Custom and CustomConflictItem, with NullCustomController as its
 * do-nothing implementation. Unlike IInfoController, resolveConflict takes no conflict item, only
 * the resolution.
 */
interface ICustomController {

    /**
     * Add custom setting.
     *
     * @param key   the key
     * @param value the value
     */
    void addCustomSetting(String key, JSONObject value);

    /**
     * Removes the custom setting.
     *
     * @param key the key
     */
    void removeCustomSetting(String key);

    /**
     * Gets the custom setting.
     *
     * @param key the key
     * @return the custom setting
     */
    JSONObject getCustomSetting(String key);

    /**
     * Gets the conflicts.
     *
     * @return the conflicts
     */
    List<CustomConflictItem> getConflicts();

    /**
     * Gets the custom setting.
     *
     * @return the custom setting
     */
    JSONObject getCustomSetting();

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
     * Gets the remote custom.
     *
     * @param commonKey the common key
     * @return the remote custom
     */
    JSONObject getRemoteCustom(String commonKey);

    /**
     * Sets the conflict strategy.
     *
     * @param strategy the strategy
     */
    void setConflictStrategy(ConflictStrategy strategy);

    /**
     * Resolve conflict.
     *
     * @param resolution the resolution
     */
    void resolveConflict(ConflictResolution resolution);
}

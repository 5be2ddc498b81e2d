package aero.panasonic.inflight.services.user.v2.custom;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Allows integrators to keep custom settings, stored as {@link JSONObject} values by key.
 * All calls are delegated to a custom controller.
 */
public class Custom extends Sync {

    /**
     * This is an inner, non-static class, but its compile-time constant is still reachable as
     * Custom.ConflictKeys.CUSTOM without a Custom instance.
     */
    public class ConflictKeys {
        public static final String CUSTOM = "custom";
    }

    /**
     * The constructor is private, so instances come only from initService, which hands them out
     * through the callback.
     */
    private Custom() {
    }

    /**
     * Starts as the no-op controller, so no delegating method dereferences a null field. While it
     * is in place, writes are dropped and reads return null.
     */
    private ICustomController controller = new NullCustomController();

    /**
     * Initializes Skyconnect User Services
     *
     * @param context   The calling {@code Activity} or {@code Service}.
     * @param callback  The callback interface in which to callback the response of init services inside of.
     * @param inFlightV2 The InFlight Library instance to use to init services.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlightV2) {

        String serviceName = InFlightServices.CUSTOM_V2_SERVICE.getServiceName();

        // A null InFlight is replaced by a fresh instance, so the compatibility check still runs.
        if (inFlightV2 == null)
            inFlightV2 = new InFlight();

        // A Custom is created only when this check passes. The callback is also handed to
        // checkCompatibility, which handles any other outcome. Info and Login use the same version
        // string.
        if (inFlightV2.checkCompatibility(context, serviceName, "04.12.00.3", callback)) {
            Custom custom = new Custom();
            // A null callback is accepted, but then the new instance goes nowhere.
            if (callback != null) {
                callback.onInitServiceComplete(custom, serviceName);
            }
        }
    }

    /**
     * Add custom setting.
     *
     * @param key   the key
     * @param value the value
     */
    public void addCustomSetting(String key, JSONObject value) {
        controller.addCustomSetting(key, value);
    }

    /**
     * Removes the custom setting.
     *
     * @param key the key
     */
    public void removeCustomSetting(String key) {
        controller.removeCustomSetting(key);
    }

    /**
     * Gets the custom setting.
     *
     * @param key the key
     * @return the custom setting
     */
    public JSONObject getCustomSetting(String key) {
        return controller.getCustomSetting(key);
    }

    /**
     * Gets the conflicts.
     *
     * @return the conflicts
     */
    @Override
    public List<CustomConflictItem> getConflicts() {
        return controller.getConflicts();
    }

    /**
     * Gets the custom setting.
     *
     * @return the custom setting
     */
    public JSONObject getCustomSetting() {
        return controller.getCustomSetting();
    }

    /**
     * Sets the sync listener.
     *
     * @param listener the listener
     */
    @Override
    public void setSyncListener(Sync.SyncListener listener) {
        controller.setSyncListener(listener);
    }

    /**
     * Sets the conflict strategy.
     *
     * @param strategy the strategy
     */
    @Override
    public void setConflictStrategy(ConflictStrategy strategy) {
        controller.setConflictStrategy(strategy);
    }

    /**
     * Synchronize.
     */
    @Override
    public void synchronize() {
        controller.synchronize();
    }
}

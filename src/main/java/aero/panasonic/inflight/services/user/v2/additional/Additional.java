package aero.panasonic.inflight.services.user.v2.additional;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import android.content.Context;

import java.util.Map;

/**
 * 
 * <b>Important!</b>: This Class is in developement. It is not valid and will not work yet.
 *
 * Additional offers a service to store additional attributes of a user.
 */
public class Additional extends Sync {
    
    /**
     * Always the no-op controller, so add and remove do nothing and both get methods return null.
     */
    private IAdditionalController controller = new NoOpAdditionalController();

    /**
     * The conflict key used for this service's data.
     */
    public class ConflictKeys {
        public static final String ADDITIONAL = "additional";
    }

    /**
     * Initializes the 'Additional' service and returns the instance over the callback. 'Additional' is available in IFE v.04.12.00.3 or higher.
     * 
     * @param context The context of the caller.
     * @param callback The InFlight callback to return the service instance.
     * @param inflight Optional instance of InFlight to use an existing one. <b>Null</b> will create a new InFlight.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inflight) {
    	
        final String serviceName = InFlightServices.ADDITIONAL_V2_SERVICE.getServiceName();

        // A null inflight is replaced with a fresh one, so the compatibility check below always
        // has an instance.
        if (inflight == null) inflight = new InFlight();

        // On a failed check no service is created and onInitServiceComplete is not called from
        // here.
        if (!inflight.checkCompatibility(context, serviceName, "04.12.00.3", callback)) return;

        Additional additional = new Additional();

        // With a null callback the new instance is created and then dropped.
        if (callback != null) callback.onInitServiceComplete(additional, serviceName);
    }

    /**
     * Private, so instances come only from initService.
     */
    private Additional() {
        super();
    }

    /**
     * Add a key/value parameter.
     * 
     * @param key The key of the added parameter.
     * @param value The value of the added parameter.
     */
    public void add(String key, String value) {
    	controller.addAdditonal(key, value);
    }

    /**
     * Remove a parameter.
     * 
     * @param key The key of the parameter to remove.
     */
    public void remove(String key) {
        controller.removeAdditonal(key);
    }

    /**
     * Gets the parameter with the specified key.
     * 
     * @param key The key of the parameter to return.
     * @return The corresponding parameter.
     */
    public String get(String key) {
        return controller.getAdditional(key);
    }
    
    /**
     * Gets all parameters.
     * 
     * @return All parameters.
     */
    public Map<String,String> get() {
        // Returns null rather than an empty map while the no-op controller is in place.
        return controller.getAdditional();
    }

    @Override
    public void setSyncListener(SyncListener syncListener) {
    	controller.setSyncListener(syncListener);
    }

    @Override
    public void setConflictStrategy(ConflictStrategy conflictStrategy) {
    	controller.setConflictStrategy(conflictStrategy);
    }

    @Override
    public void synchronize() {
        controller.synchronize();
    }
}

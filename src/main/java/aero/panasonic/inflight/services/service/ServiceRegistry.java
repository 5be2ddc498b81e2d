package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the request handler registered for each service type.
 */

  class ServiceRegistry {
    /**
     * Every registry log line is written under this tag.
     */
    private static String TAG = "ServiceRegistry";
    private static ServiceRegistry instance;
    private static volatile Object lock = new Object();
    /**
     * Holds one handler per type; registering a type again replaces the handler stored before.
     */
    private Map<ServiceType, Object> handlers = new HashMap<ServiceType, Object>();

    protected ServiceRegistry() {
    }

    /**
     * Returns the single instance of this class, creating it if needed.
     *
     * @return The one and only instance of this class.
     */
    public static ServiceRegistry getInstance() {
        // The check and the creation both run under the lock, so concurrent first calls all get
        // the same registry.
        synchronized (lock) {
            if (instance == null) {
                instance = new ServiceRegistry();
            }
        }
        return instance;
    }

    /**
     * Returns the handler registered for a type.
     * @param type The type's handler.
     * @return The handler object for the specified type.
     */

    public final Object get(ServiceType type) {
        return handlers.get(type);
    }

    /**
     * Register a component with the handler.
     *
     * @param type    The type of the handler being registered.
     * @param handler The component's handler.
     */

    public final void register(ServiceType type, RequestQueueManager handler) {
        Log.v(TAG, "registerComponent() " + type.name());
        // A handler replaced here is not sent deleteInstance; only unregister does that.
        handlers.put(type, handler);
    }

    /**
     * Unregister a handler
     *
     * @param type The type of handler to unregister.
     */

    public final void unregister(ServiceType type) {
        // The handler is removed before deleteInstance runs, and an unregistered type does
        // nothing.
        RequestQueueManager handler = (RequestQueueManager) handlers.remove(type);
        if (handler != null) {
            handler.deleteInstance();
        }
    }
}

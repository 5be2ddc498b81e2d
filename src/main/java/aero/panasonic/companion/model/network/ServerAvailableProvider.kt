/*
 * Lazily initializes one ServiceDiscoveryV1 through the injected initializer and reports server
 * availability from it. One-shot queries and status listeners both go through
 * requestServiceDiscovery, which uses the cached instance or queues callbacks until initialization
 * ends. The first registered listener attaches the status hook on the instance, and removing the
 * last one detaches it.
 */
package aero.panasonic.companion.model.network

import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1
import org.slf4j.LoggerFactory
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServerAvailableProvider @Inject
constructor(private val serviceDiscoveryInitializer: ServiceDiscoveryInitializer) {

    interface ServerAvailableListener {
        fun serverStatusReceived(serverAvailable: Boolean)
    }

    // Set while an init is in flight so concurrent requests only queue. It is reset in both
    // outcomes, so a request after an error starts a fresh attempt.
    private var isInitializing: Boolean = false
    // Cached on the first success and never cleared here, so later requests skip initialization.
    private var serviceDiscoveryV1: ServiceDiscoveryV1? = null
    private val listeners: MutableList<ServerAvailableListener> = Collections.synchronizedList(ArrayList<ServerAvailableListener>())
    private val pendingInitListeners: MutableList<(serviceDiscoveryV1: ServiceDiscoveryV1) -> Unit> = Collections.synchronizedList(ArrayList())
    private val pendingInitErrorListeners: MutableList<() -> Unit> = Collections.synchronizedList(ArrayList())

    fun isServerAvailable(listener: (isServerAvailable: Boolean) -> Unit) {
        // An init failure is reported to the caller as false.
        requestServiceDiscovery({ serviceDiscoveryV1 -> listener(serviceDiscoveryV1.isServerAvailable) },
                { listener(false) })
    }

    fun registerListener(listener: ServerAvailableListener) {
        synchronized(listeners) { listeners.add(listener) }
        // Only the zero-to-one transition attaches the hook, so a single status listener fans out
        // to every registered listener via notifyListeners.
        if (listeners.size == 1) {
            requestServiceDiscovery({ serviceDiscoveryV1 -> serviceDiscoveryV1.setServerStatusChangedListener(ServiceDiscoveryV1.ServerStatusChangedListener{ isAvailable -> notifyListeners(isAvailable) }) })
        }
    }

    fun unregisterListener(listener: ServerAvailableListener) {
        synchronized(listeners) { listeners.remove(listener) }
        // When the list empties, the hook is cleared with null. If no instance is cached yet, this
        // request itself starts initialization.
        if (listeners.size == 0) {
            requestServiceDiscovery({ serviceDiscoveryV1 -> serviceDiscoveryV1.setServerStatusChangedListener(null) })
        }
    }

    internal fun notifyListeners(isAvailable: Boolean) {
        synchronized(listeners) {
            for (listener in listeners) {
                listener.serverStatusReceived(isAvailable)
            }
        }
    }

    // Runs the listener right away when the service is ready, otherwise queues it until initialization ends
    private fun requestServiceDiscovery(listener: (serviceDiscoveryV1: ServiceDiscoveryV1) -> Unit, errorListener: () -> Unit = { }) {
        // run returns Unit, which is non-null, so initService is reached only when no instance is
        // cached.
        serviceDiscoveryV1?.run(listener) ?: initService(listener, errorListener)
    }

    private fun initService(listener: (ServiceDiscoveryV1) -> Unit, errorListener: () -> Unit) {
        synchronized(pendingInitListeners) { pendingInitListeners.add(listener) }
        synchronized(pendingInitErrorListeners) { pendingInitErrorListeners.add(errorListener) }

        if (!isInitializing) {
            LOG.debug("Initializing ServiceDiscoveryV1")
            isInitializing = true
            serviceDiscoveryInitializer.init(object : ServiceDiscoveryInitializer.SuccessListener {
                override fun onSuccess(serviceDiscovery: ServiceDiscoveryV1) {
                    // Caching the instance before running the queue lets a request made inside a
                    // callback take the direct path instead of queueing again.
                    serviceDiscoveryV1 = serviceDiscovery
                    notifyInitListeners(serviceDiscovery)
                    isInitializing = false
                    LOG.debug("Initialized ServiceDiscoveryV1")
                }
            }, object : ServiceDiscoveryInitializer.ErrorListener {
                override fun onError(message: String) {
                    LOG.error("Error initializing ServiceDiscoveryV1={}", message)
                    // Queued success callbacks are discarded without running, so waiting callers
                    // hear back only through their error callbacks.
                    synchronized(pendingInitListeners) { pendingInitListeners.clear() }
                    notifyInitErrorListeners()
                    isInitializing = false
                }
            })
        }
    }

    private fun notifyInitListeners(serviceDiscovery: ServiceDiscoveryV1) {
        // The lock is held while the callbacks run, so an add from another thread waits until the
        // list has been run and cleared.
        synchronized(pendingInitListeners) {
            for (listener in pendingInitListeners) {
                listener(serviceDiscovery)
            }
            pendingInitListeners.clear()
        }
    }

    @Synchronized
    private fun notifyInitErrorListeners() {
        synchronized(pendingInitErrorListeners) {
            for (errorListener in pendingInitErrorListeners) {
                errorListener()
            }
            pendingInitErrorListeners.clear()
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ServerAvailableProvider::class.java)
    }
}

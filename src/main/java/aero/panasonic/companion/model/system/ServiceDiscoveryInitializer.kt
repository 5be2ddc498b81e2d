package aero.panasonic.companion.model.system

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1
import android.content.Context
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Initializes [ServiceDiscoveryV1] and retains its value.
 */
@Singleton
class ServiceDiscoveryInitializer @Inject constructor(private val context: Context,
                                                      private val inFlight: InFlight) {

    /**
     * Set only on a successful init; after a failure it stays null, so the next call tries again.
     */
    private var serviceDiscoveryV1: ServiceDiscoveryV1? = null

    /**
     * Listeners waiting on an init in progress; null when no init is running.
     */
    private var pending: MutableList<Pair<SuccessListener, ErrorListener>>? = null

    /**
     * Get an initialized [ServiceDiscoveryV1] instance.
     */
    fun getServiceDiscovery(): Maybe<ServiceDiscoveryV1> {
        // Completes with exactly one success or one error, never empty.
        return Maybe.create { emitter ->
            init({
                emitter.onSuccess(it)
            }, {
                emitter.onError(it)
            })
        }
    }

    /**
     * An alternative kotlin initializer method for a [ServiceDiscoveryV1] success listener
     * and an error function taking a [Throwable] as a parameter.
     */
    fun init(listener: (ServiceDiscoveryV1) -> Unit, errorListener: (Throwable) -> Unit) {
        // Wraps the error text in an IllegalStateException so callers get a Throwable.
        init(SuccessListener {
            listener(it)
        }, ErrorListener {
            errorListener(IllegalStateException(it))
        })
    }

    /**
     * Initialize the [ServiceDiscoveryV1] service.
     * This will immediately call the [SuccessListener] function if service discovery
     * was already initialized.  Otherwise we will try and initialize service discovery.
     * On an error we call the [ErrorListener] method.
     */
    fun init(listener: SuccessListener, errorListener: ErrorListener) {
        // Guards the check and use of the cached instance.
        synchronized(this) {
            if (serviceDiscoveryV1 == null) {
                pending?.let { it.add(listener to errorListener); return }
                pending = mutableListOf(listener to errorListener)
                ServiceDiscoveryV1.initService(context, object : IInFlightCallback {
                    override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                        // Any null or non-ServiceDiscoveryV1 result is reported as an error and
                        // nothing is cached.
                        if (service != null && service is ServiceDiscoveryV1) {
                            finishInit(service).forEach { it.first.onSuccess(service) }
                        } else {
                            finishInit(null).forEach { it.second.onError("Error initializing ServiceDiscoveryV1") }
                        }
                    }

                    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                        // If no error is given, the message ends in "null".
                        finishInit(null).forEach { it.second.onError("Error initializing ServiceDiscoveryV1: ${error?.name}") }
                    }
                }, inFlight)
            } else {
                // When already cached, the listener runs synchronously on the caller's thread.
                listener.onSuccess(serviceDiscoveryV1!!)
            }
        }
    }

    private fun finishInit(result: ServiceDiscoveryV1?): List<Pair<SuccessListener, ErrorListener>> =
        synchronized(this) {
            if (result != null) serviceDiscoveryV1 = result
            pending.orEmpty().also { pending = null }
        }

    /**
     * A listener method invoked when [ServiceDiscoveryV1] has been initialized.
     */
    fun interface SuccessListener {
        fun onSuccess(serviceDiscoveryV1: ServiceDiscoveryV1)
    }

    /**
     * A listener method invoked when [ServiceDiscoveryV1] failed to be initialized.
     */
    fun interface ErrorListener {
        fun onError(error: String)
    }
}

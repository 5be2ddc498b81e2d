/*
 * Reports which in-flight system services are enabled, as a map from service code to an on/off
 * flag built from the SDK's SystemServiceV1 list. The SDK handle is created lazily: reading
 * enabledServices with no handle starts initialization, and on completion the handle is cached,
 * the returned map is filled and SDK change listeners are registered. Each change callback runs
 * notifyChange, which rebuilds the map on the background executor and hands it to every registered
 * OnServicesChangeListener on the UI executor. isServiceEnabled reads such a map and falls back to
 * a default for codes missing from it.
 */
package aero.panasonic.companion.model.system

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.servicecontrol.SystemServiceV1
import aero.panasonic.inflight.services.servicecontrol.SystemServiceV1.AvailableServicesListChangedListener
import aero.panasonic.inflight.services.servicecontrol.SystemServiceV1.ServiceState
import aero.panasonic.inflight.services.servicecontrol.SystemServiceV1.ServiceStateChangedListener
import android.content.Context
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

@Singleton
class ServicesProvider @Inject constructor(private val context: Context,
                                           private val inFlight: InFlight,
                                           private val backgroundExecutor: Executor,
                                           private val uiExecutor: UiExecutor) {

    /**
     * Null until an initService callback stores the service; notifyChange does nothing while it is
     * null, and enabledServices starts initialization when it finds it null.
     */
    private var systemServiceV1: SystemServiceV1? = null
    /**
     * Subscribers that notifyChange calls with each rebuilt map; they are changed only through
     * addListener and removeListener.
     */
    private val listeners = ArrayList<OnServicesChangeListener>()

    private fun requestSDKService(listener: (SystemServiceV1) -> Unit, errorListener: () -> Unit) {
        systemServiceV1?.let(listener) ?: run {
            SystemServiceV1.initService(context, object : IInFlightCallback {
                override fun onInitServiceFailed(inFlightService: String?, error: InFlight.Error?) {
                    LOG.error("Error initializing SystemServiceV1: ${error?.name}")
                    errorListener()
                }

                override fun onInitServiceComplete(service: Any?, inFlightService: String?) {
                    if (service is SystemServiceV1) {
                        systemServiceV1 = service
                        systemServiceV1?.let { systemServiceV1 ->
                            listener(systemServiceV1)
                            notifyChange()
                            systemServiceV1.setAvailableServicesListChangedListener(object : AvailableServicesListChangedListener {
                                override fun onAvailableServicesListChanged(list: MutableList<out SystemServiceV1.SystemServiceInfo>) {
                                    notifyChange()
                                }

                                override fun onSystemServiceInfoError(systemServiceInfoError: SystemServiceV1.SystemServiceInfoError) {
                                    notifyChange()
                                }
                            })
                            systemServiceV1.setServiceStateChangedListener(object : ServiceStateChangedListener {
                                override fun onServiceStateChanged(systemServiceInfo: SystemServiceV1.SystemServiceInfo?) {
                                    notifyChange()
                                }

                            })
                        } ?: errorListener()
                    } else {
                        LOG.error("Error initializing SystemServiceV1 service")
                        errorListener()
                    }
                }
            }, inFlight)
        }
    }

    private fun notifyChange() {
        // Without a handle, reading enabledServices below would start another initialization
        // instead of producing a snapshot, so no notification is sent.
        if(systemServiceV1 == null) {
            return
        }
        // The map is built on the background executor, and listeners are then called on the UI
        // executor with that finished snapshot.
        backgroundExecutor.execute {
            val enabled = enabledServices
            uiExecutor.execute {
                listeners.forEach { it.onServicesChange(enabled) }
            }
        }
    }

    private fun isValid(info: SystemServiceV1.SystemServiceInfo?): Boolean {
        // Entries without a code or a state are skipped by enabledServices rather than mapped.
        return info?.serviceCode != null && info.serviceState != null
    }

    /**
     * If the service isn't initialized yet, the returned map is filled once initialization completes.
     */
    val enabledServices : Map<String, Boolean>
        get() {
            val map = HashMap<String, Boolean>()
            systemServiceV1?.let { systemServiceV1 ->
                systemServiceV1.availableServicesList.filter {
                    isValid(it)
                }.forEach {
                    map.put(it.serviceCode, it.serviceState === ServiceState.ENABLED)
                }
            } ?: run {

                // Every read made before initialization completes starts its own initService
                // request. If initialization fails, the returned map stays empty and only an error
                // is logged.
                SystemServiceV1.initService(context, object : IInFlightCallback {

                    override fun onInitServiceFailed(inFlightService: String?, error: InFlight.Error?) {
                        LOG.error("Error initializing SystemServiceV1: ${error?.name}")
                    }

                    override fun onInitServiceComplete(service: Any?, inFlightService: String?) {
                        if (service is SystemServiceV1) {
                            // The handle is stored before notifyChange runs, so that its null
                            // check passes and listeners receive the first map.
                            systemServiceV1 = service
                            systemServiceV1?.let {systemServiceV1 ->
                                systemServiceV1.availableServicesList.filter {
                                    isValid(it)
                                }.forEach {

                                    map.put(it.serviceCode, it.serviceState === ServiceState.ENABLED)
                                }
                                notifyChange()

                                // These registrations make any list change, service info error or
                                // single service state change push a fresh map to all listeners.
                                systemServiceV1.setAvailableServicesListChangedListener(object : AvailableServicesListChangedListener {
                                    override fun onAvailableServicesListChanged(list: MutableList<out SystemServiceV1.SystemServiceInfo>) {
                                        notifyChange()
                                    }

                                    override fun onSystemServiceInfoError(systemServiceInfoError: SystemServiceV1.SystemServiceInfoError) {
                                        notifyChange()
                                    }
                                })
                                systemServiceV1.setServiceStateChangedListener(object : ServiceStateChangedListener {
                                    override fun onServiceStateChanged(systemServiceInfo: SystemServiceV1.SystemServiceInfo?) {
                                        notifyChange()
                                    }

                                })
                            }
                        } else {
                            LOG.error("Error initializing SystemServiceV1 service")

                        }
                    }
                }, inFlight)
            }
            return map
        }

    fun addListener(listener: OnServicesChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnServicesChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Receives the full map from service code to enabled flag each time notifyChange runs, always
     * on the UI executor.
     */
    interface OnServicesChangeListener {
        fun onServicesChange(services: Map<String, Boolean>)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ServicesProvider::class.java)

        /**
         * List of service codes that are treated as turned off when no state is known for them.
         */
        private val DEFAULT_OFF_SERVICES = ArrayList<String>().apply {
            add("svcPedBcastMap")
            add("svcPedCoreBcastMap")
        }

        fun isServiceEnabled(serviceCode: String, services: Map<String, Boolean>): Boolean {
            // A state in the map decides the result. For a code missing from the map, only codes
            // in DEFAULT_OFF_SERVICES give false. For example, an empty map gives false for
            // svcPedBcastMap and true for any other code.
            return services.get(serviceCode) ?: !DEFAULT_OFF_SERVICES.contains(serviceCode)
        }
    }
}

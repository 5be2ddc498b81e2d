/*
 * Decides whether Wi-Fi seat pairing can be used. It first gets the shared service discovery
 * instance, then pings the network, and checks the discovered services only when the ping reports
 * a connection. Every failure path reports false to the listener rather than an error.
 */
package aero.panasonic.companion.model.system

import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * A [PairingAvailabilityProvider] that uses InFlight service discovery to determine
 * if the Wi-Fi seat pairing service is available.
 */
class InFlightPairingAvailabilityProvider @Inject constructor(private val serviceDiscoveryInitializer: ServiceDiscoveryInitializer,
                                                              private val networkDao: NetworkDao)
    : PairingAvailabilityProvider {

    companion object {
        private const val SERVICE_NAME_WIFI_PAIRING = "seat_pairing.wifi_pairing"

        @JvmStatic
        private val LOG = LoggerFactory.getLogger(PairingAvailabilityProvider::class.java)
    }

    override fun isPairingAvailable(listener: (Boolean) -> Unit) {
        serviceDiscoveryInitializer.init({
            networkDao.ping(object : NetworkDao.PingListener {
                override fun onConnectionReceived(connected: Boolean) {
                    if (connected) {
                        // `it` is the ServiceDiscoveryV1 handed to the init success callback,
                        // captured by this ping listener.
                        val available = isPairingServiceAvailable(it.availableServices)
                        LOG.debug("pairing available: {}", available)
                        listener(available)
                    } else {
                        listener(false)
                    }
                }
            })
        }, {
            // The throwable is the initializer's error string wrapped in an IllegalStateException;
            // callers only ever see false.
            LOG.error("Error initializing service discovery", it)
            listener(false)
        })
    }

    // The last matching pairing service entry decides the result.
    private fun isPairingServiceAvailable(services: List<ServiceDiscoveryV1.ServiceInfo>): Boolean {
        // Starting at false makes an empty list, or one with no pairing entry, report unavailable.
        var available = false
        services.forEach {
            if (it.serviceName == SERVICE_NAME_WIFI_PAIRING) {
                // A matching entry in any state other than ENABLED gives false.
                available = (it.serviceState == ServiceDiscoveryV1.ServiceState.ENABLED)
            }
        }

        return available
    }
}

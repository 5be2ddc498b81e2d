/*
 * Backs SatelliteConnectivityProvider with the ExConnect in-flight service. The first request
 * initializes ExConnect asynchronously and caches it, later requests reuse it, and each request
 * forwards isGroundLinkUp or an error to the caller. Once cached, this object is the service's
 * change listener and relays each change to every registered StatusChangeListener.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.exconnect.v1.ExConnect
import aero.panasonic.inflight.services.exconnect.v1.GroundConnectivityStatus

import android.content.Context

import javax.inject.Inject

import org.slf4j.LoggerFactory

class SatelliteConnectivityProviderV1 @Inject constructor(private val context: Context,
                                                          private val inFlight: InFlight,
                                                          private val uiExecutor: UiExecutor) :
        SatelliteConnectivityProvider,
        ExConnect.GroundConnectivityStatusChangedListener {

    companion object {
        private val LOG = LoggerFactory.getLogger(SatelliteConnectivityProviderV1::class.java)
    }

    /**
     * Null until initService completes with an ExConnect; after that it is reused without
     * reinitializing.
     */
    private var exConnect: ExConnect? = null

    /**
     * A plain list: registering a listener twice notifies it twice, and unregistering removes one
     * occurrence.
     */
    private val listeners = ArrayList<SatelliteConnectivityProvider.StatusChangeListener>()

    override fun requestConnectivity(listener: (Boolean) -> Unit,
                                     errorListener: () -> Unit) {
        getExConnect({ exConnect: ExConnect ->
            exConnect.getGroundConnectivityStatus(
                    object : ExConnect.GroundConnectivityStatusRequestListener {
                        override fun onGroundConnectivityStatusReceived(
                                groundConnectivityStatus: GroundConnectivityStatus) {
                            // Only the ground-link flag is passed on.
                            listener(groundConnectivityStatus.isGroundLinkUp)
                        }

                        override fun onExConnectError(error: ExConnect.Error) {
                            LOG.error("Error requesting connectivity status={}", error.name)
                            errorListener()
                        }
                    })
        }, errorListener)
    }

    /**
     * Runs listener on the cached or newly initialized ExConnect; a null result from listener
     * triggers errorListener.
     */
    private fun getExConnect(listener: (ExConnect) -> (Unit?),
                             errorListener: () -> Unit) {

        // Initialization finishes in a callback below, not on return from this method.
        if (exConnect == null) {
            ExConnect.initService(context, object : IInFlightCallback {
                override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                    LOG.error("Error initializing ExConnect={}", error?.name)
                    errorListener()
                }

                override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                    // If the completed service is not an ExConnect, no callback runs and exConnect
                    // stays null, so the next call initializes again.
                    if (service is ExConnect) {
                        exConnect = service
                        if (exConnect?.let(listener) == null) errorListener()

                        // Set only on this first-initialization path, after the cache is filled.
                        exConnect?.setGroundConnectivityStatusChangedListener(this@SatelliteConnectivityProviderV1)
                    }
                }
            }, inFlight)
        } else {
            if (exConnect?.let(listener) == null) errorListener()
        }
    }

    override fun registerListener(listener: SatelliteConnectivityProvider.StatusChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: SatelliteConnectivityProvider.StatusChangeListener) {
        listeners.remove(listener)
    }

    private fun refreshListeners() {
        for (listener in listeners) {
            listener.onConnectivityStatusChange()
        }
    }

    /**
     * The event type is ignored; every change notifies all listeners, which receive no status
     * value.
     */
    override fun onGroundConnectivityStatusChanged(exConnectEventType: ExConnect.ExConnectEventType) {
        refreshListeners()
    }

    /**
     * Only logged; registered listeners are not told.
     */
    override fun onExConnectError(error: ExConnect.Error) {
        LOG.error("Error refreshing exConnect status={}", error.name)
    }
}

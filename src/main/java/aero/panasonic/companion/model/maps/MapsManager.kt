package aero.panasonic.companion.model.maps

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.map.BroadcastMapV1
import android.content.Context
import android.graphics.Bitmap
import java.util.Collections
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * The Maps Manager is the class that will facilitate the instantiation of the BroadcastMap IFW
 * service to request the current flight map to be updated.
 */
class MapsManager @Inject constructor(
        private val context: Context,
        private val inFlight: InFlight) {


    companion object {
        private val LOG = LoggerFactory.getLogger(MapsManager::class.java)
    }

    /**
     * The current instantiated broadcast map
     */
    private var broadcastMap: BroadcastMapV1? = null


    /**
     * Request for map updates.
     */
    fun requestMapUpdates(mapUpdated: (bitmap: Bitmap) -> Unit,
                          mapError: (error: BroadcastMapV1.Error) -> Unit) {
        // No listener is attached until onInitServiceComplete runs, so no update or error can be
        // delivered before then.
        BroadcastMapV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceComplete(serviceObject: Any?, serviceName: String?) {
                val map = serviceObject as BroadcastMapV1
                // The map is stored before the listeners are attached so that cancelMapUpdates can
                // reach it.
                this@MapsManager.broadcastMap = map

                // Set the map data listener and enable the delivery of the map updates
                setupMapListener(map, mapUpdated, mapError)
                LOG.debug("Initialized BroadcastMapV1")
            }

            // Failure is only logged; mapError is not called here, so the caller gets no notice
            // and broadcastMap stays as before.
            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                LOG.debug("Error initializing BroadcastMapV1/nError={}", error?.name)
            }
        }, inFlight)
    }


    /**
     * Helper function to set the necessary map listeners and enabling the map updates
     * reception
     *
     * @param broadcastMap the broadcast map object
     */
    private fun setupMapListener(broadcastMap: BroadcastMapV1,
                                 mapUpdated: (bitmap: Bitmap) -> Unit,
                                 mapError: (error: BroadcastMapV1.Error) -> Unit) {
        // Enable the flight map reception
        broadcastMap.setFlightMapImageUpdatesRcvEnabled(true)

        /*
         Use a simple and unsafe comparator that assumes resolution area to be proportional
         to it's perceived size
          */
        val comparator = Comparator<BroadcastMapV1.FlightMapImageResolution> { a, b ->
            (a.height * a.width).compareTo(b.height * b.width)
        }

        /*
         Set the callbacks and pick the largest available map resolution for optimal
         perceived picture quality
         */
        broadcastMap.setFlightMapImageAvailableResolutionChangedListener(object :
                BroadcastMapV1.FlightMapImageAvailableResolutionChangedListener {
            override fun onFlightMapImageAvailableResolutionChanged(resolutions:
                                                                    ArrayList<BroadcastMapV1.FlightMapImageResolution>) {
                // An empty list leaves the current resolution as it was.
                if (!resolutions.isEmpty()) {
                    // Sort ascending by area and take the last, i.e. the largest, item
                    Collections.sort(resolutions, comparator)
                    // Area decides the pick, so 640x480 (307200) wins over 800x300 (240000)
                    // despite the smaller width.
                    broadcastMap.setFlightMapImageCurrentResolution(resolutions[resolutions.size - 1])
                }
            }

            override fun onFlightMapError(error: BroadcastMapV1.Error) {
                mapError.invoke(error)
            }
        })

        // Setup the actual listener for the map updates
        broadcastMap.setFlightMapImageReadyListener(object : BroadcastMapV1.FlightMapImageReadyListener {
            override fun onFlightMapImageReady(bitmap: Bitmap) {
                mapUpdated.invoke(bitmap)
            }

            // Errors from both listeners go to the same mapError callback.
            override fun onFlightMapError(error: BroadcastMapV1.Error) {
                mapError.invoke(error)
            }
        })
    }


    /**
     * Before initialization completes, broadcastMap is null and this does nothing. A second
     * requestMapUpdates replaces the stored map, so only the latest one is cancelled.
     */
    fun cancelMapUpdates() {
        broadcastMap?.setFlightMapImageUpdatesRcvEnabled(false)
        broadcastMap?.setFlightMapImageAvailableResolutionChangedListener(null)
        broadcastMap?.setFlightMapImageReadyListener(null)
    }

}

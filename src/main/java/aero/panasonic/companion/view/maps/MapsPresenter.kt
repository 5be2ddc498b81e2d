package aero.panasonic.companion.view.maps

import aero.panasonic.companion.model.maps.MapsManager
import aero.panasonic.inflight.services.map.BroadcastMapV1
import android.graphics.Bitmap
import javax.inject.Inject

/**
 * Presenter for maps.
 *
 * Call attach() with the MapView, then present() to start receiving map updates.
 * Call detach() to cancel the map updates and release the view.
 */
class MapsPresenter @Inject constructor(private val mapsManager: MapsManager) {
    private var view: MapView? = null

    fun attach(view: MapView) {
        this.view = view
    }

    fun detach() {
        mapsManager.cancelMapUpdates()
        this.view = null
    }

    fun present() {
        // The bound references capture this presenter. Both callbacks check view first, so results
        // arriving before attach() or after detach() are dropped.
        mapsManager.requestMapUpdates(::showMap, ::showError)
    }

    private fun showMap(bitmap: Bitmap) {
        view?.showFlightImage(bitmap)
    }

    private fun showError(error: BroadcastMapV1.Error) {
        // Returning early also skips building the message when nothing can show it.
        val view = view ?: return
        val errorMessage = BroadcastMapV1.Error.getErrorMessage(error)
        view.showError(errorMessage)
    }

    interface MapView {
        fun showFlightImage(image: Bitmap)
        fun showError(error: String)
    }
}

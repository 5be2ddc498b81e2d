/*
 * Contract for querying ground-link connectivity once through success and error callbacks, and for
 * registering listeners told when that status changes.
 */
package aero.panasonic.companion.model.flight

interface SatelliteConnectivityProvider {

    fun registerListener(listener: SatelliteConnectivityProvider.StatusChangeListener)

    fun unregisterListener(listener: SatelliteConnectivityProvider.StatusChangeListener)

    fun requestConnectivity(listener: (Boolean) -> Unit,
                            errorListener: () -> Unit)

    interface StatusChangeListener {

        fun onConnectivityStatusChange()

    }
}

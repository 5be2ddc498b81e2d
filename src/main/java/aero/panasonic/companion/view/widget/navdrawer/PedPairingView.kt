/*
 * Shows the phone's pairing state in the navigation drawer footer. Each show method loads a
 * localized action string and a status string, fills the status template with the given SSID,
 * flight number or seat number, and hands the indicator state and both texts to one shared helper.
 * The three child views are looked up in onFinishInflate, so this view must be inflated from a
 * layout containing those ids before any show method runs; otherwise the lateinit fields throw.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

@SuppressLint("ViewConstructor")
class PedPairingView(context: Context) : RelativeLayout(context), PairUiStateView {

    private lateinit var connectionInd: ConnectionIndicatorView
    private lateinit var connectionAction: TextView
    private lateinit var connectionStatus: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        connectionInd = findViewById(R.id.connection_ind)
        connectionAction = findViewById(R.id.connection_action)
        connectionStatus = findViewById(R.id.connection_status)
    }

    /**
     * Sets the indicator state first, then both texts, so every show method updates all three
     * child views together.
     */
    private fun updateConnectionDisplay(connectionState: ConnectionIndicatorView.ConnectionState, connectionActionText: String, connectionStatusText: String) {
        connectionInd.updateState(connectionState)
        connectionAction.text = connectionActionText
        connectionStatus.text = connectionStatusText
    }

    public override fun showWifiYesPairedNoSSID(ssid: String) {
        val action = resources.getString(R.string.pacm_conn_status_state2_action)
        // String.format uses the default locale and puts the ssid into the template's first format
        // argument.
        val status = String.format(resources.getString(R.string.pacm_conn_status_state2_status),
                ssid)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_2_YES_WIFI_NO_SEAT_BACK, action, status)
    }

    /**
     * Uses the same action text and indicator state as the SSID case; only the status template and
     * its argument differ.
     */
    public override fun showWifiYesPairedNoFlightNumber(flightNumber: String) {
        val action = resources.getString(R.string.pacm_conn_status_state2_action)
        val status = String.format(resources.getString(R.string.pacm_conn_status_state2_status_active_flight),
                flightNumber)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_2_YES_WIFI_NO_SEAT_BACK, action, status)
    }

    public override fun showWifiYesPairedYes(seatNumber: String) {
        val action = resources.getString(R.string.pacm_conn_status_state3_action)
        val status = String.format(resources.getString(R.string.pacm_conn_status_state3_status),
                seatNumber)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_3_YES_WIFI_YES_SEAT_BACK, action, status)
    }

    /**
     * The status text here has no format arguments, so it is shown exactly as the resource defines
     * it.
     */
    public override fun showWifiNo() {
        val action = resources.getString(R.string.pacm_conn_status_state1_action)
        val status = resources.getString(R.string.pacm_conn_status_state1_status)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_1_NO_WIFI_NO_SEAT_BACK, action, status)
    }
}

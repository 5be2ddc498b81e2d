/*
 * Seatback version of the pairing footer. It looks up the same three child views in
 * onFinishInflate and uses the same helper as the phone footer. Its action strings are
 * seatback-specific, and its paired status is a fixed string that ignores the seat number. When
 * there is no wifi it leaves the footer unchanged, so the indicator and texts keep the last state
 * they were given.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView

@SuppressLint("ViewConstructor")
class SeatbackPairingView(context: Context) : RelativeLayout(context), PairUiStateView {

    private lateinit var connectionInd: ConnectionIndicatorView
    private lateinit var connectionAction: TextView
    private lateinit var connectionStatus: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        connectionInd = findViewById(R.id.connection_ind)
        connectionAction = findViewById(R.id.connection_action)
        connectionStatus = findViewById(R.id.connection_status)
    }

    private fun updateConnectionDisplay(connectionState: ConnectionIndicatorView.ConnectionState, connectionActionText: String, connectionStatusText: String) {
        connectionInd.updateState(connectionState)
        connectionAction.text = connectionActionText
        connectionStatus.text = connectionStatusText
    }

    /**
     * The status template is the same one the phone footer uses; only the action text is
     * seatback-specific.
     */
    public override fun showWifiYesPairedNoSSID(ssid: String) {
        val action = resources.getString(R.string.pacm_conn_status_state2_action_seatback)
        val status = String.format(resources.getString(R.string.pacm_conn_status_state2_status),
                ssid)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_2_YES_WIFI_NO_SEAT_BACK, action, status)
    }

    override fun showWifiYesPairedNoFlightNumber(flightNumber: String) {
        // Unused by Seatback implementation
    }

    /**
     * seatNumber is not read, so the empty string the presenter may pass has no effect on the
     * display.
     */
    public override fun showWifiYesPairedYes(seatNumber: String) {
        val action = resources.getString(R.string.pacm_conn_status_state3_action_seatback)
        val status = resources.getString(R.string.pacm_conn_status_state3_status_seatback)
        updateConnectionDisplay(ConnectionIndicatorView.ConnectionState.STATE_3_YES_WIFI_YES_SEAT_BACK, action, status)
    }

    public override fun showWifiNo() {
        // The seatback footer keeps its current display
    }
}

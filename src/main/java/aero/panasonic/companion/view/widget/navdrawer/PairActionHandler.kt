/*
 * Declares the prompts and dialogs that a pairing presenter asks its host to show.
 */
package aero.panasonic.companion.view.widget.navdrawer

interface PairActionHandler {
    fun launchUnpairPrompt(seatNumber: String, callback: PedPairingModule.UnpairCallback)
    fun launchPairingPrompt()
    fun launchConnectToWifiPrompt()
    fun showUnpairedDialog()
}

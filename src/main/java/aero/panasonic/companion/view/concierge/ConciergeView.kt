/*
 * Defines the callbacks through which ConciergePresenter reports send outcomes, the message limit
 * and restored history, and asks the screen to show dialogs when plane connectivity or seat-back
 * pairing is missing.
 */
package aero.panasonic.companion.view.concierge

import aero.panasonic.companion.model.concierge.ConciergeMessage
import aero.panasonic.companion.model.concierge.MessageLimit

interface ConciergeView {
    fun onMessageSent(message: String)
    fun getMessageLimit(msgLimitResponse: MessageLimit)
    fun restorePreviousMessages(messageHistory: List<ConciergeMessage>)
    fun checkIfMessageLimitReached()
    fun messageFailed()
    fun showSeatbackPairingRequiredDialog()
    fun showConnectionToPlaneRequiredDialog()
}

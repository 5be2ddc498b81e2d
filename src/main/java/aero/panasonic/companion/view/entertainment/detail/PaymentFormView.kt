package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.inflight.services.payperview.PayPerViewV1

interface PaymentFormView {

    /**
     * Initialize the ppv service
     */
    fun initPPVService(listener: (PayPerViewV1) -> Unit, errorListener: () -> Unit)

    /**
     * Called on success, on a failed initialisation, and after a purchase error.
     */
    fun close()

    /**
     * Show an error if it occurs during purchase
     */
    fun showPurchaseError(errorDescription: String)
}

/*
 * Declares pay-per-view operations: checking whether a media URI needs purchase, running a payment
 * transaction for it with completion and error listeners, and setting up or checking the backing
 * service.
 */
package aero.panasonic.companion.model.payperview

import aero.panasonic.inflight.services.payperview.PayPerViewV1

interface PayPerViewProvider {
    fun requestPurchaseRequired(mediaUri: String, listener: ((required: Boolean, error: Boolean) -> Unit))

    fun startPaymentTransaction(mediaUri: String, completeListener: (() -> Unit), errorListener: ((error: String) -> Unit))

    fun initializeService(payPerViewV1: PayPerViewV1)

    fun isInitialized(): Boolean
}

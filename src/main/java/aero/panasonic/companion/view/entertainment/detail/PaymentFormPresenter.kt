/*
 * Runs a pay-per-view purchase through the attached view: present asks it to initialise the
 * service, hands the result to the provider and starts a transaction for the media URI. Success or
 * a failed initialisation just closes the view, while a purchase failure shows the error first.
 * After detach, every callback does nothing.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.payperview.PayPerViewProvider
import javax.inject.Inject

class PaymentFormPresenter @Inject constructor(
    private val payPerViewProvider: PayPerViewProvider,
    private val appConfiguration: AppConfiguration) {

    private var view: PaymentFormView? = null

    fun attach(view: PaymentFormView) {
        this.view = view
    }

    fun detach() {
        this.view = null
    }

    fun present(mediaUri: String) {
        view?.initPPVService(
            {
                payPerViewProvider.initializeService(it)
                payPerViewProvider.startPaymentTransaction(
                    mediaUri,
                    {
                        close()
                    },
                    {
                        view?.showPurchaseError(it)
                        view?.close()
                    }
                )
            },
            {
                close()
            }
        )
    }

    private fun close() {
        view?.close()
    }
}

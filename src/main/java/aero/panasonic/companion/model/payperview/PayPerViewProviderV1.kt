/*
 * Adapts a pay-per-view service object to the PayPerViewProvider callbacks, reporting whether a
 * media item needs purchase and running a purchase for it. The service is held in one nullable
 * field that initializeService fills; until then both request methods return without calling any
 * listener. Purchase checks ask the service for purchase info, scan the returned bundles on the
 * background executor and deliver the answer through the UI executor. A payment chains three
 * service calls, purchase info, start, then complete, each started from the previous one's success
 * callback, with every failure sent to the error listener.
 */
package aero.panasonic.companion.model.payperview

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.inflight.services.payperview.PayPerViewV1
import aero.panasonic.inflight.services.payperview.PurchasableBundle
import org.slf4j.LoggerFactory
import java.util.concurrent.Executor
import javax.inject.Inject

class PayPerViewProviderV1 @Inject constructor(
        internal val backgroundExecutor: Executor,
        internal val uiExecutor: UiExecutor,
        private val appConfiguration: AppConfiguration
) : PayPerViewProvider {

    /**
     * Set only by initializeService; null means the provider is not ready, which isInitialized
     * reports.
     */
    private var payPerViewV1: PayPerViewV1? = null

    override fun isInitialized(): Boolean =
        payPerViewV1 != null

    override fun initializeService(payPerViewV1: PayPerViewV1) {
        this.payPerViewV1 = payPerViewV1
    }

    /**
     * listener gets (purchase required, whether a bundle's id equals mediaUri). For example,
     * bundles with ids "a" and "b" and mediaUri "b" give singlePurchase true, so
     * listener(isPurchaseRequired, true) runs; a null bundle list gives false.
     */
    override fun requestPurchaseRequired(mediaUri: String, listener: (Boolean, Boolean) -> Unit) {
        LOG.debug("requesting purchase info for media uri:{}", mediaUri)

        if (null != payPerViewV1) {
            payPerViewV1!!.requestPurchaseInfo(mediaUri, object : PayPerViewV1.PurchaseInfoListener {
                override fun itemPurchaseInfo(isPurchaseRequired: Boolean, purchasableBundles: List<PurchasableBundle>?) {
                    LOG.debug("purchase required = {}", isPurchaseRequired)

                    // Scan the bundles off the UI thread, then report the result on the UI thread
                    backgroundExecutor.execute({
                        var singlePurchase = false
                        if (purchasableBundles != null) {
                            for (bundle in purchasableBundles) {
                                if (bundle.getBundleId() == mediaUri) {
                                    singlePurchase = true
                                }
                            }
                        }

                        // Both values are fixed before the hop, so the UI callback sees the
                        // finished scan.
                        uiExecutor.execute { listener(isPurchaseRequired, singlePurchase) }
                    })
                }

                // Here the listener is called directly on the service's callback thread, not
                // through uiExecutor, and reports (false, false).
                override fun onPayPerViewError(error: PayPerViewV1.Error?) {
                    LOG.error("Error requesting purchase info={}", error?.name)
                    listener(false, false)
                }
            })
        }
    }

    override fun startPaymentTransaction(mediaUri: String, completeListener: () -> Unit, errorListener: (String) -> Unit) {
        // The theme id is applied to the service before the purchase request, and only when both
        // the configuration value and the service are present.
        val themeId = appConfiguration.ppvThemeId()
        if (null != themeId) {
            if (null != payPerViewV1) {
                payPerViewV1!!.setThemeId(themeId)
            }
        }
        if (null != payPerViewV1) {
            payPerViewV1!!.requestPurchaseInfo(mediaUri, object : PayPerViewV1.PurchaseInfoListener {
                override fun itemPurchaseInfo(purchaseRequired: Boolean, purchasableBundles: List<PurchasableBundle>?) {
                    // Each bundle whose id equals mediaUri starts its own transaction; if none
                    // matches, or the list is null, neither completeListener nor errorListener is
                    // called.
                    if (purchasableBundles != null) {
                        for (bundle in purchasableBundles) {
                            if (bundle.getBundleId() == mediaUri) {
                                LOG.debug("starting payment transaction")
                                if (null != payPerViewV1) {
                                    payPerViewV1!!.startPaymentTransaction(bundle, object : PayPerViewV1.StartPaymentTransactionListener {
                                        override fun onPaymentTransactionStarted(bundle: PurchasableBundle?) {
                                            LOG.debug("payment transaction started/credentials submitted")
                                            if (null != payPerViewV1) {
                                                // Completion is requested only from the start
                                                // success callback and is passed no bundle.
                                                payPerViewV1!!.completePaymentTransaction(object : PayPerViewV1.CompletePaymentTransactionListener {
                                                    override fun onPaymentCompleted(bundle: PurchasableBundle?) {
                                                        LOG.debug("payment transaction completed")
                                                        completeListener()
                                                    }

                                                    override fun onPayPerViewError(error: PayPerViewV1.Error?) {
                                                        LOG.error("error completing payment transaction={}", error?.name)
                                                        // A null error is reported as "unknown error"; all
                                                        // three error callbacks use the same fallback.
                                                        errorListener.invoke(error?.name ?: "unknown error")
                                                    }
                                                })
                                            }
                                        }

                                        override fun onPayPerViewError(error: PayPerViewV1.Error?) {
                                            LOG.error("error starting payment transaction={}", error?.name)
                                            errorListener.invoke(error?.name ?: "unknown error")
                                        }
                                    })
                                }
                            }
                        }
                    }
                }

                override fun onPayPerViewError(error: PayPerViewV1.Error?) {
                    LOG.error("error requesting payment info={}", error?.name)
                    errorListener.invoke(error?.name ?: "unknown error")
                }
            })

        }
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(PayPerViewProviderV1::class.java)
    }
}

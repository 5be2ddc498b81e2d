/*
 * Hosts a pay-per-view payment form for one media item. On creation it injects its fields,
 * installs the chrome, announcement and connectivity delegates, and reads the media URI from the
 * launching intent. It then attaches the presenter and asks it to present that URI. The presenter
 * calls back through PaymentFormView to start the pay-per-view service, report a purchase error or
 * close the screen, and it is detached when the activity is destroyed.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.R
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.payperview.PayPerViewV1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import javax.inject.Inject

import org.slf4j.LoggerFactory

class PaymentFormActivity : BaseActivity(), PaymentFormView {

    @Inject
    lateinit var announcementDelegateFactory : AnnouncementDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory : ChromeDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory : ConnectivityDelegateFactory

    @Inject
    lateinit var inFlight: InFlight

    @Inject
    lateinit var navToolbarDelegateFactory : NavToolbarDelegateFactory

    @Inject
    lateinit var presenter : PaymentFormPresenter

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // Injection must run before any field below is read; otherwise the lateinit properties
        // throw UninitializedPropertyAccessException.
        ContainerManager.getInstance().component.inject(this)

        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_payment_form)
        chromeDelegate.setEnableBackNavigationArrow(true)
        // The toolbar delegate is built from the chrome delegate it belongs to, so the chrome
        // delegate has to exist first.
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))

        val announcementDelegate = announcementDelegateFactory.create(this)

        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)

        // A missing extra is passed on as the text "null"
        val mediaUri : String = intent.getStringExtra(EXTRA_MEDIA_URI).toString()

        // Attaching before present gives the presenter a view to call back into while it handles
        // the URI.
        presenter.attach(this)
        presenter.present(mediaUri)
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // Detaching keeps the presenter from calling a destroyed activity.
        presenter.detach()
    }

    override fun close() {
        finish()
    }

    /**
     * Binds the service to the paymentFormFrame view found in this activity's hierarchy. Success
     * goes to listener, and every failure path goes to errorListener.
     */
    override fun initPPVService(listener: (PayPerViewV1) -> Unit, errorListener: () -> Unit) {
        PayPerViewV1.initService(this, findViewById(R.id.paymentFormFrame), object : IInFlightCallback {
            override fun onInitServiceComplete(service: Any?, serviceId: String?) {
                // A null result, or a service of any other type, counts as failure.
                if (service is PayPerViewV1) {
                    listener(service)
                } else {
                    LOG.error("Error initializing PPV")
                    errorListener()
                }
            }

            override fun onInitServiceFailed(serviceId: String?, error: InFlight.Error?) {
                // The error may be null, and the safe call then logs null as its name.
                LOG.error("Error initializing PPV={}", error?.name)
                errorListener()
            }
        }, inFlight)
    }

    override fun showPurchaseError(errorDescription: String) {
        val toast = Toast.makeText(this, R.string.pacm_error_purchasing_item, Toast.LENGTH_SHORT)
        toast.show()
    }

    companion object {
        /**
         * The same key is used to write the extra in newIntent and to read it in onCreateInternal.
         */
        private const val EXTRA_MEDIA_URI = "extra:media_uri"
        internal val LOG = LoggerFactory.getLogger(PaymentFormActivity::class.java)

        /**
         * Callers should launch the activity through this method so that the extra is stored under
         * the key that onCreateInternal reads.
         */
        fun newIntent(context: Context, mediaUri: String) : Intent {
            val intent : Intent = Intent(context, PaymentFormActivity::class.java)
            intent.putExtra(EXTRA_MEDIA_URI, mediaUri)
            return intent
        }
    }
}

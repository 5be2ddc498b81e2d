/*
 * Tests PayPerViewV1 as a title's detail screen uses it: the purchase check, opening the payment
 * form, one form at a time, closing or cancelling it, and errors. Before each test,
 * IfeAodService's binder is registered for the AOD intent, an Activity with a FrameLayout root is
 * set up, and PayPerViewV1 is initialised into that root. The service object comes from the init
 * callback. Every listener adds its result or error to the shared answers queue. bundlesToBuy
 * wraps requestPurchaseInfo for titles that still need payment. The payment form is a
 * PayPerViewWebView found inside root after the main looper has been idled.
 */
package aero.panasonic.inflight.services.payperview;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/** Pay-per-view as a title's detail screen uses it: the purchase check, the payment form, completion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPerViewV1Test {

    private FacadeStandIn server;
    private FrameLayout root;
    private PayPerViewV1 payPerView;
    private final BlockingQueue<Object> answers = queue();

    @Before
    public void initService() throws Exception {
        server = new FacadeStandIn();
        // The explicit component lets the Robolectric binding below match this intent exactly.
        Intent aod = new Intent(IfeAodService.AOD_SERVICE_ACTION)
                .setComponent(new ComponentName(server.app.getPackageName(), IfeAodService.class.getName()));
        IfeAodService aodService = Robolectric.buildService(IfeAodService.class, aod).create().get();
        // From now on, a bindService with this intent is handed the binder of the service built
        // above.
        shadowOf(server.app).setComponentNameAndServiceForBindServiceForIntent(aod, aod.getComponent(),
                aodService.onBind(aod));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The root is passed to initService, and the payment form is later found as a child of a
        // child of it.
        root = new FrameLayout(activity);
        activity.setContentView(root);
        final BlockingQueue<Object> services = queue();
        PayPerViewV1.initService(activity, root, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                services.add(service);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                services.add(error);
            }
        }, null);
        // An init failure would queue an InFlight.Error, and this cast would then fail.
        payPerView = (PayPerViewV1) next(services);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only when a purchase is required are the bundles queued; otherwise the string "not required"
     * is queued in their place.
     */
    private final PayPerViewV1.PurchaseInfoListener purchaseInfo = new PayPerViewV1.PurchaseInfoListener() {
        @Override
        public void itemPurchaseInfo(boolean purchaseRequired, List<PurchasableBundle> bundles) {
            answers.add(purchaseRequired ? bundles : "not required");
        }

        @Override
        public void onPayPerViewError(PayPerViewV1.Error error) {
            answers.add(error);
        }
    };

    /**
     * Valid only for titles that still need payment; for a paid title the queued string makes the
     * cast fail.
     */
    @SuppressWarnings("unchecked")
    private List<PurchasableBundle> bundlesToBuy(String mediaUri) throws InterruptedException {
        payPerView.requestPurchaseInfo(mediaUri, purchaseInfo);
        return (List<PurchasableBundle>) next(answers);
    }

    @Test
    public void aPaidTitleStaysLockedUntilItIsPaid() throws Exception {
        // For m1003 the first bundle is the title itself, priced at 4.99, and the second is the
        // bundle x7001.
        List<PurchasableBundle> bundles = bundlesToBuy("m1003");
        assertEquals("m1003", bundles.get(0).getBundleId());
        assertEquals("4.99", bundles.get(0).getPrice().get(0).getAmount());
        assertEquals("x7001", bundles.get(1).getBundleId());
        assertEquals(PayPerViewV1.PaymentStatus.PAYMENT_REQUIRED, bundles.get(0).getPaymentStatus());

        // Marking m1003 paid on the server changes the next purchase check to not required,
        // without any call through the form.
        server.server.media().markPaid("m1003");
        payPerView.requestPurchaseInfo("m1003", purchaseInfo);
        assertEquals("not required", next(answers));
    }

    @Test
    public void thePaymentFormTakesNoPaymentAndCompletionIsDeclined() throws Exception {
        PurchasableBundle bundle = bundlesToBuy("m1003").get(0);
        PayPerViewV1.StartPaymentTransactionListener started = new PayPerViewV1.StartPaymentTransactionListener() {
            @Override
            public void onPaymentTransactionStarted(PurchasableBundle purchasableBundle) {
                answers.add(purchasableBundle);
            }

            @Override
            public void onPayPerViewError(PayPerViewV1.Error error) {
                answers.add(error);
            }
        };
        payPerView.startPaymentTransaction(bundle, started);
        // Runs the work queued on the main looper, so the form view is attached before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The form is the first child of the first child of root.
        PayPerViewWebView form = (PayPerViewWebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        String url = shadowOf(form).getLastLoadedUrl();
        // The form loads the server's base URL with a form_id query parameter.
        assertTrue(url, url.startsWith(server.server.baseUrl() + "?form_id="));

        // One form at a time.
        payPerView.startPaymentTransaction(bundle, started);
        // The second start is refused through the listener while the first form is still open.
        assertEquals(PayPerViewV1.Error.ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS, next(answers));

        // The passenger closes the form without paying: nothing starts, and completion is declined.
        form.close();
        // Completion is asked for after the form was closed without payment, so it is declined.
        payPerView.completePaymentTransaction(new PayPerViewV1.CompletePaymentTransactionListener() {
            @Override
            public void onPaymentCompleted(PurchasableBundle purchasableBundle) {
                answers.add(purchasableBundle);
            }

            @Override
            public void onPayPerViewError(PayPerViewV1.Error error) {
                answers.add(error);
            }
        });
        assertEquals(PayPerViewV1.Error.ERROR_PURCHASE_DECLINED, next(answers));
        // The server still reports the title as requiring payment.
        assertEquals(PayPerViewV1.PaymentStatus.PAYMENT_REQUIRED, bundlesToBuy("m1003").get(0).getPaymentStatus());
    }

    @Test
    public void aFormInTheChosenLanguageCanBeCancelled() throws Exception {
        PurchasableBundle bundle = bundlesToBuy("m1003").get(0);
        // The language is set before the form starts, and it appears in the form URL as lang=deu.
        payPerView.setFormLanguage("deu");
        payPerView.startPaymentTransaction(bundle, new PayPerViewV1.StartPaymentTransactionListener() {
            @Override
            public void onPaymentTransactionStarted(PurchasableBundle purchasableBundle) {
                answers.add(purchasableBundle);
            }

            @Override
            public void onPayPerViewError(PayPerViewV1.Error error) {
                answers.add(error);
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PayPerViewWebView form = (PayPerViewWebView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        String url = shadowOf(form).getLastLoadedUrl();
        assertTrue(url, url.contains("&lang=deu"));

        PayPerViewV1.CancelPaymentTransactionListener cancelled = new PayPerViewV1.CancelPaymentTransactionListener() {
            @Override
            public void onPaymentCanceled(PurchasableBundle purchasableBundle) {
                answers.add("cancelled " + purchasableBundle.getBundleId());
            }

            @Override
            public void onPayPerViewError(PayPerViewV1.Error error) {
                answers.add(error);
            }
        };
        // The cancel names no form and its answer is not read: the listener gets an empty bundle.
        payPerView.cancelPaymentTransaction(cancelled);
        // Any PurchasableBundle queued by the start callback is skipped until the cancel's string
        // answer arrives.
        Object answer;
        do {
            answer = next(answers);
        } while (answer instanceof PurchasableBundle);
        // The bundle given to the listener has a null id, which string concatenation renders as
        // "null".
        assertEquals("cancelled null", answer);
    }

    @Test
    public void purchaseInfoErrorsReachTheListener() throws Exception {
        // An unknown title gives MEDIA_NOT_FOUND, and an empty URI gives REQUIRED_FIELD_MISSING.
        payPerView.requestPurchaseInfo("no-such-title", purchaseInfo);
        assertEquals(PayPerViewV1.Error.ERROR_MEDIA_NOT_FOUND, next(answers));
        payPerView.requestPurchaseInfo("", purchaseInfo);
        assertEquals(PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING, next(answers));
    }
}

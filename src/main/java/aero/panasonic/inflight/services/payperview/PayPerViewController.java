/*
 * Coordinates pay-per-view purchases for an activity. It binds to a data service under the name
 * "catalog" and registers a callback there. Requests pass through a background HandlerThread whose
 * handler forwards them over the bound interface, while a PaymentFormFragment shows the payment
 * form. Requests made before the service binds wait in pendingRequests until onServiceConnected,
 * and messages sent before the thread's looper exists wait in RequestThread.pendingMessages until
 * onLooperPrepared. Each sent request is kept in requestsById under the id the service returns, so
 * the success or error callback can find it and route the result back through the handler thread
 * to that request's listener. Tokens, the purchasable bundle and its payment status live on
 * IfePayPerViewServiceConnection, and the transaction methods read and write them there.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPayPerViewCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.view.View;

import com.a.c.getNextWindowIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main interface to the PayPerView functionality.
 */
class PayPerViewController implements IfePayPerViewServiceConnection.IAodConnectionListener {

    private static final String TAG = PayPerViewController.class.getSimpleName();
    /**
     * Static, so it is shared by every controller and overwritten by each constructor; it is both
     * the fragment manager tag and the prefix of every payment form id.
     */
    private static String fragmentTag;
    /**
     * Shared by all controllers and incremented once per started transaction to make form ids
     * distinct, e.g. tag "123" with the counter going from 0 to 1 gives form id "1231".
     */
    private static AtomicInteger requestIdCounter = new AtomicInteger();
    private IfePayPerViewServiceConnection ifeConnection = null;
    private DataServiceConnection serviceConnection;
    /**
     * Requests dispatched while the data service is not bound; onServiceConnected sends them in
     * insertion order and then clears the list.
     */
    private ArrayList<PayPerViewRequestBase> pendingRequests;
    private RequestThread requestThread;
    /**
     * Maps the service-issued request id to its request; every access locks the map itself because
     * the binder callbacks arrive on threads other than the caller's.
     */
    private Map<String, PayPerViewRequestBase> requestsById;
    private long mainThreadId;
    private PaymentFormFragment paymentFormFragment;
    private IPayPerViewReadyListener readyListener;
    /**
     * This controller's hashCode, passed on every data API call so that registration, requests,
     * cancels and unregistration all refer to the same caller.
     */
    private int callerId;
    private Activity activity;
    private Context appContext;
    private View rootView;
    private String themeId;
    private String formLanguage;
    /**
     * Written by the purchase-info callback in checkPurchaseRequired and returned from that
     * method.
     */
    private boolean itemPurchasable;

    /**
     * Filled once by the static initializer; decodeText works on a clone, so the routine it calls
     * cannot alter this shared table.
     */
    private static int[] keyTable;

    static {
    	// Initialize the keyTable at static initialization
    	initKeyTable();
    }
    
    /**
     * Must run on a thread that has a Looper, because the bare new Handler() below throws
     * otherwise. The ready listener is not called here but later from onAodServiceConnected.
     */
    PayPerViewController(Activity activity, View rootView, IPayPerViewReadyListener readyListener) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        this.rootView = rootView;
        this.callerId = hashCode();
        this.readyListener = readyListener;
        // Deriving the tag from the package name gives every controller in the same app the same
        // tag, so attachPaymentFormFragment finds and reuses one fragment instead of adding
        // another.
        final String packageName = this.appContext != null ? this.appContext.getPackageName() : null;
        if (packageName != null) {
            fragmentTag = String.valueOf(packageName.hashCode());
        }
        else {
            // Initialize the fragmentTag
            int[] encodedTag = {1160759584, 115589709, 1012636229, 184693065, -1575448878, 1170211122,
            		-1397710648, -601624458, -1842228219, 733566029, 335752427, -139554705, 
            		-154235839, 1222991852, -49850488, 1881960617, -59335450, -1167934233}; 
            // The 18 ints decode to a 36-character buffer, of which the first 34 are kept;
            // decodeText needs keyTable, which the static initializer has already filled.
            fragmentTag = String.valueOf((decodeText(encodedTag, 34)
                    .intern().hashCode()));
        }
        serviceConnection = new DataServiceConnection();
        requestThread = new RequestThread(serviceConnection, this);
        ifeConnection = new IfePayPerViewServiceConnection(appContext.getApplicationContext());
        ifeConnection.setConnectionListener(this);
        // Starting the thread leads to onLooperPrepared on that thread; until it has run,
        // RequestThread queues messages instead of handing them to a handler.
        requestThread.start();
        pendingRequests = new ArrayList<>();
        requestsById = new HashMap<>();
        // Because mainThreadId starts at -1, the check below always passes and records the
        // constructing thread's id.
        mainThreadId = -1;
        if (Thread.currentThread().getId() != mainThreadId) {
            new Handler();
            mainThreadId = Thread.currentThread().getId();
        }
        // Binding completes asynchronously, so any dispatchRequest call before onServiceConnected
        // lands in pendingRequests, which must already exist at this point.
        new ServiceUtil(appContext).bindToIfeDataService("catalog", serviceConnection);
        attachPaymentFormFragment(rootView);
    }

    @Override
    public void onAodServiceConnected() {
        Log.v(TAG, "onAodServiceConnected. " + (ifeConnection != null && ifeConnection.isServiceBound()));
        if (readyListener != null) {
            readyListener.onPayPerViewReady();
        }
    }

    /**
     * Reuses a fragment already registered under fragmentTag by pointing it at the new view and
     * this controller; otherwise it adds a new fragment with no container view.
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * and the add is skipped while the activity is finishing.
     */
    private void attachPaymentFormFragment(View rootView) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {
            paymentFormFragment = (PaymentFormFragment) fragmentManager.findFragmentByTag(fragmentTag);
            if (paymentFormFragment == null) {
                paymentFormFragment = new PaymentFormFragment();
                paymentFormFragment.setParentView(rootView);
                paymentFormFragment.setPayPerViewController(this);
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        fragmentManager.beginTransaction().add(paymentFormFragment, fragmentTag)
                                .commitAllowingStateLoss();
                    }
                }
                // Posted to the main looper because executePendingTransactions must run on the
                // main thread; it makes the queued add take effect so a later findFragmentByTag
                // can see the fragment.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again at run time because the activity may have begun finishing
                        // between the post and this run.
                        if ((activity != null && !activity.isFinishing() && activity.getFragmentManager() != null)) {
                            activity.getFragmentManager().executePendingTransactions();
                        }
                    }
                });
            } else {
                paymentFormFragment.setParentView(rootView);
                paymentFormFragment.setPayPerViewController(this);
            }
        }
    }

    /**
     * Sends at once when the data service is bound and otherwise queues, so callers need not wait
     * for the ready callback.
     */
    protected final void dispatchRequest(PayPerViewRequestBase request) {
        if (requestThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        if (serviceConnection.isConnected()) {
            requestThread.sendRequest(request);
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * Unlike dispatchRequest, a cancel issued while the service is not bound is neither queued nor
     * sent.
     */
    protected final void cancelRequest(PayPerViewRequestBase request) {
        if (requestThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }
        if (serviceConnection.isConnected()) {
            requestThread.cancelRequest(request);
        }
    }

    protected final PurchasableBundle getPurchasableBundle() {
        // Without a payment connection it returns a fresh bundle marked PAYMENT_FAILED, so callers
        // always get a non-null bundle.
        if (ifeConnection == null) {
            PurchasableBundle purchasableBundle = new PurchasableBundle();
            purchasableBundle.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_FAILED);
            return purchasableBundle;
        }
        return ifeConnection.getPurchasableBundle();
    }

    /**
     * Falls back to an empty string when there is no payment connection.
     */
    protected final String getPaymentToken() {
        String paymentToken = "";
        if (ifeConnection != null) {
            paymentToken = ifeConnection.getPaymentToken();
        }
        return paymentToken;
    }

    /**
     * Stores the token as the payment token; completePaymentTransaction later sends it with the
     * completion request.
     */
    protected final void onPrepared(String token) {
        if (ifeConnection != null) {
            ifeConnection.setPaymentToken(token);
        }
    }

    protected final String getPpvToken() {
        if (ifeConnection == null) {
            return "";
        }
        return ifeConnection.getPpvToken();
    }

    /**
     * Stores the PPV token, which selects the lookup path in requestPurchaseInfo and is sent with
     * the completion request.
     */
    protected final void onTracksSelected(String token) {
        if (ifeConnection != null) {
            ifeConnection.setPpvToken(token);
        }
    }

    protected final void requestPurchaseInfo(String token, PayPerViewV1.PurchaseInfoListener purchaseInfoListener) {
        String paymentToken = ifeConnection != null ? ifeConnection.getPpvToken() : "";
        // With no PPV token (null or empty), the token argument is looked up as a bundle id.
        // Otherwise it is resolved through CheckPaymentRequiredRequest.
        if (paymentToken == null || ((ifeConnection != null ? ifeConnection.getPpvToken() : "").isEmpty())) {
            requestPurchaseInfoFor(token, purchaseInfoListener);
        } else {
        	// getBundleForPurchaseInfo from the token
        	final CheckPaymentRequiredRequest getBundleForPurchaseInfo 
        		= new CheckPaymentRequiredRequest(this, purchaseInfoListener);

            // A missing token or listener is not thrown; it reaches the listener as
            // ERROR_REQUIRED_FIELD_MISSING through the handler thread, flagged as a payment error.
            if (token == null || (token.isEmpty()) || (purchaseInfoListener == null)) {
                requestThread.notifyError(getBundleForPurchaseInfo,
                        PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                        PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
                return;
            }
            // The token is put on the request before it executes.
            getBundleForPurchaseInfo.setUpload(token);
            getBundleForPurchaseInfo.executeAsync();
        }
    }

    /**
     * Looks up purchase info by bundle id. Validation failures go through notifyError, so the
     * listener always hears back asynchronously, never inline.
     */
    private void requestPurchaseInfoFor(String bundleId,
    		PayPerViewV1.PurchaseInfoListener purchaseInfoListener) {
    	// getPurchaseInfoForBundleId from the bundle id
    	final BasePlayer getPurchaseInfoForBundleId
    		= new BasePlayer(this, purchaseInfoListener);

        if (bundleId == null || (bundleId.isEmpty()) || purchaseInfoListener == null) {
            requestThread.notifyError(getPurchaseInfoForBundleId,
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
            return;
        }
        // The bundle id is handed to the request through calculateTargetBufferSize before it
        // executes.
        getPurchaseInfoForBundleId.calculateTargetBufferSize(bundleId);
        getPurchaseInfoForBundleId.executeAsync();
    }

    /**
     * Read only when the next transaction builds its form request, so a change does not affect a
     * form that is already showing.
     */
    final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    final void setFormLanguage(String language) {
        this.formLanguage = language;
    }


    /**
     * Starts a purchase by showing the payment form. A null listener, or a form that is already
     * visible, is reported as an error instead.
     */
    final void startPaymentTransaction(PurchasableBundle paymentBundle,
                                       PayPerViewV1.StartPaymentTransactionListener listener) {
    	final StartPaymentTransactionRequest startPayPerViewPaymentTransaction 
    		= new StartPaymentTransactionRequest(this, listener);

        if (listener == null) {
            requestThread.notifyError(startPayPerViewPaymentTransaction,
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
            return;
        } else {
            Log.v(TAG, "mPaymentFormFragment.isPaymentFormVisible(): "
                    + (paymentFormFragment != null && (paymentFormFragment.isFormVisible())));
            // A true result from isFormVisible is treated as a form already showing. A
            // null fragment also falls to the else branch and is reported as
            // ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.
            if (paymentFormFragment != null && !paymentFormFragment.isFormVisible()) {
                if (ifeConnection != null) {
                    // The bundle is stored on the payment connection before the form appears, so
                    // checkPurchaseRequired and completePaymentTransaction later read this same
                    // bundle.
                    ifeConnection.setPurchasableBundle(paymentBundle);
                }
                startPayPerViewPaymentTransaction.setFormId(fragmentTag + requestIdCounter.incrementAndGet());
                startPayPerViewPaymentTransaction.setPurchasableBundle(paymentBundle);
                startPayPerViewPaymentTransaction.setThemeId(this.themeId);
                startPayPerViewPaymentTransaction.setFormLanguage(this.formLanguage);
                // The request type is set before refreshUrl, so the URL is built for the
                // get-payment-form request.
                startPayPerViewPaymentTransaction.setRequestType(RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM);
                startPayPerViewPaymentTransaction.refreshUrl();
                if (paymentFormFragment != null) {
                    // The fragment receives the whole request, including its listener, so later
                    // checks can reuse the same request object.
                    paymentFormFragment.showPaymentForm(startPayPerViewPaymentTransaction);
                } else {
                    attachPaymentFormFragment(rootView);
                    paymentFormFragment.showPaymentForm(startPayPerViewPaymentTransaction);
                }
            } else {
                requestThread.notifyError(startPayPerViewPaymentTransaction, PayPerViewV1.Error
                                .ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.getErrorId(),
                        PayPerViewV1.Error.ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS.name(),
                        true);
                return;
            }
        }
    }

    /**
     * Switches the same transaction request to CHECK_PAYMENT_TRANSACTION and executes it again, so
     * the listener given to startPaymentTransaction also receives this check's result.
     */
    final void checkPaymentTransaction(StartPaymentTransactionRequest paymentTransaction) {
        if (paymentTransaction != null) {
            paymentTransaction.setRequestType(RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION);
            paymentTransaction.executeAsync();
        } else {
            requestThread.notifyError(paymentTransaction,
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        }
    }

    /**
     * Looks up purchase info for the stored bundle. The answer arrives asynchronously, so the
     * returned flag is whatever the last completed lookup left behind, which is false before any
     * lookup has finished.
     */
    final boolean checkPurchaseRequired(
            StartPaymentTransactionRequest paymentTransaction) {
        paymentTransaction.setRequestType(
                RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED);
        if (ifeConnection != null) {
            // Needs a bundle already stored on the payment connection, normally by
            // startPaymentTransaction, since its bundle id is read here without a null check.
            requestPurchaseInfoFor(ifeConnection.getPurchasableBundle().getBundleId(), new PayPerViewV1.PurchaseInfoListener() {

                @Override
                public void itemPurchaseInfo(boolean status, List<PurchasableBundle> bundleList) {
                    Log.v(TAG, "startPaymentTransaction(): Item purchasable ? " + status);
                    // Setting PAYMENT_INITIATED is what later allows completePaymentTransaction to
                    // proceed instead of reporting ERROR_PURCHASE_DECLINED.
                    if (status) {
                        itemPurchasable = true;
                        ifeConnection.setPaymentStatus(PayPerViewV1.PaymentStatus.PAYMENT_INITIATED);
                        paymentTransaction.notifyPaymentTransactionStarted(getPurchasableBundle());
                    } else if (!status && bundleList.size() == 0) {
                        itemPurchasable = false;
                        paymentTransaction.onPayPerViewError(
                                PayPerViewV1.Error.ERROR_PURCHASE_NOT_REQUIRED);
                    }
                }

                @Override
                public void onPayPerViewError(PayPerViewV1.Error error) {
                    itemPurchasable = false;
                    paymentTransaction.onPayPerViewError(error);
                }
            });
        } else {
            paymentTransaction.onPayPerViewError(PayPerViewV1.Error.UNKNOWN_ERROR);
        }
        return itemPurchasable;
    }


    /**
     * Completes only when the stored bundle is in PAYMENT_INITIATED. Any other status yields
     * ERROR_PURCHASE_DECLINED, and with no connection or no bundle nothing is reported.
     */
    final void completePaymentTransaction(
            PayPerViewV1.CompletePaymentTransactionListener completePaymentTransactionListener) {
    	final CompletePaymentRequest completePurchase = new CompletePaymentRequest(this, completePaymentTransactionListener);

        if (ifeConnection != null && ifeConnection.getPurchasableBundle() != null && ifeConnection.getPurchasableBundle().getPaymentStatus() == PayPerViewV1.PaymentStatus.PAYMENT_INITIATED) {
            if (completePaymentTransactionListener == null || ifeConnection == null) {
                if (completePaymentTransactionListener == null) {
                    requestThread.notifyError(completePurchase,
                            PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                            PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
                } else {
                    requestThread.notifyError(completePurchase,
                            PayPerViewV1.Error.UNKNOWN_ERROR.getErrorId(),
                            PayPerViewV1.Error.UNKNOWN_ERROR.name(), true);
                }
            } else {
                // Sends the stored bundle together with the payment token through
                // setConnectionReset and the PPV token through setWidgetType.
                completePurchase.setPurchasableBundle(ifeConnection.getPurchasableBundle());
                completePurchase.setConnectionReset(ifeConnection != null
                        ? ifeConnection.getPaymentToken() : "");
                completePurchase.setWidgetType(ifeConnection != null ? ifeConnection.getPpvToken() : "");
                completePurchase.executeAsync();
            }
        } else if (ifeConnection != null && ifeConnection.getPurchasableBundle() != null
                && ifeConnection.getPurchasableBundle().getPaymentStatus()
                != PayPerViewV1.PaymentStatus.PAYMENT_INITIATED) {
            requestThread.notifyError(completePurchase, PayPerViewV1.Error
                    .ERROR_PURCHASE_DECLINED.getErrorId(), PayPerViewV1.Error
                    .ERROR_PURCHASE_DECLINED.name(), true);
        }
    }

    /**
     * Executes the cancel request immediately; only a null listener is rejected, and it gets
     * ERROR_REQUIRED_FIELD_MISSING.
     */
    final void cancelPaymentTransaction(
            PayPerViewV1.CancelPaymentTransactionListener cancelPaymentTransactionListener) {
    	final CancelPaymentRequest userCancelPaymentTransaction 
    		= new CancelPaymentRequest(this, cancelPaymentTransactionListener);

        if (cancelPaymentTransactionListener == null) {
            requestThread.notifyError(userCancelPaymentTransaction,
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                    PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING.name(), true);
        } else {
            userCancelPaymentTransaction.executeAsync();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        Log.v(TAG, "onStop()");
        if (serviceConnection != null) {
            // Unregistering comes before unbinding so the call still goes over a bound interface.
            serviceConnection.unregister();
            appContext.unbindService(serviceConnection);
        }
        if (ifeConnection != null) {
            ifeConnection.onDestroy();
        }
        if (requestThread != null) {
            // The looper is quit first, and then cleanup removes any queued messages and drops the
            // handler.
            requestThread.quit();
            requestThread.cleanup();
            requestThread = null;
        }
        serviceConnection = null;
        appContext = null;
        super.finalize();
    }
    
    /**
     * Decode the encoded text. The key table must be initialized before calling this 
     * method.
     * 
     * @param message encoded characters
     * @param length length of the decoded text
     * @return decoded message
     */
    private static String decodeText(int[] message, int length) {
    	// Reads the ints two at a time and splits each one into its high and low 16-bit chars,
    	// giving four chars per pair. Pair i goes to output slots 2i to 2i+3, so i=0 fills 0–3 and
    	// i=2 fills 4–7. The array must have an even length, and length may be at most twice the
    	// array length.
    	char[] inBuff = new char[4];
    	char[] outBuff = new char[message.length << 1];

        final int[] keyTableCopied = keyTable.clone();

        for (int i = 0; i < message.length; i += 2) {
            inBuff[0] = (char) (message[i] >> 16);
            inBuff[1] = (char) (message[i]);
            inBuff[2] = (char) (message[i + 1] >> 16);
            inBuff[3] = (char) (message[i + 1]);

            // The block is passed along with the key copy, and whatever the call leaves in inBuff
            // is what gets copied out.
            getNextWindowIndex.hasPrevious(inBuff, keyTableCopied, false);

            outBuff[i << 1] = inBuff[0];
            outBuff[(i << 1) + 1] = inBuff[1];
            outBuff[(i << 1) + 2] = inBuff[2];
            outBuff[(i << 1) + 3] = inBuff[3];
        }

        // Only the first length chars are kept, e.g. 18 ints give 36 chars and a length of 34
        // drops the last two.
        final String gInfo = new String(outBuff, 0, length);

        return gInfo;
    }


    /**
     * Initialize the decoding keys.
     */
    static void initKeyTable() {
    		        // Replaces the table with a new array on every call; the static initializer
    		        // calls it before any constructor can reach decodeText.
    		        keyTable  = new int[]{
    		        		159847605, -2012593529, 1221273403, -885278491, 1160107611, 1386721927, 1104538831, -846584942, -705607301, 1305017898, 1189991356, 1774752770, 
    		        		-1348333311, 1908714742, -1726246440, 1281477289, 1740224168, 1805036485
    		        };
    		        
    		    }

    /**
     * Worker thread that queues PayPerView requests until its handler is ready.
     */
    static final class RequestThread extends HandlerThread {
        /**
         * Holds messages sent before the handler exists; the list also serves as the lock for
         * handing over requestHandler.
         */
        private List<Message> pendingMessages;
        private RequestHandler requestHandler;
        private DataServiceConnection dataConnection;
        private PayPerViewController controller;

        public RequestThread(DataServiceConnection connection, PayPerViewController controller) {
            super(PayPerViewController.TAG + ".HandlerThread", Process
                    .THREAD_PRIORITY_BACKGROUND);
            this.dataConnection = connection;
            this.controller = controller;
            this.pendingMessages = new ArrayList<>();
            if (dataConnection == null) {
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (pendingMessages) {
                requestHandler = new RequestHandler(getLooper(), dataConnection);
                Log.v(TAG, "onLooperPrepared().. " + requestHandler + ": MessageQueue size: " +
                        pendingMessages.size());
                while (!pendingMessages.isEmpty()) {
                    // Removing from the front keeps the messages in the order they were sent.
                    requestHandler.sendMessage(pendingMessages.remove(0));
                }
            }
        }

        /**
         * Removes queued messages of all four kinds and then drops the handler.
         */
        protected void cleanup() {
            if (requestHandler != null) {
                requestHandler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                requestHandler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
                requestHandler = null;
            }
        }

        /**
         * Only the five payment request types listed below are forwarded; any other type falls to
         * default and is dropped without a message.
         */
        public final void sendRequest(PayPerViewRequestBase request) {
            Log.v(TAG, "sendPayPerViewRequest() " + request.getRequestType());
            Message message = new Message();
            message.obj = request;
            // The request itself travels in message.obj, and the Bundle stays empty.
            Bundle data = new Bundle();
            switch (request.getRequestType()) {
                case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                    Log.v(TAG, "sendPayPerViewRequest() " + requestHandler);
                    message.setData(data);
                    message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();
                    synchronized (pendingMessages) {
                        if (requestHandler != null) {
                            Log.v(TAG, "sendPayPerViewRequest() to handler" + request.getRequestType());
                            requestHandler.sendMessage(message);
                        } else {
                            pendingMessages.add(message);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Applies the same type filter as sendRequest but posts MsgCancelRequest; before the
         * looper is ready it queues in the same list.
         */
        public final void cancelRequest(PayPerViewRequestBase request) {
            Log.v(TAG, "sendPayPerViewCancelRequest() " + request.toString());
            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            switch (request.getRequestType()) {
                case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:
                case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                    message.setData(data);
                    message.what = RequestHandler.MessageId.MsgCancelRequest.ordinal();
                    synchronized (pendingMessages) {
                        if (requestHandler != null) {
                            requestHandler.sendMessage(message);
                        } else {
                            pendingMessages.add(message);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Called from the binder callback thread to move delivery onto the handler thread. Unlike
         * sendRequest it posts straight to requestHandler with no pending queue.
         */
        protected final void notifyResponse(PayPerViewRequestBase request, Bundle bundle) {
            Log.v(TAG, "notifyResponse()");
            if (request == null) {
                Log.v(TAG, "Request is null");
                return;
            }
            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            data.putParcelable(RequestHandler.RESPONSE_BUNDLE_KEY, bundle);
            message.setData(data);
            message.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();
            requestHandler.sendMessage(message);
        }

        /**
         * isPaymentError chooses the lookup in handleMessage: true maps errorId through
         * getPaymentErrorById, false translates it as a data error through toPayPerViewError. A
         * null request sends nothing.
         */
        protected final void notifyError(PayPerViewRequestBase request,
                                         int errorId,
                                         String errorMessage,
                                         boolean isPaymentError) {
            Log.v(TAG, "notifyError(): " + errorMessage);
            if (request == null) {
                return;
            }
            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            data.putInt(RequestHandler.ERROR_ID_KEY, errorId);
            data.putString(RequestHandler.ERROR_MSG_KEY, errorMessage);
            data.putBoolean(RequestHandler.IS_PAYMENT_ERROR, isPaymentError);
            message.setData(data);
            message.what = RequestHandler.MessageId.MsgNotifyError.ordinal();
            requestHandler.sendMessage(message);
        }
    }

    /**
     * Interface for handling pay per view ready callbacks.
     */
    interface IPayPerViewReadyListener {

        /**
         * Called when the underlying data source was successfully bound
         * and the pay per view request can be issued.
         */
        void onPayPerViewReady();
    }

    /**
     * Handler to process PayPerView request communication with
     * the server side.
     */
    static final class RequestHandler extends Handler {
        /**
         * Bundle keys shared between the notify methods and handleMessage.
         */
        private static final String RESPONSE_BUNDLE_KEY = "RESPONSE";
        private static final String ERROR_ID_KEY = "ERROR_ID";
        static final String ERROR_MSG_KEY = "ERROR_MSG";
        static final String IS_PAYMENT_ERROR = "IS_PAYMENT_ERROR";
        private DataServiceConnection dataConnection;

        public RequestHandler(Looper looper, DataServiceConnection dataConnection) {
            super(looper);
            this.dataConnection = dataConnection;
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(PayPerViewController.TAG, "handleMessage() " + msg.toString());
            int messageId = msg.what;
            MessageId msgId = MessageId.values()[messageId];
            Bundle data = msg.getData();
            PayPerViewRequestBase request = (PayPerViewRequestBase) msg.obj;
            Bundle bundle = null;
            switch (msgId) {
                case MsgSendRequest:
                    // The send path returns at once because it needs neither the data bundle nor
                    // the request's listener.
                    dataConnection.sendRequest(request);
                    return;
                case MsgCancelRequest:
                    dataConnection.cancelRequest(request);
                    break;
                case MsgNotifyError:
                    if (request != null) {
                        int errorId = data.getInt(ERROR_ID_KEY);
                        boolean isPaymentError = data.getBoolean(IS_PAYMENT_ERROR);
                        if (isPaymentError) {
                            request.onPayPerViewError(
                                    PayPerViewV1.Error.getPaymentErrorById(errorId));
                        } else {
                            request.onPayPerViewError(toPayPerViewError(errorId));
                        }
                    }
                    break;
                case MsgNotifyResponse:
                    // The response is read from the RESPONSE key and handed to the request;
                    // control then falls into default, which only breaks.
                    bundle = data.getParcelable(RESPONSE_BUNDLE_KEY);
                    if (request != null) {
                        request.onPayPerViewDataReceived(bundle);
                    }
                default:
                    break;
            }
        }

        /**
         * The ordinal of each constant is used as Message.what, so both sides stay consistent
         * within this process.
         */
        public enum MessageId {
            MsgSendRequest,
            MsgNotifyResponse,
            MsgNotifyError,
            MsgCancelRequest
        }
    }

    /**
     * Implementation to handle the asynchronous communication with the server.
     */
    class DataServiceConnection implements ServiceConnection {

        private final String TAG = DataServiceConnection.class.getSimpleName();
        private IDataApi dataApi = null;
        /**
         * Both methods run on binder threads. Removing the request by id means each id is
         * delivered at most once, and an unknown id gives a null request, which notifyResponse and
         * notifyError ignore.
         */
        private IPayPerViewCallback callback = new IPayPerViewCallback.Stub() {

            @Override
            public void onPayPerViewRequestSuccess(String requestId, Bundle bundle) throws
                    RemoteException {
                Log.v(DataServiceConnection.this.TAG, "onPayPerViewRequestSuccess: " + bundle);
                if (requestThread != null) {
                    PayPerViewRequestBase request;
                    synchronized (requestsById) {
                        request = requestsById.remove(requestId);
                    }
                    requestThread.notifyResponse(request, bundle);
                }
            }

            @Override
            public void onPayPerViewRequestError(String requestId,
                                                 int error,
                                                 String errorMsg) throws RemoteException {
                Log.d(DataServiceConnection.this.TAG, "onPayPerViewRequestError: " + errorMsg);
                if (requestThread != null) {
                    PayPerViewRequestBase request;
                    synchronized (requestsById) {
                        request = requestsById.remove(requestId);
                    }
                    requestThread.notifyError(request,
                            error, errorMsg, false);
                }
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected(" + name + ")");
            if (service != null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }
            if (dataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {
                    dataApi.registerPayPerView(callback, callerId);
                    for (PayPerViewRequestBase request : pendingRequests) {
                        // Goes through the request thread, which still queues messages itself if
                        // its looper is not ready yet.
                        requestThread.sendRequest(request);
                    }
                    pendingRequests.clear();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "aidl call error!");
                }
                Log.v(TAG, "register callback succeed!");
            }
        }

        public final boolean isConnected() {
            // Bound means an interface has been obtained and not yet cleared by
            // onServiceDisconnected.
            return dataApi != null;
        }

        public final void sendRequest(PayPerViewRequestBase request) {
            if (request != null && isConnected()) {
                Log.v(TAG, "sendPayPerViewRequest..");
                try {
                    // The service-issued id keys requestsById so the callback can find the
                    // request, and cancelRequest reuses it. The answer can come back before the
                    // call returns: requestsById stays locked until the request is entered.
                    synchronized (requestsById) {
                        String requestId = dataApi.sendPayPerViewRequest(request
                                .toPayPerViewRequestParcelable(), callerId);
                        request.setRequestId(requestId);
                        requestsById.put(requestId, request);
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "Error in sendPayPerViewRequest.." + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        public final void cancelRequest(PayPerViewRequestBase request) {
            // Cancels by the id that sendRequest stored on the request, and catches every
            // Exception, not only RemoteException.
            if (request != null && isConnected()) {
                Log.v(TAG, "cancelPayPerViewRequest..");
                try {
                    dataApi.cancelPayPerViewRequest(callerId, request.getRequestId());
                } catch (Exception e) {
                    Log.e(TAG, "Error in cancelPayPerViewRequest.." + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Tells the service to drop this caller's callback registration; it does nothing if the
         * service was never bound.
         */
        public final void unregister() {
            Log.v(TAG, "unregister()");
            if (dataApi != null) {
                try {
                    dataApi.unregisterPayPerView(callerId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected(" + name + ")");
            // Clearing dataApi makes isConnected false, so later dispatches queue again until the
            // next onServiceConnected.
            dataApi = null;
        }
    }
    
    /**
     * Translates a data service error id into a PayPerView error. Timeout and network errors both
     * become ERROR_SERVER_ERROR, and any id without its own case becomes UNKNOWN_ERROR.
     */
    static PayPerViewV1.Error toPayPerViewError(int errorId) {
        PayPerViewV1.Error error;
        DataError dataError = DataError.getDataErrorById(errorId);
        switch (dataError) {
            case DATA_ERROR_REQUIRED_FIELD_MISSING:
                error = PayPerViewV1.Error.ERROR_REQUIRED_FIELD_MISSING;
                break;
            case DATA_ERROR_SERVER_ERROR:
                error = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                break;
            case DATA_ERROR_SERVICE_NOT_FOUND:
                error = PayPerViewV1.Error.ERROR_SERVICE_NOT_FOUND;
                break;
            case DATA_ERROR_TIMEOUT:
            case DATA_ERROR_NETWORK_ERROR :
                error = PayPerViewV1.Error.ERROR_SERVER_ERROR;
                break;
            case DATA_ERROR_UNKNOWN_ERROR:
            default:
                error = PayPerViewV1.Error.UNKNOWN_ERROR;
                break;
        }
        return error;
    }
    
}

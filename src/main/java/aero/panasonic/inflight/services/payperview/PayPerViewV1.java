package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * Public entry point. Every call is forwarded to the single PayPerViewController created in the
 * private constructor.
 */
public class PayPerViewV1 {
    private final static String TAG = PayPerViewV1.class.getSimpleName();
    private PayPerViewController controller;
    private IPayPerViewReadyListener readyListener;

    private PayPerViewV1 (Activity context, View parentView,
                                  IPayPerViewReadyListener listener) {
        this.readyListener = listener;
        // The instance reaches readyListener only when the controller signals ready, never
        // directly from the constructor.
        controller = new PayPerViewController(context, parentView, new PayPerViewController.IPayPerViewReadyListener() {
            @Override
            public void onPayPerViewReady() {
                if (readyListener != null) {
                    readyListener.onPayPerViewReady(PayPerViewV1.this);
                }
            }
        });
    }

    /**
     * Creates the service asynchronously. Success arrives through callback.onInitServiceComplete
     * after the controller is ready, not as a return value.
     */
    public static void initService(Activity context, View parentView,
                                   final IInFlightCallback callback, InFlight inflight){
        final String serviceName = InFlightServices.PAY_PER_VIEW_V1_SERVICE.getServiceName();
        Log.d(TAG, "Service: " + serviceName);

        // A null inflight is replaced with a fresh InFlight instance.
        inflight = inflight == null ? new InFlight() : inflight;
        boolean isCompatible = inflight.checkCompatibility(context,
                serviceName, "04.12.00.3", callback);
        // For an incompatible service this returns without calling the callback here.
        if (!isCompatible) {
            return;
        }

        // Not offered on seatback devices; that case is reported as ERROR_SERVICE_UNAVAILABLE.
        if (ServiceUtil.isOnSeatback()) {
            Log.e(TAG, "Service: " + serviceName + " is not available for seatback. ");
            callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_UNAVAILABLE);
            return;
        }

        // The new object is not kept here; the service argument of the callback is the only
        // reference handed out.
        new PayPerViewV1(context, parentView, new IPayPerViewReadyListener() {
            @Override
            public void onPayPerViewReady(PayPerViewV1 service) {
                if (callback != null) {
                    callback.onInitServiceComplete(service, serviceName);
                }
            }
        });
    }

    /**
     * set the theme id for the payment form.
     *
     * @param themeIdentifier the theme id to be used.
     */
    public void setThemeId(String themeIdentifier) {
        controller.setThemeId(themeIdentifier);
    }

    /**
     * set the language for the payment form.
     *
     * @param language the form language ID to be used.
     */
    public void setFormLanguage(String language) {
        controller.setFormLanguage(language);
    }

    /**
     * checks if the given bundle is purchasable or not.
     * @param listener the listener object that will be notified of the results.
     * @param bundleId the bundle id that is to be checked for purchase.
     */
    public void requestPurchaseInfo(String bundleId, PurchaseInfoListener listener) {
        controller.requestPurchaseInfo(bundleId, listener);
    }

    /**
     * starts a payment transaction.
     * @param listener the listener that will be notified of payment status.
     * @param purchasableBundle the bundle that is to be purchased.
     */
    public void startPaymentTransaction(PurchasableBundle purchasableBundle, StartPaymentTransactionListener listener) {
        controller.startPaymentTransaction(purchasableBundle, listener);
    }

    /**
     * notifies the server that the payment transaction is completed.
     * @param listener the listener that will be notified of payment status.
     */
    public void completePaymentTransaction(CompletePaymentTransactionListener listener) {
        controller.completePaymentTransaction(listener);
    }

    /**
     * cancels the payment transaction.
     *
     * @param listener the listener that will be notified of the payment status.
     */
    public void cancelPaymentTransaction(CancelPaymentTransactionListener listener) {
        controller.cancelPaymentTransaction(listener);
    }

    /*************************************************************************************************
     * EVENT LISTENERS
     *************************************************************************************************/

    public static class PayPerViewException extends Exception {

        private Error mError;

        public PayPerViewException(Error error) {
            super(Error.getErrorMessage(error));
            mError = error;
        }

        public Error getError() {
            return mError;
        }
    }

    public interface Listener {
        void onPayPerViewError(Error error);
    }

    interface IPayPerViewReadyListener {
        /**
         * notifies the listener that pay per view has been initialized and is ready to be used.
         */
        void onPayPerViewReady(PayPerViewV1 payPerViewInterface);
    }

    public interface StartPaymentTransactionListener extends Listener {
        /**
         * notifies listener that the transaction has been initiated
         * @param purchasableBundle the bundle selected for purchase
         */
        void onPaymentTransactionStarted(PurchasableBundle purchasableBundle);
    }

    public interface CompletePaymentTransactionListener extends Listener {
        /**
         * notifies listener that the user has completed the payment
         * @param purchasableBundle the bundle that was purchased by user
         */
        void onPaymentCompleted(PurchasableBundle purchasableBundle);
    }

    public interface CancelPaymentTransactionListener extends Listener {
        /**
         * notifies listener that the user has canceled the payment form
         * @param purchasableBundle the bundle that was canceled for purchase by user
         */
        void onPaymentCanceled(PurchasableBundle purchasableBundle);
    }

    public interface PurchaseInfoListener extends Listener {
        /**
         * The is successful listener method is called when the purchase info check has completed.
         * @param isSuccessful indicates whether we were able to get the purchasable Bundle info
         * @param purchasableBundles the list of bundles that are available for purchase with price and payment status
         */
        void itemPurchaseInfo(boolean isSuccessful, List<PurchasableBundle> purchasableBundles);

    }

    /*************************************************************************************************
     * ENUMS / CONSTANTS
     *************************************************************************************************/

    public enum Error {

        ERROR_SERVER_ERROR(5001),
        ERROR_SERVICE_NOT_FOUND(500),
        ERROR_REQUIRED_FIELD_MISSING(400),
        ERROR_MEDIA_NOT_FOUND(404),
        ERROR_INVALID_PARAMETER_VALUE(405),
        ERROR_PURCHASE_DECLINED(406),
        ERROR_MID_NOT_PURCHASABLE(412),
        ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS(415),
        ERROR_PURCHASE_NOT_REQUIRED(475),
        ERROR_INVALID_CARD(480),
        ERROR_PURCHASE_NOT_ALLOWED_FOR_CARD_TYPE(485),
        UNKNOWN_ERROR(5000);

        private int value;

        Error(int value) {
            this.value = value;
        }

        public static String getErrorMessage(Error error) {

            switch (error) {
                case ERROR_SERVER_ERROR:
                    return "General server side error.";

                case ERROR_INVALID_CARD:
                    return "Card could not be validated.";

                case ERROR_INVALID_PARAMETER_VALUE:
                    return "Invalid parameter.";

                case ERROR_MEDIA_NOT_FOUND:
                    return "Media not found.";

                case ERROR_MID_NOT_PURCHASABLE:
                    return "Media is not purchasable.";

                case ERROR_PURCHASE_DECLINED:
                    return "Purchase declined. Insufficient funds.";

                case ERROR_PURCHASE_NOT_REQUIRED:
                    return "Purchase not required.";

                case ERROR_REQUIRED_FIELD_MISSING:
                    return "Payment request was not successful due to missing required field.";

                case ERROR_SERVICE_NOT_FOUND:
                    return "Service not found";

                case ERROR_PURCHASE_NOT_ALLOWED_FOR_CARD_TYPE:
                    return "Purchase is not allowed for card type. ";

                // Constants without their own case, ERROR_PAYMENT_TRANSACTION_ALREADY_IN_PROGRESS
                // and UNKNOWN_ERROR, fall through to this message.
                default:
                    return "Error code not found.";
            }
        }

        /**
         * id is a declaration position, not the value passed to the constructor:
         * getPaymentErrorById(1) is ERROR_SERVICE_NOT_FOUND. An id outside 0..11 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Error getPaymentErrorById(int id) {
            return Error.values()[id];
        }

        /**
         * Returns the ordinal, matching getPaymentErrorById; ERROR_MEDIA_NOT_FOUND gives 3, not
         * 404. Reordering the constants changes every id.
         */
        public final int getErrorId() {
            return Error.valueOf(name()).ordinal();
        }
    }

    /**
     * Ordinals are the form payment_status takes in PurchasableBundle JSON, so the order of these
     * constants must stay fixed; e.g. 4 is PAYMENT_REQUIRED.
     */
    public enum PaymentStatus {
        PAYMENT_INITIATED,
        PAYMENT_COMPLETED,
        PAYMENT_CANCELED,
        PAYMENT_NOT_STARTED,
        PAYMENT_REQUIRED,
        PAYMENT_NOT_REQUIRED,
        MEDIA_NOT_PURCHASABLE,
        PAYMENT_FAILED
    }
}

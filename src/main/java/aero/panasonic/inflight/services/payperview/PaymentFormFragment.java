/*
 * Shows the pay-per-view payment form as a web view inside a parent view supplied by the host,
 * kept in a fragment that survives activity recreation. The controller wires it up with
 * setPayPerViewController and setParentView. showPaymentForm then takes a start-transaction
 * request and, on the main thread, creates the web view, wraps it in a fresh container and loads
 * the request URL. After recreation, onCreateView reattaches the same web view and
 * onActivityCreated rebinds the listener. hideForm marks the form gone and hands the request back
 * to the controller, while a static instance lets other package classes reach the current
 * activity.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PaymentFormFragment extends Fragment {
    private final static String TAG = PaymentFormFragment.class.getSimpleName();
    private PurchasableBundle purchasableBundle;
    private PayPerViewController controller;
    PayPerViewWebView webView;
    Visibility visibility = Visibility.DEFAULT;
    StartPaymentTransactionRequest paymentRequest;
    /**
     * Holds the last fragment to run onCreate or onCreateView and is cleared in onDestroy, so the
     * static accessors below return null once the fragment is destroyed.
     */
    private static PaymentFormFragment instance = null;
    private Handler handler;
    private View parentView;
    private RelativeLayout container;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Log.v(TAG, "onCreate(): ");
        super.onCreate(bundle);
        // Retaining the instance keeps webView, visibility and paymentRequest across configuration
        // changes, which onCreateView and onDestroy rely on.
        setRetainInstance(true);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView(): " + visibility);
        // This is the only place handler is assigned, so onCreateView must run before
        // showPaymentForm can post its work.
        handler = new Handler(Looper.getMainLooper());
        instance = this;
        // A visible form here means the view was recreated: the surviving web view is reattached,
        // or else a new one is built and the request URL reloaded on the next main-loop pass.
        if (visibility == Visibility.VISIBLE) {
            if (webView != null) {
                attachWebView();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        visibility = Visibility.VISIBLE;
                        if (webView == null) {
                            webView = new PayPerViewWebView(getParentActivity());
                            webView.setFormFragment(PaymentFormFragment.this);
                        }
                        attachWebView();
                        webView.loadUrl(paymentRequest.getRequestUrl());
                    }
                });
            }
        }
        // No view of its own is returned; the form is added into parentView instead.
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "Destroying the View");
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The recreated activity becomes the request's listener only if it implements the
        // start-transaction listener interface.
        if (visibility == Visibility.VISIBLE && paymentRequest != null
                && getParentActivity() instanceof PayPerViewV1.StartPaymentTransactionListener) {
            paymentRequest.setListener((PayPerViewV1.StartPaymentTransactionListener) getParentActivity());
        }
    }

    @Override
    public void onDestroy() {
        try {
            // During a configuration change the web view and state are kept so the retained
            // fragment can reattach them; otherwise the container is removed, the web view cleaned
            // up and visibility reset to DEFAULT.
            if (getParentActivity() != null && !getParentActivity().isChangingConfigurations()) {

                if (container != null && container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }

                if (webView != null) {
                    webView.cleanup();
                }

                webView = null;
                visibility = Visibility.DEFAULT;
                container = null;
                parentView = null;
            }
            instance = null;
        } catch (Exception e) {
            Log.e(TAG, "Error in OnDestroy(): " + e.getMessage());
        } finally {
            super.onDestroy();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads the activity of whichever fragment is current, so it follows the activity across
     * recreation.
     */
    protected static Activity getParentActivity() {
        return instance != null ? instance.getActivity() : null;
    }

    protected static Context getApplicationContext() {
        return instance != null ? instance.getActivity().getApplicationContext() : null;
    }

    protected void setPayPerViewController(PayPerViewController controller) {
        this.controller = controller;
    }

    protected void showPaymentForm(StartPaymentTransactionRequest paymentRequestIn) {
        this.paymentRequest = paymentRequestIn;
        this.purchasableBundle = this.paymentRequest.getPurchasableBundle();
        // The form opens only for a bundle whose status is PAYMENT_REQUIRED while no form is
        // shown, so a call during an open form only replaces the stored request and bundle.
        if (purchasableBundle.getPaymentStatus() == PayPerViewV1.PaymentStatus.PAYMENT_REQUIRED && !isFormVisible()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    visibility = Visibility.VISIBLE;
                    if (webView == null) {
                        webView = new PayPerViewWebView(getParentActivity());
                        webView.setFormFragment(PaymentFormFragment.this);
                    }
                    attachWebView();
                    webView.loadUrl(paymentRequest.getRequestUrl());
                }
            });
        }
    }

    /**
     * Needs webView and parentView to be set. A new container is built on every call, and the web
     * view is first removed from any previous parent because an Android view can have only one
     * parent.
     */
    final void attachWebView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container = new RelativeLayout(getParentActivity());
        container.setLayoutParams(params);
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.setLayoutParams(params);
        webView.setPopupGroup(container);
        container.addView(webView);
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        ((ViewGroup) parentView).addView(container);
    }

    /**
     * The form is not removed here; instead the controller is asked to check the transaction of
     * the stored request.
     */
    final void hideForm() {
        visibility = Visibility.GONE;
        if (controller != null) {
            controller.checkPaymentTransaction(paymentRequest);
        }
    }

    final boolean isFormVisible() {
        return visibility == Visibility.VISIBLE;
    }

    final void setParentView(View container) {
        this.parentView = container;
    }

    enum Visibility {
        VISIBLE,
        GONE,
        DEFAULT
    }
}

/*
 * Web view for the payment form, which must be built with an Activity as its context. Every
 * constructor casts the context to Activity and then calls initialise. initialise installs a
 * PayPerViewWebViewClient and registers the IfApiBridge obtained for that activity with the
 * inherited bridge interface. close hides the attached PaymentFormFragment. cleanup drops the
 * activity and fragment references and destroys the bridge.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.jsbridgeinterface.IfApiBridge;
import aero.panasonic.inflight.services.jsbridgeinterface.PacWebView;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * PayPerViewWebView
 */
class PayPerViewWebView extends PacWebView {

    private static final String TAG = PayPerViewWebView.class.getSimpleName();
    private PaymentFormFragment formFragment;
    private IfApiBridge      apiBridge;
    private Activity         activity;

    public PayPerViewWebView(Context context) {
        super(context);
        // Any Context that is not an Activity throws ClassCastException here. The field is set
        // before initialise because both the client and the bridge are built from it.
        activity = (Activity) context;
        initialise();
    }

    public PayPerViewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initialise();
    }

    public PayPerViewWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        initialise();
    }

    @Override
    protected void initialise() {
        super.initialise();

        Log.v(TAG, "initialise(): ");

        // mWebViewClient and mBridgeInterface are inherited fields.
        mWebViewClient = new PayPerViewWebViewClient(activity);
        this.setWebViewClient(mWebViewClient);

        apiBridge = IfApiBridge.getInstance(activity);
        mBridgeInterface.addBridgeImplementor(apiBridge);
    }

    protected final void setFormFragment(PaymentFormFragment formFragment) {
        this.formFragment = formFragment;
    }

    protected final void setPopupGroup(ViewGroup popupViewGroup) {
        // Does nothing once clearBridge has destroyed and nulled the bridge.
        if (apiBridge != null) {
            apiBridge.setPopupViewGroup(popupViewGroup);
        }
    }

    @Override
    protected void close() {
        // Without an attached fragment, close has no effect.
        if (formFragment != null) {
            formFragment.hideForm();
        }
    }

    @Override
    protected void clearBridge() {
        if (apiBridge != null) {
            // Nulling after destroy makes a repeated clearBridge skip the destroy call, while the
            // base clearBridge still runs each time.
            apiBridge.destroy();
            apiBridge = null;
        }
        super.clearBridge();
    }

    public final void cleanup() {
        activity = null;
        formFragment = null;
        clearBridge();
    }
}

/*
 * Lets JavaScript in a page open and close popup web views inside one shared parent layout, and
 * report which inflight events and which feature it supports. The seven-argument openPopup does
 * the work. It posts a runnable to the parent view that builds, sizes and adds the popup, then
 * returns at once, so the popup does not exist yet when the caller gets its string. The shorter
 * overloads fill in defaults and delegate to it. closePopup and reset take popups back out of the
 * same parent.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

class PopupController implements IIfApi {


    static final String TAG = PopupController.class.getSimpleName();

    /**
     * Every popup is added to this view, and all view changes are posted through it.
     */
    private ViewGroup parentView;


    public PopupController(ViewGroup parentView) {
        this.parentView = parentView;
    }


    @Override
    @JavascriptInterface
    public boolean hasEventSupport(String event) {
        // Matching ignores case, so "INFLIGHT.APP.WAKEUP" also returns true; a null event throws
        // NullPointerException here.
        if( event.equalsIgnoreCase("inflight.app.pa_state") ) {
            return true;
        }
        else if( event.equalsIgnoreCase("inflight.app.network_connection") ) {
            return true;
        }
        else if( event.equalsIgnoreCase("inflight.app.decompression") ) {
            return true;
        }
        else if( event.equalsIgnoreCase("inflight.app.weight_on_wheels") ) {
            return true;
        }
        else if( event.equalsIgnoreCase("inflight.app.wakeup") ) {
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    @JavascriptInterface
    public boolean hasFeatureSupport(String feature) {
        if( feature.equalsIgnoreCase("inflight.app.feature.avod.fixed_position") ) {
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    public String openPopup(final String url, final int width, final int height, final int marginHorizontal, final int marginVertical, final String uid, final ShellWebView parent) {
        Log.v(TAG, "Open Popup called " + String.valueOf(url));

        // JavascriptInterface calls arrive off the UI thread, so building and adding the view is
        // deferred to the parent's thread.
        parentView.post(new Runnable() {

            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public final void run() {

                // The activity may have gone away between the JavaScript call and this runnable
                // running, so the popup is dropped then.
                if( ShellAppV1.getParentActivity() == null || ShellAppV1.getParentActivity().isFinishing() ) {
                    Log.e(TAG, "Activity is finishing. Don't add a popup: ");
                    return;
                }

                final ShellWebView webView = new ShellWebView(ShellAppV1.getParentActivity());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new PopupWebViewClient());
                RelativeLayout.LayoutParams layoutParams;

                // Only when both sizes are negative does the popup fill the parent; if just one is
                // negative, it is passed to the converter as given.
                if( width < 0 && height < 0 ) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                }
                else {
                    int widthPixels = Utils.convertSizeToDeviceDependent(width, ShellAppV1.getParentActivity());
                    int heightPixels = Utils.convertSizeToDeviceDependent(height, ShellAppV1.getParentActivity());
                    layoutParams = new RelativeLayout.LayoutParams(
                            widthPixels,
                            heightPixels
                    );
                }

                // The same margin goes on both left and right, and on both top and bottom.
                int marginHorizontalPixels = Utils.convertSizeToDeviceDependent(marginHorizontal, ShellAppV1.getParentActivity());
                int marginVerticalPixels = Utils.convertSizeToDeviceDependent(marginVertical, ShellAppV1.getParentActivity());
                layoutParams.setMargins(marginHorizontalPixels, marginVerticalPixels, marginHorizontalPixels, marginVerticalPixels);
                // The id is the base plus the current child count; with two children already
                // present, the popup gets 109952.
                webView.setId( 109950 + parentView.getChildCount());
                webView.setLayoutParams(layoutParams);
                parentView.addView(webView);

                Log.i(TAG, "Loading URL: " + url);
                webView.loadUrl(url);
                webView.setUIdandParent(uid, parent);
            }
        });
        return "Open popup called";
    }


    @Override
    @JavascriptInterface
    public String openPopup(String url, int width, int height, String uid, ShellWebView parent) {
        return openPopup(url, width, height, 0, 0, uid, parent);
    }


    @Override
    @JavascriptInterface
    public String openPopup(String url, String uid, ShellWebView parent) {
        // The default popup is 200 by 200, converted like any explicit size, with no margins.
        return openPopup(url, 200, 200, 0, 0, uid, parent);
    }


    @Override
    @JavascriptInterface
    public void closePopup(final ShellWebView popup) {

        // Removing the close button is posted to the popup's own queue, separately from its
        // removal from the parent.
        popup.post(popup.removeCloseButton);
        parentView.post(new Runnable() {
            @Override
            public void run() {
                parentView.removeView(popup);
                // After detaching, loading a blank page replaces the popup's content and
                // clearHistory drops its earlier entries.
                popup.loadUrl("about:blank");
                popup.clearHistory();
            }
        });
    }


    @Override
    public  void reset()
    {
        // Removes every child of the parent view, not only the popups added by openPopup.
        parentView.removeAllViews();
    }
}

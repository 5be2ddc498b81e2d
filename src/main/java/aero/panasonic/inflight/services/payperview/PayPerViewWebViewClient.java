/*
 * Web view client for the payment page. It arms a 10-second timer whenever a page starts loading
 * and cancels it when the page finishes; if the timer fires, TimeoutHandler only writes a log
 * entry. It keeps every navigation inside the same view by loading the URL itself and reporting
 * the load as handled. clear drops all pending timer messages and releases the handler, after
 * which the page hooks skip the timer.
 */
package aero.panasonic.inflight.services.payperview;

import aero.panasonic.inflight.services.jsbridgeinterface.PacWebViewClient;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

/**
 * PayPerViewWebViewClient
 */
class PayPerViewWebViewClient extends PacWebViewClient {

    private static String TAG = PayPerViewWebViewClient.class.getSimpleName();
    private TimeoutHandler timeoutHandler;

    public PayPerViewWebViewClient(Context context) {
        super(context);
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // this client must be created on a thread that has one.
        timeoutHandler = new TimeoutHandler();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(TAG, "onPageStarted() :  " + url);

        if (timeoutHandler != null) {
            // Each page start queues another message. The removeMessages call in onPageFinished
            // drops all of them: two starts followed by one finish leaves none pending.
            timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.PAGE_STARTED, 10000L);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(TAG, "onPageFinished() :  " + url);

        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(TimeoutHandler.PAGE_STARTED);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.i(TAG, "onReceivedError() :  " + failingUrl);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, String url) {
        // Returning true tells the WebView the host has dealt with the URL; loading it on the same
        // view keeps navigation inside it.
        wv.loadUrl(url);
        return true;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * clear
     */
    @Override
    protected void clear() {
        try {

            if (null != timeoutHandler) {
                // A null token removes every pending callback and message for this handler.
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while clearing WebviewClient. " + e.getMessage());
        }
    }

    /**
     * A non-static inner class, so each pending message keeps the enclosing client reachable until
     * it is handled or removed.
     */
    final class TimeoutHandler extends Handler {
        static final int PAGE_STARTED = 1;

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAGE_STARTED:
                    // The timeout only produces this log line; nothing else in this handler reacts
                    // to it.
                    Log.i(TAG, "We did not received an error or finish within 10 seconds of page started, going to simulate an error");
                    break;
                default:
                    Log.w(TAG, "Warning received unrecognised message, " + msg.what);
                    break;
            }
        }
    }
}

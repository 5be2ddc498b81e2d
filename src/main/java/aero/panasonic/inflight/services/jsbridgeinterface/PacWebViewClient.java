/*
 * Watches each page load with a ten-second timer: onPageStarted queues a PAGE_LOAD_TIMEOUT message
 * on the handler and onPageFinished removes it, so the message is handled only when a load neither
 * finishes nor is cleared within 10000 ms, and then it is just logged. clear() drops pending
 * messages and nulls the handler, after which the null checks make both page callbacks skip the
 * timer.
 */
package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PacWebViewClient extends WebViewClient {
    private static String TAG = PacWebViewClient.class.getSimpleName();

    private PageTimeoutHandler timeoutHandler = new PageTimeoutHandler();

    public PacWebViewClient(Context context) {
        super();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(TAG, "onPageStarted() :  " + url);
        // Each start queues its own message; one onPageFinished removes all pending ones, e.g.
        // start at 0 ms and finish at 3000 ms leaves nothing to fire at 10000 ms.
        if (timeoutHandler != null)
            timeoutHandler.sendEmptyMessageDelayed(PageTimeoutHandler.PAGE_LOAD_TIMEOUT, 10000);

        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(TAG, "onPageFinished() :  " + url);
        if (timeoutHandler != null)
            timeoutHandler.removeMessages(PageTimeoutHandler.PAGE_LOAD_TIMEOUT);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Load every url in this webview
        view.loadUrl(url);
        // Loads every link in this same view; returning true stops the WebView from handling the
        // navigation itself as well.
        return true;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    protected void clear(){
    	try{
	    	if (timeoutHandler != null){
	    		// A null token removes every queued callback and message from this handler.
	    		timeoutHandler.removeCallbacksAndMessages(null);
	    		timeoutHandler = null;
	    	}
    	}catch (Exception ex){
			Log.e(TAG, "Error while clearing WebviewClient. " + ex.getMessage());
		}
    }
    final class PageTimeoutHandler extends Handler {
        static final int PAGE_LOAD_TIMEOUT = 1;

        private PageTimeoutHandler() {}

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case PAGE_LOAD_TIMEOUT:
                Log.i(TAG, "We did not received an error or finish within 10 seconds of page started, going to simulate an error");
                break;
            default:
                Log.w(TAG, "Warning received unrecognised message, " + msg.what);
                break;
            }

        }
    }



}

package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PopupWebViewClient extends WebViewClient {

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.v(PopupController.TAG, "Finished loading page: " + String.valueOf(url));
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;// true: the URL is already loaded above, the WebView must not load it again
    }
}

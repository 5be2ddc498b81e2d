/*
 * WebChromeClient that mostly defers to the platform: the JavaScript dialog, progress and
 * custom-view callbacks only call super, the default video poster is a tiny blank bitmap, and
 * console output goes to the app log.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * This class controls the browser-ish behaviors of our WebView.
 */
class ShellWebChromeClient extends WebChromeClient {
    private static String TAG = "start";

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            android.webkit.JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    /**
     * Small blank bitmap used as the video poster.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        // 10 by 10 pixels at 4 bytes each in ARGB_8888, 400 bytes; a newly created bitmap is fully
        // transparent.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    /**
     * Log javascript console output.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d(TAG, "JSConsole: " + consoleMessage.message());
        // Returning true marks the message handled so WebView does not handle it again; only the
        // text is logged, without source, line or level.
        return true;
    }
}

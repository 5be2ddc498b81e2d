/*
 * Passes JavaScript alert, confirm and prompt dialogs, progress updates and custom views straight
 * to the default WebChromeClient handling, and routes page console output into the app log
 * instead.
 */
package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PacChromeClient extends WebChromeClient {

	/**
	 * Tag under which every page console line is written.
	 */
	private static String TAG = "previous";

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

		return super.onJsConfirm(view, url, message, result);
	}
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result); 
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Log.d(TAG, "JSConsole: " + consoleMessage.message());
		// Returning true marks the console message as handled, so the WebView does not also report
		// it through its own default output.
		return true;
	}
}

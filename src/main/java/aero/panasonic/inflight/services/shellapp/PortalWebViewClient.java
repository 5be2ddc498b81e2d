/*
 * Tracks page loads in a portal WebView and broadcasts started, complete and error events, each
 * carrying the URL in a Bundle. onPageStarted stores the URL and queues a 10-second timeout
 * message, and onPageFinished removes it; if the timeout fires first, the handler broadcasts an
 * error for the stored URL. onReceivedError records its time so that a finish within 300 ms is not
 * reported as complete. clear() drops pending messages and the handler.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PortalWebViewClient
extends WebViewClient {

	private static String TAG = "enable";
	/**
	 * Time of the latest error in milliseconds; it stays 0 until an error arrives, so the first
	 * finish always passes the 300 ms check.
	 */
	private long lastErrorTime = 0;
	private String currentUrl = "";
	private Context context;

	// Reports a loading error when a page neither finishes nor fails within 10 seconds of starting.
	private abstract class TimeoutHandler extends Handler {

		public final void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

			// Code 1 is the timeout posted by onPageStarted.
			case 1:
				Log.i(TAG, "We did not received an error or finish within 10 seconds of page started, going to simulate an error");
				final Bundle eventData = new Bundle();
				eventData.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName(), currentUrl);
				EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_LOADING_ERROR.name(), eventData, context);
				break;
			default:
				Log.w(TAG, "Warning received unrecognised message, " + msg.what);
				break;

			}

		}

	}

	private TimeoutHandler timeoutHandler = null;

	public PortalWebViewClient(final Context context) {

		// The no-argument Handler constructor binds to the calling thread's Looper, so this client
		// must be built on a thread that has one.
		timeoutHandler = new TimeoutHandler() {};
		this.context = context;

	}

	@Override
	public void onPageStarted(WebView webview, final String url, Bitmap favicon) {

		Log.i(TAG, "onPageStarted() :  " + url);
		currentUrl = url;
		if (this.timeoutHandler != null) {
			// Each start queues another message, and earlier ones stay queued until a finish
			// removes all of them.
			timeoutHandler.sendEmptyMessageDelayed(1, 10000);
		}
		final Bundle eventData = new Bundle();
		eventData.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName(), url);
		EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_LOADING_STARTED.name(), eventData, context);
		super.onPageStarted(webview, url, favicon);

	}

	/**
	 * For example, an error at 1000 ms and a finish at 1200 ms sends no complete event, while a
	 * finish at 1400 ms sends one. The timeout is cancelled in either case.
	 */
	@Override
	public void onPageFinished(WebView view, final String url) {

		// Completion is only reported when no error was received within the last 300 ms.
		if (lastErrorTime < System.currentTimeMillis() - 300) {
			ShellWebView portalWebView = (ShellWebView) view;
			if (portalWebView != null) {
				Log.i(TAG, "Portal ACK.." + portalWebView.isWaitingForPortalAck());
				// Completion is held back while the ShellWebView waits for a portal
				// acknowledgement.
				if (!portalWebView.isWaitingForPortalAck()) {
					Log.i(TAG, "onPageFinished() :  " + url);
					final Bundle eventData = new Bundle();
					eventData.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName(), url);
					EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_LOADING_COMPLETE.name(), eventData, context);
				}
			}
		}
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(1);
		}
		super.onPageFinished(view, url);

	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		// The timeout stays queued here and is removed only by a later finish or by clear().
		lastErrorTime = System.currentTimeMillis();
		final Bundle eventData = new Bundle();
		eventData.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_URL.getKeyName(), failingUrl);
		EventBroadcaster.sendEvent(ShellAppV1Events.PORTAL_LOADING_ERROR.name(), eventData, context);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Every navigation loads in this same WebView. Returning true tells the WebView that the
		// client handled it.
		view.loadUrl(url);
		return true;

	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {

		Log.i(TAG, "Webview scale changed from " + oldScale + " to " + newScale);
		ShellWebView portalWebView = (ShellWebView) view;
		if (portalWebView != null) {
			portalWebView.scaleMediaView(newScale);
		}
		super.onScaleChanged(view, oldScale, newScale);

	}

	protected final void clear() {

		try {

			if (timeoutHandler != null) {

				// Passing null removes every pending message. Setting the field to null makes the
				// page callbacks skip the handler afterwards.
				timeoutHandler.removeCallbacksAndMessages(null);
				timeoutHandler = null;

			}

		}
		catch (Exception exception) {
			Log.e(TAG, "Error while clearing WebviewClient. " + exception.getMessage());
		}


	}

}

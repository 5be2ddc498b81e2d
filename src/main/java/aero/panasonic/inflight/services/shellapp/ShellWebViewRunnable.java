/*
 * Calls the parent view's onCallback with the child's id and an empty message; without a parent it
 * does nothing.
 */
package aero.panasonic.inflight.services.shellapp;

final class ShellWebViewRunnable implements Runnable {

	private ShellWebView webView;

	ShellWebViewRunnable(ShellWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void run() {
		if (webView.parentWebView != null) {
			webView.parentWebView.onCallback(webView.viewUId, "");
		}
	}

}

/*
 * Runnable that holds a viewport rectangle and applies it to the controller's layout when run, as
 * posted through the controller's handler by ViewPortUpdater.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Rect;

final class ViewPortApplier implements Runnable {

	private PlayerController controller;
	private Rect viewPort;

	ViewPortApplier(PlayerController controller, Rect viewPort) {
		this.controller = controller;
		this.viewPort = viewPort;
	}

	@Override
	public final void run() {
		controller.setViewPortLayout(viewPort);
	}
}

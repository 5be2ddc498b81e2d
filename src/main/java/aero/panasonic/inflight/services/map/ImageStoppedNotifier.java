/*
 * Runnable that tells the controller's stopped-receiving listener, if one is set, that map images
 * have stopped arriving.
 */
package aero.panasonic.inflight.services.map;

import aero.panasonic.inflight.services.utils.Log;

/**
 * @hide
 */
/* package */final class ImageStoppedNotifier implements Runnable {
	private BroadcastMapController controller;
	ImageStoppedNotifier(BroadcastMapController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// notify client about the stop receiving image
		if (controller.stoppedReceivingListener!= null) {
			Log.v(BroadcastMapController.TAG, "notify client receiving image stopped");
			// The listener is read when run executes, not when this notifier is built.
			controller.stoppedReceivingListener.onFlightMapImageStoppedReceivingImageListener();
		}
	}
}

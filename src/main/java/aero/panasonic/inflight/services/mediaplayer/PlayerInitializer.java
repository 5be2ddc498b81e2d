/*
 * Runnable that, once both the player and its view exist on the shared controller, tells the
 * player to keep the screen on.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class PlayerInitializer implements Runnable {

	private PlayerController controller;

	PlayerInitializer(PlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if ((null != controller.mediaPlayer) && (controller.playerView != null)) {
			Log.v(MediaPlayerController.TAG, "initializePlayer(): " + controller.mediaPlayer);

			controller.mediaPlayer.keepScreenOn();
		}
	}
}

package aero.panasonic.inflight.services.map;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * A finished map image download: keeps the image for the controller and tells the map client, or
 * tells it that the answer held no image.
 */
final class DownloadCompleteTask implements Runnable {
	final BroadcastMapController controller;
	private final Bundle response;

	DownloadCompleteTask(BroadcastMapController controller, Bundle response) {
		this.controller = controller;
		this.response = response;
	}

	@Override
	public void run() {
		Bitmap image = response.getParcelable("data_response");
		if (image == null) {
			controller.post(new RequiredFieldMissingNotifier(this));
			return;
		}
		controller.bitmap = image;
		controller.post(new ImageReadyNotifier(this));
	}
}

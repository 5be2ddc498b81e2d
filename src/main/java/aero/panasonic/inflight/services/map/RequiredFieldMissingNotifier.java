package aero.panasonic.inflight.services.map;

/**
 * @hide
 */
/* package */final class RequiredFieldMissingNotifier implements Runnable {
	private DownloadCompleteTask downloadTask;
	RequiredFieldMissingNotifier(DownloadCompleteTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		// tell the map client that a required field is missing
		if (downloadTask.controller.readyListener != null) {
			// Reported through the image-ready listener's error callback; nothing is sent when no
			// such listener is set.
			downloadTask.controller.readyListener.onFlightMapError(BroadcastMapV1.Error.ERROR_REQUIRED_FIELD_MISSING);
		}
	}
}

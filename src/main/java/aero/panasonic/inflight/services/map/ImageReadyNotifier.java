package aero.panasonic.inflight.services.map;

/**
 * @hide
 */
/* package */final class ImageReadyNotifier implements Runnable {
	private DownloadCompleteTask downloadTask;
	ImageReadyNotifier(DownloadCompleteTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		// create the bitmap buffer and send out a event to tell the map client
		if (downloadTask.controller.activated) {
            if (downloadTask.controller.readyListener != null) {
				downloadTask.controller.readyListener.onFlightMapImageReady(BroadcastMapController.getBitmap(downloadTask.controller));
            }
		}
	}
}

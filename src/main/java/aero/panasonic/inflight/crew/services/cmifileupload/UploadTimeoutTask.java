/*
 * Timer task that, when run, tells FileUploadManager to begin the next upload with -1.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import java.util.TimerTask;

final class UploadTimeoutTask extends TimerTask {

	UploadTimeoutTask() {
	}

	@Override
	public final void run() {
		FileUploadManager.getInstance().beginNextUpload(-1);
	}
}

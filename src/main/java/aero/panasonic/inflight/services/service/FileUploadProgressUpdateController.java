package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadRequest;

import android.os.Bundle;
import android.os.Message;

/**
 * Posts the progress or error response of a file upload request to the service handler.
 */
public class FileUploadProgressUpdateController implements Runnable{
	private FileUploadRequest request;
	private  String responseData;
	/**
	 * The two-argument constructor leaves this false, so those updates are sent as 93.
	 */
	private  boolean isError;

	/**
	 * constructor for FileUploadProgressUpdateController
	 * @param request - FileUploadRequest
	 * @param responseData - response data
	 */
	public FileUploadProgressUpdateController(FileUploadRequest request, String responseData) {
		this.request = request;
		this.responseData = responseData;
	}
	/**
	 * constructor for FileUploadProgressUpdateController
	 *
	 * @param request - FileUploadRequest
	 * @param responseData - response data
	 * @param isError - true if there is any error
	 */
	public FileUploadProgressUpdateController(FileUploadRequest request, String responseData, boolean isError) {
		this.request = request;
		this.responseData = responseData;
		this.isError = isError;
	}
	@Override
	public void run() {
		// The request id is sent both in obj and under "request_id" in the bundle. The remote
		// reference id goes in arg1.
		Message msg = new Message();
		msg.arg1 = request.getRemoteRefId();
		msg.obj = request.getRequestId();

		Bundle bundle = new Bundle();
		bundle.putString("data_response", responseData);
        bundle.putString("request_id", request.getRequestId());

		msg.setData(bundle);
		// The receiver tells the two outcomes apart only by what: 93 for normal data, 94 for an
		// error.
		if(!isError){
			msg.what = 93;
		}else{
			msg.what = 94;
		}

		// If the static handler is still null when this runs, sendMessage throws
		// NullPointerException.
		IfeDataService.sResponseHandler.sendMessage(msg);
	}
}

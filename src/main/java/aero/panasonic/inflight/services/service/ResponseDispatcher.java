/*
 * Turns a finished Job's result into an Android Message and posts it to IfeDataService's shared
 * response handler. Each constructor marks the result kind: error, bitmap or text. run picks the
 * Message code from the job's request type, with separate code sets for errors and successes. It
 * attaches a Bundle holding the payload, and for some request families the posted params too.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class to post Job responses to the requesting screen.
 */
class ResponseDispatcher implements Runnable  {
	private static String TAG = "ResponseDispatcher";
	private Job mRequest;
	private DataError mError;
	/**
	 * Only the error constructor sets this to 0, which selects the error branch in run and makes
	 * addRequestParams mark the bundle as an error; the bitmap and text constructors leave it at
	 * -1.
	 */
	private int mGetRequestState = -1;
	private String mResponse;
	private Bitmap mBitmap;
	/**
	 * Set to 0 only by the text constructor; the bitmap constructor leaves it at -1, which is fine
	 * because image requests take the bitmap path in run.
	 */
	private int mResponseType = -1;
	/**
	 *   Creates a dispatcher for an error response.
	 *   
	 *   @param request required paramter: Job.
	 *   @param error the error to report.
	 */
	public ResponseDispatcher(Job request , DataError error) {
		mRequest = request;
		mError = error;
		mGetRequestState = 0;
	}

	/**
	 *   Creates a dispatcher for an image response.
	 *   
	 *   @param request required paramter: Job.
	 *   @param bmp the received image.
	 */
	public ResponseDispatcher(Job request , Bitmap bmp) {
		mRequest = request;
		this.mBitmap = bmp;
	}

	
	 public ResponseDispatcher(Job mRequest, String response) {
	        this.mRequest = mRequest;
	        this.mResponse = response;
	        mResponseType = 0;
	 }

	

	/**
	 * Take error or response data and send it to the requesting screen handler
	 */
	@Override
	public void run() {
		final RequestType type = mRequest.getRequestType();
		Log.v(TAG,"requestType = " + type.name() + ", isError = " + mGetRequestState);

		// In the error Bundle, the numeric id from DataError is stored under "error" next to the
		// request type name.
		if (mGetRequestState == 0) {
			Bundle b = new Bundle();
			b.putString("request_type", type.name());
			b.putInt("error", mError.getErrorId());
			Message msg = new Message();

			// The first matching type predicate wins, so the order of these checks decides the
			// code for a type that matches more than one; if none match, what keeps the Message
			// default of 0.
			if (Utils.isFlightDataService(type)) {
				msg.what = 13;

			} else if (Utils.isBroadcastMapService(type)) {
				msg.what = 23;

			} else if (Utils.isMetadataService(type)) {
				msg.what = 3;

			} else if (Utils.isSeatService(type)) {
				msg.what = 32;

			} else if (Utils.isAirportInfoService(type)) {
				msg.what = 43;

			} else if (Utils.isSystemService(type)) {
				msg.what = 53;

			} else if (Utils.isParentalControlGetRequest(type)) {
				msg.what = 63;

			} else if (Utils.isCatalogRequest(type) ||
					Utils.isCatalogAdjustmentRequest(type) || Utils.isCatalogPushInventoryRequest(type)) {
				msg.what = 73;
				// Only catalog, session, catalog management or status, crew order and component
				// upload errors also carry the posted params and the is_error flag.
				addRequestParams(b);

			} else if (Utils.isSessionRequest(type)) {
				msg.what = 83;
				addRequestParams(b);
			} else if( Utils.isCatalogManagementRequest(type) || Utils.isCatalogStatusRequest(type)) {
				msg.what = 153;
				addRequestParams(b);
			} else if(Utils.isCrewOrderRequest(type)  ) {
				msg.what = 173;
				addRequestParams(b);
			} else if(Utils.isComponentUploadRequest(type)){
				msg.what = 94;
				addRequestParams(b);
			}else if(Utils.isServiceDiscoveryRequest(type)){
				msg.what = 103;
			}
			else if(Utils.isAnalyticsRequest(type)){
				msg.what = 113;
			}
			else if(Utils.isLiveTextNewsRequest(type)){
				msg.what=123;
			}
			else if( Utils.isExtvMetadataRequest(type) ) {
				msg.what = 108;

			}
			else if( Utils.isAdvertisingRequest(type) ) {
				msg.what = 133;

			}
			else if( Utils.isPayPerViewRequest(type) ) {
				msg.what = 143;

			}else if(Utils.isConnectingGateRequest(type)){
				msg.what = 163;
			} else if(Utils.isEPGRequest(type)){
				msg.what = 183;
			}
			else if(Utils.isRoutesInfoRequest(type)){
				msg.what = 193;
			}
			else if(Utils.isExConnectRequest(type)){
				msg.what = 203;
			}else if(Utils.isPassengerDataRequest(type)){
				msg.what = 213;
			}


			// arg1 carries the remote reference id and obj the request id, so the receiver can
			// route the result back to the requester.
			msg.arg1 = mRequest.getRemoteRefId();
			msg.obj = mRequest.getRequestId();
			msg.setData(b);
			Log.v(TAG, "onErrorResponse: " + mError.getErrorId() + "msg.what=" + msg.what);

			// Posting goes through a static handler, so it must be initialised before any
			// dispatcher runs; the receiver handles the message on that handler's thread.
			IfeDataService.sResponseHandler.sendMessage(msg);

		} else {
			Bundle bundle = null;

			// Image requests take the bitmap bundle whatever constructor was used; all other types
			// take the text bundle built from mResponse.
			if (Utils.isImageRequest(type)) {
				Log.v(TAG, "onResponse: Image bitmap: " + mBitmap);
				bundle = buildDataBundle(1, mRequest.getRequestType(), mRequest.getRequestId());
			}else {
				
				
				switch (mResponseType) {
				case 0:
					mResponse = mResponse;
					break;
				case 1:
					mResponse = ((JSONObject)null).toString();
					break;
				case 2:
					mResponse = ((JSONArray)null).toString();
					break;
				}
				
				bundle = buildDataBundle(0, mRequest.getRequestType(), mRequest.getRequestId());
			}
			
			Message msg = new Message();

			// Success codes come from a parallel chain; for example, a flight data request gets 12
			// here and 13 from the error branch.
			if (Utils.isFlightDataService(type)) {
				msg.what = 12;

			} else if (Utils.isBroadcastMapService(type)) {
				msg.what = 22;

			} else if (Utils.isMetadataService(type)) {
				msg.what = 2;

			} else if (Utils.isSeatService(type)) {
				msg.what = 31;

			} else if (Utils.isAirportInfoService(type)) {
				msg.what = 42;

			} else if (Utils.isSystemService(type)) {
				msg.what = 52;

			} else if (Utils.isParentalControlGetRequest(type)) {
				msg.what = 62;

			} else if (Utils.isParentalControlSetRequest(type)) {
				// Both parental control get and set requests use the same success code, while the
				// error branch has no case for the set request.
				msg.what = 62;

			} else if (Utils.isCatalogRequest(type) ||
					Utils.isCatalogAdjustmentRequest(type) ||
					Utils.isCatalogPushInventoryRequest(type)) {
				msg.what = 72;
				addRequestParams(bundle);

			} else if (Utils.isSessionRequest(type)) {
				msg.what = 82;
				addRequestParams(bundle);
			} else if( Utils.isCatalogManagementRequest(type) || Utils.isCatalogStatusRequest(type)) {
				msg.what = 152;
				addRequestParams(bundle);
			} else if(Utils.isCrewOrderRequest(type)  ) {
				msg.what = 172;
				addRequestParams(bundle);
			} else if(Utils.isComponentUploadRequest(type)){
				msg.what = 92;
				addRequestParams(bundle);
			}else if(Utils.isServiceDiscoveryRequest(type)){
				msg.what = 102;
			}
			else if(Utils.isAnalyticsRequest(type)){
				msg.what = 112;
			}
			else if(Utils.isLiveTextNewsRequest(type)){
				msg.what=122;
			}
			else if( Utils.isExtvMetadataRequest(type) ) {
				msg.what = 107;

			}
			else if( Utils.isAdvertisingRequest(type) ) {
				msg.what = 132;

			}  else if( Utils.isPayPerViewRequest(type) ) {
				msg.what = 142;

			}else if(Utils.isConnectingGateRequest(type)){
				msg.what = 162;
			} else if(Utils.isEPGRequest(type)){
				msg.what = 182;
			}
			else if(Utils.isRoutesInfoRequest(type)){
				msg.what = 192;
			}
			else if(Utils.isExConnectRequest(type)){
				msg.what = 202;
			}
			else if(Utils.isPassengerDataRequest(type)){
				msg.what = 212;
			}

			msg.arg1 = mRequest.getRemoteRefId();
			msg.obj = mRequest.getRequestId();
			msg.setData(bundle);
			IfeDataService.sResponseHandler.sendMessage(msg);

		}
	}
	
    /**
     * Private Util to add request params
     * @param bundle
     */
    private void addRequestParams(final Bundle bundle) {
        // Posted params win over the request format; when getPostParams is null, the format string
        // is stored under "params" instead.
        if (mRequest.getPostParams() != null) {
            bundle.putString("params", mRequest.getPostParams().toString());
        } else {
            bundle.putString("params", mRequest.getFormat());
        }
        // The flag is true only for dispatchers built with a DataError, since only that
        // constructor changes the state from -1.
        bundle.putBoolean("is_error", (mGetRequestState != -1));
    }

	
	/**
	 * Private Util to build the response Bundle
	 * @param reponseType 0 for a text response, 1 for an image
	 * @param type
	 * @param reqId
	 * @return
	 */
	private Bundle buildDataBundle( int reponseType , RequestType type, String reqId) {
		
		Bundle bundle = new Bundle();
		
		// Any other response type gives a bundle with only the request type and id and no
		// "data_response" entry.
		if (reponseType == 0 ) {
			bundle.putString("data_response", mResponse);
		} else if (reponseType == 1) {
			bundle.putParcelable("data_response", mBitmap);
			// Image bundles also carry the source URL under "KEY_URL", so the receiver can tell
			// which image arrived.
			bundle.putString("KEY_URL", mRequest.getRequestUrl());
		}
		

		bundle.putString("request_type", type.name());
		bundle.putString("request_id", reqId);
		return bundle;
	}
}

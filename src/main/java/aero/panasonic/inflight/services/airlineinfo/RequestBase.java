package aero.panasonic.inflight.services.airlineinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesInfoRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for routes info requests. It holds the controller, listener, filter and request id, and
 * delivers callbacks through a Handler.
 */
abstract class RequestBase {

    private final static String TAG = RequestBase.class.getSimpleName();
	
    private final RoutesInfoController controller;

    private final RequestType requestType;

    private final AirlineRoutesV1.Listener listener;

    private Handler handler;

    private RoutesFilter filter;

    private String requestId;
    
    /**
     * Evaluates to "status", the key looked up inside the data object.
     */
    private static String statusKey = "STATUS".toLowerCase();
	
    public RequestBase(RoutesInfoController controller, RequestType requestType, AirlineRoutesV1.Listener listener) {
        this.controller = controller;
        this.requestType = requestType;
        this.listener = listener;

        if (this.controller == null) {
            Log.e(TAG, "Routes Controller cannot be null!");
            return;
        }

        // The handler is bound to the constructing thread's looper when it has one, otherwise to
        // the main looper; all posted callbacks run there.
        if (handler == null) {
            if (Looper.myLooper() != null) { // in a looper thread
                this.handler = new Handler();
            } else {
                this.handler = new Handler(Looper.getMainLooper());
            }
        }

    }

    /**
     * Get the request ID for this request.
     *
     * @return The request ID
     */
    protected String getRequestId() {
        return requestId;
    }

    /**
     * Set the request ID for this request.
     *
     * @param requestId The unique ID within the framework
     */
    protected void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Get the request type.
     *
     * @return The request type
     */
    protected RequestType getRequestType() {
        return requestType;
    }

    /**
     * Convert this objects attributes to a resource parcelable to be passed to the framework.
     *
     * @return the resource parcelable.
     */
    protected abstract RoutesInfoRequestParcelable toParcelable();

    /**
     * Execute the request in the framework asynchronously.
     */
    protected void executeAsync() {
        // Hands this request to the controller to be run.
        controller.sendRequest(this);
    }

    /**
     * Cancel a pending request in the framework.
     */
    protected void cancel() {
        controller.cancelRequest(this);
    }

    /**
     * Calls the post method from the handler.
     */
    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void setFilter(RoutesFilter filter) {
        this.filter = filter;
    }

    protected RoutesFilter getFilter() {
        return filter;
    }
    
    /**
     * Called when data response has been received asynchronously from the framework.
     */
    protected abstract void onRoutesInfoReceived(Bundle bundle);

    protected abstract void onStop();
    
    protected abstract void post();    

	/**
	 * The listener null check and the logging run on the handler thread, not on the caller's
	 * thread.
	 */
	public void onError(final AirlineRoutesV1.Error error) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
	            	Log.e(TAG,"error received: " + error.name());
	                listener.onError(error);
	            } else {
	            	Log.e(TAG,"error received, but the listener is null. error: " + error.toString());
	            }
			}
		});
	}

    /**
     * Passes the error to the listener's onError callback on the handler thread.
     *
     * @param error The error that occurred during the request
     */
    protected void post(final AirlineRoutesV1.Error error) {
    	post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(error);
				}
			}
		});
    }    
    
    /**
     * Parses a json response: an error object is passed to handleError, a data object with
     * status code 200 triggers post().
     * @param jsonString the json response
     */
    protected void parsingJson(String jsonString) {
        // Expected shapes are {"error":{"code":N}} or {"data":{"status":{"code":200}}}. An error
        // object without a code, a data object without status, or any other shape reaches no
        // callback. Invalid JSON is only logged.
        try {
            JSONObject uberObject = new JSONObject(jsonString);

            if (uberObject.has("error")) {                                   // check if exists error
                JSONObject errObj = uberObject.getJSONObject("error");

                if (errObj != null && errObj.has("code")) {
                    int code = errObj.getInt("code");
                    handleError(code);
                }
            } else if (uberObject.has("data")) {
                JSONObject dataJsonObj = uberObject.getJSONObject("data");       // get the data object

                if (dataJsonObj != null && dataJsonObj.has(statusKey)) {
                    JSONObject statusObj = dataJsonObj.getJSONObject(statusKey);        // get the status object

                    // Only a status code of exactly 200 triggers post(); a 201, for example, is
                    // ignored.
                    if (statusObj != null && statusObj.has("code") && statusObj.getInt("code") == 200) {
                        post();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parsing json error, which is not with a legal json object format");
            Log.e(TAG, "json string: " + jsonString);
        }
    }
    
    /**
     * Get Date from ISO 8601 format string.
     *
     * @param isoDateString string in ISO 8601 date format string
     * @return date
     */
    protected Date getDateFromISO(String isoDateString) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        // If parsing fails, the current time is returned instead of an error.
        Date date = new Date();
        try {
            date = df.parse(isoDateString);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        return date;
    }    

    /**
     * Handles the error code based on the error code it received in the <code>Error</code>
     * response from the framework.
     * @param code the error code from the response
     */
    protected void handleError(int code) {
        switch (code) {
            case 400 :
                post(AirlineRoutesV1.Error.ERROR_REQUIRED_FIELD_MISSING);
                break;
            case 500 :
                post(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            case 501:
                post(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            case 502:
                post(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND);
                break;
            default:
                post(AirlineRoutesV1.Error.UNKNOWN_ERROR);
                break;
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        // onStop runs when the request is garbage collected, before the superclass finalizer.
        onStop();
        super.finalize();
    }
}

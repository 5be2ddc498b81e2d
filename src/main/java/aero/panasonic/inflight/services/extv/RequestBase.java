package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.EPGRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for EPG requests. It holds the controller, listener and filter, and delivers every listener
 * callback through a Handler, so callbacks never run inside the parsing call.
 */
abstract class RequestBase {

	private static final String TAG = RequestBase.class.getSimpleName();
	private final EPGController controller;
	private ProgramGuideV1.Listener listener;
	private String requestId;
	private final RequestType requestType;
	private FilterBase filter;
	private String orderId;
	/**
	 * Response JSON keys are the lowercase forms of these names, so KEY_CALL_SIGN matches
	 * "call_sign".
	 */
	protected static final String KEY_CHANNELS = "CHANNELS".toLowerCase();
	protected static final String KEY_LANG = "LANG".toLowerCase();
	protected static final String KEY_URI = "URI".toLowerCase();
	protected static final String KEY_STATUS = "STATUS".toLowerCase();
	protected static final String KEY_OVERHEAD_AUDIO_STREAM = "OVERHEAD_AUDIO_STREAM".toLowerCase();
	protected static final String KEY_ADDRESS = "ADDRESS".toLowerCase();
	protected static final String KEY_PORT = "PORT".toLowerCase();
	protected static final String KEY_SOUNDTRACKS = "SOUNDTRACKS".toLowerCase();
	protected static final String KEY_PID = "PID".toLowerCase();
	protected static final String KEY_LANGUAGE_ISO = "LANGUAGE_ISO".toLowerCase();
	protected static final String KEY_CALL_SIGN = "CALL_SIGN".toLowerCase();
	protected static final String KEY_IMAGES = "IMAGES".toLowerCase();
	protected static final String KEY_TYPE = "TYPE".toLowerCase();
	protected static final String KEY_WIDTH = "WIDTH".toLowerCase();
	protected static final String KEY_HEIGHT = "HEIGHT".toLowerCase();
	protected static final String KEY_URL = "URL".toLowerCase();
	protected static final String KEY_TITLE = "TITLE".toLowerCase();
	protected static final String KEY_PROGRAMS = "PROGRAMS".toLowerCase();
	protected static final String KEY_DURATION = "DURATION".toLowerCase();
	protected static final String KEY_SUBCATEGORY = "SUBCATEGORY".toLowerCase();
	protected static final String KEY_START_TIME = "START_TIME".toLowerCase();
	protected static final String KEY_CATEGORY = "CATEGORY".toLowerCase();
	protected static final String KEY_DESCRIPTION = "DESCRIPTION".toLowerCase();
	private Handler handler;

	protected String getRequestId() {
		return requestId;
	}

	protected void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * 
	 * Instance of a request.
	 * 
	 * @see {@link RequestType}
	 * @param controller
	 *            Reference to {@link EPGController}
	 * @param requestType
	 *            The type of the request being created. {@link RequestType}
	 * @param listener
	 *            An instance the class extending from the request is implementing
	 */
	public RequestBase(EPGController controller, RequestType requestType, ProgramGuideV1.Listener listener) {
		this.controller = controller;
		this.requestType = requestType;
		this.listener = listener;

		// default filter
		filter = new ProgramFilter();

		// check that controller is valid
		if(this.controller == null) {
			Log.e(TAG,"Epg Controller cannot be null!");
			return;
		}

		// handler
		if(handler == null) {
			// Callbacks go to the creating thread's looper if it has one, otherwise to the main
			// thread. A plain Handler cannot be built on a thread without a looper.
			if(Looper.myLooper() != null) {
				handler = new Handler();
				} else {
				handler = new Handler(Looper.getMainLooper());
			}
		}
	}

	/**
	 * Retrieve the request type that was initialized with the request instance at the creation of it.
	 * 
	 * @return
	 */
	protected RequestType getRequestType() {
		return this.requestType;
	}

	/**
	 * Starts an asynchronous execution for the EPG request.
	 * 
	 */
	protected void executeAsync() {
		controller.sendRequest(this);
	}

	/**
	 * Cancel an asynchronous execution for the EPG request.
	 */
	protected void cancel() {
		controller.cancelRequest(this);
	}
	
	/**
	 * Subclasses parse the raw response bundle, release their listener in onStop, and deliver
	 * their result in post().
	 */
	abstract protected void onEPGDataReceived(final Bundle bundle);
	abstract protected void onStop();
	abstract protected void post();

	/**
	 * Delegate a runnable to be performed on the thread of the request's handler.
	 * 
	 * @param r
	 */
	protected void post(Runnable r) {
		// The runnable is queued and runs later on the handler's thread, never synchronously.
		handler.post(r);
	}

	/**
	 * Set a filter which will be delivered along with the request.
	 * 
	 * @param f
	 */
	protected void setFilter(FilterBase f) {
		filter = f;
	}

	/**
	 * Retrieve the current filter the request has or the default one.
	 * 
	 * @return
	 */
	protected FilterBase getFilter() {
		return filter;
	}

	/**
	 * Creates a parcelable object out of this request. This method is only internal and used to post the request to remote service.
	 * 
	 * @return
	 */
	protected EPGRequestParcelable toParcelable() {
		// Uses the default ProgramFilter from the constructor unless setFilter replaced it.
		return new EPGRequestParcelable(requestType, filter.toParcelable());
	}

	/**
	 * Parse the Json and call the callback if needed.
	 * 
	 * @param json
	 */
	protected void parsingJson(String json) {
		// An "error" object wins over "data" and goes through handleError. Data triggers post()
		// only when data.status.code is 200; any other status gives no callback. Malformed JSON is
		// logged and reported as UNKNOWN_ERROR.
		try {
			JSONObject jo = new JSONObject(json);
			if (jo.has("error")) {
				JSONObject joError = jo.getJSONObject("error");
				if (joError != null) {
					if (joError.has("code")) {
						final int errorCode = joError.getInt("code");
						handleError(errorCode);
					}
				}

			} else if (jo.has("data")) {
				final JSONObject joData = jo.getJSONObject("data");
				if (joData != null) {
					if (joData.has(KEY_STATUS)) {
						final JSONObject joStatus = joData.getJSONObject(KEY_STATUS);
						if (joStatus != null) {
							if (joStatus.has("code")) {
								final int statusCode = joStatus.getInt("code");
								if (statusCode == 200)
									post();
							}
						}
					}
				}

			}

		} catch (JSONException jex) {
			jex.printStackTrace();
			Log.e(TAG, "parsing json error, which is not with a legal json object format");
			Log.e(TAG, "json string: " + json);
			onEPGError(ProgramGuideV1.Error.UNKNOWN_ERROR);
		}

	}

	/**
	 * Parse ISO 8601 date format to regular date format.
	 * 
	 * @param isoDate
	 * @return
	 */
	protected Date getDateFromISO(final String isoDate) {
		// Expects exactly yyyy-MM-dd'T'HH:mm:ss followed by a literal Z, so fractional seconds or
		// a numeric offset in place of Z fail to parse.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

		try {
			// The trailing Z marks UTC, so the parser must use UTC instead of the device's default
			// zone.
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			cal.setTime(df.parse(isoDate));
		} catch (ParseException e) {
			e.printStackTrace();
			// we are not throwing the exception forward
		}

		// When parsing fails the calendar keeps its initial value, so the current time is returned
		// instead of an exception.
		return cal.getTime();
	}

	/**
	 * An error occurred during the request fetching / processing, notify by calling. Need to propagate onError back.
	 * 
	 * @param error
	 */
	public void onEPGError(final ProgramGuideV1.Error error) {
		// Runs on the handler thread; if the listener is null the error is only logged.
		post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					Log.e(TAG, "error received: " + error.name());
					listener.onError(error);
				} else {
					Log.e(TAG, "error received, but the listener is null. error: " + error.toString());
				}
			}
		});
	}

	/**
	 * sends an error.
	 * 
	 * @param error
	 */
	protected void post(final ProgramGuideV1.Error error) {
		post(new Runnable() {

			@Override
			public void run() {
				listener.onError(error);
			}
		});

	}

	/**
	 * handles an error.
	 * 
	 * @param errorCode
	 */
	protected void handleError(final int errorCode) {
		// 400 maps to a missing field, 404 to programs not found, and 500, 501 and 502 all to
		// service not found. Any other code becomes UNKNOWN_ERROR.
		switch (errorCode) {
		case 400:
			post(ProgramGuideV1.Error.ERROR_REQUIRED_FIELD_MISSING);
			break;
		case 404:
			post(ProgramGuideV1.Error.ERROR_PROGRAMS_NOT_FOUND);
			break;
		case 500:
			post(ProgramGuideV1.Error.ERROR_SERVICE_NOT_FOUND);
			break;
		case 501:
			post(ProgramGuideV1.Error.ERROR_SERVICE_NOT_FOUND);
			break;
		case 502:
			post(ProgramGuideV1.Error.ERROR_SERVICE_NOT_FOUND);
			break;
		default:
			post(ProgramGuideV1.Error.UNKNOWN_ERROR);
			break;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Lets a subclass drop its listener reference when the request is garbage collected.
		onStop();
		super.finalize();
	}

	public void setOrderId(final String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}

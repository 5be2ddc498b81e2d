package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Base class for all catalog data and shopping requests
 *
 * @param <FilterType>
 *            the class of the filter implementation used by the {@link CatalogDataController}.
 * @param <ListenerType>
 *            the class of the listener
 */
abstract class RequestBase<FilterType extends FilterBase, ListenerType extends CatalogDataV1.Listener> {

	private final static String TAG = RequestBase.class.getSimpleName();

	protected final static String BUNDLE_DATA_RESPONSE = "data_response";

	protected final static String BUNDLE_DATA = "data";
	protected final static String BUNDLE_TOTAL = "total";
	protected final static String BUNDLE_ERROR = "error";
	protected final static String ERROR_CODE = "code";
	protected final static String ERROR_TEXT = "text";

	/**
	 * The request type
	 */
	private RequestType requestType;

	/**
	 * the current identifier of this request
	 */
	private String requestId = "";

	/**
	 *
	 * The currently configured filter
	 */
	private FilterType filter;

	/**
	 * the current catalog controller (owner of this request)
	 */
	private CatalogDataController controller;

	/**
	 * the listener
	 */
	private ListenerType listener;

	/**
	 * the handler for callback thread
	 */
	private Handler handler;

	/**
	 * Kind of catalog request. getRequestType combines it with a CatalogDataV1.CatalogType to pick
	 * the RequestType.
	 */
	public static enum CatalogRequestType {
		REQUEST_CATALOGS, REQUEST_CATALOG_CATEGORIES, REQUEST_CATEGORY_ITEMS, REQUEST_CATEGORY_IMAGE, REQUEST_CATALOG_SEARCH
	}

	/**
	 * Maps a catalog type and a catalog request type to the matching request type
	 *
	 * @param catalogType
	 *            the catalog type
	 * @param catalogRequestType
	 *            the kind of catalog request
	 * @return the request type, or null if there is no match
	 */
	public static RequestType getRequestType(final CatalogDataV1.CatalogType catalogType, final CatalogRequestType catalogRequestType) {
		// catalogType must not be null, because switching on a null enum throws
		// NullPointerException. Any type other than SHOPPING or HOSPITALITY returns null.
		switch (catalogType) {
		case SHOPPING:
			switch (catalogRequestType) {
			case REQUEST_CATALOGS:
				return RequestType.REQUEST_SHOPPING_CATALOGS;
			case REQUEST_CATALOG_CATEGORIES:
				return RequestType.REQUEST_SHOPPING_CATALOG_CATEGORIES;
			case REQUEST_CATEGORY_ITEMS:
				return RequestType.REQUEST_SHOPPING_CATEGORY_ITEMS;
			case REQUEST_CATEGORY_IMAGE:
				return RequestType.REQUEST_SHOPPING_CATEGORY_IMAGE;
			case REQUEST_CATALOG_SEARCH:
				return RequestType.REQUEST_SHOPPING_CATALOG_SEARCH;
			default:
				break;
			}
			break;
		case HOSPITALITY:
			switch (catalogRequestType) {
			case REQUEST_CATALOGS:
				return RequestType.REQUEST_HOSPITALITY_CATALOGS;
			case REQUEST_CATALOG_CATEGORIES:
				return RequestType.REQUEST_HOSPITALITY_CATALOG_CATEGORIES;
			case REQUEST_CATEGORY_ITEMS:
				return RequestType.REQUEST_HOSPITALITY_CATEGORY_ITEMS;
			case REQUEST_CATEGORY_IMAGE:
				return RequestType.REQUEST_HOSPITALITY_CATEGORY_IMAGE;
			case REQUEST_CATALOG_SEARCH:
				return RequestType.REQUEST_HOSPITALITY_CATALOG_SEARCH;
			default:
				break;
			}
			break;
		}
		return null;
	}

	/**
	 * Constructor
	 *
	 * @param requestType
	 *            the request type
	 * @param controller
	 *            the current controller
	 * @param filter
	 *            the filter applicable for this request
	 * @param listener
	 *            the listener to receive responses
	 */
	public RequestBase(final RequestType requestType, final CatalogDataController controller, final FilterType filter, final ListenerType listener) {
		// The request type is stored as given and may be null when getRequestType found no match.
		this.requestType = requestType;
		this.controller = controller;
		this.filter = filter;
		this.listener = listener;
	}

	/**
	 * Returns the unique identifier of this request. The id is empty until a request was executed.
	 *
	 * @return the request id
	 */
	protected String getRequestId() {
		return requestId;
	}

	/**
	 * Sets the unique identifier of this request. The id is empty until a request was executed.
	 *
	 * @param requestId
	 *            the request id
	 */
	protected void setRequestId(final String requestId) {
		this.requestId = requestId;
	}

	/**
	 * Cancels this request
	 */
	public void cancel() {
		Log.v(TAG, "cancel()");
		controller.cancelRequest(this);
	}

	protected RequestType getRequestType() {
		return requestType;
	}

	public FilterType getFilter() {
		return filter;
	}

	protected ListenerType getListener() {
		return listener;
	}

	/**
	 * Returns a {@link CatalogRequestParcelable} representation of this request
	 *
	 * @return the parcelable
	 */
	protected CatalogRequestParcelable toParcelable() {
		// filter must not be null. Its parcelable is built fresh on each call, so filter changes
		// made before a call are included.
		return new CatalogRequestParcelable(requestType, filter.toParcelable());
	}

	/**
	 * Behaves exactly like executeAsync.
	 */
	public void executeAsyc() {
		Log.v(TAG, "executeAsyc()");
		if (handler == null) {
			// The handler is created on the first execute call and reused after that. A thread
			// without a looper gets the main looper, so callbacks still run on a thread that
			// processes messages.
			handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
		}
		// With a null controller nothing is sent and no callback follows.
		if (controller != null) {
			controller.sendRequest(this);
		}
	}

	/**
	 * Executes this request. Callbacks are posted on the looper of the calling thread, or on the main looper if the
	 * calling thread has none.
	 */
	public void executeAsync() {
		Log.v(TAG, "executeAsync()");
		if (handler == null) {
			handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
		}
		if (controller != null) {
			controller.sendRequest(this);
		}
	}

	/**
	 * Method that handles all errors
	 *
	 * @param errorCode
	 *            the error code
	 * @param errorText
	 *            the error text
	 */
	protected void handleError(final int errorCode, final String errorText) {
		// Only 400 and 500 reach the listener. Any other code, including 0, ends here without a
		// callback. errorText is not used.
		switch (errorCode) {
		case 400:
			onError(CatalogDataV1.Error.ERROR_BAD_REQUEST);
			break;
		case 500:
			onError(CatalogDataV1.Error.ERROR_INTERNAL_ERROR);
			break;
		default:
			break;
		}
	}

	protected void onError(Bundle response) {
		// A missing key reads as 0, which handleError ignores.
		int errorCode = response.getInt("KEY_ERROR_CODE");
		handleError(errorCode, "");
	}

	/**
	 * Called if an error has occurred. Notifies the listener on the callback thread.
	 *
	 * @param error
	 *            the error that has occurred
	 */
	protected void onError(final CatalogDataV1.Error error) {
		// The error is always delivered through the handler, so the listener runs on the thread
		// chosen in executeAsync, not on the caller's thread.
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
	 * Called by the {@link CatalogDataController} if this request has produced a response. Further responsibility of
	 * this method is the parsing of the data and the dispatching the event to listeners
	 *
	 * @param response
	 *            the bundle holding the response
	 */
	protected abstract void onResponse(Bundle response);

	/**
	 * Posts a runnable to the handler
	 *
	 * @param runnable
	 *            the runnable to post
	 */
	protected void post(Runnable runnable) {
		// handler is set only by executeAsync or executeAsyc. Posting before either has run throws
		// NullPointerException.
		handler.post(runnable);
	}

}

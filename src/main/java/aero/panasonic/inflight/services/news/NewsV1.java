package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Entry point for the news service. The constructor is private, so instances are obtained only
 * through initService.
 */
public class NewsV1 {

	/**
	 * This class contains a list of errors that might occur when using News
	 * Service.
	 * 
	 * 
	 */
	public enum Error {

		/**
		 * Error unknown.
		 */
		LIVE_TEXT_NEWS_ERROR_UNKNOWN(1000),

		/**
		 * Bad request error.
		 */
		LIVE_TEXT_NEWS_ERROR_BAD_REQUEST(1001),

		/**
		 * Service not found error.
		 */
		LIVE_TEXT_NEWS_ERROR_SERVICE_NOT_FOUND(1002),

		/**
		 * Internal error.
		 */
		LIVE_TEXT_NEWS_ERROR_INTERNAL_ERROR(1003),

		/**
		 * Bad response error.
		 */
		LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE(1004),

		/**
		 * Connection error.
		 */
		LIVE_TEXT_NEWS_ERROR_CONNECTION_ERROR(1005);

		/**
		 * Numeric codes run from 1000 (unknown) to 1005 (connection error).
		 */
		private int mErrorCode;

		private Error(int code) {
			mErrorCode = code;
		}

		/**
		 * Get numeric value of the Error code.
		 * 
		 * @return Numeric value of the Error code.
		 */
		public final int getErrorCode() {
			return mErrorCode;
		}

		/**
		 * Get string representation of the error code.
		 * 
		 * @return String representation of the error code.
		 */
		@Override
		public final String toString() {
			// Returns the description rather than the constant name, so logging an Error prints a
			// sentence.
			return getErrorDescription(this);
		}

		/**
		 * Get string representation of the error code given as parameter.
		 * 
		 * @param value
		 *            Error code obtained from News Service.
		 * @return String representation of the error code.
		 */
		public static String getErrorDescription(Error value) {
			// A null value throws NullPointerException at the switch. The default branch gives the
			// unknown-error text for any constant not listed.
			switch (value) {
			case LIVE_TEXT_NEWS_ERROR_UNKNOWN:
				return "The request has failed due to an unknown error.";
			case LIVE_TEXT_NEWS_ERROR_BAD_REQUEST:
				return "The request has missing or incorrect parameters.";
			case LIVE_TEXT_NEWS_ERROR_SERVICE_NOT_FOUND:
				return "The request has failed because the service is unavailable.";
			case LIVE_TEXT_NEWS_ERROR_INTERNAL_ERROR:
				return "The request has failed because of unexpected internal error.";
			case LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE:
				return "The request has failed because the server returned an unexpected response.";
			case LIVE_TEXT_NEWS_ERROR_CONNECTION_ERROR:
				return "The request has failed due to a network connection error.";
			default:
				return "The request has failed due to an unknown error.";
			}
		}
	}

	/**
	 * Listener interface for generic news events.
	 * 
	 * 
	 */
	public interface Listener {
		/**
		 * Notification method for generic error events.
		 * 
		 * @param error
		 *            aero.panasonic.inflight.services.news.NewsV1.Error
		 *            enumeration providing further information regarding the
		 *            error.
		 */
		void onLiveTextNewsError(Error error);
	}

	/**
	 * Listener interface for live text news update events.
	 * 
	 * 
	 */
	public interface LiveTextNewsUpdateListener extends Listener {
		/**
		 * Notification method for live text news receiving events.
		 */
		void onLiveTextNewsUpdated();
	}

	/**
	 * Listener interface for requests related to live text news providers.
	 * 
	 * 
	 */
	public interface ProviderRequestListener extends Listener {
		/**
		 * Notification method for providers retrieving events.
		 * 
		 * @param affiliates
		 *            List of
		 *            aero.panasonic.inflight.services.news.ProviderV1 objects
		 *            that have been retrieved.
		 */
		void onProviderReceived(List<ProviderV1> affiliates);
	}

	/**
	 * Listener interface for requests related to live text news categories.
	 * 
	 * 
	 */
	public interface CategoriesRequestListener extends Listener {
		void onCategoriesReceived(List<CategoryV1> categories);
	}

	/**
	 * Listener interface for requests for live text news article.
	 * 
	 * 
	 */
	public interface ArticleRequestListener extends Listener {
		void onArticleReceived(ArticleV1 articleObj);
	}

	/**
	 * Listener interface for requests for live text news images.
	 * 
	 * 
	 */
	public interface LiveTextNewsImageRequestListener extends Listener {
		void onLiveTextNewsImageReceived(Bitmap image, String url);

	}

	/**
	 * Every request built by this instance shares this controller.
	 */
	private NewsController controller;

	private NewsV1(Context context) {
		controller = new NewsController(context);
	}

	/**
	 * Service SDK initialization. News Service.
	 * 
	 * @param context
	 *            application Context
	 * @param callback
	 *            service initialization callback
	 * @param inFlight
	 *            the InFlight object
	 */
	public static void initService(Context context,
			final IInFlightCallback callback, InFlight inFlight) {

		// The same name is used for the compatibility check and for the init callback.
		String serviceName = InFlightServices.LIVE_TEXT_NEWS.getServiceName();

		// A null inFlight is replaced with a fresh one so the compatibility check can still run.
		if (inFlight == null) {
			inFlight = new InFlight();
		}

		boolean isSDKVersionCompatible = inFlight.checkCompatibility(context,
				serviceName, BuildConfig.VERSION_NAME, callback);

		// On an incompatible version no service is created, and onInitServiceComplete is not
		// called from here.
		if (!isSDKVersionCompatible) {
			return;
		}

		// The application context is used so the service does not hold on to an Activity or other
		// short-lived context.
		NewsV1 newsService = new NewsV1(context.getApplicationContext());

		// With a null callback the service is still created, but nobody receives it.
		if (callback != null) {
			callback.onInitServiceComplete(newsService, serviceName);
		}
	}

	/**
	 * Sets the listener for live text news update events.
	 * 
	 * @param l
	 *            listener to be notified about updates
	 */
	public void setLiveTextNewsUpdateListener(LiveTextNewsUpdateListener l) {
		// The listener is handed to the controller.
		controller.setLiveTextNewsUpdateListener(l);
	}

	/**
	 * To retrieve a list of providers one must call getProvider method with
	 * ProviderRequestListener callback set.
	 * 
	 * Callback methods of the ProviderRequestListener will be invoked on the
	 * thread of the calling method. If the calling thread has no Looper, the
	 * callback method will be invoked on the main thread.
	 * 
	 * @param l
	 *            listener receiving the providers
	 */
	public void getProvider(ProviderRequestListener l) {
		// Each call builds a new request object, so each call captures the Looper of its own
		// calling thread.
		new ProviderRequest(controller, l).executeAsync();
	}

	/**
	 * To retrieve a list of categories one must call getCategoryByProviderId
	 * method with a provider ID and CategoriesRequestListener callback set.
	 * 
	 * Callback methods of the CategoriesRequestListener will be invoked on the
	 * thread of the calling method. If the calling thread has no Looper, the
	 * callback method will be invoked on the main thread.
	 * 
	 * @param providerId
	 *            ID of the provider
	 * @param l
	 *            listener receiving the categories
	 */
	public void getCategoryByProviderId(String providerId,
			CategoriesRequestListener l) {

		// The provider id is set before executeAsync because toParcelable reads it from the field.
		CategoriesRequest request = new CategoriesRequest(controller, l);
		request.providerId = providerId;
		request.executeAsync();
	}

	/**
	 * To retrieve article one must call getArticleById method with id retrieved
	 * previously and ArticleRequestListener callback set.
	 * 
	 * Callback methods of the ArticleRequestListener will be invoked on the
	 * thread of the calling method. If the calling thread has no Looper, the
	 * callback method will be invoked on the main thread.
	 * 
	 * @param articleId
	 *            ID of the article
	 * @param l
	 *            listener receiving the article
	 */
	public void getArticleById(String articleId, ArticleRequestListener l) {

		ArticleRequest request = new ArticleRequest(controller, l);
		request.articleId = articleId;
		request.executeAsync();
	}

	/** 
	 * @param url
	 *            URL of the image
	 * @param l
	 *            listener receiving the image. Callback methods of the
	 *            LiveTextNewsImageRequestListener will be invoked on the
	 *            thread of the calling method. If the calling thread has no
	 *            Looper, the callback method will be invoked on the main
	 *            thread.
	 */
	public void getLiveTextNewsImage(String url,
			LiveTextNewsImageRequestListener l) {
		LiveTextNewsImageRequest requestImage = new LiveTextNewsImageRequest(controller, l);
		// The image URL is carried in the request's url field.
		requestImage.url = url;
		requestImage.executeAsync();
	}
}

package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * This is the implementation of a request for LiveTextNews images.
 */
final class LiveTextNewsImageRequest extends RequestBase<NewsV1.LiveTextNewsImageRequestListener> {

  /**
   * Constructor.
   *
   * @param parent   This object's parent (controller).
   * @param callback Callback for events occurred on this task.
   */
  LiveTextNewsImageRequest(final NewsController parent, final
          NewsV1.LiveTextNewsImageRequestListener callback) {
    // Every request built here carries REQUEST_LTN_IMAGE as its type.
    super(parent, RequestType.REQUEST_LTN_IMAGE, callback);
  }

  // -- String fields --

  /**
   * The full URL path to the image file.
   */
  String url;

  // ---- methods ----

  /**
   * Dispatches the received image and its URL.
   *
   * @param response The data bundle with the image and its URL.
   */
  final void handleResponse(final Bundle response) {
    // The bundle is never read on this path; only the bad-response error is posted.
    if (listener == null) {
      // Without a listener, report a bad response.
      ErrorDispatch error = new ErrorDispatch(this,
          NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE);
      // When handler is null, the error is dropped and nothing is posted.
      if (handler != null) {
        handler.post(error);
      }
      return;
    }

    // Unpack the data.
    Bitmap bitmap = response.getParcelable("KEY_RESPONSE_BITMAP");
    // Bundle getters return null for an absent key, so the listener may get a null bitmap or URL.
    String imageUrl = response.getString("KEY_URL");

    // Dispatch the image.
    LiveTextNewsImageDispatch callback = new LiveTextNewsImageDispatch(listener,
        bitmap, imageUrl);
    // With no handler, the image is dropped without any error.
    if (handler != null) {
      handler.post(callback);
    }
  }

  /**
   * This converts this request to an AIDL parcelable.
   *
   * @return The parcelable equivalent.
   */
  @Override
  protected final LtnRequestParcelable toParcelable() {

    // Prepare the parcelable.
    LtnRequestParcelable parcelable = new LtnRequestParcelable();

    // Set the request type.
    parcelable.setRequestType(requestType);

    // Set the request URL.
    parcelable.setUrl(url);

    // Return the parcelable this has transformed to.
    return parcelable;
  }
}

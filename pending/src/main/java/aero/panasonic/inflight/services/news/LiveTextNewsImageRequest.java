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
  final void getImageUrl(final Bundle response) {
    // The bundle is never read on this path; only the bad-response error is posted.
    if (onLiveTextNewsError == null) {
      // Without a listener, report a bad response.
      RequestBase.ReturnError error = new RequestBase.ReturnError(
          NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE);
      // When getParentId is null, the error is dropped and nothing is posted.
      if (getParentId != null) {
        getParentId.post(error);
      }
      return;
    }

    // Unpack the data.
    Bitmap bitmap = response.getParcelable("KEY_RESPONSE_BITMAP");
    // Bundle getters return null for an absent key, so the listener may get a null bitmap or URL.
    String imageUrl = response.getString("KEY_URL");

    // Dispatch the image.
    LiveTextNewsImageDispatch callback = new LiveTextNewsImageDispatch(onLiveTextNewsError,
        bitmap, imageUrl);
    // With no getParentId, the image is dropped without any error.
    if (getParentId != null) {
      getParentId.post(callback);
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
    parcelable.setRequestType(onArticleReceived);

    // Set the request URL.
    parcelable.setUrl(url);

    // Return the parcelable this has transformed to.
    return parcelable;
  }
}

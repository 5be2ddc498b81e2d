package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the implementation of a request for LiveTextNews providers.
 */
final class ProviderRequest extends RequestBase<NewsV1.ProviderRequestListener> {

  /**
   * Constructor.
   *
   * @param parent   This object's parent (controller).
   * @param callback Callback for events occurred on this task.
   */
  ProviderRequest(final NewsController parent, final NewsV1.ProviderRequestListener callback) {
    super(parent, RequestType.REQUEST_LTN_PROVIDER, callback);
  }

  // ---- methods ----


  /**
   * Sets the fetched ProviderV1s.
   *
   * @param response The data bundle with the JSON string containing the ProviderV1s.
   */
  final void handleResponse(final Bundle response) {
    // Unlike the image request, a missing listener posts no error. The response is dropped.
    if (listener == null) {
      return;
    }

    try {
      // Unpack the data.
      String jsonString = response.getString("KEY_RESPONSE_JSON_STRING");
      // Malformed JSON throws JSONException. It is caught below and posted as a bad-response
      // error.
      JSONArray jsonArray = new JSONArray(jsonString);

      // The fetched ProviderV1s will be stored here.
      List<ProviderV1> providers = new ArrayList<>();

      // Convert the JSON objects to ProviderV1s.
      for (int i = 0; i < jsonArray.length(); i++) {
        // optJSONObject returns null for an element that is not an object. That null is passed to
        // ProviderV1.fromJson as it is.
        JSONObject jsonObject = jsonArray.optJSONObject(i);
        providers.add(ProviderV1.fromJson(jsonObject));
      }

      // Dispatch the ProviderV1s.
      ProviderListDispatch callback = new ProviderListDispatch(listener, providers);
      // An empty JSON array still dispatches, with an empty list. A parse failure part way through
      // posts only the error, never a partial list.
      if (handler != null) {
        handler.post(callback);
      }

    } catch (JSONException e) {
      e.printStackTrace();
      // If a parsing exception was thrown, notify the callback.
      ErrorDispatch callback = new ErrorDispatch(this,
          NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE);
      if (handler != null) {
        handler.post(callback);
      }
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

    // Return the parcelable this has transformed to.
    return parcelable;
  }
}

/*
 * Asks the data service for one provider's categories and delivers them to the categories listener
 * as a list of CategoryV1. toParcelable sends the request type with providerId. handleResponse
 * expects a JSON array under "KEY_RESPONSE_JSON_STRING", converts each element, and posts the
 * success or bad-response runnable through the handler chosen in executeAsync.
 */
package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoriesRequest
  extends RequestBase<NewsV1.CategoriesRequestListener>
{
  String providerId;
  
  CategoriesRequest(NewsController controller, NewsV1.CategoriesRequestListener listener)
  {
    super(controller, RequestType.REQUEST_LTN_CATEGORIES, listener);
  }
  
  final void handleResponse(Bundle bundle)
  {
    final NewsV1.CategoriesRequestListener requestListener = listener;
    if (requestListener != null) {
      Runnable runnable;
      try
      {
        String json = bundle.getString("KEY_RESPONSE_JSON_STRING");
        // A reply that is not a JSON array throws JSONException and becomes
        // LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE; an empty array gives an empty list, delivered as a
        // success.
        JSONArray jsonArray = new JSONArray(json);
        final List<CategoryV1> categories = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
          JSONObject jsonObject = jsonArray.optJSONObject(i);
          categories.add(CategoryV1.fromJson(jsonObject));
        }
        runnable = new Runnable()
        {
          public final void run()
          {
            requestListener.onCategoriesReceived(categories);
          }
        };
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        NewsV1.Error error = NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE;
        runnable = new ErrorDispatch(this, error);
      }
      // Posting moves delivery onto the looper captured in executeAsync, so the listener runs on
      // the requesting thread, or on the main thread if that thread had no Looper.
      Handler deliveryHandler = handler;
      if (deliveryHandler != null) {
        deliveryHandler.post(runnable);
      }
    }
  }
  
  protected final LtnRequestParcelable toParcelable()
  {
    LtnRequestParcelable parcelable = new LtnRequestParcelable();
    
    parcelable.setRequestType(requestType);
    parcelable.setProviderId(providerId);
    
    return parcelable;
  }
}

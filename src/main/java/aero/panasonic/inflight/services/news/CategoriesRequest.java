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
  
  CategoriesRequest(NewsController paramNewsController, NewsV1.CategoriesRequestListener paramCategoriesRequestListener)
  {
    super(paramNewsController, RequestType.REQUEST_LTN_CATEGORIES, paramCategoriesRequestListener);
  }
  
  /**
   * Parsing happens on whatever thread calls this. Only delivery goes through the Handler set by
   * executeAsync.
   */
  final void handleResponse(Bundle paramBundle)
  {
    final NewsV1.CategoriesRequestListener localCategoriesRequestListener = listener;
    // With no listener, the response is not parsed at all.
    if (localCategoriesRequestListener != null) {
      Runnable localRunnable;
      try
      {
        String str = paramBundle.getString("KEY_RESPONSE_JSON_STRING");
        // The response must be a top-level JSON array. Anything else throws JSONException and is
        // reported as LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE.
        JSONArray localJSONArray = new JSONArray(str);
        final List<CategoryV1> localList = new ArrayList<>();
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject = localJSONArray.optJSONObject(i);
          localList.add(CategoryV1.fromJson(localJSONObject));
        }
        localRunnable = new Runnable()
        {
          public final void run()
          {
            localCategoriesRequestListener.onCategoriesReceived(localList);
          }
        };
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        NewsV1.Error localError = NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE;
        localRunnable = new ErrorDispatch(this, localError);
      }
      Handler localHandler = handler;
      // Without a Handler, that is when executeAsync never ran, nothing is delivered.
      if (localHandler != null) {
        localHandler.post(localRunnable);
      }
    }
  }
  
  protected final LtnRequestParcelable toParcelable()
  {
    LtnRequestParcelable localLtnRequestParcelable = new LtnRequestParcelable();
    
    localLtnRequestParcelable.setRequestType(requestType);
    // providerId is copied from the field, so it must be set before this runs.
    localLtnRequestParcelable.setProviderId(providerId);
    
    return localLtnRequestParcelable;
  }
}

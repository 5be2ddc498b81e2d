/*
 * Sends one article ID to the data service and turns the JSON reply into an ArticleV1 for the
 * article listener. toParcelable packs the request type with articleId. handleResponse parses the
 * string under "KEY_RESPONSE_JSON_STRING" and posts either the success callback or a bad-response
 * ErrorDispatch onto the handler that executeAsync set up.
 */
package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

final class ArticleRequest
  extends RequestBase<NewsV1.ArticleRequestListener>
{
  String articleId;
  
  ArticleRequest(NewsController controller, NewsV1.ArticleRequestListener listener)
  {
    super(controller, RequestType.REQUEST_LTN_ARTICLE, listener);
  }
  
  final void handleResponse(Bundle bundle)
  {
    // The listener is copied to a final local so the anonymous Runnable can capture it; with no
    // listener the reply is dropped without being parsed.
    final NewsV1.ArticleRequestListener requestListener = listener;
    if (requestListener != null) {
      Runnable runnable;
      try
      {
        String json = bundle.getString("KEY_RESPONSE_JSON_STRING");
        final ArticleV1 article = ArticleV1.fromJson(new JSONObject(json));
        runnable = new Runnable()
        {
          public final void run()
          {
            requestListener.onArticleReceived(article);
          }
        };
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        NewsV1.Error error = NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE;
        runnable = new ErrorDispatch(this, error);
      }
      // When handler is null the result is discarded rather than run on the current thread.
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
    parcelable.setArticleId(articleId);
    
    return parcelable;
  }
}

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
  
  ArticleRequest(NewsController paramNewsController, NewsV1.ArticleRequestListener paramArticleRequestListener)
  {
    super(paramNewsController, RequestType.REQUEST_LTN_ARTICLE, paramArticleRequestListener);
  }
  
  final void handleResponse(Bundle paramBundle)
  {
    // A null listener skips parsing. The listener is captured so the posted task uses this same
    // instance.
    final NewsV1.ArticleRequestListener localArticleRequestListener = listener;
    if (localArticleRequestListener != null) {
      Runnable localRunnable;
      try
      {
        String str = paramBundle.getString("KEY_RESPONSE_JSON_STRING");
        // The response must be one JSON object. Malformed JSON or a non-object images entry is
        // reported as LIVE_TEXT_NEWS_ERROR_BAD_RESPONSE.
        final ArticleV1 article = ArticleV1.fromJson(new JSONObject(str));
        localRunnable = new Runnable()
        {
          public final void run()
          {
            localArticleRequestListener.onArticleReceived(article);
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
      // Nothing is delivered if executeAsync never set a Handler.
      if (localHandler != null) {
        localHandler.post(localRunnable);
      }
    }
  }
  
  protected final LtnRequestParcelable toParcelable()
  {
    LtnRequestParcelable localLtnRequestParcelable = new LtnRequestParcelable();
    
    localLtnRequestParcelable.setRequestType(requestType);
    // articleId is copied from the field, so it must be set before this runs.
    localLtnRequestParcelable.setArticleId(articleId);
    
    return localLtnRequestParcelable;
  }
}

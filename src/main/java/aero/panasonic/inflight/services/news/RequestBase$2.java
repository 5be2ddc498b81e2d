package aero.panasonic.inflight.services.news;

final class RequestBase$2
  implements Runnable
{
  private RequestBase request;
  private NewsV1.Error error;

  RequestBase$2(RequestBase paramRequestBase, NewsV1.Error paramError) {
    request = paramRequestBase;
    error = paramError;
  }
  
  public final void run()
  {
    // The listener is read at run time on the Handler thread. A null listener drops the error.
    if (request.listener != null) {
      request.listener.onLiveTextNewsError(error);
    }
  }
}

/*
 * Runnable that hands an already chosen NewsV1.Error to the request's listener when it runs, and
 * skips delivery if the request has no listener.
 */
package aero.panasonic.inflight.services.news;

final class ErrorDispatch
  implements Runnable
{
  private RequestBase request;
  private NewsV1.Error error;

  ErrorDispatch(RequestBase request, NewsV1.Error error) {
    this.request = request;
    this.error = error;
  }
  
  public final void run()
  {
    if (request.listener != null) {
      request.listener.onLiveTextNewsError(error);
    }
  }
}

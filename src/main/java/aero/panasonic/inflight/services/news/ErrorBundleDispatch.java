/*
 * Reports the service error code stored under "KEY_ERROR_CODE" to the request's listener as a
 * NewsV1.Error, mapped by RequestBase.toNewsError, and does nothing without a listener.
 */
package aero.panasonic.inflight.services.news;

import android.os.Bundle;

final class ErrorBundleDispatch
  implements Runnable
{
  private RequestBase request;
  private Bundle bundle;

  ErrorBundleDispatch(RequestBase request, Bundle bundle) {
    this.request = request;
    this.bundle = bundle;
  }
  
  public final void run()
  {
    if (request.listener != null) {
      request.listener.onLiveTextNewsError(RequestBase.toNewsError(bundle.getInt("KEY_ERROR_CODE")));
    }
  }
}

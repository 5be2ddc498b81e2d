package aero.panasonic.inflight.services.news;

import android.os.Bundle;

final class RequestBase$4
  implements Runnable
{
  private RequestBase request;
  private Bundle bundle;

  RequestBase$4(RequestBase paramRequestBase, Bundle paramBundle) {
    request = paramRequestBase;
    bundle = paramBundle;
  }
  
  public final void run()
  {
    if (request.listener != null) {
      // An absent KEY_ERROR_CODE reads as 0 through Bundle.getInt and is mapped like any other
      // code.
      request.listener.onLiveTextNewsError(RequestBase.toNewsError(bundle.getInt("KEY_ERROR_CODE")));
    }
  }
}

/*
 * Delivers a numeric error code, carried in a Bundle, to a request's listener as a
 * WeatherV1.Error, using RequestBase.errorFromCode to convert it.
 */
package aero.panasonic.inflight.services.weather;

import android.os.Bundle;

final class ErrorCodeRunnable implements Runnable {

  private RequestBase request;

  private Bundle bundle;

  ErrorCodeRunnable(RequestBase request, Bundle bundle) {
    this.request = request;
    this.bundle = bundle;
  }

  @Override
  public final void run() {
    // A request may have no listener, and then the error is dropped.
    if (request.listener != null) {
      request.listener.onWeatherError(RequestBase.errorFromCode(
          bundle.getInt("KEY_ERROR_CODE")));
    }
  }
}

/*
 * Delivers an already-mapped WeatherV1.Error to a request's listener when run, and does nothing if
 * the request has no listener.
 */
package aero.panasonic.inflight.services.weather;

final class ErrorRunnable implements Runnable {

  private RequestBase request;

  private WeatherV1.Error error;

  ErrorRunnable(RequestBase request, WeatherV1.Error error) {
    this.request = request;
    this.error = error;
  }

  @Override
  public final void run() {
    if (request.listener != null) {
      request.listener.onWeatherError(error);
    }
  }
}

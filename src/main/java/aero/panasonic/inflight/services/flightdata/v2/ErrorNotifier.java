package aero.panasonic.inflight.services.flightdata.v2;

final class ErrorNotifier
  implements Runnable
{
  private FlightDataCallback callback;
  
  ErrorNotifier(FlightDataCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    // The listener was non-null when this was posted, but an earlier notice may have cleared it
    // since. The error is delivered before the ready listener is cleared.
    if (this.callback.controller.readyListener == null) {
      return;
    }
    this.callback.controller.readyListener.onFlightDataError();
    this.callback.controller.readyListener = null;
  }
}

package aero.panasonic.inflight.services.flightdata.v2;

final class EmptyResponseNotifier
  implements Runnable
{
  private FlightDataCallback callback;
  
  EmptyResponseNotifier(FlightDataCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    // This is posted only after the caller saw a non-null listener, but an earlier notice may
    // have cleared it before this runs.
    if (this.callback.controller.readyListener == null) {
      return;
    }
    this.callback.controller.readyListener.onFlightDataError();
  }
}

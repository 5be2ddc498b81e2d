package aero.panasonic.inflight.services.flightdata.v2;

final class FlightDataController$_1$1$4
  implements Runnable
{
  private FlightDataController$_1$1 outer;
  
  FlightDataController$_1$1$4(FlightDataController$_1$1 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void run()
  {
    // The listener was non-null when this was posted, but an earlier notice may have cleared it
    // since. The error is delivered before the ready listener is cleared.
    if (this.outer.controller.readyListener == null) {
      return;
    }
    this.outer.controller.readyListener.onFlightDataError();
    this.outer.controller.readyListener = null;
  }
}

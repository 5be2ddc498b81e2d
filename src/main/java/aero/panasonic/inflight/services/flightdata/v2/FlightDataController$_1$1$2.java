package aero.panasonic.inflight.services.flightdata.v2;

final class FlightDataController$_1$1$2
  implements Runnable
{
  private FlightDataController$_1$1 outer;
  
  FlightDataController$_1$1$2(FlightDataController$_1$1 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void run()
  {
    // This is posted only after the caller saw a non-null listener, but an earlier notice may
    // have cleared it before this runs.
    if (this.outer.controller.readyListener == null) {
      return;
    }
    this.outer.controller.readyListener.onFlightDataError();
  }
}

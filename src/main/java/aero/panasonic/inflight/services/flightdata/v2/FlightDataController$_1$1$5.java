package aero.panasonic.inflight.services.flightdata.v2;

final class FlightDataController$_1$1$5
  implements Runnable
{
  private FlightDataController$_1$1 outer;
  
  FlightDataController$_1$1$5(FlightDataController$_1$1 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void run()
  {
    // This is posted after every bundle field has been applied, so listeners read the whole
    // update.
    if (this.outer.controller.readyListener == null) {
      return;
    }
    this.outer.controller.readyListener.onFlightDataReady();
  }
}

package aero.panasonic.inflight.services.flightdata.v2;

final class FlightDataController$_1$1$3$3
  implements Runnable
{
  private FlightDataController$_1$1$3 outer;
  
  FlightDataController$_1$1$3$3(FlightDataController$_1$1$3 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public final void run()
  {
    // Ready is delivered before the ready listener is cleared, both in the same posted task.
    if (this.outer.outer.controller.readyListener == null) {
      return;
    }
    this.outer.outer.controller.readyListener.onFlightDataReady();
    this.outer.outer.controller.readyListener = null;
  }
}

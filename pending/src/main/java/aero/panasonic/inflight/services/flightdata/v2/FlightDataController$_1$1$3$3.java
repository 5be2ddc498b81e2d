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
    // Ready is delivered before access$9100 runs, and both happen in the same posted task.
    FlightDataController.FlightDataController$FlightDataListener(this.outer.outer.parent.this$0).onFlightDataReady();
    FlightDataController.access$9100(this.outer.outer.parent.this$0);
  }
}

/*
 * Delivers one change notice to the controller's flightDataListener when run, and does nothing if
 * that listener is null. FLIGHTDATA_ERROR becomes onFlightDataError with a fixed network message;
 * any other info becomes onFlightDataChanged.
 */
package aero.panasonic.inflight.services.flightdata.v2;

final class FlightDataChangeNotifier
  implements Runnable
{
  private FlightDataController controller;
  private FlightDataV2Info info;
  
  FlightDataChangeNotifier(FlightDataController controller, FlightDataV2Info info)
  {
    this.controller = controller;
    this.info = info;
  }
  
  @Override
  public final void run()
  {
    if (this.controller.flightDataListener != null)
    {
      if (this.info == FlightDataV2Info.FLIGHTDATA_ERROR)
      {
        this.controller.flightDataListener.onFlightDataError("Network connection is unreachable");
        return;
      }
      this.controller.flightDataListener.onFlightDataChanged(this.info);
    }
  }
}

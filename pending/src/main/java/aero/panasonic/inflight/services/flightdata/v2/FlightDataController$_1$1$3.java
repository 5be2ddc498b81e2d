package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker thread that parses one JSON response, so the binder callback returns without waiting on
 * parsing.
 */
final class FlightDataController$_1$1$3
  extends Thread
{
  final FlightDataController$_1$1 outer;
  private String json;
  
  FlightDataController$_1$1$3(FlightDataController$_1$1 outer, String json)
  {
    this.outer = outer;
    this.json = json;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // Only this constructor can throw JSONException here, because parseJson reads fields with
      // opt* calls.
      JSONObject jsonObject = new JSONObject(this.json);
      this.outer.parseJson(jsonObject);
      Log.i(FlightDataController.FlightDataController$FlightDataListener, "post client with flight data ready");
      if (FlightDataController.FlightDataController$FlightDataListener(this.outer.parent.this$0) != null)
      {
        Log.i(FlightDataController.FlightDataController$FlightDataListener, "onFlightDataReady ");
        // The ready notification is posted so the listener gets it through onFlightDataReady, not
        // on this worker thread.
        this.outer.parent.this$0.onFlightDataReady.post(new FlightDataController$_1$1$3$3(this));
      }
      return;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      Log.e(FlightDataController.FlightDataController$FlightDataListener, "Parse json string error: " + this.json);
      // On this failure path the error is delivered directly on the worker thread, not posted.
      if (FlightDataController.FlightDataController$FlightDataListener(this.outer.parent.this$0) != null) {
        FlightDataController.FlightDataController$FlightDataListener(this.outer.parent.this$0).onFlightDataError();
      }
    }
  }
}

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
      Log.i(FlightDataController.TAG, "post client with flight data ready");
      if (this.outer.controller.readyListener != null)
      {
        Log.i(FlightDataController.TAG, "onFlightDataReady ");
        // The ready notification is posted so the listener gets it through onFlightDataReady, not
        // on this worker thread.
        this.outer.controller.handler.post(new FlightDataController$_1$1$3$3(this));
      }
      return;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      Log.e(FlightDataController.TAG, "Parse json string error: " + this.json);
      // On this failure path the error is delivered directly on the worker thread, not posted.
      if (this.outer.controller.readyListener != null) {
        this.outer.controller.readyListener.onFlightDataError();
      }
    }
  }
}

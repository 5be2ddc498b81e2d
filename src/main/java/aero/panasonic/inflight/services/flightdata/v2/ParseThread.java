/*
 * Parses the service's JSON on its own thread and feeds the result to
 * FlightDataCallback.parseJson, then posts DataReadyNotifier to the controller's handler if a
 * ready listener is set. A malformed string is logged, and the error goes to the ready listener.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ParseThread
  extends Thread
{
  final FlightDataCallback callback;
  private String json;
  
  ParseThread(FlightDataCallback callback, String json)
  {
    this.callback = callback;
    this.json = json;
  }
  
  @Override
  public final void run()
  {
    try
    {
      JSONObject jsonObject = new JSONObject(this.json);
      this.callback.parseJson(jsonObject);
      Log.i(FlightDataController.TAG, "post client with flight data ready");
      if (this.callback.controller.readyListener != null)
      {
        Log.i(FlightDataController.TAG, "onFlightDataReady ");
        this.callback.controller.handler.post(new DataReadyNotifier(this));
      }
      return;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      Log.e(FlightDataController.TAG, "Parse json string error: " + this.json);
      if (this.callback.controller.readyListener != null) {
        // Unlike the success path, this error is called directly on this worker thread rather than
        // posted through the handler.
        this.callback.controller.readyListener.onFlightDataError();
      }
    }
  }
}

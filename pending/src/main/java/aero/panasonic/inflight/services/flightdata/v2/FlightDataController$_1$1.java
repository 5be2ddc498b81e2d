package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.RemoteException;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONObject;

/**
 * Binder callback for flight data requests. Results arrive here either as a JSON string or as a
 * Bundle of fields.
 */
class FlightDataController$_1$1
  extends IFlightDataCallback.Stub
{
  final FlightDataController._1 parent;
  
  FlightDataController$_1$1(FlightDataController._1 parent)
  {
    this.parent = parent;
  }
  
  // Bundle keys are numeric flight data field ids.
  private void retrievedatafromBundle(Bundle bundle)
  {
    // Each key is read with getString, so a missing key passes null on to the setter.
    String firstValue = bundle.getString("36");
    FlightDataController.FlightDataController$FlightDataConnection$1(this.parent.this$0, firstValue);
    String left = bundle.getString("37");
    String right = bundle.getString("38");
    // Keys 37 and 38 are handed over together as one pair, as are 39/40 and 179/180 below.
    FlightDataController.access$9600(this.parent.this$0, left, right);
    String value = bundle.getString("34");
    // Key 34 is converted through setFileName.getFlightId. A ParseException is only logged, and
    // the remaining keys are still applied.
    if ((value != null) && (!value.isEmpty())) {
      try
      {
        this.parent.this$0.FlightDataController$FlightDataConnection$1(this.parent.this$0.setFileName.getFlightId(value));
      }
      catch (ParseException parseException)
      {
        Log.exception(parseException);
      }
    }
    value = bundle.getString("158");
    FlightDataController.access$11400(this.parent.this$0, value);
    left = bundle.getString("39");
    right = bundle.getString("40");
    FlightDataController.access$9500(this.parent.this$0, left, right);
    value = bundle.getString("46");
    FlightDataController.access$11100(this.parent.this$0, value);
    value = bundle.getString("42");
    FlightDataController.access$11200(this.parent.this$0, value);
    value = bundle.getString("159");
    FlightDataController.access$11300(this.parent.this$0, value);
    value = bundle.getString("176");
    FlightDataController.access$11500(this.parent.this$0, value);
    value = bundle.getString("35");
    FlightDataController.FlightDataController$FlightDataListener(this.parent.this$0, value);
    value = bundle.getString("173");
    FlightDataController.access$9700(this.parent.this$0, value);
    value = bundle.getString("177");
    FlightDataController.FlightDataEventController$FlightDataEventListener(this.parent.this$0, value);
    value = bundle.getString("29");
    FlightDataController.access$10100(this.parent.this$0, value);
    value = bundle.getString("172");
    FlightDataController.access$10300(this.parent.this$0, value);
    value = bundle.getString("171");
    FlightDataController.access$10400(this.parent.this$0, value);
    value = bundle.getString("44");
    FlightDataController.access$9800(this.parent.this$0, value);
    value = bundle.getString("64");
    FlightDataController.access$9900(this.parent.this$0, value);
    value = bundle.getString("126");
    if ((value != null) && (!value.isEmpty()))
    {
      // Matching ignores case: "open" sets OPEN, "close" or "closed" sets CLOSED, and any other
      // value sets no state.
      if (value.equalsIgnoreCase("open")) {
        this.parent.this$0.onFlightDataSuccess(FlightData.FlightState.OPEN);
      } else if ((value.equalsIgnoreCase("close")) || (value.equalsIgnoreCase("closed"))) {
        this.parent.this$0.onFlightDataSuccess(FlightData.FlightState.CLOSED);
      }
    }
    value = bundle.getString("25");
    FlightDataController.access$10000(this.parent.this$0, value);
    value = bundle.getString("33");
    FlightDataController.FlightDataController$FlightDataReadyListener(this.parent.this$0, value);
    left = bundle.getString("179");
    right = bundle.getString("180");
    FlightDataController.access$9400(this.parent.this$0, left, right);
    value = bundle.getString("47");
    FlightDataController.FlightDataEventController$1(this.parent.this$0, value);
    value = bundle.getString("43");
    FlightDataController.access$10900(this.parent.this$0, value);
    value = bundle.getString("32");
    FlightDataController.access$10200(this.parent.this$0, value);
    value = bundle.getString("52");
    FlightDataController.access$9300(this.parent.this$0, value);
    value = bundle.getString("178");
    FlightDataController.access$11000(this.parent.this$0, value);
    value = bundle.getString("26");
    FlightDataController.access$10500(this.parent.this$0, value);
    value = bundle.getString("30");
    FlightDataController.access$10600(this.parent.this$0, value);
    value = bundle.getString("229");
    FlightDataController.access$10700(this.parent.this$0, value);
    value = bundle.getString("28");
    FlightDataController.access$10800(this.parent.this$0, value);
    // Aircraft type comes from the config data source, not from this bundle.
    value = IICoreConfigDataSource.getInstance(this.parent.this$0.FlightDataController$FlightDataConnection$1).getAirCraftType();
    this.parent.this$0.BuildConfig(value);
    // Ready is posted only after every field above is set, and only if a listener exists at this
    // point.
    if (FlightDataController.FlightDataController$FlightDataListener(this.parent.this$0) != null) {
      this.parent.this$0.onFlightDataReady.post(new FlightDataController$_1$1$5(this));
    }
  }
  
  // JSON is parsed on a worker thread.
  private void retrievedatafromJson(String json)
  {
    // Parsing happens off the binder thread. Completion or failure is reported from the new
    // thread.
    new FlightDataController$_1$1$3(this, json).start();
  }
  
  /**
   * Runs on the worker thread. For missing numeric keys, optInt yields 0 and optDouble yields NaN,
   * so every numeric field is always written. String fields that are missing or empty are skipped.
   */
  final void parseJson(JSONObject jsonObject)
  {
    Integer groundSpeed = Integer.valueOf(jsonObject.optInt("ground_speed_knots"));
    if (groundSpeed != null) {
      this.parent.this$0.onFlightDataError(groundSpeed.intValue());
    }
    String aircraftType = jsonObject.optString("aircraft_type");
    this.parent.this$0.BuildConfig(aircraftType);
    Integer timeToDestination = Integer.valueOf(jsonObject.optInt("time_to_destination_minutes"));
    if (timeToDestination != null) {
      this.parent.this$0.onFlightDataChanged(timeToDestination.intValue());
    }
    Integer windSpeed = Integer.valueOf(jsonObject.optInt("wind_speed_knots"));
    if (windSpeed != null) {
      this.parent.this$0.onFlightDataReady(windSpeed.intValue());
    }
    Double mach = Double.valueOf(jsonObject.optDouble("flight_speed_mach"));
    if (mach != null) {
      this.parent.this$0.FlightDataController$FlightDataListener(mach.doubleValue());
    }
    Integer trueHeading = Integer.valueOf(jsonObject.optInt("true_heading_degree"));
    if (trueHeading != null) {
      this.parent.this$0.FlightDataController$FlightDataReadyListener(trueHeading.intValue());
    }
    // current_utc_date is used twice: here it is parsed to a Date, and later the raw text is
    // passed on unchanged.
    String currentUtcDate = jsonObject.optString("current_utc_date");
    if ((currentUtcDate != null) && (!currentUtcDate.isEmpty())) {
      try
      {
        Date currentDate = this.parent.this$0.setFileName.getGroundSpeed(currentUtcDate);
        if (currentDate != null) {
          this.parent.this$0.FlightDataController$FlightDataConnection$1(currentDate);
        }
      }
      catch (ParseException parseException)
      {
        parseException.printStackTrace();
      }
    }
    Integer outsideAirTemp = Integer.valueOf(jsonObject.optInt("outside_air_temp_celsius"));
    if (outsideAirTemp != null) {
      this.parent.this$0.FlightDataController$FlightDataListener(outsideAirTemp.intValue());
    }
    Integer headWindSpeed = Integer.valueOf(jsonObject.optInt("head_wind_speed_knots"));
    if (headWindSpeed != null) {
      this.parent.this$0.getLatitude(headWindSpeed.intValue());
    }
    Integer distanceToDestination = Integer.valueOf(jsonObject.optInt("distance_to_destination_nautical_miles"));
    if (distanceToDestination != null) {
      this.parent.this$0.FlightDataController$FlightDataConnection$1(distanceToDestination.intValue());
    }
    Integer altitude = Integer.valueOf(jsonObject.optInt("altitude_feet"));
    if (altitude != null) {
      this.parent.this$0.BuildConfig(altitude.intValue());
    }
    String destinationIcao = jsonObject.optString("destination_icao");
    if ((destinationIcao != null) && (!destinationIcao.isEmpty())) {
      this.parent.this$0.onFlightDataChanged(destinationIcao);
    }
    String departureIcao = jsonObject.optString("departure_icao");
    if ((departureIcao != null) && (!departureIcao.isEmpty())) {
      this.parent.this$0.FlightDataEventController$1(departureIcao);
    }
    String flightNumber = jsonObject.optString("flight_number");
    if ((flightNumber != null) && (!flightNumber.isEmpty())) {
      this.parent.this$0.FlightDataController$FlightDataConnection$1(flightNumber);
    }
    String flightPhase = jsonObject.optString("flight_phase");
    if ((flightPhase != null) && (!flightPhase.isEmpty()))
    {
      // The phase name is trimmed and upper-cased to match an enum constant name, e.g. " climb "
      // becomes "CLIMB".
      String phaseName = flightPhase.trim().toUpperCase();
      try
      {
        FlightData.FlightPhase phase = FlightData.FlightPhase.valueOf(phaseName);
        this.parent.this$0.onFlightDataSuccess(phase);
      }
      catch (IllegalArgumentException illegalArgumentException)
      {
        Log.exception(illegalArgumentException);
      }
    }
    String flightId = jsonObject.optString("flight_id");
    if ((flightId != null) && (!flightId.isEmpty())) {
      this.parent.this$0.onFlightDataReady(flightId);
    }
    String flightState = jsonObject.optString("flight_state");
    if ((flightState != null) && (!flightState.isEmpty()))
    {
      // Same state mapping as the bundle path: "open" means OPEN, "close" or "closed" means
      // CLOSED, and anything else is ignored.
      if (flightState.equalsIgnoreCase("open")) {
        this.parent.this$0.onFlightDataSuccess(FlightData.FlightState.OPEN);
      } else if ((flightState.equalsIgnoreCase("close")) || (flightState.equalsIgnoreCase("closed"))) {
        this.parent.this$0.onFlightDataSuccess(FlightData.FlightState.CLOSED);
      }
    }
    String destinationIata = jsonObject.optString("destination_iata");
    if ((destinationIata != null) && (!destinationIata.isEmpty())) {
      this.parent.this$0.getLatitude(destinationIata);
    }
    String departureIata = jsonObject.optString("departure_iata");
    if ((departureIata != null) && (!departureIata.isEmpty())) {
      this.parent.this$0.onUnsuscribeDone(departureIata);
    }
    String tailNumber = jsonObject.optString("tail_number");
    if ((tailNumber != null) && (!tailNumber.isEmpty())) {
      this.parent.this$0.onFlightDataSuccess(tailNumber);
    }
    Integer departureUtcOffset = Integer.valueOf(jsonObject.optInt("departure_utc_offset_minutes"));
    if (departureUtcOffset != null) {
      this.parent.this$0.setLatitude(departureUtcOffset.intValue());
    }
    Integer destinationUtcOffset = Integer.valueOf(jsonObject.optInt("destination_utc_offset_minutes"));
    if (destinationUtcOffset != null) {
      this.parent.this$0.setLongitude(destinationUtcOffset.intValue());
    }
    String timeAtOrigin = jsonObject.optString("time_at_origin");
    if ((timeAtOrigin != null) && (!timeAtOrigin.isEmpty())) {
      this.parent.this$0.unsubscribe(timeAtOrigin);
    }
    String timeAtDestination = jsonObject.optString("time_at_destination");
    if ((timeAtDestination != null) && (!timeAtDestination.isEmpty())) {
      this.parent.this$0.getTailNumber(timeAtDestination);
    }
    Integer distanceFromDeparture = Integer.valueOf(jsonObject.optInt("distance_from_departure_nautical_miles"));
    if (distanceFromDeparture != null) {
      this.parent.this$0.onFlightDataSuccess(distanceFromDeparture.intValue());
    }
    String currentUtcTime = jsonObject.optString("current_utc_time");
    if ((currentUtcTime != null) && (!currentUtcTime.isEmpty())) {
      this.parent.this$0.onFlightDataEventUpdate(currentUtcTime);
    }
    // This is the same key read earlier. Here the text goes to onConnectionReset without parsing.
    String currentUtcDateText = jsonObject.optString("current_utc_date");
    if ((currentUtcDateText != null) && (!currentUtcDateText.isEmpty())) {
      this.parent.this$0.onConnectionReset(currentUtcDateText);
    }
    String estimatedArrivalTime = jsonObject.optString("estimated_arrival_time_utc");
    if ((estimatedArrivalTime != null) && (!estimatedArrivalTime.isEmpty())) {
      this.parent.this$0.FlightDataV1(estimatedArrivalTime);
    }
    String takeoffTime = jsonObject.optString("takeoff_time_utc");
    if ((takeoffTime != null) && (!takeoffTime.isEmpty())) {
      try
      {
        // Takeoff time goes through a different setFileName parser than current_utc_date. A parse
        // failure leaves takeoff unset.
        Date takeoffDate = this.parent.this$0.setFileName.getFlightdataMach(takeoffTime);
        if (takeoffDate != null) {
          this.parent.this$0.onFlightDataSuccess(takeoffDate);
        }
      }
      catch (ParseException parseException)
      {
        parseException.printStackTrace();
      }
    }
    Integer windDirection = Integer.valueOf(jsonObject.optInt("wind_direction_degree"));
    if (windDirection != null) {
      this.parent.this$0.FlightDataCoordinate(windDirection.intValue());
    }
    Integer distanceCovered = Integer.valueOf(jsonObject.optInt("distance_covered_percentage"));
    if (distanceCovered != null) {
      this.parent.this$0.equals(distanceCovered.intValue());
    }
    // Each coordinate object is optional. access$8600 may return null, and then that coordinate is
    // left unchanged.
    JSONObject currentCoordinatesJson = jsonObject.optJSONObject("current_coordinates");
    if (currentCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.access$8600(currentCoordinatesJson);
      if (coordinates != null) {
        this.parent.this$0.BuildConfig(coordinates);
      }
    }
    JSONObject departureCoordinatesJson = jsonObject.optJSONObject("departure_coordinates");
    if (departureCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.access$8600(departureCoordinatesJson);
      if (coordinates != null) {
        this.parent.this$0.onFlightDataError(coordinates);
      }
    }
    JSONObject destinationCoordinatesJson = jsonObject.optJSONObject("destination_coordinates");
    if (destinationCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.access$8600(destinationCoordinatesJson);
      if (coordinates != null) {
        this.parent.this$0.FlightDataController$FlightDataListener(coordinates);
      }
    }
  }
  
  @Override
  public void onFlightDataError(int errorId, String errorMessage)
    throws RemoteException
  {
    // The error is logged even when no listener is registered. In that case nothing else happens.
    Log.e(FlightDataController.FlightDataController$FlightDataListener, "FlightDataConnection.onFlightDataError(), errorId=" + errorId + ", errorMessage=" + errorMessage);
    if (FlightDataController.FlightDataController$FlightDataListener(this.parent.this$0) != null) {
      this.parent.this$0.onFlightDataReady.post(new FlightDataController$_1$1$4(this));
    }
  }
  
  @Override
  public void onFlightDataSuccess(Bundle bundle)
    throws RemoteException
  {
    String json = bundle.getString("data_response");
    Log.v(FlightDataController.FlightDataController$FlightDataListener, "onFlightDataSuccess(): json=" + json);
    // JSON takes precedence over the bundle. An empty string counts as absent, so the bundle is
    // tried next.
    if ((json != null) && (!json.equals("")))
    {
      retrievedatafromJson(json);
      return;
    }
    Bundle dataBundle = bundle.getBundle("databundle_response");
    if (dataBundle != null)
    {
      retrievedatafromBundle(dataBundle);
      return;
    }
    // A response with neither JSON nor a bundle is reported to the listener as an error.
    if (FlightDataController.FlightDataController$FlightDataListener(this.parent.this$0) != null) {
      this.parent.this$0.onFlightDataReady.post(new FlightDataController$_1$1$2(this));
    }
  }
}

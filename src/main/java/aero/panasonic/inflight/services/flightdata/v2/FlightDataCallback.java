/*
 * Receives flight data from a remote service through a binder callback and copies it into a
 * FlightDataController. onFlightDataSuccess takes one of three paths. A non-empty JSON string is
 * handed to a ParseThread, which calls back into parseJson and then posts a ready notice. A nested
 * data bundle is read in place by retrievedatafromBundle. Otherwise an empty-response notice is
 * posted. Listener notices are posted as Runnables to the controller's handler, and each one
 * checks controller.readyListener again when it runs, because ErrorNotifier clears that field
 * after delivering.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.RemoteException;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Extends the AIDL-generated stub, so remote calls arrive on the binder thread pool; that is why
 * listener notices are posted to the controller's handler instead of being called here.
 */
class FlightDataCallback
  extends IFlightDataCallback.Stub
{
  /**
   * Shared with the notifier Runnables and ParseThread, which reach readyListener, handler and the
   * setters through this field rather than holding their own references.
   */
  final FlightDataController controller;
  
  FlightDataCallback(FlightDataController controller)
  {
    this.controller = controller;
  }
  
  /**
   * A raw value of the seat platform goes through the controller's parsing of the item's
   * seatback events.
   */
  private void seatbackValue(FlightDataV2Info item, String value)
  {
    // The listener receives the enum's ordinal, so the integer ids depend on the declaration order
    // of the FlightDataV2Info constants, and reordering them changes what listeners receive.
    this.controller.eventListener.onFlightDataEventUpdate(item.ordinal(), value);
  }

  // Bundle keys are numeric flight data field ids.
  private void retrievedatafromBundle(Bundle bundle)
  {
    // Keys are applied in a fixed sequence, and a few of them (36, 35, 177, 33, 47) go to
    // dedicated controller parse methods instead of seatbackValue. Each coordinate pair joins two
    // keys with a comma, so 37 = "12.5" and 38 = "-3.0" give "12.5,-3.0".
    String altitude = bundle.getString("36");
    this.controller.parseAltitude(this.controller, altitude);
    String left = bundle.getString("37");
    String right = bundle.getString("38");
    seatbackValue(FlightDataV2Info.CURRENT_COORDINATES, left + "," + right);
    String value = bundle.getString("34");
    // Key 34 is converted through Formatter.parseIICoreDate. A ParseException is only logged, and
    // the remaining keys are still applied.
    if ((value != null) && (!value.isEmpty())) {
      try
      {
        this.controller.storeUtcDateTime(Formatter.parseIICoreDate(value));
      }
      catch (ParseException parseException)
      {
        Log.exception(parseException);
      }
    }
    value = bundle.getString("158");
    seatbackValue(FlightDataV2Info.DEPARTURE_UTC_OFFSET, value);
    left = bundle.getString("39");
    right = bundle.getString("40");
    seatbackValue(FlightDataV2Info.DESTINATION_COORDINATES, left + "," + right);
    value = bundle.getString("46");
    seatbackValue(FlightDataV2Info.DESTINATION_IATA, value);
    value = bundle.getString("42");
    seatbackValue(FlightDataV2Info.DESTINATION_ICAO, value);
    value = bundle.getString("159");
    seatbackValue(FlightDataV2Info.DESTINATION_UTC_OFFSET, value);
    value = bundle.getString("176");
    seatbackValue(FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE, value);
    value = bundle.getString("35");
    this.controller.parseOriginIata(this.controller, value);
    value = bundle.getString("173");
    seatbackValue(FlightDataV2Info.DISTANCE_FROM_DEPARTURE, value);
    value = bundle.getString("177");
    this.controller.parseEstimatedArrivalTime(this.controller, value);
    value = bundle.getString("29");
    seatbackValue(FlightDataV2Info.MACH, value);
    value = bundle.getString("172");
    seatbackValue(FlightDataV2Info.TIME_AT_DESTINATION, value);
    value = bundle.getString("171");
    seatbackValue(FlightDataV2Info.TIME_AT_ORIGIN, value);
    value = bundle.getString("44");
    seatbackValue(FlightDataV2Info.FLIGHT_NUMBER, value);
    value = bundle.getString("64");
    seatbackValue(FlightDataV2Info.FLIGHT_PHASE, value);
    value = bundle.getString("126");
    // Matching ignores case: "open" gives OPEN, "close" or "closed" give CLOSED, and any other
    // text leaves the current state unchanged.
    if ((value != null) && (!value.isEmpty()))
    {
      if (value.equalsIgnoreCase("open")) {
        this.controller.setFlightState(FlightData.FlightState.OPEN);
      } else if ((value.equalsIgnoreCase("close")) || (value.equalsIgnoreCase("closed"))) {
        this.controller.setFlightState(FlightData.FlightState.CLOSED);
      }
    }
    value = bundle.getString("25");
    seatbackValue(FlightDataV2Info.GROUND_SPEED, value);
    value = bundle.getString("33");
    this.controller.parseHeadWindSpeed(this.controller, value);
    left = bundle.getString("179");
    right = bundle.getString("180");
    seatbackValue(FlightDataV2Info.DEPARTURE_COORDINATES, left + "," + right);
    value = bundle.getString("47");
    this.controller.parseDistanceToDestination(this.controller, value);
    value = bundle.getString("43");
    seatbackValue(FlightDataV2Info.DEPARTURE_ICAO, value);
    value = bundle.getString("32");
    seatbackValue(FlightDataV2Info.OUTSIDE_AIR_TEMP, value);
    value = bundle.getString("52");
    seatbackValue(FlightDataV2Info.TAIL_NUMBER, value);
    value = bundle.getString("178");
    seatbackValue(FlightDataV2Info.TIME_AT_TAKEOFF, value);
    value = bundle.getString("26");
    seatbackValue(FlightDataV2Info.TIME_TO_DESTINATION, value);
    value = bundle.getString("30");
    seatbackValue(FlightDataV2Info.TRUE_HEADING, value);
    value = bundle.getString("229");
    seatbackValue(FlightDataV2Info.WIND_DIRECTION, value);
    value = bundle.getString("28");
    seatbackValue(FlightDataV2Info.WIND_SPEED, value);
    // Aircraft type is not read from the bundle; it is fetched from the IICore configuration for
    // the controller's app context on every bundle update.
    value = IICoreConfigDataSource.getInstance(this.controller.appContext).getAirCraftType();
    this.controller.setAircraftType(value);
    // The ready notice is posted only after every key above has been applied, so the handler-side
    // listener runs after the whole update is stored.
    if (this.controller.readyListener != null) {
      this.controller.handler.post(new BundleReadyNotifier(this));
    }
  }
  
  // JSON is parsed on a worker thread.
  private void retrievedatafromJson(String json)
  {
    // Parsing runs off the binder thread, so onFlightDataSuccess returns at once and the ready or
    // error notice comes later from ParseThread.
    new ParseThread(this, json).start();
  }
  
  /**
   * Called by ParseThread on its worker thread, and each field is applied on its own. String
   * fields are skipped when absent because optString returns an empty string then. optInt returns
   * 0 and optDouble returns NaN for an absent or non-numeric key, so every numeric setter runs on
   * each call.
   */
  final void parseJson(JSONObject jsonObject)
  {
    Integer groundSpeed = Integer.valueOf(jsonObject.optInt("ground_speed_knots"));
    if (groundSpeed != null) {
      this.controller.setGroundSpeed(groundSpeed.intValue());
    }
    String aircraftType = jsonObject.optString("aircraft_type");
    if ((aircraftType != null) && (!aircraftType.isEmpty())) {
      this.controller.setAircraftType(aircraftType);
    }
    // Units come from the key names (minutes, knots, degrees, nautical miles, Celsius), and the
    // values are passed to the setters without conversion.
    Integer timeToDestination = Integer.valueOf(jsonObject.optInt("time_to_destination_minutes"));
    if (timeToDestination != null) {
      this.controller.setTimeToDestination(timeToDestination.intValue());
    }
    Integer windSpeed = Integer.valueOf(jsonObject.optInt("wind_speed_knots"));
    if (windSpeed != null) {
      this.controller.setWindSpeed(windSpeed.intValue());
    }
    Double mach = Double.valueOf(jsonObject.optDouble("flight_speed_mach"));
    if (mach != null) {
      this.controller.setMach(mach.doubleValue());
    }
    Integer trueHeading = Integer.valueOf(jsonObject.optInt("true_heading_degree"));
    if (trueHeading != null) {
      this.controller.setTrueHeading(trueHeading.intValue());
    }
    String currentUtcDate = jsonObject.optString("current_utc_date");
    if ((currentUtcDate != null) && (!currentUtcDate.isEmpty())) {
      try
      {
        // The parse failure is only printed, and parsing continues with the remaining fields; a
        // null Date is skipped.
        Date currentDate = Formatter.parseIsoDate(currentUtcDate);
        if (currentDate != null) {
          this.controller.storeUtcDateTime(currentDate);
        }
      }
      catch (ParseException parseException)
      {
        parseException.printStackTrace();
      }
    }
    Integer outsideAirTemp = Integer.valueOf(jsonObject.optInt("outside_air_temp_celsius"));
    if (outsideAirTemp != null) {
      this.controller.setOutsideAirTemp(outsideAirTemp.intValue());
    }
    Integer headWindSpeed = Integer.valueOf(jsonObject.optInt("head_wind_speed_knots"));
    if (headWindSpeed != null) {
      this.controller.setHeadWindSpeed(headWindSpeed.intValue());
    }
    Integer distanceToDestination = Integer.valueOf(jsonObject.optInt("distance_to_destination_nautical_miles"));
    if (distanceToDestination != null) {
      this.controller.setDistanceToDestination(distanceToDestination.intValue());
    }
    Integer altitude = Integer.valueOf(jsonObject.optInt("altitude_feet"));
    if (altitude != null) {
      this.controller.setAltitude(altitude.intValue());
    }
    String destinationIcao = jsonObject.optString("destination_icao");
    if ((destinationIcao != null) && (!destinationIcao.isEmpty())) {
      this.controller.setDestinationIcao(destinationIcao);
    }
    String departureIcao = jsonObject.optString("departure_icao");
    if ((departureIcao != null) && (!departureIcao.isEmpty())) {
      this.controller.setOriginIcao(departureIcao);
    }
    String flightNumber = jsonObject.optString("flight_number");
    if ((flightNumber != null) && (!flightNumber.isEmpty())) {
      this.controller.setFlightNumber(flightNumber);
    }
    String flightPhase = jsonObject.optString("flight_phase");
    if ((flightPhase != null) && (!flightPhase.isEmpty()))
    {
      // Trimming and upper-casing with Locale.ROOT lets the text match enum constant names
      // whatever the device locale, so " cruise " is looked up as "CRUISE". A name with no
      // matching constant throws IllegalArgumentException, which is logged and leaves the phase
      // unchanged.
      String phaseName = flightPhase.trim().toUpperCase(Locale.ROOT);
      try
      {
        FlightData.FlightPhase phase = FlightData.FlightPhase.valueOf(phaseName);
        this.controller.setFlightPhase(phase);
      }
      catch (IllegalArgumentException illegalArgumentException)
      {
        Log.exception(illegalArgumentException);
      }
    }
    String flightId = jsonObject.optString("flight_id");
    if ((flightId != null) && (!flightId.isEmpty())) {
      this.controller.setFlightId(flightId);
    }
    String flightState = jsonObject.optString("flight_state");
    // Same case-insensitive open, close or closed mapping as bundle key 126; other values keep the
    // existing state.
    if ((flightState != null) && (!flightState.isEmpty()))
    {
      if (flightState.equalsIgnoreCase("open")) {
        this.controller.setFlightState(FlightData.FlightState.OPEN);
      } else if ((flightState.equalsIgnoreCase("close")) || (flightState.equalsIgnoreCase("closed"))) {
        this.controller.setFlightState(FlightData.FlightState.CLOSED);
      }
    }
    String destinationIata = jsonObject.optString("destination_iata");
    if ((destinationIata != null) && (!destinationIata.isEmpty())) {
      this.controller.setDestinationIata(destinationIata);
    }
    String departureIata = jsonObject.optString("departure_iata");
    if ((departureIata != null) && (!departureIata.isEmpty())) {
      this.controller.setOriginIata(departureIata);
    }
    String tailNumber = jsonObject.optString("tail_number");
    if ((tailNumber != null) && (!tailNumber.isEmpty())) {
      this.controller.setTailNumber(tailNumber);
    }
    Integer departureUtcOffset = Integer.valueOf(jsonObject.optInt("departure_utc_offset_minutes"));
    if (departureUtcOffset != null) {
      this.controller.setDepartureUtcOffset(departureUtcOffset.intValue());
    }
    Integer destinationUtcOffset = Integer.valueOf(jsonObject.optInt("destination_utc_offset_minutes"));
    if (destinationUtcOffset != null) {
      this.controller.setDestinationUtcOffset(destinationUtcOffset.intValue());
    }
    String timeAtOrigin = jsonObject.optString("time_at_origin");
    if ((timeAtOrigin != null) && (!timeAtOrigin.isEmpty())) {
      this.controller.setTimeAtOrigin(timeAtOrigin);
    }
    String timeAtDestination = jsonObject.optString("time_at_destination");
    if ((timeAtDestination != null) && (!timeAtDestination.isEmpty())) {
      this.controller.setTimeAtDestination(timeAtDestination);
    }
    Integer distanceFromDeparture = Integer.valueOf(jsonObject.optInt("distance_from_departure_nautical_miles"));
    if (distanceFromDeparture != null) {
      this.controller.setDistanceFromDeparture(distanceFromDeparture.intValue());
    }
    String currentUtcTime = jsonObject.optString("current_utc_time");
    if ((currentUtcTime != null) && (!currentUtcTime.isEmpty())) {
      // The time text goes to its own controller parser, separate from the Date stored from
      // current_utc_date above.
      this.controller.parseTimeString(currentUtcTime);
    }
    // This is the same key read earlier. Here the text goes to parseDateString, which keeps the
    // date half.
    String currentUtcDateText = jsonObject.optString("current_utc_date");
    if ((currentUtcDateText != null) && (!currentUtcDateText.isEmpty())) {
      this.controller.parseDateString(currentUtcDateText);
    }
    // Estimated arrival is stored as the raw string, with no date parsing at this point.
    String estimatedArrivalTime = jsonObject.optString("estimated_arrival_time_utc");
    if ((estimatedArrivalTime != null) && (!estimatedArrivalTime.isEmpty())) {
      this.controller.setEstimatedArrivalTime(estimatedArrivalTime);
    }
    String takeoffTime = jsonObject.optString("takeoff_time_utc");
    if ((takeoffTime != null) && (!takeoffTime.isEmpty())) {
      try
      {
        // Takeoff time goes through a different Formatter parser than current_utc_date. A parse
        // failure leaves takeoff unset.
        Date takeoffDate = Formatter.parseIsoDateTime(takeoffTime);
        if (takeoffDate != null) {
          this.controller.setTimeAtTakeoff(takeoffDate);
        }
      }
      catch (ParseException parseException)
      {
        parseException.printStackTrace();
      }
    }
    Integer windDirection = Integer.valueOf(jsonObject.optInt("wind_direction_degree"));
    if (windDirection != null) {
      this.controller.setWindDirection(windDirection.intValue());
    }
    Integer distanceCovered = Integer.valueOf(jsonObject.optInt("distance_covered_percentage"));
    if (distanceCovered != null) {
      this.controller.setDistanceCoveredPercentage(distanceCovered.intValue());
    }
    // Each coordinate object is optional. parseCoordinates may return null, and then that coordinate is
    // left unchanged.
    JSONObject currentCoordinatesJson = jsonObject.optJSONObject("current_coordinates");
    if (currentCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.parseCoordinates(currentCoordinatesJson);
      if (coordinates != null) {
        this.controller.setCurrentCoordinates(coordinates);
      }
    }
    JSONObject departureCoordinatesJson = jsonObject.optJSONObject("departure_coordinates");
    if (departureCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.parseCoordinates(departureCoordinatesJson);
      if (coordinates != null) {
        this.controller.setDepartureCoordinates(coordinates);
      }
    }
    JSONObject destinationCoordinatesJson = jsonObject.optJSONObject("destination_coordinates");
    if (destinationCoordinatesJson != null)
    {
      FlightData.FlightDataCoordinates coordinates = FlightDataController.parseCoordinates(destinationCoordinatesJson);
      if (coordinates != null) {
        this.controller.setDestinationCoordinates(coordinates);
      }
    }
  }
  
  @Override
  public void onFlightDataError(int errorId, String errorMessage)
    throws RemoteException
  {
    Log.e(FlightDataController.TAG, "FlightDataConnection.onFlightDataError(), errorId=" + errorId + ", errorMessage=" + errorMessage);
    // The error id and message are only logged. ErrorNotifier delivers a bare onFlightDataError
    // and then clears readyListener, so any notice that runs after it finds no listener and
    // returns.
    if (this.controller.readyListener != null) {
      this.controller.handler.post(new ErrorNotifier(this));
    }
  }
  
  @Override
  public void onFlightDataSuccess(Bundle bundle)
    throws RemoteException
  {
    // A non-empty data_response string takes priority, and databundle_response is read only when
    // that string is null or empty.
    String json = bundle.getString("data_response");
    Log.v(FlightDataController.TAG, "onFlightDataSuccess(): json=" + json);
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
    // Neither payload is present. EmptyResponseNotifier reports an error but, unlike
    // ErrorNotifier, leaves readyListener set.
    if (this.controller.readyListener != null) {
      this.controller.handler.post(new EmptyResponseNotifier(this));
    }
  }
}

/*
 * Turns flight data events from the IFE data service into typed fields and reports each change to
 * one listener. Every value arrives as an event id plus a string at eventListener. That listener
 * is handed to the event controller and is also fed, item by item, by the service callback after
 * each fetch. Off a seatback the string is JSON, and its param1 or flight_id entry is converted
 * here; on a seatback the raw string goes through Formatter. Setters other than the flight state
 * compare with the stored value, write the field and, on a change, post a notifier to handler.
 * onStop unregisters, unbinds and clears, after which nothing is posted.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.FlightDataEventModel;
import aero.panasonic.inflight.services.ifedataservice.aidl.FlightDataModel_v2;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest values of the fields of {@link FlightData} received from the IFE data service
 * and notifies a {@link FlightDataListener} when a subscribed field changes.
 */
class FlightDataController {

    static final String TAG = "FlightDataController";

    /**
     * Application context taken in the constructor. It is used to bind the service and, in onStop,
     * to unbind it, and then set to null.
     */
    Context appContext;
    /**
     * Stored from the constructor argument and cleared by onStop.
     */
    FlightDataReadyListener readyListener;
    /**
     * The only listener for change notifications. subscribe replaces it, and removeListener and
     * onStop clear it. postUpdate posts nothing while it is null.
     */
    FlightDataListener flightDataListener;
    /**
     * Binding to the IFE data service. It is null after onStop, or when the constructor got a null
     * context.
     */
    private FlightDataServiceConnection serviceConnection;
    /**
     * Takes the subscriptions and is given eventListener at construction. It is released and set
     * to null by onStop, after which getSubscribedEvents returns null.
     */
    private FlightDataEventController eventController;
    /**
     * Id of the thread that ran the constructor, recorded when handler is created.
     */
    private long threadId;
    /**
     * Used only for the coordinate builders in the seatback branch; every other conversion calls a
     * static Formatter method.
     */
    Formatter formatter;

    /**
     * The single entry point for value updates. eventId is used as an index into
     * FlightDataV2Info.values(), so it must be a valid ordinal of that enum, and the order of its
     * constants must match the ids the sender uses. Fields are written on whatever thread calls
     * in, often a binder thread for fetched data. Only the listener notification is moved to
     * handler's looper.
     */
    FlightDataEventController.FlightDataEventListener eventListener = new FlightDataEventController.FlightDataEventListener() {

        @Override
        public void onFlightDataEventUpdate(int eventId, String data) {
            Log.i(TAG, "V2 onFlightDataEventUpdate(" + eventId + ", " + data + ")");

            // not on a seatback: the value arrives wrapped in JSON
            if (ServiceUtil.isOnSeatback() == false) {

                // jData stays null when data is not valid JSON; the event is then dropped after
                // the exception is logged, and the stored value is kept.
                JSONObject jData = null;
                try {
                    jData = new JSONObject(data);
                } catch (JSONException e) {
                    Log.exception(e);
                }
                if (jData == null) {
                    return;
                }

                // param1 carries the value for most events; OPEN_FLIGHT and CLOSE_FLIGHT may carry
                // flight_id instead, which becomes the flight id. Any other event without param1
                // is logged and dropped, leaving its field unchanged. optString with an empty
                // fallback gives a non-null string, so the cases below can call methods on param
                // without a null check.
                String param = null;
                if (jData.has("param1")) {
                    param = jData.optString("param1", "");
                } else if (eventId == FlightDataV2Info.OPEN_FLIGHT.ordinal() || eventId == FlightDataV2Info.CLOSE_FLIGHT.ordinal()) {
                     param = jData.optString("flight_id", "");
                } else {
                    Log.e(TAG, "json data doesn't contain field : param1, data=" + jData.toString());
                    return;
                }

                // The constant is picked by position, the same lookup the seatback branch uses.
                FlightDataV2Info event = FlightDataV2Info.values()[eventId];

                // Each case converts param to the field's type. A failed conversion is logged and
                // clears the field to null, which posts a change only if a value was stored
                // before. TIME_AT_DESTINATION, TIME_AT_ORIGIN and ESTIMATED_ARRIVAL_TIME store the
                // string without a try, and their setters turn an empty string into null.
                switch (event) {
                    // String fields in this branch are stored as received, without Formatter. An
                    // empty param1 is stored as an empty string, not as null, and differs from a
                    // stored null, so it posts.
                    case TAIL_NUMBER:
                        try {
                            setTailNumber(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setTailNumber((String) null);
                        }
                        break;
                    case ALTITUDE:
                        try {
                            // Integer.parseInt accepts only an optionally signed decimal integer.
                            // "35000" stores 35000, while "35000.5" or "" throws
                            // NumberFormatException and clears the altitude.
                            setAltitude(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setAltitude((Integer) null);
                        }
                        break;

                    case DEPARTURE_COORDINATES:
                        try {
                            // param may carry text before the JSON object, so everything from the
                            // first '{' is parsed. For example, x{"latitude":1.5,"longitude":-2}
                            // gives 1.5 and -2.0. Without a '{', indexOf returns -1 and substring
                            // throws, clearing the coordinates. Missing keys make parseCoordinates
                            // return null, which clears them without an exception.
                            setDepartureCoordinates(parseCoordinates(new JSONObject(param.substring(param.indexOf('{')))));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDepartureCoordinates((FlightData.FlightDataCoordinates) null);
                        }
                        break;
                    case DESTINATION_COORDINATES:
                        try {
                            // Same extraction as the departure case, stored under
                            // DESTINATION_COORDINATES.
                            setDestinationCoordinates(parseCoordinates(new JSONObject(param.substring(param.indexOf('{')))));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDestinationCoordinates((FlightData.FlightDataCoordinates) null);
                        }
                        break;
                    case CURRENT_COORDINATES:
                        try {
                            setCurrentCoordinates(parseCoordinates(new JSONObject(param.substring(param.indexOf('{')))));
                        } catch (Exception e) {
                            Log.exception(e);
                            setCurrentCoordinates((FlightData.FlightDataCoordinates) null);
                        }
                        break;

                    case DISTANCE_FROM_DEPARTURE:
                        try {
                            setDistanceFromDeparture(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDistanceFromDeparture((Integer) null);
                        }
                        break;

                    case DISTANCE_TO_DESTINATION:
                        try {
                            setDistanceToDestination(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDistanceToDestination((Integer) null);
                        }
                        break;
                    case FLIGHT_NUMBER:
                        try {
                            setFlightNumber(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setFlightNumber((String) null);
                        }
                        break;

                    case FLIGHT_PHASE:
                        try {
                            // The name is matched after upper-casing, so a lower-case name finds
                            // the upper-case constant. An unknown name stores UNKNOWN_PHASE rather
                            // than null, unlike the other fields, and only
                            // IllegalArgumentException leads to that fallback.
                            setFlightPhase(FlightData.FlightPhase.valueOf(param.toUpperCase()));
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, "illegal Flight Phase: " + String.valueOf(param));
                            setFlightPhase(FlightData.FlightPhase.UNKNOWN_PHASE);
                        }
                        break;
                    case GROUND_SPEED:

                        try {
                            setGroundSpeed(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setGroundSpeed((Integer) null);
                        }
                        break;

                    case HEAD_WIND_SPEED:
                        try {
                            setHeadWindSpeed(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setHeadWindSpeed((Integer) null);
                        }
                        break;

                    case MACH:
                        try {
                            // Double.parseDouble takes decimal text such as "0.85", giving 0.85.
                            // Anything it rejects clears mach to null.
                            setMach(Double.parseDouble(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setMach((Double) null);
                        }
                        break;
                    case OUTSIDE_AIR_TEMP:
                        try {
                            setOutsideAirTemp(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setOutsideAirTemp((Integer) null);
                        }
                        break;
                    case TIME_AT_DESTINATION:
                        setTimeAtDestination(param);
                        break;
                    case TIME_AT_ORIGIN:
                        setTimeAtOrigin(param);
                        break;
                    case TIME_TO_DESTINATION:
                        try {
                            setTimeToDestination(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setTimeToDestination((Integer) null);
                        }
                        break;

                    case TRUE_HEADING:
                        try {
                            setTrueHeading(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setTrueHeading((Integer) null);
                        }
                        break;
                    case WIND_DIRECTION:
                        try {
                            setWindDirection(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setWindDirection((Integer) null);
                        }

                        break;
                    case WIND_SPEED:
                        try {
                            setWindSpeed(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setWindSpeed((Integer) null);
                        }
                        break;
                    case DEPARTURE_IATA:
                        try {
                            setOriginIata(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setOriginIata((String) null);
                        }
                        break;
                    case DEPARTURE_ICAO:
                        try {
                            setOriginIcao(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setOriginIcao((String) null);
                        }
                        break;
                    case TIME_AT_TAKEOFF:
                        try {
                            // The JSON branch reads the take-off time with
                            // Formatter.parseIsoDateTime. A ParseException clears the stored time.
                            setTimeAtTakeoff(Formatter.parseIsoDateTime(param));
                        } catch (ParseException e) {
                            Log.exception(e);
                            setTimeAtTakeoff((Date) null);
                        }
                        break;
                    case ESTIMATED_ARRIVAL_TIME:
                        setEstimatedArrivalTime(param);
                        break;
                    case DESTINATION_IATA:
                        try {
                            setDestinationIata(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setDestinationIata((String) null);
                        }
                        break;
                    case DESTINATION_ICAO:
                        try {
                            setDestinationIcao(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setDestinationIcao((String) null);
                        }
                        break;
                    case DESTINATION_UTC_OFFSET:
                        try {
                            setDestinationUtcOffset(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDestinationUtcOffset((Integer) null);
                        }
                        break;
                    case DEPARTURE_UTC_OFFSET:
                        try {
                            setDepartureUtcOffset(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDepartureUtcOffset((Integer) null);
                        }
                        break;
                    case OPEN_FLIGHT:
                        try {
                            // The state is written before handleOpenFlight posts OPEN_FLIGHT, so
                            // the queued notifier finds OPEN already stored. setFlightState posts
                            // nothing itself. handleOpenFlight also stores param as the flight id,
                            // posting FLIGHT_ID if the id changed. On failure the state is set to
                            // null.
                            setFlightState(FlightData.FlightState.OPEN);
                            handleOpenFlight(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setFlightState((FlightData.FlightState) null);
                        }
                        break;
                    case CLOSE_FLIGHT:
                        try {
                            // Mirrors OPEN_FLIGHT with CLOSED. The flight id is overwritten with
                            // param, not cleared.
                            setFlightState(FlightData.FlightState.CLOSED);
                            handleCloseFlight(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setFlightState((FlightData.FlightState) null);
                        }
                        break;
                    case DISTANCE_COVERED_PERCENTAGE:
                        try {
                            setDistanceCoveredPercentage(Integer.parseInt(param));
                        } catch (Exception e) {
                            Log.exception(e);
                            setDistanceCoveredPercentage((Integer) null);
                        }
                        break;
                    case CURRENT_UTC_DATE:
                        try {
                            // param holds either the date half or the time-of-day half.
                            // parseDateString merges it with the other half kept from an earlier
                            // event. An exception escaping it stores a null date.
                            parseDateString(param);
                        } catch (Exception e) {
                            Log.exception(e);
                            setUtcDateTime((String) null);
                        }
                        break;
                    case AIRCRAFT_TYPE:
                        try {
                            setAircraftType(param);
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                        break;
                    case FLIGHTDATA_ERROR:
                        try {
                            // No field is stored for this event; it only posts FLIGHTDATA_ERROR.
                            postUpdate(FlightDataV2Info.FLIGHTDATA_ERROR);
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                        break;
                }
            } else {
                // on a seatback: raw values that go through the formatter
                switch (FlightDataV2Info.values()[eventId]) {
                    // In this branch data is the raw value, not JSON. String fields go through
                    // Formatter's as... methods when data is non-null, and null clears them. Most
                    // numeric fields also treat an empty string as missing and clear the field.
                    case TAIL_NUMBER:
                        if (data != null) {
                            String ti = Formatter.asTailNumber(data);
                            updateString(tailNumber, ti,
                                    FlightDataV2Info.TAIL_NUMBER);
                        } else
                            updateString(tailNumber, null,
                                    FlightDataV2Info.TAIL_NUMBER);
                        break;

                    case ALTITUDE:
                        parseAltitude(FlightDataController.this, data);
                        break;

                    case DEPARTURE_COORDINATES:
                        // data must be non-null and contain a comma, in latitude,longitude order.
                        // For example, "12.5,-3.25" splits into "12.5" and "-3.25", and only those
                        // first two elements are read.
                        String deptCoordinates[] = data.split(",");
                        String deptLatitude = deptCoordinates[0];
                        String deptLongitude = deptCoordinates[1];

                        if (deptLatitude != null && deptLongitude != null && !deptLatitude.isEmpty() && !deptLongitude.isEmpty()) {
                            // A built coordinate with either part null is discarded, so a
                            // half-known position clears the stored departure coordinates instead
                            // of being kept.
                            Formatter.Coordinate dc = formatter.makeCoordinate(
                                    deptLatitude, deptLongitude);

                            if (dc.Latitude == null || dc.Longitude == null) {
                                dc = null;
                            }

                            FlightData.FlightDataCoordinates coord = null;
                            if (dc != null) {
                                coord = new FlightData.FlightDataCoordinates();
                                coord.setLatitude(dc.Latitude);
                                coord.setLongitude(dc.Longitude);
                            }

                            updateCoordinates(departureCoordinates, coord,
                                    FlightDataV2Info.DEPARTURE_COORDINATES);
                        } else {
                            updateCoordinates(departureCoordinates, null,
                                    FlightDataV2Info.DEPARTURE_COORDINATES);
                        }
                        break;
                    case DESTINATION_COORDINATES:
                        String destCoordinates[] = data.split(",");
                        String destLatitude = destCoordinates[0];
                        String destLongitude = destCoordinates[1];

                        if (destLatitude != null && destLongitude != null && !destLatitude.isEmpty() && !destLongitude.isEmpty()) {
                            // Built with makeCoordinatePair rather than makeCoordinate, but
                            // checked and stored the same way as departure.
                            Formatter.Coordinate dc = formatter.makeCoordinatePair(
                                    destLatitude, destLongitude);

                            if (dc.Latitude == null || dc.Longitude == null) {
                                dc = null;
                            }

                            FlightData.FlightDataCoordinates coord = null;
                            if (dc != null) {
                                coord = new FlightData.FlightDataCoordinates();
                                coord.setLatitude(dc.Latitude);
                                coord.setLongitude(dc.Longitude);
                            }
                            updateCoordinates(destinationCoordinates, coord,
                                    FlightDataV2Info.DESTINATION_COORDINATES);
                        } else {
                            updateCoordinates(destinationCoordinates, null,
                                    FlightDataV2Info.DESTINATION_COORDINATES);
                        }

                        break;
                    case CURRENT_COORDINATES:
                        String currCoordinates[] = data.split(",");
                        String currentLatitude = currCoordinates[0];
                        String currentLongitude = currCoordinates[1];

                        if (currentLatitude != null && currentLongitude != null && !currentLatitude.isEmpty() && !currentLongitude.isEmpty()) {
                            // Built with makeCoordinateFromParts. Only this case also tolerates a
                            // null result from the builder before reading its parts.
                            Formatter.Coordinate cc = formatter.makeCoordinateFromParts(
                                    currentLatitude, currentLongitude);

                            if (cc != null) {
                                if (cc.Latitude == null || cc.Longitude == null) {
                                    cc = null;
                                }
                            }

                            FlightData.FlightDataCoordinates coord = null;
                            if (cc != null) {
                                coord = new FlightData.FlightDataCoordinates();
                                coord.setLatitude(cc.Latitude);
                                coord.setLongitude(cc.Longitude);
                            }
                            updateCoordinates(currentCoordinates, coord,
                                    FlightDataV2Info.CURRENT_COORDINATES);
                        } else {
                            updateCoordinates(currentCoordinates, null,
                                    FlightDataV2Info.CURRENT_COORDINATES);
                        }
                        break;
                    case DISTANCE_FROM_DEPARTURE:
                        if (data != null && !data.isEmpty()) {
                            // Formatter.parseDistanceFromDeparture converts the raw text, and a
                            // null result clears the stored distance the same way an empty input
                            // does.
                            Integer fdd = Formatter.parseDistanceFromDeparture(data);

                            updateInteger(distanceFromDeparture, fdd,
                                    FlightDataV2Info.DISTANCE_FROM_DEPARTURE);
                        } else {
                            updateInteger(distanceFromDeparture, null,
                                    FlightDataV2Info.DISTANCE_FROM_DEPARTURE);
                        }
                        break;

                    case DISTANCE_TO_DESTINATION:
                        parseDistanceToDestination(FlightDataController.this, data);
                        break;
                    case FLIGHT_NUMBER:
                        if (data != null) {
                            String fn = Formatter.asFlightNumber(data);
                            updateString(flightNumber, fn,
                                    FlightDataV2Info.FLIGHT_NUMBER);
                        } else
                            updateString(flightNumber, null,
                                    FlightDataV2Info.FLIGHT_NUMBER);
                        break;

                    case FLIGHT_PHASE:
                        // The raw phase is numeric: Integer.parseInt then FlightPhase.getPhase
                        // maps it to a constant. Null or empty data stores null rather than
                        // UNKNOWN_PHASE, and non-numeric text throws NumberFormatException out of
                        // this listener.
                        if (data != null && !data.isEmpty())
                            setFlightPhase(FlightData.FlightPhase
                                    .getPhase(Integer.parseInt(data)));
                        else
                            setFlightPhase((FlightData.FlightPhase) null);
                        break;
                    case GROUND_SPEED:

                        if (data != null && !data.isEmpty()) {
                            Integer fgs = Formatter.parseGroundSpeed(data);
                            updateInteger(groundSpeed, fgs,
                                    FlightDataV2Info.GROUND_SPEED);
                        } else {
                            updateInteger(groundSpeed, null,
                                    FlightDataV2Info.GROUND_SPEED);
                        }
                        break;

                    case HEAD_WIND_SPEED:
                        parseHeadWindSpeed(FlightDataController.this, data);
                        break;
                    case MACH:

                        if (data != null && !data.isEmpty()) {
                            Double flightDataMach = Formatter.parseMach(data);
                            setMach(flightDataMach);
                        } else {
                            setMach((Double) null);
                        }
                        break;
                    case OUTSIDE_AIR_TEMP:
                        if (data != null && !data.isEmpty()) {
                            Integer fdOutsideAirTemp = Formatter.parseOutsideAirTemp(data);
                            updateInteger(outsideAirTemp, fdOutsideAirTemp,
                                    FlightDataV2Info.OUTSIDE_AIR_TEMP);
                        } else {
                            updateInteger(outsideAirTemp, null,
                                    FlightDataV2Info.OUTSIDE_AIR_TEMP);
                        }
                        break;
                    case TIME_AT_DESTINATION:
                        if (data != null && !data.isEmpty()) {
                            // An empty formatted result is treated as missing. Null or empty data
                            // skips the update entirely, so the previous time at destination is
                            // kept, whereas the numeric fields clear in that case.
                            String fdTimeAtDestination = Formatter.formatDestinationTime(data);
                            if (fdTimeAtDestination != null
                                    && fdTimeAtDestination.isEmpty())
                                fdTimeAtDestination = null;
                            updateString(timeAtDestination,
                                    fdTimeAtDestination,
                                    FlightDataV2Info.TIME_AT_DESTINATION);
                        }
                        break;
                    case TIME_AT_ORIGIN:
                        if (data != null && !data.isEmpty()) {
                            // Same rule as the destination time: with no input the previous time
                            // at origin stays stored.
                            String fdTimeAtOrigin = Formatter.formatOriginTime(data);
                            if (fdTimeAtOrigin != null && fdTimeAtOrigin.isEmpty())
                                fdTimeAtOrigin = null;
                            updateString(timeAtOrigin, fdTimeAtOrigin,
                                    FlightDataV2Info.TIME_AT_ORIGIN);

                        }
                        break;
                    case TIME_TO_DESTINATION:
                        if (data != null && !data.isEmpty()) {
                            Integer fdTimeToDest = Formatter
                                    .parseTimeToDestination(data);
                            updateInteger(timeToDestination, fdTimeToDest,
                                    FlightDataV2Info.TIME_TO_DESTINATION);

                        } else {
                            updateInteger(timeToDestination, null,
                                    FlightDataV2Info.TIME_TO_DESTINATION);
                        }

                        break;

                    case TRUE_HEADING:
                        if (data != null && !data.isEmpty()) {
                            Integer fdth = Formatter.parseTrueHeading(data);
                            updateInteger(trueHeading, fdth,
                                    FlightDataV2Info.TRUE_HEADING);
                        } else {
                            updateInteger(trueHeading, null,
                                    FlightDataV2Info.TRUE_HEADING);
                        }
                        break;
                    case WIND_DIRECTION:
                        if (data != null && !data.isEmpty()) {
                            Log.v(TAG, "FLTDATA_WIND_DIRECTION :" + String.valueOf(data));
                            Integer fdwd = Formatter.parseWindDirection(data);
                            updateInteger(windDirection, fdwd,
                                    FlightDataV2Info.WIND_DIRECTION);
                        } else {
                            updateInteger(windDirection, null,
                                    FlightDataV2Info.WIND_DIRECTION);
                        }
                        break;
                    case WIND_SPEED:
                        if (data != null && !data.isEmpty()) {

                            Integer fdws = Formatter.parseWindSpeed(data);
                            updateInteger(windSpeed, fdws,
                                    FlightDataV2Info.WIND_SPEED);
                        } else {
                            updateInteger(windSpeed, null,
                                    FlightDataV2Info.WIND_SPEED);
                        }
                        break;
                    case DEPARTURE_IATA:
                        parseOriginIata(FlightDataController.this, data);
                        break;
                    case DEPARTURE_ICAO:
                        if (data != null) {
                            String oi = Formatter.asOriginIcao(data);
                            updateString(originIcao, oi,
                                    FlightDataV2Info.DEPARTURE_ICAO);
                        } else
                            updateString(originIcao, null,
                                    FlightDataV2Info.DEPARTURE_ICAO);
                        break;

                    case TIME_AT_TAKEOFF:
                        if (data != null && !data.isEmpty()) {
                            try {
                                // The seatback take-off time uses Formatter.parseIICoreDateTime,
                                // not the ISO reader of the JSON branch. An unparsable value, or
                                // no value at all, clears it.
                                Date timeAtT0 = Formatter.parseIICoreDateTime(data);
                                setTimeAtTakeoff(timeAtT0);
                            } catch (ParseException e) {
                                Log.exception(e);
                                setTimeAtTakeoff((Date) null);
                            }
                        } else {
                            setTimeAtTakeoff((Date) null);
                        }
                        break;
                    case ESTIMATED_ARRIVAL_TIME:
                        parseEstimatedArrivalTime(FlightDataController.this, data);
                        break;
                    case DESTINATION_IATA:
                        if (data != null) {
                            String di = Formatter.asDestinationIata(data);
                            updateString(destinationIata, di,
                                    FlightDataV2Info.DESTINATION_IATA);
                        } else
                            updateString(destinationIata, null,
                                    FlightDataV2Info.DESTINATION_IATA);
                        break;
                    case DESTINATION_ICAO:
                        if (data != null) {
                            String dicao = Formatter.asDestinationIcao(data);
                            updateString(destinationIcao, dicao,
                                    FlightDataV2Info.DESTINATION_ICAO);
                        } else
                            updateString(destinationIcao, null,
                                    FlightDataV2Info.DESTINATION_ICAO);
                        break;
                    case DESTINATION_UTC_OFFSET:
                        if (data != null && !data.isEmpty()) {
                            Integer fdUtcDest = Formatter
                                    .parseDestinationUtcOffset(data);
                            updateInteger(destUtcOffset, fdUtcDest,
                                    FlightDataV2Info.DESTINATION_UTC_OFFSET);
                        } else {
                            updateInteger(destUtcOffset, null,
                                    FlightDataV2Info.DESTINATION_UTC_OFFSET);
                        }
                        break;
                    case DEPARTURE_UTC_OFFSET:
                        if (data != null && !data.isEmpty()) {
                            Integer fdUtcDept = Formatter
                                    .parseDepartureUtcOffset(data);
                            updateInteger(depUtcOffset, fdUtcDept,
                                    FlightDataV2Info.DEPARTURE_UTC_OFFSET);
                        } else {
                            updateInteger(depUtcOffset, null,
                                    FlightDataV2Info.DEPARTURE_UTC_OFFSET);
                        }
                        break;
                    case OPEN_FLIGHT:
                        // data is a flag here: exactly 1 opens the flight, and any other integer
                        // closes it. The flag text itself, such as "1", is passed on and stored as
                        // the flight id.
                        boolean open = (Integer.parseInt(data) == 1 ? true
                                : false);
                        if (open) {
                            setFlightState(FlightData.FlightState.OPEN);
                            handleOpenFlight(data);
                        } else {
                            setFlightState(FlightData.FlightState.CLOSED);
                            handleCloseFlight(data);
                        }
                        break;
                    case CLOSE_FLIGHT:
                        setFlightState(FlightData.FlightState.CLOSED);
                        handleCloseFlight(data);
                        break;
                    case DISTANCE_COVERED_PERCENTAGE:
                        if ((data != null) && (!data.isEmpty())) {
                            Integer percent = Formatter.parseDistanceCoveredPercentage(data);
                            updateInteger(distanceCoveredPercentage, percent,
                                    FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE);
                        } else {
                            updateInteger(distanceCoveredPercentage, null,
                                    FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE);
                        }
                        break;
                    case CURRENT_UTC_DATE:
                        // Here the whole ddMMyyHHmm value arrives in one event and goes straight
                        // to setUtcDateTime, bypassing the date and time halves used by the JSON
                        // branch.
                        setUtcDateTime(data);
                        break;
                    case AIRCRAFT_TYPE:
                        setAircraftType(data);
                        break;
                }
            }
        }

        @Override
        public void onConnectionReset() {
            Log.v(TAG, "FlightDataEventListener.onConnectionReset()");
            // Requests a new fetch from the service. Its result comes back through the service
            // callback, which replays each item into onFlightDataEventUpdate.
            serviceConnection.fetchFlightData();
        }
    };

    /**
     * Reads the latitude and longitude members with getDouble. A missing or unreadable member logs
     * the JSONException and returns null, so callers store null instead of a half-filled object.
     */
    static FlightData.FlightDataCoordinates parseCoordinates(JSONObject coordinates) {
        FlightData.FlightDataCoordinates coord = new FlightData.FlightDataCoordinates();
        try {
            double latitude = coordinates.getDouble("latitude");
            double longitude = coordinates.getDouble("longitude");
            coord.setLatitude(latitude);
            coord.setLongitude(longitude);
            return coord;
        } catch (JSONException e) {
            Log.exception(e);
        }
        return null;
    }

    //region Members

    // data
    String tailNumber = null;
    /**
     * Each data field is null until its first event and again after a failed or empty update. The
     * getters return these fields directly.
     */
    private Integer altitude = null;
    Integer distanceFromDeparture = null;
    private Integer distanceToDestination = null;
    String flightNumber = null;
    Integer groundSpeed = null;
    Integer outsideAirTemp = null;
    Integer timeToDestination = null;
    Integer trueHeading = null;
    Integer windDirection = null;
    Integer windSpeed = null;
    private Integer headWindSpeed = null;
    private String aircraftType = null;

    /**
     * Each is replaced as a whole object by updateCoordinates; this class sets latitude and
     * longitude only on newly created objects.
     */
    FlightData.FlightDataCoordinates
            departureCoordinates, destinationCoordinates, currentCoordinates;
    private String originIata = null;
    String originIcao = null;
    Integer destUtcOffset = null;
    Integer depUtcOffset = null;
    String destinationIata = null;
    String destinationIcao = null;
    private Date utcDateTime = null;
    /**
     * Date half of the UTC date and time, six ddMMyy characters, kept between CURRENT_UTC_DATE
     * events in the JSON branch. It is null until a date has arrived.
     */
    private String dateDdMmYy;
    /**
     * Time half, four HHmm characters. Appended to dateDdMmYy, it forms the ten-character value
     * setUtcDateTime expects.
     */
    private String timeHHmm;
    /**
     * Written through setFlightId by handleOpenFlight and handleCloseFlight.
     */
    private String flightId = null;
    /**
     * Set by the OPEN_FLIGHT and CLOSE_FLIGHT events, without a change notification of its own.
     */
    private FlightData.FlightState flightState = null;
    Integer distanceCoveredPercentage = null;
    private Double mach = null;

    /**
     * Starts as UNKNOWN_PHASE rather than null. getFlightPhase returns a non-null value until a
     * seatback update stores null.
     */
    private FlightData.FlightPhase flightPhase = FlightData.FlightPhase.UNKNOWN_PHASE;
    private Date timeAtTakeoff = null;
    private String estimatedArrivalTime = null;
    String timeAtDestination = null;
    String timeAtOrigin = null;

    // handler used to post change notifications to the listener
    Handler handler;

    //endregion

    //region Constructors and initialization


    /**
     * Constructs a {@link FlightDataController} object.
     * Initializes data structures, binds to the IFE data service to obtain data updates
     * and creates the event controller. The data actually becomes available some time later.
     * <p>
     * Created object needs to be eventually released (call function {@link #onStop()})  when no longer in use.
     *
     * @param context       Context object that will be used by the {@link FlightDataController}.
     * @param readyListener Interface that defines callbacks for the {@link FlightDataController} clients.
     */
    public FlightDataController(Context context, FlightDataReadyListener readyListener) {

        // Without a context the constructor returns early, leaving the service connection, event
        // controller and handler null. postUpdate then never posts, and subscribe needs a non-null
        // event controller.
        if (context == null) {
            Log.e(TAG, "Context is null. Please provide valid context");
            return;
        }

        // The application context is kept rather than the one passed in. The same object is later
        // used for unbindService in onStop.
        appContext = context.getApplicationContext();
        this.readyListener = readyListener;
        formatter = new Formatter();

        threadId = -1;
        if (Thread.currentThread().getId() != threadId) {
            // Notifications are queued on the looper of the constructing thread, or on the main
            // looper when that thread has none.
            handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
            threadId = Thread.currentThread().getId();
        }

        // eventListener.onConnectionReset dereferences serviceConnection, which is assigned here
        // before the event controller is given that listener. eventListener itself is a field
        // initializer, so it already exists when the constructor body runs.
        serviceConnection = new FlightDataServiceConnection();
        new ServiceUtil(appContext).bindToIfeDataService(serviceConnection.SERVICE_KEY, serviceConnection);
        eventController = new FlightDataEventController(appContext, eventListener);
    }

    /**
     * Only one listener is kept: each call replaces the previous one for all events. The events
     * are passed on to the event controller.
     */
    public final void subscribe(List<FlightDataV2Info> events, FlightDataListener flightDataListener) {
        this.flightDataListener = flightDataListener;
        eventController.subscribe(events);
    }

    /**
     * flightDataListener stays set. postUpdate does not check subscriptions, so any field still
     * changed afterwards, for instance by a fetch, is still notified.
     */
    public final void unsubscribe(List<FlightDataV2Info> events) {
        eventController.unsubscribe(events);
    }

    /**
     * With the listener null, postUpdate stops posting, but fields keep updating from incoming
     * events.
     */
    public final void removeListener() {
        this.flightDataListener = null;
    }

    /**
     * Returns null once onStop has released the event controller.
     */
    public final List<Integer> getSubscribedEvents() {
        if (eventController == null) {
            return null;
        } else {
            return eventController.getSubscribedEvents();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public final String getTailNumber() {
        return tailNumber;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected final void setTailNumber(String tailNumber) {
        updateString(this.tailNumber, tailNumber, FlightDataV2Info.TAIL_NUMBER);
    }

    public final Date getDateTimeUtc() {
        return utcDateTime;
    }

    /**
     * Only a string of exactly ten characters is parsed, as ddMMyyHHmm in GMT; any other length,
     * null included, stores null. The two-digit year follows SimpleDateFormat's default century
     * rule, and a ParseException also stores null.
     */
    final void setUtcDateTime(String dateTimeString) {
        Log.v(TAG, "setUtcDateTime() " + dateTimeString);
        if (dateTimeString != null && dateTimeString.length() == 10) {
            try {
                DateFormat originalFormat = new SimpleDateFormat("ddMMyyHHmm");
                originalFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                storeUtcDateTime(originalFormat.parse(dateTimeString));
            } catch (ParseException e) {
                Log.exception(e);
                storeUtcDateTime((Date) null);
            }
        } else {
            storeUtcDateTime((Date) null);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public final String getAirCraftType() {
        return aircraftType;
    }

    final void setAircraftType(String aircraftType) {
        Log.v(TAG, "setAirCraftType() " + aircraftType);
        updateString(this.aircraftType, aircraftType, FlightDataV2Info.AIRCRAFT_TYPE);
    }

    /**
     * dateInput must be non-null. A date in yyyy-MM-dd form is reformatted into six ddMMyy
     * characters and then combined with the last time half. If no time has arrived, timeHHmm is
     * null and the concatenation appends the four characters "null". That passes the ten-character
     * check but fails to parse, so null is stored. A ParseException on the input itself only logs
     * and changes nothing.
     */
    final void parseDateString(String dateInput) {
        // the value is sent either as a time (HH:mm) or as a date (yyyy-MM-dd)
        if (dateInput.contains(":"))
            parseTimeString(dateInput);
        else
        {
            try {
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                originalFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = originalFormat.parse(dateInput);
                DateFormat targetFormat = new SimpleDateFormat("ddMMyy");
                targetFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                dateDdMmYy = targetFormat.format(date);
                setUtcDateTime(dateDdMmYy + timeHHmm);
            } catch (ParseException e) {
                Log.exception(e);
            }
        }
    }


    /**
     * Reformats HH:mm into four HHmm characters and combines them with the stored date half.
     * Before any date has arrived, dateDdMmYy is null, giving "null" plus four digits, eight
     * characters, which setUtcDateTime rejects by length, storing null. SimpleDateFormat parses
     * only a leading match, so trailing seconds after HH:mm are ignored.
     */
    final void parseTimeString(String timeInput) {
        try {
            DateFormat originalFormat = new SimpleDateFormat("HH:mm");
            originalFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = originalFormat.parse(timeInput);
            DateFormat targetFormat = new SimpleDateFormat("HHmm");
            targetFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            timeHHmm = targetFormat.format(date);
            setUtcDateTime(dateDdMmYy + timeHHmm);
        } catch (ParseException e) {
            Log.exception(e);
        }
    }


    @SuppressWarnings("UnusedDeclaration")
    public final Integer getAltitude() {
        return altitude;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected final void setAltitude(Integer altitude) {
        updateInteger(this.altitude, altitude, FlightDataV2Info.ALTITUDE);
    }

    public final FlightData.FlightDataCoordinates getDepartureCoordinates() {
        return departureCoordinates;
    }

    protected final void setDepartureCoordinates(FlightData.FlightDataCoordinates departureCoordinates) {
        updateCoordinates(this.departureCoordinates, departureCoordinates,
                FlightDataV2Info.DEPARTURE_COORDINATES);
    }

    @SuppressWarnings("UnusedDeclaration")
    public final FlightData.FlightDataCoordinates getDestinationCoordinates() {
        return destinationCoordinates;
    }

    protected final void setDestinationCoordinates(FlightData.FlightDataCoordinates destinationCoordinates) {
        updateCoordinates(this.destinationCoordinates, destinationCoordinates,
                FlightDataV2Info.DESTINATION_COORDINATES);
    }

    public final Integer getDistanceFromDeparture() {
        return distanceFromDeparture;
    }

    protected final void setDistanceFromDeparture(Integer distanceFromDeparture) {
        updateInteger(this.distanceFromDeparture, distanceFromDeparture,
                FlightDataV2Info.DISTANCE_FROM_DEPARTURE);
    }

    public final Integer getDistanceToDestination() {
        return this.distanceToDestination;
    }

    protected final void setDistanceToDestination(Integer distanceToDestination) {
        updateInteger(this.distanceToDestination, distanceToDestination,
                FlightDataV2Info.DISTANCE_TO_DESTINATION);
    }

    @SuppressWarnings("UnusedDeclaration")
    public final String getFlightNumber() {
        return this.flightNumber;
    }

    protected final void setFlightNumber(String flightNumber) {
        updateString(this.flightNumber, flightNumber, FlightDataV2Info.FLIGHT_NUMBER);
    }

    public final FlightData.FlightPhase getFlightPhase() {
        return this.flightPhase;
    }

    /**
     * Enum constants are compared by identity. The field is written on every call, but
     * FLIGHT_PHASE is posted only on a change, and null is accepted and stored.
     */
    protected final void setFlightPhase(FlightData.FlightPhase flightPhase) {
        boolean changed = this.flightPhase != flightPhase;
        this.flightPhase = flightPhase;
        if (changed) {
            postUpdate(FlightDataV2Info.FLIGHT_PHASE);
        }
    }

    public final Integer getGroundSpeed() {
        return this.groundSpeed;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected final void setGroundSpeed(Integer groundSpeed) {
        updateInteger(this.groundSpeed, groundSpeed, FlightDataV2Info.GROUND_SPEED);
    }

    @SuppressWarnings("UnusedDeclaration")
    public final Double getMach() {
        return mach;
    }

    protected final void setMach(Double mach) {
        FlightDataV2Info event = FlightDataV2Info.MACH;
        // event is fixed to MACH, so the switch takes its one case. The field is stored and posted
        // only when valuesDiffer reports a change, so 0.85 followed by 0.85 posts once.
        if (valuesDiffer(this.mach, mach)) {
            switch (event) {
                case MACH:
                    this.mach = mach;
                    break;
                default:
                    break;
            }
            postUpdate(event);
        }
    }

    public final Integer getOutsideAirTemp() {
        return this.outsideAirTemp;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected final void setOutsideAirTemp(Integer outsideAirTemp) {
        updateInteger(this.outsideAirTemp, outsideAirTemp,
                FlightDataV2Info.OUTSIDE_AIR_TEMP);
    }

    public final FlightData.FlightDataCoordinates getCurrentCoordinates() {
        return currentCoordinates;
    }

    protected final void setCurrentCoordinates(FlightData.FlightDataCoordinates currentCoordinates) {
        updateCoordinates(this.currentCoordinates, currentCoordinates,
                FlightDataV2Info.CURRENT_COORDINATES);
    }

    public final String getTimeAtDestination() {
        return timeAtDestination;
    }

    protected final void setTimeAtDestination(String timeAtDestination) {

        if (timeAtDestination != null && timeAtDestination.isEmpty())
            timeAtDestination = null;
        updateString(this.timeAtDestination, timeAtDestination,
                FlightDataV2Info.TIME_AT_DESTINATION);

    }

    public final String getTimeAtOrigin() {
        return timeAtOrigin;
    }

    final void setTimeAtOrigin(String timeAtOrigin) {
        // an empty value is treated as missing
        if (timeAtOrigin != null && timeAtOrigin.isEmpty())
            timeAtOrigin = null;
        updateString(this.timeAtOrigin, timeAtOrigin,
                FlightDataV2Info.TIME_AT_ORIGIN);
    }

    final Integer getTimeToDestination() {
        return timeToDestination;
    }

    final void setTimeToDestination(Integer timeToDestination) {
        updateInteger(this.timeToDestination, timeToDestination,
                FlightDataV2Info.TIME_TO_DESTINATION);
    }

    final Integer getTrueHeading() {
        return trueHeading;
    }

    final void setTrueHeading(Integer trueHeading) {
        updateInteger(this.trueHeading, trueHeading,
                FlightDataV2Info.TRUE_HEADING);
    }

    final Integer getWindDirection() {
        return windDirection;
    }

    final void setWindDirection(Integer windDirection) {
        updateInteger(this.windDirection, windDirection,
                FlightDataV2Info.WIND_DIRECTION);
    }

    final Integer getHeadWindSpeed() {
        return headWindSpeed;
    }

    final void setHeadWindSpeed(Integer headWindSpeed) {
        updateInteger(this.headWindSpeed, headWindSpeed,
                FlightDataV2Info.HEAD_WIND_SPEED);
    }

    public final Integer getWindSpeed() {
        return windSpeed;
    }

    protected final void setWindSpeed(Integer windSpeed) {
        updateInteger(this.windSpeed, windSpeed, FlightDataV2Info.WIND_SPEED);
    }

    //endregion

    private void updateInteger(Integer oldValue, Integer newValue, FlightDataV2Info event) {
        // oldValue is the caller's read of the field that event names. On a difference the switch
        // writes newValue to that field and the event is posted. An event without a case still
        // posts but stores nothing, so a new Integer field needs a case here. Example: altitude
        // 35000 then 35000 posts once; 35000 then null stores null and posts again.
        if (valuesDiffer(oldValue, newValue)) {
            switch (event) {
                case DISTANCE_FROM_DEPARTURE:
                    this.distanceFromDeparture = newValue;
                    break;
                case DISTANCE_TO_DESTINATION:
                    this.distanceToDestination = newValue;
                    break;
                case ALTITUDE:
                    this.altitude = newValue;
                    break;
                case OUTSIDE_AIR_TEMP:
                    this.outsideAirTemp = newValue;
                    break;
                case GROUND_SPEED:
                    this.groundSpeed = newValue;
                    break;
                case DISTANCE_COVERED_PERCENTAGE:
                    this.distanceCoveredPercentage = newValue;
                    break;
                case DESTINATION_UTC_OFFSET:
                    this.destUtcOffset = newValue;
                    break;
                case DEPARTURE_UTC_OFFSET:
                    this.depUtcOffset = newValue;
                    break;
                case TRUE_HEADING:
                    this.trueHeading = newValue;
                    break;
                case HEAD_WIND_SPEED:
                    this.headWindSpeed = newValue;
                    break;
                case TIME_TO_DESTINATION:
                    this.timeToDestination = newValue;
                    break;
                case WIND_DIRECTION:
                    this.windDirection = newValue;
                    break;
                case WIND_SPEED:
                    this.windSpeed = newValue;
                    break;
                default:
                    break;
            }
            postUpdate(event);
        }
    }

    /**
     * Same scheme for String fields, compared by equals, so an identical string from a later event
     * posts nothing. FLIGHT_ID reaches this method through setFlightId, called from
     * handleOpenFlight and handleCloseFlight.
     */
    final void updateString(String oldValue, String newValue, FlightDataV2Info event) {
        if (valuesDiffer(oldValue, newValue)) {
            switch (event) {
                case TAIL_NUMBER:
                    this.tailNumber = newValue;
                    break;
                case FLIGHT_NUMBER:
                    this.flightNumber = newValue;
                    break;
                case ESTIMATED_ARRIVAL_TIME:
                    this.estimatedArrivalTime = newValue;
                    break;
                case DEPARTURE_ICAO:
                    this.originIcao = newValue;
                    break;
                case TIME_AT_DESTINATION:
                    this.timeAtDestination = newValue;
                    break;
                case TIME_AT_ORIGIN:
                    this.timeAtOrigin = newValue;
                    break;
                case DESTINATION_IATA:
                    this.destinationIata = newValue;
                    break;
                case DESTINATION_ICAO:
                    this.destinationIcao = newValue;
                    break;
                case FLIGHT_ID:
                    this.flightId = newValue;
                    break;
                case AIRCRAFT_TYPE:
                    this.aircraftType = newValue;
                    break;
                case DEPARTURE_IATA:
                    this.originIata = newValue;
                    break;
                default:
                    break;
            }
            postUpdate(event);
        }
    }

    /**
     * Same scheme for the three coordinate fields, with equality decided by the equals of
     * FlightDataCoordinates.
     */
    private void updateCoordinates(FlightData.FlightDataCoordinates oldValue, FlightData.FlightDataCoordinates newValue, FlightDataV2Info event) {
        if (valuesDiffer(oldValue, newValue)) {
            switch (event) {
                case DEPARTURE_COORDINATES:
                    this.departureCoordinates = newValue;
                    break;
                case DESTINATION_COORDINATES:
                    this.destinationCoordinates = newValue;
                    break;
                case CURRENT_COORDINATES:
                    this.currentCoordinates = newValue;
                    break;
                default:
                    break;
            }
            postUpdate(event);
        }
    }

    /**
     * Null-safe inequality: null against null is equal, null against a value differs, and
     * otherwise equals decides. Two separate Integer objects both holding 300 are equal, because
     * Integer.equals compares values.
     */
    private static boolean valuesDiffer(Object one, Object other) {
        if (one == null && other != null) {
            return true;
        }
        if (one != null && other == null) {
            return true;
        }
        return one != null && !one.equals(other);

    }

    public final String getOriginIata() {
        return this.originIata;
    }

    public final String getDestinationIata() {
        return this.destinationIata;
    }

    protected final void setDestinationIata(String destinationIata) {
        updateString(this.destinationIata, destinationIata,
                FlightDataV2Info.DESTINATION_IATA);
    }

    public final String getDestinationIcao() {
        return this.destinationIcao;
    }

    protected final void setDestinationIcao(String destinationIcao) {
        updateString(this.destinationIcao, destinationIcao,
                FlightDataV2Info.DESTINATION_ICAO);
    }

    public final String getFlightId() {
        return this.flightId;
    }

    protected final void setFlightId(String flightId) {
        updateString(this.flightId, flightId, FlightDataV2Info.FLIGHT_ID);
    }

    /**
     * OPEN_FLIGHT is posted even when the flight id is unchanged, while setFlightId posts
     * FLIGHT_ID only on a change. A single open can therefore queue two notifications, FLIGHT_ID
     * first.
     */
    protected final void handleOpenFlight(String flightId) {
        Log.v(TAG, "openFlight");
        setFlightId(flightId);
        postUpdate(FlightDataV2Info.OPEN_FLIGHT);
    }

    /**
     * Same as handleOpenFlight, posting CLOSE_FLIGHT after any FLIGHT_ID change.
     */
    protected final void handleCloseFlight(String flightId) {
        Log.v(TAG, "closeFlight");
        setFlightId(flightId);
        postUpdate(FlightDataV2Info.CLOSE_FLIGHT);
    }

    public final FlightData.FlightState getFlightState() {
        return this.flightState;
    }

    /**
     * Stores without comparing or posting; the OPEN_FLIGHT and CLOSE_FLIGHT notifications carry
     * the change.
     */
    protected final void setFlightState(FlightData.FlightState flightState) {
        this.flightState = flightState;
    }

    public final Date getTimeAtTakeoff() {
        return this.timeAtTakeoff;
    }

    protected final void setTimeAtTakeoff(final Date timeAtTakeoff) {
        // Dates are compared by millisecond value through equals, so the same instant parsed twice
        // posts TIME_AT_TAKEOFF once.
        Date oldValue = this.timeAtTakeoff;
        FlightDataV2Info event = FlightDataV2Info.TIME_AT_TAKEOFF;
        if (valuesDiffer(oldValue, timeAtTakeoff)) {
            switch (event) {
                case TIME_AT_TAKEOFF:
                    this.timeAtTakeoff = timeAtTakeoff;
                    break;
                default:
                    break;
            }
            postUpdate(event);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public final String getEstimatedArrivalTime() {
        return this.estimatedArrivalTime;
    }

    protected final void setEstimatedArrivalTime(String estimatedArrivalTime) {
        if (estimatedArrivalTime != null && estimatedArrivalTime.isEmpty())
            estimatedArrivalTime = null;
        updateString(this.estimatedArrivalTime, estimatedArrivalTime,
                FlightDataV2Info.ESTIMATED_ARRIVAL_TIME);
    }

    public final String getOriginIcao() {
        return originIcao;
    }

    /**
     * Keyed by DEPARTURE_IATA, which updateString maps to the originIata field.
     */
    protected final void setOriginIata(String originIata) {
        updateString(this.originIata, originIata,
                FlightDataV2Info.DEPARTURE_IATA);
    }

    protected final void setOriginIcao(String originIcao) {
        updateString(this.originIcao, originIcao,
                FlightDataV2Info.DEPARTURE_ICAO);
    }

    public final Integer getDestinationUtcOffset() {
        return destUtcOffset;
    }

    protected final void setDestinationUtcOffset(Integer destUtcOffset) {
        updateInteger(this.destUtcOffset, destUtcOffset,
                FlightDataV2Info.DESTINATION_UTC_OFFSET);
    }

    public final Integer getDepartureUtcOffset() {
        return depUtcOffset;
    }

    protected final void setDepartureUtcOffset(Integer depUtcOffset) {
        updateInteger(this.depUtcOffset, depUtcOffset,
                FlightDataV2Info.DEPARTURE_UTC_OFFSET);
    }

    public final Integer getDistanceCoveredPercentage() {
        return distanceCoveredPercentage;
    }

    protected final void setDistanceCoveredPercentage(
            Integer distanceCoveredPercentage) {
        updateInteger(this.distanceCoveredPercentage,
                distanceCoveredPercentage,
                FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE);
    }

    //region Activity life cycle

    /**
     * Unregisters from and unbinds the IFE data service, stops the event controller and clears the listeners.
     * This function should be called when the created {@link FlightDataController} object is no longer in use.
     */
    final void onStop() {
        // unbind from service and unregister listeners
        Log.v(TAG, "onStop()");

        // unregister needs dataApi to drop the callback's id at the service, so it runs before
        // unbindService. It then sets callback and dataApi to null.
        if (serviceConnection != null) {
            serviceConnection.unregister();
            appContext.unbindService(serviceConnection);
            serviceConnection = null;
        }

        // Releasing the event controller makes getSubscribedEvents return null from now on.
        if (eventController != null) {
            eventController.release();
            eventController = null;
        }

        // With handler and listener null, postUpdate posts nothing, even if events still reach
        // eventListener. A second call finds both connections null and only clears these fields
        // again.
        appContext = null;
        readyListener = null;
        flightDataListener = null;
        handler = null;

    }

    @Override
    protected void finalize() throws Throwable {
        // Calls onStop when the object is collected. If onStop already ran, this pass only clears
        // fields that are already null.
        Log.v(TAG, "finalize()");
        super.finalize();
        onStop();
    }

    /**
     * Listener for the readiness of the {@link FlightDataController} object.
     */
    public interface FlightDataReadyListener {
        /**
         * Called when the {@link FlightDataController} object is ready to be used.
         */
        void onFlightDataReady();

        /**
         * Called when the {@link FlightDataController} object cannot provide flight data.
         */
        void onFlightDataError();
    }

    //endregion

    void parseAltitude(FlightDataController fe, String value) {
        // Every call here passes FlightDataController.this as fe. Null or empty input, or a null
        // result from Formatter.parseAltitude, clears the altitude.
        Integer altituteValue = null;
        if (value != null && !value.isEmpty()) {
            altituteValue = Formatter.parseAltitude(value);
        }
        if (altituteValue != null) {
            fe.updateInteger(fe.altitude, altituteValue,
                    FlightDataV2Info.ALTITUDE);

        } else {
            fe.updateInteger(fe.altitude, null,
                    FlightDataV2Info.ALTITUDE);
        }
    }

    /**
     * Null or empty input, or a null result from the formatter, clears the distance to
     * destination.
     */
    void parseDistanceToDestination(FlightDataController fe, String data) {
        if (data != null && !data.isEmpty()) {
            Integer fdDtd = Formatter.parseDistanceToDestination(data);
            fe.updateInteger(fe.distanceToDestination, fdDtd,
                    FlightDataV2Info.DISTANCE_TO_DESTINATION);

        } else {
            fe.updateInteger(fe.distanceToDestination, null,
                    FlightDataV2Info.DISTANCE_TO_DESTINATION);
        }
    }

    /**
     * Null or empty input, or a null result from the formatter, clears the head wind speed.
     */
    void parseHeadWindSpeed(FlightDataController fe, String data) {
        if (data != null && !data.isEmpty()) {
            Integer fdhw = Formatter.parseHeadWindSpeed(data);
            fe.updateInteger(fe.headWindSpeed, fdhw,
                    FlightDataV2Info.HEAD_WIND_SPEED);
        } else {
            fe.updateInteger(fe.headWindSpeed, null,
                    FlightDataV2Info.HEAD_WIND_SPEED);
        }
    }

    void parseOriginIata(FlightDataController fe, String data) {
        // Only null clears the IATA code; an empty string still goes through
        // Formatter.asOriginIata.
        if (data != null) {
            String ot = Formatter.asOriginIata(data);
            fe.updateString(fe.originIata, ot,
                    FlightDataV2Info.DEPARTURE_IATA);
        } else {
            fe.updateString(fe.originIata, null,
                    FlightDataV2Info.DEPARTURE_IATA);

        }
    }


    /**
     * With null or empty input the previous estimated arrival time is kept. An empty formatted
     * result is stored as null.
     */
    void parseEstimatedArrivalTime(FlightDataController fe,
                                   String estimatedArrivalTime) {
        if (estimatedArrivalTime != null && !estimatedArrivalTime.isEmpty()) {
            String eateta = Formatter.formatEstimatedArrivalTime(estimatedArrivalTime);
            if (eateta != null && eateta.isEmpty())
                eateta = null;
            fe.updateString(fe.estimatedArrivalTime, eateta,
                    FlightDataV2Info.ESTIMATED_ARRIVAL_TIME);
        }

    }

    /**
     * While the stored time is null every call counts as a change, so a null followed by another
     * null still posts CURRENT_UTC_DATE. Otherwise Date.equals compares milliseconds. The field is
     * written before posting, so the queued notifier sees the new value.
     */
    final void storeUtcDateTime(Date date) {
        boolean changed = false;
        if (utcDateTime != null) {
            changed = !utcDateTime.equals(date);
        } else {
            changed = true;
        }
        utcDateTime = date;
        if (changed) {
            postUpdate(FlightDataV2Info.CURRENT_UTC_DATE);
        }
    }

    /**
     * A FlightDataChangeNotifier built from this controller and the event is queued on handler's
     * looper, so its work runs after this call returns. handler is copied to a local, so the check
     * and the post use one reference even if onStop clears the field meanwhile. A change made
     * while no listener or handler is set is stored but not reported later.
     */
    void postUpdate(final FlightDataV2Info event) {
        Handler h = handler;
        if (h != null && flightDataListener != null) {
            h.post(new FlightDataChangeNotifier(this, event));
        }
    }

    /**
     * Dedicated listener for sending event when the object internal fields containing flight data change.
     */
    public interface FlightDataListener {

        /**
         * Called when an error occurs inside the {@link FlightDataController} object.
         *
         * @param errorMessage error description
         */
        void onFlightDataError(String errorMessage);

        /**
         * Called when any field containing  flight data inside the {@link FlightDataController} object is changed
         *
         * @param event   Flight event that updates the field
         */
        void onFlightDataChanged(FlightDataV2Info event);
    }


    /**
     * Holds the remote data API from onServiceConnected until disconnect or unregister. The
     * callback's hashCode is the id used to register, fetch and unregister, so one callback object
     * must serve all three calls.
     */
    class FlightDataServiceConnection implements ServiceConnection {

        private IDataApi dataApi = null;

        /**
         * Key passed to ServiceUtil.bindToIfeDataService when the constructor binds.
         */
        private static final String SERVICE_KEY = "flightdata";
        /**
         * Runs on a binder thread. The service answers with the JSON or the field bundle that
         * FlightDataCallback reads. A model of item events goes, item by item in list
         * order, with its PARAM_KEY value to the event listener; a null model unregisters the
         * callback.
         */
        private IFlightDataCallback callback = new FlightDataCallback(FlightDataController.this) {

            public void onFlightDataComplete(FlightDataModel_v2 dataModel)
                    throws RemoteException {
                Log.v(TAG, "FlightDataCallback.onFlightDataComplete()");

                if (null == dataModel) {
                    unregister();
                } else {
                    List<FlightDataEventModel> eventList = dataModel.dataList;
                    for (FlightDataEventModel e : eventList) {
                        // Items are applied in list order, so if one id appears twice the later
                        // item's value is the one stored.
                        eventListener.onFlightDataEventUpdate(e.id, e.val.get(FlightDataEventController.PARAM_KEY));
                    }
                }

            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected(" + name + ", " + service.toString() + ")");
            // An existing dataApi is kept on a repeated connect. After onServiceDisconnected or
            // unregister it is null and is taken from the new binder.
            if (dataApi == null)
                dataApi = IDataApi.Stub.asInterface(service);

            if (dataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {

                    Log.v(TAG, "FlightDataApi version = " + dataApi.getServiceVersion());
                    // register for updates
                    dataApi.registerFlightDataV2(callback,
                            callback.hashCode());
                    // The callback is registered before the fetch, so the fetch's result,
                    // addressed to the same callback id, finds a registered receiver.
                    fetchFlightData();
                } catch (RemoteException e) {
                    // A RemoteException is logged and ends this attempt; dataApi stays set, so
                    // later fetchFlightData calls still try the remote API.
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected(" + name + ")");
            // Until the service connects again, fetchFlightData only logs an error.
            dataApi = null;
        }

        private boolean isConnected() {
            return dataApi != null;
        }

        public final void fetchFlightData() {
            if (isConnected()) {
                Log.v(TAG, "fetchFlightDataV2");
                // api and cb are captured before the new thread starts, so a concurrent
                // unregister, which nulls the fields, does not affect a call already started. The
                // remote call runs on its own thread, so the caller returns at once.
                final IDataApi api = dataApi;
                final IFlightDataCallback cb = callback;
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if (api != null && cb != null) {
                                api.fetchFlightDataV2(cb.hashCode());
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                Log.e(TAG, "FlightDataApi invailable");
            }
        }

        /**
         * The hashCode id must match the one given to registerFlightDataV2. Afterwards callback
         * and dataApi are null, so isConnected is false and fetchFlightData only logs. A second
         * call skips the remote step.
         */
        public final void unregister() {
            Log.v(TAG, "unregister()");
            if (dataApi != null) {
                try {
                    dataApi.unregisterFlightData(callback.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, e.toString());
                }
            }
            callback = null;
            dataApi = null;
        }

    }

}

/*
 * Applies one full flight data snapshot, received as JSON text by FlightDataCallback, to the
 * controller on its own thread. run parses the root object and pushes each known key through the
 * matching setter; each setter queues change notices on the controller's handler. It then posts a
 * DataReadyNotifier if a ready listener is still set. Coordinate objects are applied only when
 * present.
 */
package aero.panasonic.inflight.services.flightdata;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

final class ParseThread extends Thread {

    /**
     * Package-visible so DataReadyNotifier can reach the controller through it.
     */
    final FlightDataCallback callback;
    private String json;

    ParseThread(FlightDataCallback callback, String json) {
        super();
        this.callback = callback;
        this.json = json;
    }

    /**
     * Missing keys default to the values the controller starts with (Integer.MIN_VALUE, "", 0.0
     * for mach and 0 for distance covered percentage), so absent items post no change.
     */
    public final void run() {
        JSONObject rootObject;
        JSONObject coordObject;
        try {
            // Only this constructor can throw JSONException here, because the opt* lookups return
            // defaults instead; a parse failure therefore applies no values at all.
            rootObject = new JSONObject(json);
            // A scalar key missing from this snapshot resets its field to the default, which posts
            // a change if a real value was cached. For example, altitude 35000 followed by a
            // snapshot without altitude_feet posts ALTITUDE with Integer.MIN_VALUE.
            callback.controller.setGroundSpeed(rootObject.optInt("ground_speed_knots", Integer.MIN_VALUE));
            callback.controller.setTimeToDestination(rootObject.optInt("time_to_destination_minutes", Integer.MIN_VALUE));
            callback.controller.setWindSpeed(rootObject.optInt("wind_speed_knots", Integer.MIN_VALUE));
            callback.controller.setMach(rootObject.optDouble("flight_speed_mach", 0.0));
            callback.controller.setTrueHeadingDegree(rootObject.optInt("true_heading_degree", Integer.MIN_VALUE));
            callback.controller.setAircraftType(rootObject.optString("aircraft_type", ""));
            callback.controller.setDateTimeUtc(rootObject.optString("current_utc_date", ""));
            callback.controller.setOutsideAirTemp(rootObject.optInt("outside_air_temp_celsius", Integer.MIN_VALUE));
            callback.controller.setHeadWindSpeed(rootObject.optInt("head_wind_speed_knots", Integer.MIN_VALUE));
            callback.controller.setDistanceToDestination(rootObject.optInt("distance_to_destination_nautical_miles", Integer.MIN_VALUE));
            callback.controller.setAltitude(rootObject.optInt("altitude_feet", Integer.MIN_VALUE));
            callback.controller.setDestinationIcao(rootObject.optString("destination_icao", ""));
            callback.controller.setOriginIcao(rootObject.optString("departure_icao", ""));
            callback.controller.setFlightNumber(rootObject.optString("flight_number", ""));
            try {
                // trim and Locale.US upper-casing normalize the text, so " abc " becomes "ABC"
                // before valueOf; a missing key falls back to UNKNOWN_PHASE's string form.
                callback.controller.setFlightPhase(FlightDataV1.FlightPhase.valueOf(
                        rootObject.optString("flight_phase",
                                        FlightDataV1.FlightPhase.UNKNOWN_PHASE.toString()
                                ).trim().toUpperCase(Locale.US)));
            }
            catch(IllegalArgumentException e) {
                Log.e(FlightDataController.TAG, "illegal Flight Phase: " + rootObject.optString("flight_phase",
                        FlightDataV1.FlightPhase.UNKNOWN_PHASE.toString()));
                // An unrecognized phase becomes UNKNOWN_PHASE, and the remaining keys are still
                // applied.
                callback.controller.setFlightPhase(FlightDataV1.FlightPhase.UNKNOWN_PHASE);
            }
            callback.controller.setFlightId(rootObject.optString("flight_id", ""));
            callback.controller.setFlightState(rootObject.optString("flight_state", ""));
            callback.controller.setDestinationIata(rootObject.optString("destination_iata", ""));
            callback.controller.setOriginIata(rootObject.optString("departure_iata", ""));
            callback.controller.setTailNumber(rootObject.optString("tail_number", ""));
            callback.controller.setDepartureUtcOffset(rootObject.optInt("departure_utc_offset_minutes", Integer.MIN_VALUE));
            callback.controller.setDestinationUtcOffset(rootObject.optInt("destination_utc_offset_minutes", Integer.MIN_VALUE));
            callback.controller.setTimeAtOrigin(rootObject.optString("time_at_origin", ""));
            callback.controller.setTimeAtDestination(rootObject.optString("time_at_destination", ""));
            callback.controller.setDistanceToOrigin(rootObject.optInt("distance_from_departure_nautical_miles", Integer.MIN_VALUE));
            callback.controller.setEstimatedArrivalTime(rootObject.optString("estimated_arrival_time_utc", ""));
            callback.controller.setTimeAtTakeOff(rootObject.optString("takeoff_time_utc", ""));
            callback.controller.setWindDirection(rootObject.optInt("wind_direction_degree", Integer.MIN_VALUE));
            callback.controller.setDistanceCoveredPercentage(rootObject.optInt("distance_covered_percentage", 0));
            // Unlike scalar keys, a missing or non-object coordinate key leaves the cached
            // coordinate untouched.
            coordObject = rootObject.optJSONObject("current_coordinates");
            if (coordObject != null) {
                callback.controller.setCurrentCoordinates(FlightDataController.toCoordinates(coordObject));
            }
            coordObject = rootObject.optJSONObject("departure_coordinates");
            if (coordObject != null) {
                callback.controller.setOriginCoordinates(FlightDataController.toCoordinates(coordObject));
            }
            coordObject = rootObject.optJSONObject("destination_coordinates");
            if (coordObject != null) {
                callback.controller.setDestinationCoordinates(FlightDataController.toCoordinates(coordObject));
            }
        } catch (JSONException e) {
            // This path calls onFlightDataError directly on this thread rather than through the
            // handler.
            e.printStackTrace();
            Log.e(FlightDataController.TAG, "Parse json string error: " + json);
            if (callback.controller.readyListener != null) {
                callback.controller.readyListener.onFlightDataError();
            }
        }
        Log.i(FlightDataController.TAG,"post client with flight data ready");
        if (callback.controller.readyListener != null) {
            // Posted after every setter has queued its notices, so on the handler thread the
            // change notices run before onFlightDataReady.
            callback.controller.handler.post(new DataReadyNotifier(this));
        }
    }

}

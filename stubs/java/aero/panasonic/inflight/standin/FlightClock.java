/*
 * Stand-in for the aircraft's flight data source: a simulated clock that moves the flight of the
 * stand-in's data file along the great circle from departure to destination and derives position,
 * altitude, speed, phase, times and distances from it. Each tick pushes the changed values as
 * core.flightdata.* events (values as text, coordinates as JSON text, as IfeTestHelper sends them).
 */
package aero.panasonic.inflight.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class FlightClock {

    private static final double EARTH_NM = 3440.065;
    /** Flight data keys that have a core.flightdata.<key> event (EventTypeMapper). */
    private static final Set<String> EVENT_KEYS = new HashSet<>(Arrays.asList("tail_number", "altitude_feet",
            "departure_iata", "departure_icao", "destination_iata", "destination_icao",
            "distance_from_departure_nautical_miles", "distance_to_destination_nautical_miles", "flight_number",
            "ground_speed_knots", "departure_coordinates", "current_coordinates", "destination_coordinates",
            "outside_air_temp_celsius", "time_to_destination_minutes", "true_heading_degree", "wind_direction_degree",
            "wind_speed_knots", "head_wind_speed_knots", "destination_utc_offset_minutes",
            "departure_utc_offset_minutes", "estimated_arrival_time_utc", "takeoff_time_utc", "time_at_origin",
            "time_at_destination", "flight_speed_mach", "flight_phase", "distance_covered_percentage",
            "current_utc_date", "current_utc_time", "aircraft_type", "flight_id"));

    private final IfeStandIn standIn;
    private final JsonNode flight;
    private final JsonNode from;
    private final JsonNode to;
    private final double distance;
    private final double totalMinutes;
    private final double stepMinutes;
    private double progress;
    /** Simulated "now": advances by stepMinutes per tick from the real time at start. */
    private long nowMillis = System.currentTimeMillis();
    private final Map<String, String> sent = new HashMap<>();

    FlightClock(IfeStandIn standIn) {
        this.standIn = standIn;
        this.flight = standIn.data.path("flight");
        this.from = standIn.first("airports", "icao", flight.path("departure_icao").asText());
        this.to = standIn.first("airports", "icao", flight.path("destination_icao").asText());
        this.distance = greatCircle(lat(from), lon(from), lat(to), lon(to));
        this.totalMinutes = distance / flight.path("cruise_speed_knots").asDouble(480) * 60 + 30;
        this.stepMinutes = standIn.data.path("clock").path("flight_minutes_per_tick").asDouble(2);
        this.progress = standIn.data.path("clock").path("start_progress").asDouble(0.3);
    }

    synchronized double progress() {
        return progress;
    }

    /** Simulated seconds until the flight reaches the given progress (0 when past it). */
    synchronized long secondsUntil(double target) {
        return Math.max(0, Math.round((target - progress) * totalMinutes * 60));
    }

    /** Moves the flight on by one step and publishes every value that changed. */
    void tick() {
        ObjectNode now;
        synchronized (this) {
            progress = Math.min(1.0, progress + stepMinutes / totalMinutes);
            // Simulated time jumps stepMinutes (2 by default) on each tick, so the UTC date, times
            // and arrival estimate run ahead of the wall clock by that much per tick, unlike a
            // real aircraft's clock, which follows real time.
            nowMillis += (long) (stepMinutes * 60000);
            now = snapshot();
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = now.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String value = e.getValue().isObject() ? e.getValue().toString() : e.getValue().asText();
            if (EVENT_KEYS.contains(e.getKey()) && !value.equals(sent.put(e.getKey(), value))) {
                standIn.publish("core.flightdata." + e.getKey(),
                        IfeStandIn.JSON.createObjectNode().put("param1", value), null);
            }
        }
    }

    /** The flight data object as ParseThread reads it, computed for the current progress. */
    synchronized ObjectNode snapshot() {
        double p = progress;
        double remaining = (1 - p) * totalMinutes;
        double[] pos = interpolate(p);
        String phase = p >= 1 ? "taxi_to_stop" : p < 0.08 ? "climb" : p > 0.97 ? "approach" : p > 0.9 ? "descending" : "cruising";
        double alt = flight.path("cruise_altitude_feet").asDouble();
        double altitude = p >= 1 ? 0 : p < 0.08 ? alt * p / 0.08 : p > 0.9 ? alt * (1 - p) / 0.1 : alt;
        // Outside cruise the speed is a fixed 0.7 of cruise speed (0.03 once arrived), so climb
        // and descent report one constant speed where a real aircraft's speed changes throughout.
        double speed = flight.path("cruise_speed_knots").asDouble() * (phase.equals("cruising") ? 1 : p >= 1 ? 0.03 : 0.7);
        long takeoff = nowMillis - (long) (p * totalMinutes * 60000);
        int fromOffset = from.path("utc_offset_minutes").asInt();
        int toOffset = to.path("utc_offset_minutes").asInt();

        ObjectNode o = IfeStandIn.JSON.createObjectNode();
        // Wind speed, wind direction and outside air temperature are copied unchanged from the
        // data file, so they stay constant for the whole flight, unlike a real aircraft's
        // readings, which vary with position and altitude.
        for (String k : new String[]{"tail_number", "flight_number", "flight_id", "aircraft_type", "flight_state",
                "wind_speed_knots", "wind_direction_degree", "outside_air_temp_celsius", "route_id", "media_date"}) {
            o.set(k, flight.path(k));
        }
        o.put("flight_phase", phase);
        o.put("altitude_feet", Math.round(altitude));
        o.put("ground_speed_knots", Math.round(speed));
        o.put("flight_speed_mach", Math.round(flight.path("mach").asDouble() * speed / flight.path("cruise_speed_knots").asDouble() * 100) / 100.0);
        o.put("true_heading_degree", Math.round(bearing(pos[0], pos[1], lat(to), lon(to))));
        o.put("head_wind_speed_knots", Math.round(flight.path("wind_speed_knots").asDouble()
                * Math.cos(Math.toRadians(flight.path("wind_direction_degree").asDouble() - bearing(pos[0], pos[1], lat(to), lon(to))))));
        o.put("time_to_destination_minutes", Math.round(remaining));
        o.put("distance_to_destination_nautical_miles", Math.round((1 - p) * distance));
        o.put("distance_from_departure_nautical_miles", Math.round(p * distance));
        o.put("distance_covered_percentage", Math.round(p * 100));
        o.put("departure_icao", from.path("icao").asText());
        o.put("departure_iata", from.path("iata").asText());
        o.put("destination_icao", to.path("icao").asText());
        o.put("destination_iata", to.path("iata").asText());
        o.put("departure_utc_offset_minutes", fromOffset);
        o.put("destination_utc_offset_minutes", toOffset);
        o.put("current_utc_date", format("yyyy-MM-dd", nowMillis, 0));
        o.put("current_utc_time", format("HH:mm", nowMillis, 0));
        o.put("time_at_origin", format("HH:mm", nowMillis, fromOffset));
        o.put("time_at_destination", format("HH:mm", nowMillis, toOffset));
        o.put("takeoff_time_utc", format("yyyy-MM-dd'T'HH:mm'Z'", takeoff, 0));
        o.put("estimated_arrival_time_utc", format("HH:mm", nowMillis + (long) (remaining * 60000), 0));
        o.put("decompression_state", false);
        o.put("weight_on_wheels", p >= 1);
        o.set("current_coordinates", coordinates(pos[0], pos[1]));
        o.set("departure_coordinates", coordinates(lat(from), lon(from)));
        o.set("destination_coordinates", coordinates(lat(to), lon(to)));
        return o;
    }

    private static ObjectNode coordinates(double lat, double lon) {
        return IfeStandIn.JSON.createObjectNode()
                .put("latitude", Math.round(lat * 1e6) / 1e6).put("longitude", Math.round(lon * 1e6) / 1e6);
    }

    private static String format(String pattern, long millis, int offsetMinutes) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis + offsetMinutes * 60000L));
    }

    private static double lat(JsonNode airport) {
        return airport.path("latitude").asDouble();
    }

    private static double lon(JsonNode airport) {
        return airport.path("longitude").asDouble();
    }

    /** Point at fraction f of the great circle from departure to destination (degrees). */
    private double[] interpolate(double f) {
        double la1 = Math.toRadians(lat(from)), lo1 = Math.toRadians(lon(from));
        double la2 = Math.toRadians(lat(to)), lo2 = Math.toRadians(lon(to));
        double d = distance / EARTH_NM;
        double a = Math.sin((1 - f) * d) / Math.sin(d), b = Math.sin(f * d) / Math.sin(d);
        double x = a * Math.cos(la1) * Math.cos(lo1) + b * Math.cos(la2) * Math.cos(lo2);
        double y = a * Math.cos(la1) * Math.sin(lo1) + b * Math.cos(la2) * Math.sin(lo2);
        double z = a * Math.sin(la1) + b * Math.sin(la2);
        return new double[]{Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x))};
    }

    static double greatCircle(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_NM * Math.asin(Math.sqrt(h));
    }

    private static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double la1 = Math.toRadians(lat1), la2 = Math.toRadians(lat2), dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(la2);
        double x = Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}

/*
 * Builds fixed JSON test events for a chosen FlightDataV2Info constant and hands each one to
 * SystemEventThread's singleton through injectEvent, so UI code can be exercised without live
 * flight data. Every string places data before event_name and carries a single param1 value,
 * always as quoted text even when it looks numeric. Each case ends in break, so one call injects
 * one event. Constants with no case inject nothing, since the switch has no default.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;

/**
 * This class implements helper class to Test various scenarios
 *
 */
public class IfeTestHelper {

    /**
     * This method helps to test various UI scenarios
     * including different events.
     *
     * @param eventName
     */
    public static void triggerEventsUITest(FlightDataV2Info eventName) {
        // Switching on a null eventName throws NullPointerException before any event is injected.
        switch (eventName) {
            // ALTITUDE maps to core.flightdata.altitude_feet; the injected string differs from the
            // comment above only in key order and whitespace, which JSON ignores.
            case ALTITUDE:
                //{ "event_name": "core.flightdata.altitude_feet", "data": { "param1": "8888" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"8888\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.altitude_feet\"\n" +
                                "}");
                // Without this break, ALTITUDE would fall through and also inject the tail number
                // event.
                break;
            // This payload is indented differently, with leading spaces around the outer braces;
            // JSON ignores that whitespace, so the parsed event has the same shape as the others.
            case TAIL_NUMBER:
                //String data: { "event_name": "core.flightdata.tail_number", "data": {"param1": "PANA-Y"} }
                SystemEventThread.getInstance().
                        injectEvent("  {\n" +
                                " \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "   \"param1\": \"PANA-Y\"\n" +
                                "  },\n" +
                                " \"event_name\": \"core.flightdata.tail_number\"\n" +
                                " }");
                break;
            // Uses the same "LAXX" value as DESTINATION_IATA, so the two events cannot be told
            // apart by value alone.
            case DEPARTURE_IATA:
                //String data:  { "event_name": "core.flightdata.departure_iata", "data": {"param1": "LAXX"} }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"LAXX\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.departure_iata\"\n" +
                                "}");
                break;
            // The ICAO cases use their own event names, departure_icao and destination_icao,
            // separate from the IATA ones, though the payload layout is the same.
            case DEPARTURE_ICAO:
                //String data:  { "event_name": "core.flightdata.departure_icao", "data": {"param1": "EGLLL"} }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"EGLLL\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.departure_icao\"\n" +
                                "}");
                break;
            // Mirrors DEPARTURE_IATA except for the event name, so departure and destination
            // fields can be checked against one known value.
            case DESTINATION_IATA:
                //String data:  { "event_name": "core.flightdata.destination_iata", "data": {"param1": "LAXX"} }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"LAXX\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.destination_iata\"\n" +
                                "}");
                break;
            // Here the value is lower case; the string is passed unchanged, so any case handling
            // happens wherever the event is consumed.
            case DESTINATION_ICAO:
                //String data: { "event_name": "core.flightdata.destination_icao", "data": {"param1": "lax" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"lax\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.destination_icao\"\n" +
                                "}");
                break;
            // Maps to time_at_destination, whose name carries no unit suffix, unlike the next
            // case's _minutes name.
            case TIME_AT_DESTINATION:
                //String data: { "event_name": "core.flightdata.time_at_destination", "data": { "param1": "315" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"315\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.time_at_destination\"\n" +
                                "}");
                break;
            // The constant drops the _minutes suffix that the injected event name carries, so
            // searching by event name needs the full form.
            case TIME_TO_DESTINATION:
                //String data: { "event_name": "core.flightdata.time_to_destination_minutes", "data": { "param1": "10" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"10\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.time_to_destination_minutes\"\n" +
                                "}");
                break;
            // Maps to estimated_arrival_time_utc; its value is hours:minutes text rather than a
            // bare number like the other time cases.
            case ESTIMATED_ARRIVAL_TIME:
                //String data: { "event_name": "core.flightdata.estimated_arrival_time_utc", "data": { "param1": "06:00" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"06:00\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.estimated_arrival_time_utc\"\n" +
                                "}");
                break;
            // The minus sign stays inside the quoted text, so a negative offset reaches the event
            // as a string and not as a JSON number.
            case DESTINATION_UTC_OFFSET:
                //String data: { "event_name": "core.flightdata.destination_utc_offset_minutes", "data": { "param1": "-6" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"-6\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.destination_utc_offset_minutes\"\n" +
                                "}");
                break;
            // Positive counterpart of the destination offset case; both event names end in
            // _minutes while the constants do not.
            case DEPARTURE_UTC_OFFSET:
                //String data: { "event_name": "core.flightdata.departure_utc_offset_minutes", "data": { "param1": "2" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"2\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.departure_utc_offset_minutes\"\n" +
                                "}");
                break;
            // Maps to true_heading_degree; the constant omits the _degree unit that the event name
            // carries.
            case TRUE_HEADING:
                //String data: { "event_name": "core.flightdata.true_heading_degree", "data": { "param1": "280" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"280\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.true_heading_degree\"\n" +
                                "}");
                break;
            // WIND_SPEED and HEAD_WIND_SPEED inject distinct event names and distinct values, 16
            // and 12, so a test can tell which field a screen shows.
            case WIND_SPEED:
                //String data: { "event_name": "core.flightdata.wind_speed_knots", "data": { "param1": "16" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"16\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.wind_speed_knots\"\n" +
                                "}");
                break;
            case HEAD_WIND_SPEED:
                //String data: { "event_name": "core.flightdata.head_wind_speed_knots", "data": { "param1": "12" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"12\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.head_wind_speed_knots\"\n" +
                                "}");
                break;
            // Maps to wind_direction_degree, the second degree-suffixed event after true heading.
            case WIND_DIRECTION:
                //String data: { "event_name": "core.flightdata.wind_direction_degree", "data": { "param1": "95" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"95\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.wind_direction_degree\"\n" +
                                "}");
                break;
            // Another negative value carried as quoted text; the event name adds the _celsius unit
            // that the constant lacks.
            case OUTSIDE_AIR_TEMP:
                //String data: { "event_name": "core.flightdata.outside_air_temp_celsius", "data": { "param1": "-98" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"-98\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.outside_air_temp_celsius\"\n" +
                                "}");
                break;
            // Last handled constant; FlightDataV2Info values without a case here fall out of the
            // switch and inject nothing.
            case GROUND_SPEED:
                //String data: { "event_name": "core.flightdata.ground_speed_knots", "data": { "param1": "125" } }
                SystemEventThread.getInstance().
                        injectEvent("{\n" +
                                "  \"data\":\n" +
                                "\n" +
                                "  {\n" +
                                "    \"param1\": \"125\"\n" +
                                "  },\n" +
                                "  \"event_name\": \"core.flightdata.ground_speed_knots\"\n" +
                                "}");
                break;
        }
    }
}

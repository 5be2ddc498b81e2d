/*
 * Translates between the enum constants or integer ordinals used for system, flight data, seat
 * pairing and survey events and the dotted string names of server events, and sorts an incoming
 * event name into an EventType category. Four static EnumMaps hold the enum-to-name pairs, and
 * only the constructor fills them, so an EventTypeMapper must be constructed before any static
 * lookup. Until then every map-based lookup finds nothing. Forward lookups turn enums or ordinal
 * lists into names, reverse lookups scan a map for a matching value, and a fixed set of literal
 * names, also returned by small getters, covers events with no enum here. Shopping, ExConnect and
 * crew names come from those types' own server event sets or toString.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.crew.services.creworder.v1.CrewEvents;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifeservice.internal.EPGEvent;
import aero.panasonic.inflight.services.ifeservice.internal.ExConnectEvent;
import aero.panasonic.inflight.services.ifeservice.internal.ShoppingEventType;
import aero.panasonic.inflight.services.seatpairing.SeatEvents;
import aero.panasonic.inflight.services.surveys.SurveyEvents;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

final class EventTypeMapper {
    /**
     * Static, so all instances and static methods share these maps. Each holds at most one name
     * per constant, and constants the constructor leaves out fall back in the lookup methods,
     * usually to "".
     */
    private static EnumMap<SystemV1Events, String> systemEventNames = new EnumMap<>(SystemV1Events.class);
    private static EnumMap<FlightDataV1Info, String> flightDataNames = new EnumMap<>(FlightDataV1Info.class);
    private static EnumMap<SeatEvents, String> seatEventNames = new EnumMap<>(SeatEvents.class);
    private static EnumMap<SurveyEvents, String> surveyEventNames = new EnumMap<>(SurveyEvents.class);

    /**
     * Checks run in this order and the first match wins, so a name present in two sources takes
     * the earlier category. Map lookups use exact, case-sensitive equality, while the literal
     * names compare ignoring case: "CORE.MAPS.MAP_UPDATE" gives BROADCAST_MAPS, but an upper-cased
     * system event name matches no map. A null name passes the map checks and then throws
     * NullPointerException at the first eventName.equalsIgnoreCase call.
     */
    static EventType eventTypeFor(String eventName) {
        if(systemEventNames.containsValue(eventName)) {
            return EventType.SYSTEM;
        } else if(flightDataNames.containsValue(eventName) ||
                  "core.flightdata.current_utc_time".equalsIgnoreCase(eventName)) {
            // The current_utc_time name is not stored in flightDataNames but still classifies as
            // FLIGHT_DATA, matching its pairing with CURRENT_UTC_DATE in flightDataNamesFor and
            // flightDataInfoFor.
            return EventType.FLIGHT_DATA;
        } else if(seatEventNames.containsValue(eventName)) {
            return EventType.SEAT_PAIRING;
        } else if(eventName.equalsIgnoreCase("core.maps.map_update")) {
            return EventType.BROADCAST_MAPS;
        }  else if(eventName.equalsIgnoreCase("core.service_control.service_change")) {
            return EventType.SYSTEM_SERVICE;
        }  else if(eventName.equalsIgnoreCase("core.logging.set")) {
            return EventType.PAC_INTERNAL;
        } else if(eventName.equalsIgnoreCase("cmi.shopping.inventory.item_adjustment")) {
            return EventType.INVT_ADJST;
        } else if(eventName.equalsIgnoreCase("cmi.service_discovery.service_state_change")) {
            return EventType.SERVICE_DISCOVERY;
        } else if(eventName.equalsIgnoreCase("core.lms.package_load_status")) {
            return EventType.CMNT_ACTIVATION;
        } else if(eventName.equalsIgnoreCase("core.flightdata.td_id_ltn_last_update_time")) {
            return EventType.LTN_UPDATE;
        } else if(eventName.equalsIgnoreCase("core.extv_metadata.stations_changed")) {
            return EventType.STN_LISTING_CHANGED;
        } else if(eventName.equalsIgnoreCase("core.connecting_gate.data_update") ||
                eventName.equalsIgnoreCase("core.connecting_gate.data_clear")) {
            return EventType.CG_UPDATE;
        } else if(ShoppingEventType.getServerEventSet().contains(eventName)) {
            return EventType.SHOPPING_AVAILABILITY;
        } else if(ExConnectEvent.getServerEventSet().contains(eventName)) {
            return EventType.EX_CONNECT;
        } else if(surveyEventNames.containsValue(eventName)) {
            return EventType.SURVEYS;
        } else if(CrewEvents.getServerEventSet().contains(eventName)) {
            return EventType.CREW_ORDER;
        }

        // An unrecognised name ends here, as does any map-only name when no instance has been
        // constructed yet.
        return null;
    }

    /**
     * Gives an empty string, not null, for a constant with no registered name.
     */
    static String systemEventName(SystemV1Events event) {
        return systemEventNames.containsKey(event) ? systemEventNames.get(event) : "";
    }

    /**
     * Each Integer is an ordinal into SystemV1Events.values(). Values at or above the constant
     * count are skipped without a placeholder, and a negative value throws
     * ArrayIndexOutOfBoundsException. Each valid ordinal adds one entry, its name or "", so the
     * result can be shorter than the input but keeps input order and duplicates.
     */
    static List<String> systemEventNamesFor(List<Integer> events) {
        List<String> eventNames = new ArrayList<String>();
        for(Integer event: events) {
            if(event < SystemV1Events.values().length) {
                SystemV1Events systemEvent = SystemV1Events.values()[event];
                String value = systemEventNames.containsKey(systemEvent) ? systemEventNames.get(systemEvent) : "";

                eventNames.add(value);
            }
        }
        return eventNames;
    }

    /**
     * Uses the same ordinal rule as systemEventNamesFor, except that CURRENT_UTC_DATE yields two
     * names: an input holding just that constant's ordinal gives
     * ["core.flightdata.current_utc_date", "core.flightdata.current_utc_time"].
     */
    static List<String> flightDataNamesFor(List<Integer> events) {
        List<String> eventNames = new ArrayList<String>();
        for(Integer event: events) {
            if(event < FlightDataV1Info.values().length) {
                FlightDataV1Info flightDataEvent = FlightDataV1Info.values()[event];
                String value = flightDataNames.containsKey(flightDataEvent) ? flightDataNames.get(flightDataEvent) : "";
                eventNames.add(value);

                if(FlightDataV1Info.values()[event] == FlightDataV1Info.CURRENT_UTC_DATE) {
                    eventNames.add("core.flightdata.current_utc_time");
                }
            }
        }
        return eventNames;
    }
    
    /**
     * Each of the three serverEvent overloads only delegates to that type's getServerEvent, so
     * callers get every event family's names through this class.
     */
    static String serverEvent(ShoppingEventType eventType) {
        return eventType.getServerEvent();
    }

    static String serverEvent(ExConnectEvent eventType) {
        return eventType.getServerEvent();
    }

    static String serverEvent(EPGEvent eventType) {
        return eventType.getServerEvent();
    }

    /**
     * Crew names are the constant's toString() rather than a map entry. crewEventNames applies the
     * same rule to each element, keeping list order.
     */
    static String crewEventName(CrewEvents crew) {
        return crew.toString();
    }

    static List<String> crewEventNames (List<CrewEvents> events) {
        List<String> eventNames = new ArrayList<String>();
        for(CrewEvents e: events) {
            eventNames.add(e.toString());
        }
        return eventNames;
    }

    /**
     * Scans keys in ordinal order and compares with exact, case-sensitive equals. An unknown or
     * null name gives null.
     */
    static SystemV1Events systemEventFor(String name) {
        for(SystemV1Events event: systemEventNames.keySet()) {
            if (systemEventNames.get(event).equals(name)) {
                return event;
            }
        }

        return null;
    }

    static String surveyEventName(SurveyEvents showSurvey) {
        return surveyEventNames.containsKey(showSurvey) ? surveyEventNames.get(showSurvey) : "";
    }

    /**
     * Uses the same ordinal rule as systemEventNamesFor. Only SHOW has a registered name, so any
     * other valid ordinal adds "".
     */
    static List<String> surveyEventNamesFor(List<Integer> showSurvey) {
        List<String> eventNames = new ArrayList<String>();
        for(Integer event: showSurvey) {
            if (event < SurveyEvents.values().length) {
                SurveyEvents eventName = SurveyEvents.values()[event];
                String value = surveyEventNames.containsKey(eventName) ? surveyEventNames.get(eventName) : "";

                eventNames.add(value);
            }
        }

        return eventNames;
    }

    /**
     * The current_utc_time test sits inside the loop, so that name returns CURRENT_UTC_DATE on the
     * first key whose own name differs. With an empty map the loop never runs, and even that name
     * gives null. Stored names need an exact match: "core.flightdata.altitude_feet" gives
     * ALTITUDE, but the time name matches ignoring case.
     */
    static FlightDataV1Info flightDataInfoFor(String name) {
        for(FlightDataV1Info info: flightDataNames.keySet()) {
            if (flightDataNames.get(info).equals(name)) {
                return info;
            } else if(name.equalsIgnoreCase("core.flightdata.current_utc_time")) {
                return FlightDataV1Info.CURRENT_UTC_DATE;
            }
        }

        return null;
    }

    /**
     * An unmapped in-range SeatEvents constant falls back to "core.remote_comm.message" rather
     * than "", so each in-range ordinal adds either its own name or that one.
     */
    static List<String> seatEventNamesFor(List<Integer> seatEvents) {
        List<String> eventNames = new ArrayList<String>();
        for(Integer event : seatEvents) {
            if (event < SeatEvents.values().length) {
                SeatEvents seat = SeatEvents.values()[event];
                String value = seatEventNames.containsKey(seat) ? seatEventNames.get(seat) : "core.remote_comm.message";

                eventNames.add(value);
            }
        }
        return eventNames;
    }
    
    /**
     * Never returns null. Any name not found, null included, maps to S_SEAT_EVENTS_NOTIFY, the
     * only seat constant the constructor registers.
     */
    static SeatEvents seatEventFor(String event) {
        for(SeatEvents seatEvent: seatEventNames.keySet()) {
            if (seatEventNames.get(seatEvent).equals(event)) {
                return seatEvent;
            }
        }

        return SeatEvents.S_SEAT_EVENTS_NOTIFY;
    }

    /**
     * Each of these getters returns a literal that eventTypeFor also tests, so changing one string
     * requires the same change to its branch there. Otherwise a name produced here would no longer
     * classify.
     */
    static String itemAdjustmentEvent() {
        return "cmi.shopping.inventory.item_adjustment";
    }

    static String ltnLastUpdateTimeEvent() {
        return "core.flightdata.td_id_ltn_last_update_time";
    }

    static String packageLoadStatusEvent() {
        return "core.lms.package_load_status";
    }

    static String stationsChangedEvent() {
        return "core.extv_metadata.stations_changed";
    }

    static String dataClearEvent() {
        return "core.connecting_gate.data_clear";
    }

    static String mapUpdateEvent() {
        return "core.maps.map_update";
    }

    static String serviceChangeEvent() {
        return "core.service_control.service_change";
    }

    static String serviceStateChangeEvent() {
        return "cmi.service_discovery.service_state_change";
    }

    static String loggingSetEvent() {
        return "core.logging.set";
    }

    static String dataUpdateEvent() {
        return "core.connecting_gate.data_update";
    }

    /**
     * Fills the shared static maps. Each further instance only puts the same pairs again, and any
     * constant not listed here reaches the fallbacks in the lookup methods.
     */
    EventTypeMapper() {
        systemEventNames.put(SystemV1Events.PA, "core.flightdata.td_id_x2_pa_state"); // System events
        systemEventNames.put(SystemV1Events.DECOMPRESSION, "core.flightdata.td_id_decompression");
        systemEventNames.put(SystemV1Events.LOCAL_NETWORK_AVAILABILITY, "local.network.available");
        systemEventNames.put(SystemV1Events.NO_OP, "core.event_server.nop");
        systemEventNames.put(SystemV1Events.WEIGHT_ON_WHEELS, "core.flightdata.td_id_weight_on_wheels");

        flightDataNames.put(FlightDataV1Info.TAIL_NUMBER, "core.flightdata.tail_number"); //Flight data
        flightDataNames.put(FlightDataV1Info.ALTITUDE, "core.flightdata.altitude_feet");
        flightDataNames.put(FlightDataV1Info.DEPARTURE_IATA, "core.flightdata.departure_iata");
        flightDataNames.put(FlightDataV1Info.DEPARTURE_ICAO, "core.flightdata.departure_icao");
        flightDataNames.put(FlightDataV1Info.DESTINATION_IATA, "core.flightdata.destination_iata");
        flightDataNames.put(FlightDataV1Info.DESTINATION_ICAO, "core.flightdata.destination_icao");
        flightDataNames.put(FlightDataV1Info.DISTANCE_FROM_DEPARTURE, "core.flightdata.distance_from_departure_nautical_miles");
        flightDataNames.put(FlightDataV1Info.DISTANCE_TO_DESTINATION, "core.flightdata.distance_to_destination_nautical_miles");
        flightDataNames.put(FlightDataV1Info.FLIGHT_NUMBER, "core.flightdata.flight_number");
        flightDataNames.put(FlightDataV1Info.GROUND_SPEED, "core.flightdata.ground_speed_knots");
        flightDataNames.put(FlightDataV1Info.DEPARTURE_COORDINATES, "core.flightdata.departure_coordinates");
        flightDataNames.put(FlightDataV1Info.CURRENT_COORDINATES, "core.flightdata.current_coordinates");
        flightDataNames.put(FlightDataV1Info.DESTINATION_COORDINATES, "core.flightdata.destination_coordinates");
        flightDataNames.put(FlightDataV1Info.OUTSIDE_AIR_TEMP, "core.flightdata.outside_air_temp_celsius");
        flightDataNames.put(FlightDataV1Info.TIME_TO_DESTINATION, "core.flightdata.time_to_destination_minutes");
        flightDataNames.put(FlightDataV1Info.TRUE_HEADING, "core.flightdata.true_heading_degree");
        flightDataNames.put(FlightDataV1Info.WIND_DIRECTION, "core.flightdata.wind_direction_degree");
        flightDataNames.put(FlightDataV1Info.WIND_SPEED, "core.flightdata.wind_speed_knots");
        flightDataNames.put(FlightDataV1Info.HEAD_WIND_SPEED, "core.flightdata.head_wind_speed_knots");
        flightDataNames.put(FlightDataV1Info.DESTINATION_UTC_OFFSET, "core.flightdata.destination_utc_offset_minutes");
        flightDataNames.put(FlightDataV1Info.DEPARTURE_UTC_OFFSET, "core.flightdata.departure_utc_offset_minutes");
        flightDataNames.put(FlightDataV1Info.ESTIMATED_ARRIVAL_TIME, "core.flightdata.estimated_arrival_time_utc");
        flightDataNames.put(FlightDataV1Info.TIME_AT_TAKEOFF, "core.flightdata.takeoff_time_utc");
        flightDataNames.put(FlightDataV1Info.TIME_AT_ORIGIN, "core.flightdata.time_at_origin");
        flightDataNames.put(FlightDataV1Info.TIME_AT_DESTINATION, "core.flightdata.time_at_destination");
        flightDataNames.put(FlightDataV1Info.MACH, "core.flightdata.flight_speed_mach");
        flightDataNames.put(FlightDataV1Info.FLIGHT_PHASE, "core.flightdata.flight_phase");
        flightDataNames.put(FlightDataV1Info.OPEN_FLIGHT, "core.route_control.open_flight_complete");
        flightDataNames.put(FlightDataV1Info.CLOSE_FLIGHT, "core.route_control.close_flight_complete");
        flightDataNames.put(FlightDataV1Info.DISTANCE_COVERED_PERCENTAGE, "core.flightdata.distance_covered_percentage");
        flightDataNames.put(FlightDataV1Info.CURRENT_UTC_DATE, "core.flightdata.current_utc_date");
        flightDataNames.put(FlightDataV1Info.AIRCRAFT_TYPE, "core.flightdata.aircraft_type");

        seatEventNames.put(SeatEvents.S_SEAT_EVENTS_NOTIFY, "core.remote_comm.message");

        surveyEventNames.put(SurveyEvents.SHOW, "core.surveys.show");
    }
}

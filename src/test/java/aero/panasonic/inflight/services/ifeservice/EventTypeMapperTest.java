/*
 * Checks EventTypeMapper's static lookups. They map a server event name to an EventType and to the
 * enum value clients use, and map subscribed ordinals back to server names. The lookup tables are
 * filled once by constructing the mapper before any test runs.
 */
package aero.panasonic.inflight.services.ifeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.seatpairing.SeatEvents;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

/** How the server's event names map to the kinds of subscribers and to the ids clients send. */
public class EventTypeMapperTest {

    @BeforeClass
    public static void fillTables() {
        // The instance is discarded. Constructing it is what fills the static tables the tests
        // read.
        new EventTypeMapper();
    }

    @Test
    public void sortsServerEventsByKind() {
        // PA and decompression carry a flight data prefix yet are system events.
        assertEquals(EventType.SYSTEM, EventTypeMapper.eventTypeFor("core.flightdata.td_id_x2_pa_state"));
        // A server housekeeping name also counts as a system event.
        assertEquals(EventType.SYSTEM, EventTypeMapper.eventTypeFor("core.event_server.nop"));
        assertEquals(EventType.FLIGHT_DATA, EventTypeMapper.eventTypeFor("core.flightdata.altitude_feet"));
        assertEquals(EventType.FLIGHT_DATA, EventTypeMapper.eventTypeFor("core.flightdata.current_utc_time"));
        assertEquals(EventType.SEAT_PAIRING, EventTypeMapper.eventTypeFor("core.remote_comm.message"));
        assertEquals(EventType.CREW_ORDER, EventTypeMapper.eventTypeFor("core.cmi.shopping.orders.new_order"));
        assertEquals(EventType.CG_UPDATE, EventTypeMapper.eventTypeFor("CORE.CONNECTING_GATE.DATA_CLEAR"));
        // An unknown name yields null, not a default kind.
        assertNull(EventTypeMapper.eventTypeFor("core.unknown.event"));
    }

    @Test
    public void mapsEventNamesBackToTheClientsIds() {
        assertEquals(SystemV1Events.PA, EventTypeMapper.systemEventFor("core.flightdata.td_id_x2_pa_state"));
        // A flight data name has no system event counterpart.
        assertNull(EventTypeMapper.systemEventFor("core.flightdata.altitude_feet"));
        assertEquals(FlightDataV1Info.ALTITUDE, EventTypeMapper.flightDataInfoFor("core.flightdata.altitude_feet"));
        // The server's UTC time name maps back to CURRENT_UTC_DATE.
        assertEquals(FlightDataV1Info.CURRENT_UTC_DATE, EventTypeMapper.flightDataInfoFor("core.flightdata.current_utc_time"));
        assertEquals(FlightDataV1Info.OPEN_FLIGHT, EventTypeMapper.flightDataInfoFor("core.route_control.open_flight_complete"));
        // Any name, even one that matches nothing, maps to S_SEAT_EVENTS_NOTIFY.
        assertEquals(SeatEvents.S_SEAT_EVENTS_NOTIFY, EventTypeMapper.seatEventFor("anything else"));
    }

    @Test
    public void turnsSubscribedIdsIntoServerNames() {
        // The UTC date also brings the UTC time; an id past the enum is dropped.
        assertEquals(Arrays.asList("core.flightdata.altitude_feet", "core.flightdata.current_utc_date",
                        "core.flightdata.current_utc_time"),
                EventTypeMapper.flightDataNamesFor(Arrays.asList(FlightDataV1Info.ALTITUDE.ordinal(),
                        FlightDataV1Info.CURRENT_UTC_DATE.ordinal(), 999)));
        // The names come out in the order the ids were given: PA first, then weight on wheels.
        assertEquals(Arrays.asList("core.flightdata.td_id_x2_pa_state", "core.flightdata.td_id_weight_on_wheels"),
                EventTypeMapper.systemEventNamesFor(Arrays.asList(SystemV1Events.PA.ordinal(),
                        SystemV1Events.WEIGHT_ON_WHEELS.ordinal())));
    }
}

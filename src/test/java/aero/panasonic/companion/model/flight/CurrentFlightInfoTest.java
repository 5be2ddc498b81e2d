/*
 * Checks how CurrentFlightInfo picks the tracker's progress fraction: from the two distance
 * arguments when both are given, otherwise from the percentage argument.
 */
package aero.panasonic.companion.model.flight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrentFlightInfoTest {

    private static final Flight FLIGHT = new Flight("LH400", "FRA", "JFK", "Frankfurt", "New York",
            "2026-12-16T10:00", "EDDF", "KJFK", 40);

    /** The plane's place on the tracker: from the distances, else from the reported percentage. */
    @Test
    public void progressComesFromTheDistancesElseFromThePercentage() {
        // The distances 300 and 900 give 0.25, which is 300 of 300 + 900; the 0.001 delta allows
        // for float rounding.
        assertEquals(0.25f, new CurrentFlightInfo(FLIGHT, 300, 900, 60, 10000, "12:00", 40).getProgress(), 0.001f);
        // With -1 for both distances the percentage counts: 40 becomes 0.4.
        assertEquals(0.4f, new CurrentFlightInfo(FLIGHT, -1, -1, 60, 10000, "12:00", 40).getProgress(), 0.001f);
        // With no distances, a percentage of 0 gives a progress of 0.
        assertEquals(0f, new CurrentFlightInfo(FLIGHT, -1, -1, 60, 10000, "12:00", 0).getProgress(), 0.001f);
    }
}

/*
 * Supplies fixed data and switches for tests. It detects at runtime whether the UI test framework
 * is on the classpath, and returns a canned flight-data response whose layout depends on a
 * seatback check. It also forwards event triggering to IfeTestHelper. The seatback check reads a
 * static flag that only setIsSeatBack changes, so a test sets that flag before asking for the
 * bundle.
 */
package aero.panasonic.inflight;

import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;
import aero.panasonic.inflight.services.ifeservice.IfeTestHelper;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

public class TestHelper {

    /**
     * Process-wide override read by isSeatBack. It is false until setIsSeatBack is called, and
     * buildDataBundle takes the seatback layout when either this flag or
     * ServiceUtil.isOnSeatback() is true.
     */
    private static boolean seatBack;
    /**
     * Null until the first isUiRunningTest call, then holds the cached answer so the class lookup
     * runs only once per process.
     */
    private static AtomicBoolean uiRunningTest;

    /**
     * Synchronized so two first callers cannot both probe the classpath and race on the
     * assignment; later calls only read the cached value.
     */
    public static synchronized boolean isUiRunningTest() {
        if (uiRunningTest == null) {
            boolean isEspressoOnClasspath = false;
            try {
                // Checks only that the class can be loaded, so any build that bundles Espresso
                // counts as a UI test run, whether or not a test is executing.
                Class.forName("androidx.test.espresso.Espresso");
                isEspressoOnClasspath = true;
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException thrown, this is not a test setup
            }
            uiRunningTest = new AtomicBoolean(isEspressoOnClasspath);
        }

        return uiRunningTest.get();
    }

    /**
     * Returns one of two layouts. On seatback, it is a wrapper Bundle with a nested Bundle under
     * databundle_response, whose entries are strings keyed by numeric-string ids. Otherwise, it is
     * a Bundle with one JSON text under data_response. The key of the other branch is absent, so
     * callers read the key matching the branch taken.
     */
    public static Bundle buildDataBundle() {
        if (ServiceUtil.isOnSeatback() || isSeatBack()) {
            Bundle data = new Bundle();
            // Every value here is a String, numbers included (forms such as -99 and -0.456667
            // occur), so readers must parse them themselves.
            data.putString("28", "20");
            data.putString("229", "90");
            data.putString("30", "270");
            data.putString("26", "01:20");
            data.putString("178", "2013-10-11T00:00Z");
            data.putString("52", "PANA-X");
            data.putString("32", "-99");
            data.putString("43", "123");
            data.putString("47", "234");
            data.putString("180", "-0.456667");
            data.putString("179", "34.738333");
            data.putString("33", "10");
            data.putString("25", "123");
            data.putString("126", "True");
            data.putString("64", "123");
            data.putString("44", "815");
            data.putString("171", "01:00");
            data.putString("172", "05:00");
            data.putString("29", "423");
            data.putString("177", "05:00");
            data.putString("42", "123");
            data.putString("46", "123");
            data.putString("40", "-118.405000");
            data.putString("39", "34.738333");
            data.putString("158", "3");
            data.putString("34", "1-1-2020");
            data.putString("38", "-73.001667");
            data.putString("37", "41.500000");
            data.putString("36", "32000");

            Bundle dataBundle = new Bundle();
            // The values sit one level down, so a caller gets them with getBundle on the returned
            // wrapper.
            dataBundle.putBundle("databundle_response", data);

            return dataBundle;

        } else {
            // not on seatback and isSeatBack is false
            Bundle dataBundle = new Bundle();
            // The text mixes numbers, nested coordinate objects, an empty array, two empty strings
            // and a null, so a parser fed this data meets each of those forms.
            dataBundle.putString("data_response", "{"
                    + "\n  \"aircraft_type\": \"B787\","
                    + "\n  \"decompression_state\": false,"
                    + "\n  \"weight_on_wheels\": false,"
                    + "\n  \"passenger_anouncement\": [],"
                    + "\n  \"ground_speed_knots\": 123,"
                    + "\n  \"time_to_destination_minutes\": 314,"
                    + "\n  \"wind_speed_knots\": 10,"
                    + "\n  \"flight_speed_mach\": 432,"
                    + "\n  \"true_heading_degree\": 270,"
                    + "\n  \"current_utc_time\": \"00:00\","
                    + "\n  \"outside_air_temp_celsius\": -99,"
                    + "\n  \"head_wind_speed_knots\": 10,"
                    + "\n  \"current_utc_date\": \"2013-09-11\","
                    + "\n  \"distance_to_destination_nautical_miles\": 4548,"
                    + "\n  \"altitude_feet\": 32000,"
                    + "\n  \"destination_icao\": \"KLAX\","
                    + "\n  \"departure_icao\": \"EGLL\","
                    + "\n  \"flight_number\": \"815\","
                    + "\n  \"destination_iata\": \"LAX\","
                    + "\n  \"departure_iata\": \"LHR\","
                    + "\n  \"tail_number\": \"PANA-X\","
                    + "\n  \"departure_utc_offset_minutes\": 1,"
                    + "\n  \"destination_utc_offset_minutes\": -7,"
                    + "\n  \"route_id\": 0,"
                    + "\n  \"time_at_origin\": \"\","
                    + "\n  \"time_at_destination\": \"\","
                    + "\n  \"distance_from_departure_nautical_miles\": 3445,"
                    + "\n  \"estimated_arrival_time_utc\": \"05:00\","
                    + "\n  \"takeoff_time_utc\": \"2013-10-11T00:00Z\","
                    + "\n  \"wind_direction_degree\": 90,"
                    + "\n  \"media_date\": \"20140707\","
                    + "\n  \"extv_channel_listing_version\": null,"
                    + "\n  \"current_coordinates\": {"
                    + "\n    \"latitude\": 41.5,"
                    + "\n    \"longitude\": -73.001667"
                    + "\n  },"
                    + "\n  \"departure_coordinates\": {"
                    + "\n    \"latitude\": 51.481667,"
                    + "\n    \"longitude\": -0.456667"
                    + "\n  },"
                    + "\n  \"destination_coordinates\": {"
                    + "\n    \"latitude\": 34.738333,"
                    + "\n    \"longitude\": -118.405"
                    + "\n  }"
                    + "\n}"
                    );

            return dataBundle;
        }
    }


    public static boolean isSeatBack() {
        return seatBack;
    }

    /**
     * Static and never reset here, so a value set by one test carries into later tests in the same
     * process unless they set it back.
     */
    public static void setIsSeatBack(boolean seatBack) {
        TestHelper.seatBack = seatBack;
    }

    /**
     * Hands the info straight to IfeTestHelper with no checks of its own.
     */
    public static void triggerEventsUITest(FlightDataV2Info flightDataV2Info) {
        IfeTestHelper.triggerEventsUITest(flightDataV2Info);
    }

}

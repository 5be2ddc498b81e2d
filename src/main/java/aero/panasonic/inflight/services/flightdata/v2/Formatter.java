/*
 * Turns raw flight data text into typed values: numbers, signed coordinates, HH:mm times and UTC
 * dates. Each public field-specific method returns null for null input and otherwise hands the
 * text to a shared private parser, so several fields share identical rules. The numeric parsers
 * return null for empty, malformed or out-of-range text instead of throwing, while the four date
 * parsers let ParseException reach the caller. Several parsers read a leading "8" as a minus sign
 * rather than a digit. The class keeps no state, and each call builds its own SimpleDateFormat.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Utility class to format flight data info objects.
 */
final class Formatter {
    /**
     * Either field can be null on its own: the coordinate parser returns null for text shorter
     * than eight characters, and the enclosing Coordinate is still returned.
     */
    public static class Coordinate {
        public Double Latitude;
        public Double Longitude;
    }

    /**
     * Gives the same result as the two methods below; all three pass their arguments unchanged to
     * buildCoordinate.
     */
    final Coordinate makeCoordinate(String latitude, String longitude) {
        return buildCoordinate(latitude, longitude);
    }

    final Coordinate makeCoordinatePair(String latitude, String longitude) {
        return buildCoordinate(latitude, longitude);
    }

    final Coordinate makeCoordinateFromParts(String latitude, String longitude) {
        return buildCoordinate(latitude, longitude);
    }

    /**
     * Returns null if either input is null or if parsing throws. A short but non-null value
     * instead yields a Coordinate whose matching field is null.
     */
    private static Coordinate buildCoordinate(String latitude, String longitude) {
        if ((null == latitude) || (null == longitude)) {
            return null;
        }

        try {
            Coordinate result = new Coordinate();
            result.Latitude = parseCoordinate(latitude);
            result.Longitude = parseCoordinate(longitude);

            return result;
        } catch (Exception ex) {
            Log.exception(ex);
            return null;
        }
    }

    public static Integer parseGroundSpeed(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseGroundSpeedValue(itemValue);
    }

    public static Integer parseDistanceCoveredPercentage(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseInteger(itemValue);

    }

    /**
     * Phase names in index order, from 0 for "unknown_phase" to 15 for "maintenance", so a numeric
     * phase maps to its name by array position.
     */
    public static final String[] FlightPhases = { "unknown_phase", "power_up", "engines_start", "take_off_power",
        "accelerating", "lift_off", "climb", "cruising", "descending", "approach",
        "go_around", "flare", "touchdown", "taxi_to_stop", "engines_stop", "maintenance", };

    public static Integer parseHeadWindSpeed(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseHeadWindSpeedValue(itemValue);
    }

    /**
     * Reads the value as thousandths, so "820" gives 0.82; a negative result becomes null.
     */
    public static Double parseMach(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseThousandths(itemValue);
    }

    /**
     * A leading "8" marks a negative value: "81200" gives -1200, while "35000" gives 35000.
     */
    public static Integer parseAltitude(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseSignPrefixedInt(itemValue);
    }

    public static Integer parseOutsideAirTemp(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseSignPrefixedInt(itemValue);
    }

    /**
     * The result is in minutes: "5.5" gives 330 and "85.5" gives -330.
     */
    public static Integer parseDepartureUtcOffset(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseHoursAsMinutes(itemValue);
    }

    public static Integer parseDestinationUtcOffset(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseHoursAsMinutes(itemValue);
    }

    public static String formatDestinationTime(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return formatTime(itemValue);
    }

    public static String formatOriginTime(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return formatTime(itemValue);
    }

    public static String formatEstimatedArrivalTime(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return formatTime(itemValue);
    }

    /**
     * Parsing is non-lenient, so an out-of-range field such as hour 25 gives null; "0930" becomes
     * "09:30". Both formats use UTC, so no zone shift changes the hours.
     */
    private static String formatTime(String itemValue) {
        if ((null == itemValue) || itemValue.isEmpty()) {
            return null;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdf.setLenient(false);
            Date date = sdf.parse(itemValue);

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatter.format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Distances, heading, wind direction, wind speed and time to destination all go through
     * parseUnsignedInt, so a negative or non-numeric value yields null without logging.
     */
    public static Integer parseDistanceFromDeparture(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }

    /**
     * Each as* method returns the text unchanged; null input gives null.
     */
    public static String asOriginIcao(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static String asDestinationIata(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static String asTailNumber(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static String asFlightNumber(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static String asOriginIata(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static String asDestinationIcao(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return itemValue;
    }

    public static Integer parseDistanceToDestination(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }
    public static Integer parseTrueHeading(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }
    public static Integer parseWindDirection(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }
    public static Integer parseTimeToDestination(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }

    public static Integer parseWindSpeed(String itemValue) {
        if (null == itemValue) {
            return null;
        }

        return parseUnsignedInt(itemValue);
    }

    /**
     * The leading "00" in the pattern is literal text that the input must start with, followed by
     * ddMMyy. The fixed four-digit suffix appended here supplies the HHmm fields the pattern
     * needs. Because parsing is non-lenient, invalid fields throw ParseException.
     */
    public static Date parseIICoreDate(String s) throws ParseException {
        Log.d("Formatter", "toDate2FromIICore s=" + s);
        if (s != null) {
            s = s + "0800";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("00ddMMyyHHmm");
        sdf.setLenient(false);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(s);
    }

    /**
     * The input must be yyyy-MM-dd; as in parseIICoreDate, the appended suffix fills the HHmm part
     * of the pattern.
     */
    public static Date parseIsoDate(String s) throws ParseException {
        Log.d("Formatter", "toDate2FromFS s=" + s);
        if (s != null) {
            s = s + "0800";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHHmm");
        sdf.setLenient(false);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(s);
    }
    /**
     * Unlike parseIICoreDate, the caller's text must already contain the hour and minute after the
     * literal "00" and ddMMyy.
     */
    public static Date parseIICoreDateTime(String s) throws ParseException {
        Log.d("Formatter", "toDateTimeFromIICore s=" + s);
        SimpleDateFormat sdf = new SimpleDateFormat("00ddMMyyHHmm");
        sdf.setLenient(false);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(s);
    }

    /**
     * Expects yyyy-MM-dd'T'HH:mm'Z', with T and Z as literal characters, and parses it as UTC.
     */
    public static Date parseIsoDateTime(String s) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        sdf.setLenient(false);
        return sdf.parse(s);
    }
    /**
     * Characters 2-4 are whole degrees and characters 5-7 are minutes in tenths, so dividing by
     * 600 converts the minutes to degrees: "00123456" gives 123 + 456/600 = 123.76. A leading "8"
     * negates the result, and characters after the eighth are ignored.
     */
    private static Double parseCoordinate(final String itemValue) {
        if (itemValue.length() < 8) {
            return null;
        }

        final String degreeText = itemValue.substring(2, 5);
        final String minutesText = itemValue.substring(5, 8);

        try {
            final Double value = Double.parseDouble(degreeText) + Double.parseDouble(minutesText) / 600;
            if (itemValue.startsWith("8")) {
                return -value;
            } else {
                return value;
            }
        } catch (Exception ex) {
            Log.exception(ex);
            return null;
        }
    }

    private static Double parseThousandths(String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            final Double result = Double.parseDouble(itemValue) / 1000;
            if (result >= 0) {
                return result;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The "8" is always read as a sign, never as a digit. So "8" alone becomes "-", which fails to
     * parse and returns null after logging.
     */
    private static Integer parseSignPrefixedInt(final String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            String preparedValue;
            if (itemValue.startsWith("8")) {
                preparedValue = "-" + itemValue.substring(1);
            } else {
                preparedValue = itemValue;
            }

            return Integer.valueOf(preparedValue);
        } catch (Exception ex) {
            Log.exception(ex);
            return null;
        }
    }

    /**
     * Unlike parseUnsignedInt, negative values pass and parse failures are logged.
     */
    private static Integer parseInteger(final String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            return Integer.valueOf(itemValue);
        } catch (Exception ex) {
            Log.exception(ex);
            return null;
        }
    }

    private static Integer parseUnsignedInt(String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            Integer result = Integer.valueOf(itemValue);
            if (result >= 0) {
                return result;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Text starting with "-" is rejected; only the "8" prefix can make a value negative. The
     * rounded hour count must lie within ±99999. The unrounded hours are then multiplied by 60 and
     * rounded, so "85.5" becomes -5.5 and then -330.
     */
    private static Integer parseHoursAsMinutes(String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            if (itemValue.startsWith("-")) {
                return null;
            } else if (itemValue.startsWith("8")) {
                itemValue = "-" + itemValue.substring(1);
            }

            final int value = Math.round(Float.parseFloat(itemValue));
            if (Math.abs(value) > 99999) {
                return null;
            } else {
                return Math.round(Float.parseFloat(itemValue) * 60);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Follows the same rule as parseGroundSpeedValue: only non-negative integers are accepted.
     * Anything else, including decimals such as "12.5", returns null without logging.
     */
    private static Integer parseHeadWindSpeedValue(String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            final Integer result = Integer.parseInt(itemValue);
            if (result >= 0) {
                return result;
            } else {
                return null;
            }

        } catch (Exception ex) {
            return null;
        }
    }

    private static Integer parseGroundSpeedValue(String itemValue) {
        if (itemValue.isEmpty()) {
            return null;
        }

        try {
            final Integer result = Integer.parseInt(itemValue);
            if (result >= 0) {
                return result;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }
}

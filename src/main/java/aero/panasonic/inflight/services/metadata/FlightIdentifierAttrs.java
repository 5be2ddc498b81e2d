package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Flight Identifier information that uniquely identifies a flight.
 *
 */
public class FlightIdentifierAttrs {

    private static final String TAG = "FlightIdentifierAttrs";
    private String travelDate = "";
    private String origin = "";
    private String destination = "";
    private String aircraftTailNumber = "";
    private String aircraftFlightNumber = "";
    private String aircraftType = "";
    /**
     * The sub-type is set by neither constructor and left out of toString; it changes only through
     * setAircraftSubType.
     */
    private String aircraftSubType = "";

    /**
     * Constructs a <code>FlightIdentifierAttrs</code> object to uniquely identify a flight.
     * @param travelDate    string-formatted date of the form -  "yyyyMMdd".
     * @param origin Boarding airport IATA code.
     * @param destination OffBoarding airport IATA code.
     * @param aircraftTailNumber Aircraft tail number.
     * @param aircraftFlightNumber Flight number assigned by airline.
     * @param aircraftFlightType Flight type .
     */
    public FlightIdentifierAttrs(String travelDate, String origin, String destination,
                                 String aircraftTailNumber, String aircraftFlightNumber,
                                 String aircraftFlightType) {
        // The date string is stored as given, without a format check. A null or empty value makes
        // isAvailable return false.
        this.travelDate = travelDate;
        this.origin = origin;
        this.destination = destination;
        this.aircraftTailNumber = aircraftTailNumber;
        this.aircraftFlightNumber = aircraftFlightNumber;
        this.aircraftType = aircraftFlightType;
    }

    /**
     * Constructs a <code>FlightIdentifierAttrs</code> object to uniquely identify a flight.
     * @param travelDate    date represeting travel.
     * @param origin Boarding airport IATA code.
     * @param destination OffBoarding airport IATA code.
     * @param aircraftTailNumber Aircraft tail number.
     * @param aircraftFlightNumber Flight number assigned by airline.
     * @param aircraftType Flight type .
     */
    public FlightIdentifierAttrs(Date travelDate, String origin, String destination,
                                 String aircraftTailNumber, String aircraftFlightNumber,
                                 String aircraftType) {
        // A null Date leaves travelDate at its empty initial value, so isAvailable returns false.
        setTravelDate(travelDate);
        this.origin = origin;
        this.destination = destination;
        this.aircraftTailNumber = aircraftTailNumber;
        this.aircraftFlightNumber = aircraftFlightNumber;
        this.aircraftType = aircraftType;
    }

    /**
     * @return true if required attributes to identify a flight are available.
     */
    public boolean isAvailable() {
        // A flight counts as identified only if travel date, origin, destination and tail number
        // are all non-null and non-empty. Flight number, type and sub-type are not checked.
        boolean res = true;
        if (travelDate == null || travelDate.equals("")) {
            res = false;
        }
        if (origin == null || origin.equals("")) {
            res = false;
        }
        if (destination == null || destination.equals("")) {
            res = false;
        }
        if (aircraftTailNumber == null || aircraftTailNumber.equals("")) {
            res = false;
        }
        return res;
    }

    /**
     *
     * @return the travel date which uniquely identifies a flight.
     */
    public String getTravelDate() {
        return travelDate;
    }

    /**
     * @param travelDate - the travel date which uniquely identifies a flight.
     */
    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    /** @param travelDate - the travel date which uniquely identifies a flight. */
    public void setTravelDate(Date travelDate) {
        // A null Date is ignored and the earlier value is kept. Use the String overload to clear
        // it.
        if (travelDate != null) {
            // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing it. It
            // formats in the default time zone, so the same instant can yield a different day on
            // devices set to different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            this.travelDate = sdf.format(travelDate);
            Log.v(TAG, "TravelDate: " + this.travelDate);
        }
    }

    /**
     *
     * @return the origin - IATA code of Boarding airport.
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * @param origin - IATA code of Boarding airport.
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * @return the destination - IATA code of OffBoarding airport.
     */
    public String getDestination() {
        return destination;
    }

    /**
     * @param destination - IATA code of OffBoarding airport.
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * @return the aircraft tail number.
     */
    public String getAircraftTailNumber() {
        return aircraftTailNumber;
    }

    /**
     * @param aircraftTailNumber - the aircraft tail number.
     */
    public void setAircraftTailNumber(String aircraftTailNumber) {
        this.aircraftTailNumber = aircraftTailNumber;
    }

    /**
     * @return the aircraft flight number.
     */
    public String getAircraftFlightNumber() {
        return aircraftFlightNumber;
    }

    /**
     * @param aircraftFlightNumber - flight number assigned by the airline.
     */
    public void setAircraftFlightNumber(String aircraftFlightNumber) {
        this.aircraftFlightNumber = aircraftFlightNumber;
    }

    /**
     * Set the aircraft flight type.
     * @param aircraftFlightType - flight type assigned by the airline.
     */
    public void setAircraftType(String aircraftFlightType) {
        this.aircraftType = aircraftFlightType;
    }

    /**
     * Get the aircraft flight type.
     */
    public String getAircraftFlightType() {
        return aircraftType;
    }

    /**
     * Set the aircraft flight sub-type.
     * @param aircraftFlightSubType - flight sub-type assigned by the airline.
     */
    public void setAircraftSubType(String aircraftFlightSubType) {
        this.aircraftSubType = aircraftFlightSubType;
    }

    /**
     * Get the aircraft flight sub-type.
     */
    public String getAircraftFlightSubType() {
        return aircraftSubType;
    }

    /**
     * Returns a stringified representation of this Object.
     */
    @Override
    public String toString() {
        // Null fields print as "null"; the sub-type is not included.
        return "FlightIdentifierAttrs{" + travelDate + ", "
                    + origin + ", "
                    + destination + ", "
                    + aircraftTailNumber + ", "
                    + aircraftFlightNumber + ", "
                    + aircraftType + "}";
    }
}

package aero.panasonic.inflight.services.airlineinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesFilterParcelable;

/**
 * <p>A {@code RoutesFilter} holds the language, flight number, departure and arrival IATA codes
 * and ground mode used for routes information requests.</p>
 */
public class RoutesFilter {

    private String language;
    private String departureIataCode;
    private String arrivalIataCode;
    private String flightNumber;
    /**
     * Ground mode is on unless setGroundMode(false) is called.
     */
    private boolean groundMode = true;
	
	
    public String getLanguage() {
        return this.language;
    }

    /**
     * Language of the requested information.
     * @param mLanguage language code
     */
    public void setLanguage(String mLanguage) {
        this.language = mLanguage;
    }
    
    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * Flight number
     */
    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
    
    public String getDepartureIataCode() {
        return departureIataCode;
    }

    /**
     * Departure Airport IATA code (e.g. "JFK").
     */
    public void setDepartureIataCode(String departureIataCode) {
        this.departureIataCode = departureIataCode;
    }
    
    public String getArrivalIataCode() {
        return arrivalIataCode;
    }

    /**
     * Arrival Airport IATA code (e.g. "JFK").
     */
    public void setArrivalIataCode(String arrivalIataCode) {
        this.arrivalIataCode = arrivalIataCode;
    }    
    
    /**
     * Reads the current field values on each call, so later setter calls affect only parcelables
     * built afterwards.
     */
    protected RoutesFilterParcelable toParcelable() {        
        // The parcelable takes ground mode as an int: 1 for true, 0 for false.
        int isGroundMode = groundMode ? 1 : 0;

        // Fields that were never set are sent as null.
        return new RoutesFilterParcelable(
                language,        // lang
                flightNumber,
                departureIataCode,
                arrivalIataCode,
                isGroundMode
        );
    }
    
    public void setGroundMode(boolean groundMode) {
        this.groundMode = groundMode;
    }    
}

/*
 * Holds one route: a flight number plus departure and arrival Airport objects, each with an IATA
 * code and maps of airport and city names. Constructors are package-private and setters protected,
 * so only code in this package or subclasses builds and fills instances; callers just read them.
 * toString joins the flight number with each Airport's own toString.
 */
package aero.panasonic.inflight.services.airlineinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * RouteItem object that holds all information for an system item that can be handled by Routes Info service.
 */
public class RouteItem {

    /**
     * Both airports start as empty Airport objects, so the getters and toString have a value even
     * if the setters are never called.
     */
    private Airport departureAirport = new Airport();

    private Airport arrivalAirport = new Airport();

    private String flightNumber;    
    
    /**
     * Airport object that holds the airport information
     */
    public static class Airport {

        private String iataCode;

        /**
         * Starts as an empty HashMap so formatMap prints "{}" rather than needing a null check.
         */
        private Map<String, String> airportName = new HashMap<String, String>();

        private Map<String, String> cityName = new HashMap<String, String>();

        Airport(){}

        /**
         * The given maps are stored as they are, not copied, so later changes by the caller show
         * through getAirportName and getCityName.
         */
        Airport(String iataCode, Map<String, String> airportName, Map<String, String> cityName){
            this.iataCode = iataCode;
            this.airportName = airportName;
            this.cityName = cityName;
        }


        public String getIataCode() {
            return iataCode;
        }

        protected void setIataCode(String iataCode) {
            this.iataCode = iataCode;
        }

        public Map<String, String> getAirportName() {
            return airportName;
        }

        protected void setAirportName(Map<String, String> airportName) {
            this.airportName = airportName;
        }

        public Map<String, String> getCityName() {
            return cityName;
        }

        protected void setCityName(Map<String, String> cityName) {
            this.cityName = cityName;
        }

        /**
         * Builds "{key:value,...}" with a trailing comma after each entry; for example, one entry
         * en→Paris gives "{en:Paris,}". A null or empty map gives "{}". Entry order follows the
         * map's key set, so a HashMap may print entries in any order.
         */
        private static String formatMap(Map<String, String> map) {
            String mapRep = "{";
            if(map != null && !map.isEmpty()){
                for(String key : map.keySet()){
                    mapRep += key + ":" + map.get(key) + ",";
                }
            }
            mapRep += "}";
            return mapRep;
        }

        @Override
        public String toString() {
            return "[ " +
                    "IATA code: " + iataCode +
                    ", airportName: " + formatMap(airportName) +
                    ", cityName: " + formatMap(cityName) +
                    "]";
        }
    }

    RouteItem(){}

    /**
     * Get the departure airport
     *
     * @return airport
     */
    public Airport getDepartureAirport() {
        return departureAirport;
    }


    /**
     * Passing null here makes toString throw, since toString calls departureAirport.toString()
     * directly.
     */
    protected void setDepartureAirport(Airport departureAirport) {
        this.departureAirport = departureAirport;
    }

    /**
     * Get the arrival airport
     *
     * @return airport
     */
    public Airport getArrivalAirport() {
        return arrivalAirport;
    }

    protected void setArrivalAirport(Airport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    /**
     * Get the flight Number
     *
     * @return String
     */
    public String getFlightNumber() {
        return flightNumber;
    }

    protected void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
    
    @Override
    public String toString() {
        // The flight number prints as "null" when unset; the airports print through
        // Airport.toString.
        return "Flight Number: " + flightNumber + ", Departure Airport: " + departureAirport.toString() + ", Arrival Airport: " +  arrivalAirport.toString();
    }    
}

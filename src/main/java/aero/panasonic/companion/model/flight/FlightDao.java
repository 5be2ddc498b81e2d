package aero.panasonic.companion.model.flight;

import java.util.List;

/**
 * The purpose of this class is to be the access point for Flights list records
 */
public interface FlightDao {
    /**
     * Implementations may return a shared, modifiable list.
     */
    List<Flight> getFlights();
}

package aero.panasonic.companion.model.destination;

import java.io.Serializable;
import java.util.List;

/**
 * A city the airline flies to, with its attractions; current marks the city of this flight.
 */
public class Destination implements Serializable {

    private final String city;
    private final boolean current;
    private final List<Attraction> attractions;

    public Destination(String city, boolean current, List<Attraction> attractions) {
        this.city = city;
        this.current = current;
        this.attractions = attractions;
    }

    public String getCity() {
        return city;
    }

    public boolean isCurrent() {
        return current;
    }

    public List<Attraction> getAttractions() {
        return attractions;
    }
}

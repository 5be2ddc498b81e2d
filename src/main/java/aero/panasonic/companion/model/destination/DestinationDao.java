/*
 * Defines one read method that returns all known destinations.
 */
package aero.panasonic.companion.model.destination;

import java.util.List;

public interface DestinationDao {

    List<Destination> getDestinations();
}

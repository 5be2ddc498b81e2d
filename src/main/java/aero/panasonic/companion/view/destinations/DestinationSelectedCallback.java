/*
 * Hands a selected Destination to its implementer through one onSelected call.
 */
package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.model.destination.Destination;

public interface DestinationSelectedCallback {

    void onSelected(Destination destination);
}

/*
 * DestinationDao backed by a fixed in-memory list of nine cities, built once in the constructor,
 * all sharing the same ten placeholder attractions.
 */
package aero.panasonic.companion.model.destination;

import aero.panasonic.companion.R;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FakeDestinationDao implements DestinationDao {

    private ArrayList<Destination> destinations = new ArrayList<>();

    public FakeDestinationDao(Context context) {
        List<Attraction> attractions = new ArrayList<>();

        // Ten attractions numbered 0 to 9, each with the lorem ipsum string resource and a
        // placeholder image URL that embeds its number; the one list object is shared by every
        // destination.
        for (int i = 0; i < 10; i++) {
            attractions.add(new Attraction("Title #" + i, context.getString(R.string.pacm_dev_lorem_ipsum), "http://placehold.it/200x200/000000/ffffff&text=Title%20" + i));
        }

        destinations.add(new Destination("New York", false, attractions));
        destinations.add(new Destination("Atlanta", false, attractions));
        destinations.add(new Destination("Boston", false, attractions));
        destinations.add(new Destination("Chicago", false, attractions));
        destinations.add(new Destination("London", true, attractions));
        destinations.add(new Destination("Miami", false, attractions));
        destinations.add(new Destination("San Francisco", false, attractions));
        destinations.add(new Destination("St. Louis", false, attractions));
        destinations.add(new Destination("Zimbabwee", false, attractions));
    }

    @Override
    public List<Destination> getDestinations() {
        // Returns the internal list itself, so the same nine entries come back on every call.
        return destinations;
    }
}

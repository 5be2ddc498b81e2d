package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements flight data event list passed from applications.
 *
 */
public class FlightDataEventManager {

    private static final String TAG = FlightDataEventManager.class.getName();
    private ArrayList<FlightDataEventListenerDetails> listeners = new ArrayList<FlightDataEventListenerDetails>();

    /**
     * Default constructor
     */
    protected FlightDataEventManager() {
    }

    /**
     * This method adds the flight data event listener
     *
     * @param refId
     * @param eventNames
     * @param callback
     */
    protected synchronized void addFlightDataEventListener(int refId, List<Integer> eventNames, IFlightDataEventCallback callback) {
        // If refId is already registered, the new events are merged into the existing entry. The
        // passed callback is not used then, and the stored one stays.
        FlightDataEventListenerDetails flightDetails;
        Log.v(TAG, "Add flightdata manager details: " + refId);
        boolean isAlreadyExists = false;
        for (FlightDataEventListenerDetails flightdata : listeners) {
            if (flightdata.getRefId() == refId) {
                Log.d(TAG, "Listener already exists.Update the event list");
                // eventNames must be an ArrayList here too, or the cast throws ClassCastException.
                flightdata.subscribeEvents((ArrayList<Integer>) eventNames);
                isAlreadyExists = true;
            }
        }
        if (!isAlreadyExists) {
            // A new entry keeps eventNames itself as its subscription list.
            flightDetails = new FlightDataEventListenerDetails(refId, callback, eventNames);
            // Add details to the listener list.
            if (listeners != null) {
                listeners.add(flightDetails);
            }
        }
    }

    /**
     * This method removes the flight data event listener.
     * @param refId
     * @param eventNames
     */
    protected synchronized void removeFlightDataEventListener(int refId, ArrayList<Integer> eventNames) {
        if (listeners != null) {
            Iterator<FlightDataEventListenerDetails> it = listeners.iterator();

            while (it.hasNext()) {
                FlightDataEventListenerDetails details = it.next();
                // Only the first entry with this refId is handled, and then the method returns.
                // Unknown refIds are ignored.
                if (details != null && details.getRefId() == refId) {
                    details.getSubscribedEvents().removeAll(eventNames);
                    //checks if no more subscribed events left, remove the callback from the list
                    if (details.getSubscribedEvents().size() == 0) {
                        Log.v(TAG, "Removing FlightData Listener: " + refId);
                        it.remove();
                    }
                    return;
                }
            }
        }
    }

    /**
     * This method returns list of flight data event listeners.
     * @return list of FlightDataEventListenerDetails
     */
    protected synchronized ArrayList<FlightDataEventListenerDetails> getListenerDetails() {
        // Returns the live list, not a copy, so callers see and share every later change.
        return listeners;
    }

    /**
     * This method checks if any listeners registered to particular event.
     * @param eventNumber
     * @return list of registered flight data event listeners
     */
    protected synchronized ArrayList<FlightDataEventListenerDetails> getListenerDetails(int eventNumber) {
        Log.v(TAG, "Getting details for event: " + eventNumber);

        ArrayList<FlightDataEventListenerDetails> registeredListener = new ArrayList<FlightDataEventListenerDetails>();
        Log.v(TAG, "mListenerDetails: " + listeners);
        for (FlightDataEventListenerDetails listenerDetails : listeners) {
            ArrayList<Integer> subscribedEvents = listenerDetails.getSubscribedEvents();
            Log.v(TAG, "subscribedEvents: " + subscribedEvents);
            // Each subscribed id is used as an index into FlightDataV2Info.values(). An id outside
            // that range throws ArrayIndexOutOfBoundsException before any match is collected.
            for (int event : subscribedEvents) {
                Log.d(TAG, event + " events info: " + FlightDataV2Info.values()[event]);
            }
            // A listener is added once for each time eventNumber appears in its list. An initial
            // list with a repeated id therefore yields that listener twice.
            for (int eventName : subscribedEvents) {
                if (eventName == eventNumber) {
                    registeredListener.add(listenerDetails);
                }
            }
        }
        return registeredListener;
    }

    //Check if the requested listener is registered in FlightDataEventManager
    protected synchronized boolean isListenerRegistered(int refId) {
        boolean isRegistered = false;
        for (FlightDataEventListenerDetails details : listeners) {
            if (refId == (details.getRefId())) {
                Log.v(TAG, "flight data listener registered active ");
                isRegistered = true;
            }
        }
        return isRegistered;
    }

    protected synchronized ArrayList<Integer> getSubscribedEventForListener(int refId) {
        if (listeners != null) {
            for (FlightDataEventListenerDetails details : listeners) {
                if (details != null && details.getRefId() == refId) {

                    return details.getSubscribedEvents();
                }
            }
        }
        // Returns null, not an empty list, when refId is unknown. A found list is the live one.
        return null;
    }

}

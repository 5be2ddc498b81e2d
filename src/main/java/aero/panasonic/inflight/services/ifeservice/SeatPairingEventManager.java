/*
 * Keeps the seat pairing listeners, each a ref id with a callback and subscribed event ids, and
 * answers lookups by ref id or by event. Every method is synchronized on the manager, so calls
 * from different threads run one at a time. getListenerDetails() hands out the live list, so
 * callers that iterate it do so outside that lock. The update and removal methods act on the first
 * entry with a ref id, while add and isListenerRegistered check every entry.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class will manage a list of Seat pairing Listener objects.
 *
 */
public class SeatPairingEventManager {

    private static final String TAG = SeatPairingEventManager.class.getName();

    private ArrayList<SeatPairingEventListenerDetails> listenerDetails = new ArrayList<SeatPairingEventListenerDetails>();

    protected SeatPairingEventManager() {
        // Protected constructor to prevent instantiation outside the package
    }

    /**
     * Callers must pass an ArrayList, since the cast throws ClassCastException for any other List
     * implementation.
     */
    protected synchronized void addSeatPairingEventListener(int refId, List<Integer> events, ISeatEventCallback callback) {
        Log.v(TAG, "Add SeatPairing manager details: " + refId);
        if(listenerDetails == null) {
            return;
        }

        boolean isListenerAlreadyAdded = false;
        // The loop does not break, so every entry with this ref id gets the events. The callback
        // of an existing entry is kept, not replaced.
        for (SeatPairingEventListenerDetails details : listenerDetails) {
            if (details.getRefId() == refId) {
                Log.d(TAG, "Listener already exists.Update the event list");
                details.subscribeEvents((ArrayList<Integer>)events);
                isListenerAlreadyAdded = true;
            }
        }

        if (!isListenerAlreadyAdded) {
            SeatPairingEventListenerDetails details = new SeatPairingEventListenerDetails(refId, callback);
            details.subscribeEvents((ArrayList<Integer>)events);
            listenerDetails.add(details);
        }
    }

    /**
     * This method unsubscribes the given events and removes the first listener with the given ref id.
     *
     * @param refId
     *        The listener ref id.
     */
    protected synchronized void removeSeatPairingEventListener(int refId, ArrayList<Integer> events) {

        if(listenerDetails == null) {
            return;
        }

        // Drops the first entry with the ref id whether or not it still has events left after
        // removeAll. Other entries with the same ref id remain.
        Iterator<SeatPairingEventListenerDetails> iterator = listenerDetails.iterator();
        while (iterator.hasNext()) {
            SeatPairingEventListenerDetails details = iterator.next();
            if (details != null) {
                if (details.getRefId() == refId) {
                    Log.v(TAG, "Removing SeatPairing Listener: " + refId);
                    details.getSubscribedEvents().removeAll(events);
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * This method unsubscribes the given events for the first listener with the given ref id.
     *
     * @param refId
     *        The listener ref id.
     */
    protected synchronized void unsubscribe(int refId, ArrayList<Integer> events) {
        if(listenerDetails == null) {
            return;
        }
        // Unlike removeSeatPairingEventListener, the entry stays registered even when its
        // subscribed events become empty.
        Iterator<SeatPairingEventListenerDetails> iterator = listenerDetails.iterator();
        while (iterator.hasNext()) {
            SeatPairingEventListenerDetails details = iterator.next();
            if (details != null) {
                if (details.getRefId() == refId) {
                    Log.v(TAG, "Removing SeatPairing Listener: " + refId);
                    details.getSubscribedEvents().removeAll(events);
                    break;
                }
            }
        }
    }

    /**
     * This method remove the registered Seat Listener from the list
     * @param refId
     */
    protected synchronized void unregisterSeatPairingEventListener(int refId) {
        Log.v(TAG, "Remove seatpairing manager details: " + refId);
        if(listenerDetails == null) {
            return;
        }

        Iterator<SeatPairingEventListenerDetails> iterator = listenerDetails.iterator();
        while (iterator.hasNext()) {
            SeatPairingEventListenerDetails details = iterator.next();
            if (details != null) {
                if (details.getRefId() == refId) {
                    Log.v(TAG, "Removing SeatPairing Listener: " + refId);
                    iterator.remove();
                    return;
                }
            }
        }
    }


    /**
     * Returns the list itself, not a copy, so changes by the caller affect the manager.
     */
    protected synchronized ArrayList<SeatPairingEventListenerDetails> getListenerDetails() {
        return listenerDetails;
    }

    /**
     * Builds a new list of the entries subscribed to the event.
     */
    protected synchronized ArrayList<SeatPairingEventListenerDetails> getListenerDetails(int event) {

        Log.v(TAG, "Getting details for event: " + event);
        ArrayList<SeatPairingEventListenerDetails> listeners = new ArrayList<SeatPairingEventListenerDetails>();

        Log.v(TAG, "mListenerDetails: " + listenerDetails);

        for (SeatPairingEventListenerDetails details : listenerDetails) {

            List<Integer> subscribedEvents = details.getSubscribedEvents();
            Log.v(TAG, "subscribedEvents: " + subscribedEvents);

            // An entry is added once for each matching subscribed event. For example, subscribed
            // events [3, 3] and event 3 list the same entry twice.
            for (Integer subscribedEvent : subscribedEvents) {
                if (subscribedEvent == event) {
                    listeners.add(details);
                }
            }
        }

        return listeners;
    }

    protected synchronized boolean isListenerRegistered(int refId) {
        boolean isRegistered = false;
        // Keeps scanning after a match; the result is true if any entry has the ref id.
        for(SeatPairingEventListenerDetails details:listenerDetails) {
            if(refId == details.getRefId()) {
                Log.v(TAG, "flight data listener registered active ");
                isRegistered = true;
            }
        }
        return isRegistered;
    }

    /**
     * Returns null when no entry has the ref id; otherwise it returns whatever
     * getSubscribedEvents() gives for the first match.
     */
    protected synchronized List<Integer> getSubscribedEventForListener(int refId) {
        List<Integer> subscribedEvents = null;
        if(listenerDetails == null) {
            return subscribedEvents;
        }

        for(SeatPairingEventListenerDetails details:listenerDetails) {
            if(details != null) {
                if (details.getRefId() == refId) {
                    subscribedEvents = details.getSubscribedEvents();
                    break;
                }
            }
        }
        return subscribedEvents;
    }
}

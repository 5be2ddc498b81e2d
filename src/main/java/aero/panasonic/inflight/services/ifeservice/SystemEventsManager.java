package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class will manage a list of SystemEventListenerDetails objects.
 */
public class SystemEventsManager {

    private static final String TAG = SystemEventsManager.class.getName();

    /**
     * Entries are SystemEventListenerDetails objects, each holding a ref id, a callback and its subscribed events.
     */
    private ArrayList<SystemEventListenerDetails> listenerDetails = new ArrayList<SystemEventListenerDetails>();

    protected SystemEventsManager() {
        // Protected constructor to prevent instantiation outside the package
    }

    /**
     * This method adds a listener for the ref id with its subscribed events.
     * If a listener with the same ref id is already registered,
     * its events list is updated instead.
     *
     * @param refId    the listener ref id.
     *
     */
    protected synchronized void addSystemEventListener(int refId, List<Integer> events, ISystemEventCallback callback) {
        Log.v(TAG, "Add system manager details: " + refId);
        if (listenerDetails == null) {
            return;
        }
        boolean isListenerAlreadyAdded = false;
        // The loop does not break, so every entry with this ref id gets the events. An existing
        // entry keeps its original callback.
        for (SystemEventListenerDetails details: listenerDetails) {
            if (details.getRefId() == refId) {
                Log.d(TAG, "Listener already exists.Update the event list");
                details.subscribeEvents((ArrayList<Integer>) events);
                isListenerAlreadyAdded = true;
            }
        }
        if (!isListenerAlreadyAdded) {
            // The event list is handed to the constructor, not added through subscribeEvents as in
            // the seat pairing manager.
            SystemEventListenerDetails details = new SystemEventListenerDetails(refId, callback, events);
            listenerDetails.add(details);
        }
    }

    /**
     * This method unsubscribes the events of the first listener with the ref id
     * and removes that listener once it has no events left.
     *
     * @param refId
     *        The system event ref id.
     */
    protected synchronized void removeSystemEventListener(int refId, ArrayList<Integer> events) {

        if(listenerDetails == null) {
            return;
        }

        // The index is recorded and removal happens after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException.
        int index = 0;
        int listenerIndex = -1;
        boolean isListenerMatched = false;
        for (SystemEventListenerDetails details : listenerDetails) {
            if (details != null) {
                if (details.getRefId() == refId) {
                    isListenerMatched = true;
                    details.getSubscribedEvents().removeAll(events);
                    // The listener is dropped only once no events remain. Otherwise it stays with
                    // the rest, e.g. {1,2} minus {1} keeps {2}.
                    if(details.getSubscribedEvents().size() == 0) {
                        listenerIndex = index;
                    }
                    break;
                }
                index++;
            }
        }
        if(isListenerMatched) {
            if (listenerIndex >= 0) {
                listenerDetails.remove(listenerIndex);
            }
        }
    }

    /**
     * This method returns the instance variable.
     *
     * @return mListenerDetails
     */
    protected synchronized ArrayList<SystemEventListenerDetails> getListenerDetails() {
        return listenerDetails;
    }

    /**
     * This method will return the Listener objects registered for the specified event.
     *
     * @param event
     * @return
     */
    protected synchronized ArrayList<SystemEventListenerDetails> getListenerDetails(int event) {

        Log.v(TAG, "Getting details for event: " + event);
        ArrayList<SystemEventListenerDetails> listeners = new ArrayList<SystemEventListenerDetails>();

        Log.v(TAG, "mListenerDetails: " + listenerDetails);

        // A listener that lists the same event twice is added twice.
        for (SystemEventListenerDetails details : listenerDetails) {

            List<Integer> subscribedEvents = details.getSubscribedEvents();
            Log.v(TAG, "subscribedEvents: " + subscribedEvents);

            for (Integer subscribedEvent : subscribedEvents) {
                if (subscribedEvent == event) {
                    listeners.add(details);
                }
            }
        }
        return listeners;
    }

    /**
     * No null check on the list or its entries, unlike the add and remove paths.
     */
    protected synchronized boolean isListenerRegistered(int refId) {
        boolean isRegistered = false;
        for (SystemEventListenerDetails details : listenerDetails) {
            if (refId == details.getRefId()) {
                Log.v(TAG, "listener registered active ");
                isRegistered = true;
            }
        }
        return isRegistered;
    }
}

/*
 * Records one client's flight-data registration: its reference id, callback and subscribed event
 * numbers. FlightDataEventManager finds entries by refId, merges later subscriptions through
 * subscribeEvents and trims the list returned by getSubscribedEvents in place.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent FlightDataEvent listener
 *
 */
public class FlightDataEventListenerDetails {
	private int refId;
	private IFlightDataEventCallback callback;
	private ArrayList<Integer> subscribedEvents;

	/**
	 * Parameterized constructor
	 * @param refId
	 * @param callback
	 * @param list
	 */
	protected FlightDataEventListenerDetails(int refId, IFlightDataEventCallback callback, List<Integer> list) {
		this.refId = refId;
		this.callback = callback;
		// The given list is kept itself, not copied, so later additions change the caller's list
		// too; a List that is not an ArrayList fails here with ClassCastException.
		this.subscribedEvents = (ArrayList<Integer>) list;
	}

	protected void addCallback(IFlightDataEventCallback callback) {
		this.callback = callback;
	}

	protected void subscribeEvents(ArrayList<Integer> list) {
		for (Integer element : list) {
			if (!this.subscribedEvents.contains(element)) {
				this.subscribedEvents.add(element);
			}
		}
	}

	protected int getRefId() {
		return refId;
	}

	protected ArrayList<Integer> getSubscribedEvents() {
		return subscribedEvents;
	}

	protected IFlightDataEventCallback getCallback() {
		return callback;
	} 

}

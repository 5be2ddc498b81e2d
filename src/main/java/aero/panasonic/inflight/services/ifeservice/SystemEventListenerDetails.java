/*
 * Holds one client's system-event registration: reference id, callback and subscribed event
 * numbers, with subscribeEvents adding only numbers not yet listed.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;

import java.util.ArrayList;
import java.util.List;

final class SystemEventListenerDetails {
	private int refId;
	private ISystemEventCallback callback;
	private ArrayList<Integer> subscribedEvents;
	
	protected SystemEventListenerDetails(int refId, ISystemEventCallback callback, List<Integer> events) {
		this.refId = refId;
		this.callback = callback;
		// Keeps the caller's list itself rather than a copy; any List that is not an ArrayList
		// throws ClassCastException here.
		this.subscribedEvents = (ArrayList<Integer>) events;
	}

	protected final void subscribeEvents(ArrayList<Integer> events) {

		for (Integer eventName : events) {
			if (!this.subscribedEvents.contains(eventName)) {
				this.subscribedEvents.add(eventName);
			}
		}
	}

	protected final int getRefId() {
		return refId;
	}

	protected final ArrayList<Integer> getSubscribedEvents() {
		return subscribedEvents;
	}

	protected final ISystemEventCallback getCallback() {
		return callback;
	}
}

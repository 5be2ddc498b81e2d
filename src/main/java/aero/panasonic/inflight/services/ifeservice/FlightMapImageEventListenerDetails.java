/*
 * Holds one client's flight map image registration: its reference id, callback and an active flag.
 * FlightMapImageEventManager sets the flag through setActive when the map list handler activates
 * one listener and deactivates the rest.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;

public class FlightMapImageEventListenerDetails {
	private int refId;
	/**
	 * Starts false, since the constructor never sets it.
	 */
	private boolean active;
	private IFlightMapImageEventCallback callback;

	/**
	 * Parameterized constructor
	 * 
	 * @param id
	 * @param callback
	 */
	protected FlightMapImageEventListenerDetails(int id, IFlightMapImageEventCallback callback) {
		this.refId = id;
		this.callback = callback;
	}

	protected void addCallback(IFlightMapImageEventCallback callback) {
		this.callback = callback;
	}

	protected int getRefId() {
		return refId;
	}

	protected IFlightMapImageEventCallback getCallback() {
		return callback;
	}
	
	protected boolean isActive() {
		return active;
	}

	protected void setActive(boolean active) {
		this.active = active;
	}
}

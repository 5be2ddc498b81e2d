/*
 * Runs on the worker looper created by MultiMapListManagerThread and reacts to the activate
 * message by giving one map image listener focus. msg.arg1 carries the refId to activate: that
 * listener is marked active and told onActivateDone, while each other listener still marked active
 * is marked inactive and told onDeactivateDone. The list walked is the one
 * FlightMapImageEventManager itself holds, so removals made here drop dead clients from the
 * manager.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiMapListManagerHandler extends Handler {

	private static final String TAG = MultiMapListManagerHandler.class.getSimpleName();
	private MultiMapListManagerThread thread = null;
	private ArrayList<FlightMapImageEventListenerDetails> listenerDetails;

	/**
	 * Codes are offset from 8000, so MSG_ACTIVATE_FLIGHT_MAP_IMAGE is 8001.
	 */
	protected static final int MSG_FLIGHTMAPIMAGEEVENTS_THREAD_BASE = 8000;
	protected static final int MSG_ACTIVATE_FLIGHT_MAP_IMAGE = MSG_FLIGHTMAPIMAGEEVENTS_THREAD_BASE + 1;

	public MultiMapListManagerHandler(MultiMapListManagerThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_ACTIVATE_FLIGHT_MAP_IMAGE:
			Log.v(TAG, "Received MSG_ACTIVATE_FLIGHT_MAP_IMAGE msg");
			try {
				// Get registered flight map image listeners from
				// FlightMapImageEventManager.
				listenerDetails = thread.mFlightMapImageEventManager.getListenerDetails();

				if (listenerDetails != null) {
					Log.v(TAG, "Get FMI listener details: " + listenerDetails.size());

					Iterator<FlightMapImageEventListenerDetails> iterate = listenerDetails.iterator();
					// Iterate through the listeners and send the required updates.
					while (iterate.hasNext()) {
						FlightMapImageEventListenerDetails flightMapImage = iterate.next();
						Log.v(TAG, "flightMapImage.getRefId(): " + flightMapImage.getRefId());
						Log.v(TAG, "msg.arg1: " + msg.arg1);
						// Stop all other listeners except the top listener
						if (flightMapImage.getRefId() != msg.arg1 && flightMapImage.isActive()) {
							Log.d(TAG, "Send deactivate flightMapImage ");
							try {
								thread.mFlightMapImageEventManager.updateFlightMapImageState(flightMapImage.getRefId(),
										false);
								Log.v(TAG, "Deactivate sent to FMI callback: " + flightMapImage.getCallback());
								Log.d(TAG, "Deactivate sent to FMI refId: " + flightMapImage.getRefId());
								Log.d(TAG, "Deactivate sent to FMI is Active?: " + flightMapImage.isActive());
								flightMapImage.getCallback().onDeactivateDone();
							} catch (RemoteException ex) {
								Log.exception(ex);
								// Removal goes through the iterator, keeping the loop valid, and
								// because the list is the manager's own, the listener is gone from
								// later lookups too.
								Log.v(TAG, "Removing flightMapImage " + flightMapImage.getRefId());
								// Remove flightMapImage if process is dead.
								iterate.remove();
							}
						} else if (flightMapImage.getRefId() == msg.arg1) {
							Log.d(TAG, "Send activate map done");
							// The target is marked active and notified even if it was already
							// active, so repeating the message repeats onActivateDone.
							try {
								// Send activate map done to top listener in list
								thread.mFlightMapImageEventManager.updateFlightMapImageState(flightMapImage.getRefId(),
										true);
								Log.v(TAG, "Activate sent to FMI callback: " + flightMapImage.getCallback());
								Log.d(TAG, "Activate sent to FMI refId: " + flightMapImage.getRefId());
								Log.d(TAG, "Activate sent to FMI is active: " + flightMapImage.isActive());
								flightMapImage.getCallback().onActivateDone();
							} catch (RemoteException ex) {
								Log.v(TAG, "Removing flightMapImage " + flightMapImage.getRefId());
								// Remove flightMapImage if process is dead.
								iterate.remove();
								Log.exception(ex);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any other failure, such as a null callback, ends the pass for the remaining
				// listeners and is only logged.
				Log.exception(e);
			}
			break;
		default:
			Log.d(TAG, "Received Unknown msg");
			break;
		}
	}
}

package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class implements flight map image event list passed from applications.
 * 
 *
 */
public class FlightMapImageEventManager 
{
	private static final String TAG = FlightMapImageEventManager.class.getName();
	private ArrayList<FlightMapImageEventListenerDetails> listeners = new ArrayList<FlightMapImageEventListenerDetails>();
	/**
	 * Stays null until initInstance runs, so getInstance can return null before then.
	 */
	private static FlightMapImageEventManager instance = null;
	
	private FlightMapImageEventManager() 
	{
	}

	protected synchronized static void initInstance() 
	{
		// Creates the singleton only once. Later calls keep the existing manager and its
		// listeners.
		if (instance == null)
		{
			instance = new FlightMapImageEventManager();
		}
	}
	
	public synchronized static FlightMapImageEventManager getInstance()
	{
		return instance;
	}
	/**
	 * This method adds the flight map image event listener
	 * 
	 * @param refId
	 * @param callback
	 */

	protected synchronized void addFlightMapImageEventListener(int refId, IFlightMapImageEventCallback callback) 
	{
		FlightMapImageEventListenerDetails flightMapImagedetails;
		Log.v(TAG, "Add flightMapImage manager details: " + refId);

		// A refId that is already present leaves the existing entry and its callback unchanged.
		// The callback passed in is dropped.
		boolean isAlreadyExists = false;

		if (listeners != null)
		{
			for (FlightMapImageEventListenerDetails listener : listeners)
			{
				if (listener.getRefId() == refId)
				{
					Log.d(TAG, "Listener already exists.");
					isAlreadyExists = true;
				}
			}
		}

		if (!isAlreadyExists)
		{
			// New listeners start inactive until updateFlightMapImageState sets them active.
			flightMapImagedetails = new FlightMapImageEventListenerDetails(refId, callback);
			// Add details to the listener list.
 
			if (listeners != null) 
			{
				listeners.add(flightMapImagedetails);
			}
		}

	}

	/**
	 * This method removes the flight map image event listener.
	 *
	 * @param refId
	 */
	protected synchronized void removeFlightMapImageEventListener(int refId)
	{
		if (listeners != null) 
		{
			Iterator<FlightMapImageEventListenerDetails> iterate = listeners.iterator();

			while (iterate.hasNext())
			{
				FlightMapImageEventListenerDetails details = iterate.next();
				
				// Removes only the first entry with this refId. An unknown refId changes nothing.
				if (details != null && details.getRefId() == refId)
				{
					Log.v(TAG, "Removing FlightData Listener: " + refId);
					iterate.remove();
					return;
				}
			}
		}
	}
	/**
	 * This method returns list of FlightMapImage event listeners.
	 *
	 * @return list of FlightMapImageEventListenerDetails
	 */

	protected synchronized ArrayList<FlightMapImageEventListenerDetails> getListenerDetails()
	{
		// Returns the live list, not a copy. MultiMapListManagerHandler removes entries through an
		// iterator over this same list.
		return listeners;
	}

	//Check if the requested listener is registered in FlightMapImageEventManager
	protected synchronized boolean isListenerRegistered(int refId)
	{
		boolean isRegistered = false;

		for (FlightMapImageEventListenerDetails details : listeners)
		{
			if (refId == (details.getRefId()))
			{
				Log.v(TAG, "flight Map Image listener registered active ");
				isRegistered = true;
			}
		}

		return isRegistered;
	}

	//update the active flag to true/False
	protected synchronized void updateFlightMapImageState(int refId, boolean isActive)
	{	
		if (listeners != null)
		{
			for (FlightMapImageEventListenerDetails details : listeners) 
			{
				// Only the first matching entry is updated, and an unknown refId is ignored. Only
				// the flag changes, never the list, so callers iterating the list keep a valid
				// iterator.
				if (details != null && details.getRefId() == refId)
				{
					Log.v(TAG,"Before updating FlightMapImage state: " + details.isActive());
					details.setActive(isActive);
					Log.v(TAG,"After updating FlightMapImage state: " + details.isActive());
					return;

				}
			}
		}
	}
}

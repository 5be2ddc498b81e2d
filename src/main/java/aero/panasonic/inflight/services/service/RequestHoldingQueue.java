package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/** 
 * Class to maintain the list of active and on hold tasks
 * 
 * Logic to add the request to stagedRequests and to add it to the Executor 
 * Concurrent requests are limited to three;
 * additional requests are put in a staged request queue
 */
class  RequestHoldingQueue extends RequestQueueManager{
	private static final String TAG = "RequestHoldingQueue";
	/**
	 * Holds requests waiting for a free slot, in arrival order. It is guarded by synchronizing on
	 * itself.
	 */
	private Queue <Job> holdQueue = new LinkedList<Job>();

	public RequestHoldingQueue (final Context context) {
		super(context);
	}
	
	/**
	 * Process the request
	 */
	@Override
	protected final void addRequest( final Job test) {
		// Start once, on the first request
		if (!tagsEnabled) {
			requestQueue.start();
			tagsEnabled = true;
		}
		synchronized(holdQueue) {
			// At three or more outstanding, the request waits. For example, 2 outstanding starts
			// it and 3 holds it.
			int outstandingCount = getRequests().size();
			if (outstandingCount >= 3) {
				Log.i(TAG, "Request " + test.getRequestId() + " is put on hold. Queue exceeded max limit with " + outstandingCount);
				holdQueue.add(test);
				Log.v(TAG, "Adding to requests " + test.getRequestId());
			} else {
				dispatchRequest(test);
			}
		}
	}
	
	/**
	 * Cancel the current request
	 */
	@Override
	protected final void cancelRequest(String requestId) {
		super.cancelRequest( requestId);
		synchronized(holdQueue) {
			Log.v( TAG, "Staged Request " + holdQueue.size());
			// Every held entry with a matching id is removed, not just the first.
			Iterator<Job> iterator = holdQueue.iterator();
			while (iterator.hasNext()) {
				if(iterator.next().getRequestId().equals(requestId)) {
					iterator.remove();
				}
			}
		}
	}
	
	/**
	 * Cancel all tasks of the given remote reference id
	 */
	@Override
	protected final void onRemoteRefCancelled(int remoteRefId) {
		super.onRemoteRefCancelled( remoteRefId);
		synchronized (holdQueue) {
			Log.v( TAG, "Staged Request " + holdQueue.size());
			Iterator<Job> iterator = holdQueue.iterator();
			while (iterator.hasNext()) {
				if(iterator.next().getRemoteRefId() == remoteRefId) {
					iterator.remove();
				}
			}
		}
	}

		
	/**
	 * Complete the request and process staged requests
	 */
	@Override
	protected final void onRequestFinished( final Job test) { 
		super.onRequestFinished(  test);

		//After task completion, find remaining slots that can be filled from staged requests
		synchronized( holdQueue) {
			// Starting from the current count, one held request starts per step while the counter
			// is below 3. For example, a count of 1 starts up to two (counter 1, 2).
			int availableSlot = getRequests().size();
			//Fill new tasks untill available slots are fulled
			while( availableSlot < 3) {
				Job request = holdQueue.poll();
				if ( request != null) {
					Log.v( TAG, "Processing staged requests for job = " + request.getRequestId() +
						", mStagedRequests count = " + holdQueue.size() );
					dispatchRequest(  request);
					availableSlot++;
				} else {
					break;
				}
			}
		}
	}
	
	/**
	 *  Cancel all tasks and clear the staged requests
	 */
	@Override
	protected final void deleteInstance() {
		super.deleteInstance();	
		// Held requests are dropped without being started or reported.
		holdQueue.clear();
	}
}

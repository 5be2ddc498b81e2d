package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Class to maintain the list of tasks and on hold tasks.
 * 
 * This a requirement for Metadata requests. Additional concurrent requests 
 * are staged if they are made when more than three requests are
 * already active
 */
class MetadataRequestHoldingQueue extends RequestQueueManager {
	private static final String TAG = "MetadataRequestHoldingQueue";

	/** Pending queue used to stage a plurality of tasks */
	private final Map<String, Queue<Job>> metadataQueues;

	
	public MetadataRequestHoldingQueue (Context context) {
		super(context);
		// Only the key MetadataRequest is ever used, so this map holds at most one queue.
		metadataQueues = new HashMap<String, Queue<Job>>();

	}
	
	/**
	 * Process the request
	 */
	@Override
	protected final  void addRequest( Job test) {
		// Start once, on the first request
		if (!tagsEnabled) {
			requestQueue.start();
			tagsEnabled = true;
		}

		// Logic to add the request to staged queue and to process pages only in small batches
		// It is added to wait queue or actual task queue
		synchronized( metadataQueues) {
			int outstandingCount = getRequests().size();
			// A request is staged only when more than three are outstanding. Exactly three still
			// starts it: 3 outstanding starts, 4 holds.
			if( outstandingCount > 3 ) {
				Log.v(TAG, "Request " + test.getRequestId() + " is put on hold. Queue exceeded max limit " + outstandingCount );
				Queue<Job> stagedRequests =  metadataQueues.get( "MetadataRequest");

				// The queue is created on the first hold and put back under the same key.
				if (stagedRequests  == null ) {
					stagedRequests = new LinkedList<Job>() ;
				}

				stagedRequests.add(test);
				Log.v( TAG, "Adding to stagedRequests " + test.getRequestId() );
				metadataQueues.put( "MetadataRequest", stagedRequests);
			} else {
				dispatchRequest( test  );
			}
		}
	}
	
	/**
	 * Cancel the current request
	 */
	@Override
	protected final  void cancelRequest(String requestId) {
		super.cancelRequest( requestId);
		synchronized( metadataQueues) {
			if ( metadataQueues.containsKey("MetadataRequest")) {
				Queue<Job> stagedRequests =  metadataQueues.get( "MetadataRequest");
				Log.v( TAG, "Staged Request " + stagedRequests.size());
				if (stagedRequests != null ) {
					if(stagedRequests.size() > 0) {
						Iterator<Job> iterator = stagedRequests.iterator();
						while (iterator.hasNext()) {
							// Every staged entry with a matching id is removed, not just the
							// first.
							if(iterator.next().getRequestId().equals(requestId)) {
								iterator.remove();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Cancel all tasks of the given remote reference id
	 */
	@Override
	protected final  void onRemoteRefCancelled( int remoteRefId) {
		super.cancelRemoteRefId( remoteRefId);
		synchronized( metadataQueues) {
			if ( metadataQueues.containsKey("MetadataRequest")) {
				Queue<Job> stagedRequests = metadataQueues.get( "MetadataRequest");
				Log.v( TAG, "Staged Request " + stagedRequests.size());
				if (stagedRequests != null ) {
					if(stagedRequests.size() > 0) {
						Iterator<Job> iterator = stagedRequests.iterator();
						while (iterator.hasNext()) {
							if(iterator.next().getRemoteRefId() == remoteRefId) {
								iterator.remove();
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Complete the request and process staged requests
	 */
	@Override
	protected final  void onRequestFinished( Job test) { 
		super.onRequestFinished(  test);
		//After task completion, find remaining slots that can be filled from staged requests


		synchronized( metadataQueues) {
			if ( metadataQueues.containsKey("MetadataRequest")) {
				Queue<Job> stagedRequests = metadataQueues.get( "MetadataRequest" );
				if (stagedRequests != null ) {
					if(stagedRequests.size() > 0) {
						Log.v( TAG, "Staged Request " + stagedRequests.size());
						int availableSlot = getRequests().size();
						// Staged work resumes only when fewer than three are outstanding. Then just
						// enough start to bring the count back to three; for example, 2 outstanding
						// plus one started gives 3.
						if( availableSlot < 3 ) {
							// Fill new tasks untill available slots are fulled
							for( int index = 0; index < 3 - availableSlot; index ++ ) {
								Job request = stagedRequests.poll();
								if (request != null) {
									Log.v( TAG, "Processing staged requests for job=" + request.getRequestId() + ".Outstanding Request count=" + stagedRequests.size());
									dispatchRequest( request);
								} else {
									break;
								}
								// The loop stops as soon as the queue empties, so a single staged
								// request starts once and the loop ends.
								if( stagedRequests.size() == 0 ) {
									break;
								}
							}
						}
					}
				}
			}
		} 
	}
	
	/**
	 *  Cancel all tasks and clear the staged requests
	 */
	@Override
	protected final  void deleteInstance() {
		super.deleteInstance();	
		// Clearing the map drops every staged request. They are neither started nor reported.
		metadataQueues.clear();
	}

}

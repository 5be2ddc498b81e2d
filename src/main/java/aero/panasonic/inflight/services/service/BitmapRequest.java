/*
 * Delivers a downloaded image to both the Volley listener and the owning Job. On success the
 * bitmap goes first to the listener, then through a ResponseDispatcher run on the calling thread.
 * On failure the Volley error is mapped to a DataError and dispatched the same way. Either way,
 * the RequestQueueManager registered for the job's service type is then told the job finished,
 * which can let held requests start. setRequest must be called before delivery for the job side to
 * happen.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

/**
 * Class to post VolleyRequest for Bitmap Images.
 * 
 */
class BitmapRequest extends ImageRequest {
	/** Logging TAG */
	private static String TAG = "BitmapRequest";

	/**
	 * Set through setRequest; while it is null, a successful response reaches only the listener
	 * and the job-side dispatch is skipped.
	 */
	private Job mRequest;
	/** Cache Key */
	private final String   mCacheKey ;
	/** Bitmap ResponseListener */
	private final  Response.Listener<Bitmap>	mNetworkImageListener;

    /**
     *  Initializes the Bitmap request
     *
     * @param url Volley Image URL
     * @param listener ResponseListener
     * @param errorListener ErrorListener
     */
    BitmapRequest( final String url, Response.Listener<Bitmap> listener,
                   Response.ErrorListener errorListener) {

        // A maximum width and height of 0 ask Volley's ImageRequest to decode at full size without
        // scaling; RGB_565 stores 2 bytes per pixel with no alpha.
        super( url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
        // The key is computed once by the superclass and stored, so getCacheKey returns the same
        // value for the life of the request.
        mCacheKey = super.getCacheKey();
        mNetworkImageListener = listener;
    }

   /**
    * Method returns Cache Key of the request
    * @return String cache Key
    */
    @Override
    public String getCacheKey() {
        return mCacheKey;
    }

    /**
     * Update the corresponding Job
     *
     * @param dataRequest Job object
     */
    final void setRequest(final Job dataRequest) {
        mRequest = dataRequest;
     }
    
    /**
     * Runs the listener callback, the dispatch and the queue release one after another on the
     * thread Volley delivers on, because DirectExecutor runs each task inline.
     */
    @Override
    protected void deliverResponse(final Bitmap bm) {

    	
    	mNetworkImageListener.onResponse(bm);
    	
		Log.v(TAG, "get Cache Key for Image " + mCacheKey);
    	if( mRequest != null && bm !=null) {
    		Log.v(TAG, "Posting Bitmap Response to DataResponseController: " + bm.getWidth() + " X " + bm.getHeight());
    		new DirectExecutor().execute( new ResponseDispatcher(mRequest, bm) );    	
    		// The registry is looked up by the job's service type; if nothing is registered for
    		// it, completion is not reported and held requests stay held.
    		RequestQueueManager pageHoldQueue = (RequestQueueManager) ServiceRegistry.getInstance()
                    .get(mRequest.getServiceType());
            if (pageHoldQueue != null) {
                pageHoldQueue.onRequestFinished(mRequest);
            }

    	}	
    }
    
    /**
     * The superclass call informs the Volley error listener first; the job-side mapping below
     * happens only when an error object is given.
     */
    @Override
    public void deliverError( VolleyError error) {
    	
    	super.deliverError(error);
    	
    	if( error != null) {
    	
	    	DataError dataError;
	    	// The status check comes first, so any error carrying HTTP 400 becomes a missing-field
	    	// error even if its type is ServerError; a TimeoutError with no response falls to the
	    	// next branch.
	    	if ( (error.networkResponse != null) && (error.networkResponse.statusCode == 400) ) {
	    		dataError = DataError.DATA_ERROR_REQUIRED_FIELD_MISSING;
	            
	         } else if ( (error instanceof TimeoutError) || (error instanceof NetworkError) || 
	        		 (error instanceof ServerError) || (error instanceof NoConnectionError) ) {
	            
	        	 dataError = DataError.DATA_ERROR_SERVER_ERROR;
	        	 
	        } else {
	        	 // Any other error type, such as an authentication or parse failure, ends up here.
	        	 dataError  = DataError.DATA_ERROR_SERVICE_NOT_FOUND;
	        	 
	        }
    	
	    	//Post to IFE and Start processing for next request
	    	new DirectExecutor().execute( new ResponseDispatcher ( mRequest, dataError ) );
	    	RequestQueueManager pageHoldQueue = (RequestQueueManager) ServiceRegistry.getInstance()
                    .get(mRequest.getServiceType());
            if (pageHoldQueue != null) {
                pageHoldQueue.onRequestFinished(mRequest);
            }
    	}
    }
    
    /**
     * Executor that runs tasks on the calling thread
     */
	static final class DirectExecutor implements Executor {
        /**
         * Runs the task synchronously before returning, so the dispatch is finished before the
         * queue release that follows it.
         */
        @Override public void execute(Runnable r) {
          r.run();
        }
    }
}

package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

/**
 *  MediaPlayerV1Exception is used to report various exceptions that occur when
 *  using the {@link MediaPlayerV1} class to provide AOD services.
 *   
 */
public class MediaPlayerV1Exception extends Exception {

	private static String TAG = "MediaPlayerV1Exception";
	
	/**
	 * Constructor
	 * @param message message describing the exception reason  
	 */
	MediaPlayerV1Exception(String message) {
		super(message);
	}

	/**
	 * Logs the supplied message and throws a plain Exception with it
	 */
	protected static void Throw(String message) throws Exception {
		Log.e(TAG, message);
		// Callers get a plain Exception, not MediaPlayerV1Exception, so catching only
		// MediaPlayerV1Exception misses it. The message is logged before the throw.
		throw new Exception(message);
	}
}

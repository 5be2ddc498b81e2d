/*
 * Bridges the remote-control API to a SeatController. Outgoing commands (launch media, handset
 * keys, brightness, seat preferences) are built as JSON data, wrapped by RCMessageBuilder and sent
 * through sendPayload, and CommandResultAdapter turns the controller's asynchronous results into
 * SeatRemoteControlV1 errors or success. Incoming now_playing updates from the seat build and
 * refresh a shared list of SeatMediaRemoteController objects, and each change is posted as a
 * callback through a Handler. setSeatPairingSessionObject must run before any send, since it
 * supplies the controller and registers this object for events and pairing status. The Handler
 * exists only after one of the two listener setters has run; until then no change callbacks are
 * posted.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class SeatRemoteControlBridge implements SeatController.SeatRemoteControlEventUpdate {
	private static final String TAG = "SeatRemoteControlBridge";
    private SeatController seatController;
	private long  threadId;
	/**
	 * Created on the thread that makes the first listener setter call; new Handler() binds to that
	 * thread's Looper, so posted callbacks run there. While it is null, every post is skipped.
	 */
	private Handler handler;
	
	/**
	 * Shared with ControllersChangedNotifier, which reads it directly. It is created on the first
	 * event update, its entries are matched by remote controller id ignoring case, and it is
	 * emptied but not nulled when pairing is lost.
	 */
	ArrayList<SeatMediaRemoteController> controllers = null;
	private aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1.SeatRemoteControllerInfoChangedListener infoChangedListener = null;
	SeatRemoteControlV1.SeatMediaRemoteControllerChangedListener controllersChangedListener = null;
	private SeatPairingV1 seatPairing;
	  /**
	   * Every outgoing command goes through here. The returned status is what the controller
	   * reports for the send, or STATUS_NOT_PAIRED when setSeatPairingSessionObject has not
	   * supplied a controller. A null listener is allowed; the adapter then drops the result.
	   */
	  private SeatMediaRemoteController.Status sendPayload(String messagePayload, SeatRemoteControlV1.SeatRemoteControlListener listener)
	  {
	    if ( this.seatController != null )
	    {
	      return this.seatController.sendRemoteControlMessage( messagePayload, new CommandResultAdapter( listener ) );
	    }
	    
	    Log.e( TAG, "SeatController is null" );
	    return SeatMediaRemoteController.Status.STATUS_NOT_PAIRED;
	  }

	  /**
	   * Translates the controller's three asynchronous outcomes into SeatRemoteControlListener
	   * calls; both error paths end in onSeatRemoteControlCommandSendError, and a null listener
	   * makes every outcome a no-op.
	   */
	  final class CommandResultAdapter implements SeatController.AsyncRemoteControlMessageListener
	  {
	    private SeatRemoteControlV1.SeatRemoteControlListener listener;

	    private CommandResultAdapter( SeatRemoteControlV1.SeatRemoteControlListener listener )
	    {
	      this.listener = listener;
	    }

	    public final void onSeatRemoteControlCommandSendError( DataError errorCode )
	    {
	      SeatRemoteControlV1.Error error = SeatRemoteControlV1.Error.ERROR_UNKNOWN;

	      switch ( errorCode )
	      {
	      case DATA_ERROR_NOT_PAIRED:
	        error = SeatRemoteControlV1.Error.ERROR_NOT_PAIRED;
	        break;
	      case DATA_ERROR_REQUIRED_FIELD_MISSING:
	        error = SeatRemoteControlV1.Error.ERROR_BAD_REQUEST;
	        break;
	      case DATA_ERROR_SERVICE_NOT_FOUND:
	        error = SeatRemoteControlV1.Error.ERROR_SERVICE_NOT_FOUND;
	        break;
	      // Server, network, no-connection, forbidden and timeout failures all reach the client as
	      // ERROR_TIMEOUT, so the client cannot tell them apart.
	      case DATA_ERROR_SERVER_ERROR:
	      case DATA_ERROR_NETWORK_ERROR:
	      case DATA_ERROR_NO_CONNECTION_ERROR:
	      case DATA_ERROR_ACCESS_FORBIDDEN:
	      case DATA_ERROR_TIMEOUT:
	        error = SeatRemoteControlV1.Error.ERROR_TIMEOUT;
	        break;
	      
	      default:
	        error = SeatRemoteControlV1.Error.ERROR_UNKNOWN;
	        break;
	      }

	      if ( listener != null )
	      {
	        listener.onSeatRemoteControlCommandSendError( error );
	      }
	    }

		@Override
		public final void onSeatRemoteControlCommandDataError(int errorCode) {
			
			SeatRemoteControlV1.Error error;
			
			// maps the seat's numeric error codes to remote control errors
			switch (errorCode) {
			
			// Only these four codes have a specific mapping; every other code becomes
			// ERROR_UNKNOWN.
			case 5010:
				error = SeatRemoteControlV1.Error.ERROR_PA_IN_PROGRESS;
				break;
				
			case 4000:
				error = SeatRemoteControlV1.Error.ERROR_BAD_REQUEST;
				break;
				
			case 503:
				 error = SeatRemoteControlV1.Error.ERROR_SERVICE_NOT_FOUND;
				break;

			case 4001:
				 error = SeatRemoteControlV1.Error.ERROR_INTERNAL;
				break;

			default:
				 error = SeatRemoteControlV1.Error.ERROR_UNKNOWN;
				break;
			}
			 if ( listener != null )
		      {
		        listener.onSeatRemoteControlCommandSendError( error );
		      }
			
		}
		
	    public final void onSeatRemoteControlCommandSendSuccess()
	    {
	      if ( listener != null )
	      {
	        listener.onSeatRemoteControlCommandSendSuccess();
	      }
	    }
	  }

	  // provides a means to send MediaRemote Control message
	  protected final SeatMediaRemoteController.Status launchMedia(
	      String identifier, String globalIdentifier, String contentType,
	      SeatMediaRemoteControlAttribute mediaAttribute,
	      SeatRemoteControlV1.SeatRemoteControlListener listener)
	  {
	    // The globalIdentifier argument arrives in sendMessage as uri and is sent under the
	    // globalIdentifier key.
	    return sendMessage( identifier, globalIdentifier, contentType, mediaAttribute, listener );
	  }

	  /**
	   * Needs contentType, a listener and at least one of identifier or uri. For example, with
	   * identifier null and uri and contentType set, the data holds only globalIdentifier and
	   * contentType. Attributes are added only when mediaAttribute is non-null, with elapsedTime
	   * taken from getStartOffset and each optional string added only when it is non-null.
	   */
	  private SeatMediaRemoteController.Status sendMessage(String identifier,
	      String uri, String contentType,
	      SeatMediaRemoteControlAttribute mediaAttribute,
	      SeatRemoteControlV1.SeatRemoteControlListener listener)
	  {
	    // either mediaUri or globalUri must not be null; contentType not null; listener not null
	    if ( ( identifier == null && uri == null ) || contentType == null
	        || listener == null )
	    {
	      return SeatMediaRemoteController.Status.STATUS_INVALID_PARAMS;
	    }

	    JSONObject data = new JSONObject();
	    try
	    {
	      if ( identifier != null )
	        data.put( "identifier", identifier );
	      if ( uri != null )
	        data.put( "globalIdentifier", uri );
	      if ( contentType != null )
	        data.put( "contentType", contentType );
	      if ( mediaAttribute != null )
	      {
	        data.put( "elapsedTime", mediaAttribute.getStartOffset() );
	        if ( mediaAttribute.getSoundTrack() != null )
	          data.put( "soundtrack", mediaAttribute.getSoundTrack() );
	        if ( mediaAttribute.getSubtitle() != null )
	          data.put( "subtitle", mediaAttribute.getSubtitle() );
	        if ( mediaAttribute.getCategoryId() != null )
	          data.put( "cid", mediaAttribute.getCategoryId() );
	      }
	    }
	    catch ( JSONException e )
	    {
	      // A failing put is only logged; the keys already added are still sent.
	      Log.exception( e );
	    }

	    
	    String messagePayload = RCMessageBuilder.buildLaunchMedia( data ).toString();

	    Log.v( TAG, "message payload for launch media: " + messagePayload );

	    return sendPayload( messagePayload, listener );
	  }

	  /**
	   * The key's scancode and flingCount are nested under hid_args, with hid_action fixed to
	   * createPSSEvent, and then wrapped by buildControlHID. Nothing is validated here, so unlike
	   * launchMedia a null listener is passed straight to the adapter.
	   */
	  protected final SeatMediaRemoteController.Status sendHandsetKey(SeatRemoteControlV1.HandsetKey key, int flingCount, SeatRemoteControlV1.SeatRemoteControlListener listener)
	  {
		  JSONObject data = new JSONObject();
		  JSONObject hid = new JSONObject();
	    try
	    {
	      hid.put( "scancode", key.getValue() );
	      hid.put( "fling_count", flingCount );
	      data.put( "hid_action", "createPSSEvent" );
	      data.put( "hid_args", hid );
	    }
	    catch ( JSONException e )
	    {
	      Log.exception( e );
	    }
	    
	    String payload = RCMessageBuilder.buildControlHID( data ).toString();
	    
	    Log.v( TAG, "message payload for pss key: " + payload );
	    return sendPayload( payload, listener );
	  }
		  
	  /**
	   * Fire-and-forget: the level is sent as a set-property message with no listener, so neither
	   * the send status nor the seat's answer reaches the caller.
	   */
	  public final void setScreenBrightness( long level )
	  {
	    JSONObject data = new JSONObject();
	    try
	    {
	      data.put( "screen_brightness", level );
	    }
	    catch ( JSONException ex )
	    {
	      Log.e( TAG, "Exception occurred while setScreenBrightness: " + ex.getMessage() );
	    }

	    sendPayload( RCMessageBuilder.buildSetProperty( data ).toString(), null );
	  }  
	  
	 /**
	  * Rejects a null object or an empty getRemoteControllerId() with STATUS_INVALID_PARAMS before
	  * anything is sent.
	  */
	 protected final SeatMediaRemoteController.Status loadSeatPreferences( 
			 SeatRemoteControlSeatPreferences data, SeatRemoteControlV1.SeatRemoteControlListener listener )
	    {
		// validate input arguments	  
	      if( data== null || data.getRemoteControllerId().isEmpty() ){
	    	  return  SeatMediaRemoteController.Status.STATUS_INVALID_PARAMS;
	      }
	    	  
	     JSONObject messagePayload = null;
	      
	      messagePayload =   new JSONObject();
	      try {
			
			// Only the remote controller id is sent, under the personalized_message key of a
			// set-property message.
			messagePayload.put( "personalized_message",  data.getRemoteControllerId());
			
		} catch (JSONException e) {

			 Log.exception( e );
		}
	    
	    	 
	    	return  sendPayload(  
	    		         RCMessageBuilder.buildSetProperty(messagePayload).toString(),listener);		     
	      
	    }

	 /**
	  * Storing the listener and creating the handler here is what enables info-changed callbacks.
	  * The handler is created only once, so callbacks stay on the thread of the first setter call
	  * even if a later setter runs on another thread.
	  */
	 protected final void setSeatRemoteControllerInfoChangedListener(
		      SeatRemoteControlV1.SeatRemoteControllerInfoChangedListener listener) {
		    
		   
		  infoChangedListener = listener;
			      //save UI thread or any thread which call this API
			      if(Thread.currentThread().getId() != threadId)
			      {
			        threadId = Thread.currentThread().getId();
			      }
			      //create handler with UI (looper) thread;
			      if(handler == null)
			      {
			        handler = new Handler();
			      }
		  
	  }
	  
	  /**
	   * Must precede any send or setKeyEventErrorListener call. It takes the controller from the
	   * pairing session and registers this object for event updates and pairing status changes.
	   */
	  protected final void setSeatPairingSessionObject( SeatPairingV1 seatPairing )
	  {		  
		  this.seatPairing = seatPairing;
		  seatController = this.seatPairing.getSeatPairingController();
		  if(seatController != null)
		  {
			  seatController.setRemoteControlListener( this );
			  if(seatController.isPaired())
			  {
				  // When already paired, this asks for now_playing straight away, so the
				  // controller list can fill without waiting for a pairing change. The listener is
				  // null, so send failures are silent.
				  sendPayload(RCMessageBuilder.buildGetProperty( "now_playing" ).toString(), null);  
			  }
		  }
		  else
		  {
			  Log.e( TAG, "mSeatController is null" ); 
		  }
		  
	  }	
	  

	  /**
	   * Forwards to the controller, so it must follow setSeatPairingSessionObject; if called
	   * earlier, the listener is discarded after an error log.
	   */
	  protected final void setKeyEventErrorListener(SeatRemoteControlV1.SeatKeyEventErrorListener seatKeyEventErrorListener) {

		  if(seatController != null)
		  {
			  seatController.setKeyEventErrorListener(seatKeyEventErrorListener);
		  }
		  else
		  {
			  Log.e( TAG, "mSeatController is null" ); 
		  }
	  }

	  /**
	   * Same handler setup as setSeatRemoteControllerInfoChangedListener; either setter is enough
	   * to enable both kinds of notification.
	   */
	  protected final void setSeatMediaRemoteControllerChangedListener(
		      SeatRemoteControlV1.SeatMediaRemoteControllerChangedListener listener) {

			controllersChangedListener = listener;
			      //save UI thread or any thread which call this API
			      if(Thread.currentThread().getId() != threadId)
			      {
			        threadId = Thread.currentThread().getId();
			      }
			      //create handler with UI (looper) thread;
			      if(handler == null)
			      {
			        handler = new Handler();
			      }
			
		}

	  /**
	   * Returns the shared list itself, which is null until the first now_playing update arrives.
	   */
	  protected final ArrayList<SeatMediaRemoteController>  getSeatMediaRemoteControllers() {
		 
		  return controllers;
	}

	/**
	 * Expects a now_playing object whose keys are remote controller ids and whose values hold each
	 * player's state. A known id updates its existing controller. An unknown id creates a
	 * controller, appends it, posts a ControllersChangedNotifier and then applies the state.
	 * Controllers absent from an update are kept. A JSONException, including a missing
	 * now_playing, ends processing silently, and entries handled before it keep their changes.
	 */
	public void onSeatRemoteControlEventUpdate( JSONObject seatError ) {
		
		try {
			JSONObject epData = null;
			epData = seatError.getJSONObject( "now_playing".toString() );
			
			
			if(controllers== null){
				controllers = new ArrayList<SeatMediaRemoteController>();
			}
			Iterator<String>  controllersIterator =	epData.keys();
			
			while(controllersIterator.hasNext())
			{
				String controllerPlayerId =	controllersIterator.next();								
				
				JSONObject  soController  = epData.getJSONObject(controllerPlayerId);
				
				boolean playerExist =   false;
				
				for ( SeatMediaRemoteController sController : controllers )
				{
					// Ids are compared ignoring case, so "Seat1" and "seat1" update the same
					// controller.
					if(controllerPlayerId.equalsIgnoreCase(
							sController.getSeatPlayerInfo().getRemoteControllerId()))
					{
						applyControllerState(sController, soController);
						playerExist =   true;
						break;
					}
				}				
				 
				if(!playerExist ){

					SeatMediaRemoteController nController = new
							SeatMediaRemoteController(seatPairing);
					nController.getSeatPlayerInfo().setRemoteControllerId(controllerPlayerId);
						          
						 controllers.add(nController);		          
					
					  //notify the listener
					 ControllersChangedNotifier notifier = new ControllersChangedNotifier(this);
					  // Posted before the new controller's state is applied, and skipped entirely
					  // when no listener setter has created the handler.
					  if(handler != null)
					  {
					    //excute runnable from UI thread
					    Log.v(TAG, "posting response to clients thread.");
					    handler.post(notifier);
					  }	
					  
					  applyControllerState(nController, soController);
				}
			}		
		} catch ( JSONException e ) {	
			
		}	
		
	}
	
	/**
	 * Each field present in the state is compared with the stored value; only when it differs is
	 * it stored and reported through notifyControllerChanged, so one update can post several
	 * callbacks for the same controller. Absent fields keep their old values. The timestamp is
	 * refreshed on every call, whether or not anything changed, and a JSONException skips the
	 * remaining fields.
	 */
	private void  applyControllerState(
			SeatMediaRemoteController  controller, JSONObject seatPlayerState) {
		
		SeatMediaRemoteController.SeatMediaPlayerInfo player = controller.getSeatPlayerInfo();
		player.setTimeLastUpdated( new Date() );
			try {
				if(seatPlayerState.has("identifier")){	
					if(!player.getMediaUri().equalsIgnoreCase(seatPlayerState.getString("identifier"))) 
					{
						player.setMediaUri(seatPlayerState.getString("identifier"));
						notifyControllerChanged(controller);
					}
				}						
		
		 if(seatPlayerState.has("parentIdentifier")){       	  
		       if(!player.getParentMediaUri().equalsIgnoreCase(seatPlayerState.getString("parentIdentifier")))
			   {  
			          	player.setParentMediaUri( seatPlayerState.getString("parentIdentifier"));			       
			      	    notifyControllerChanged(controller);
		        	}
			 }					
		 
		 if(seatPlayerState.has("globalIdentifier")){
					if(!player.getGlobalUri().equalsIgnoreCase(seatPlayerState.getString("globalIdentifier"))){
						player.setGlobalUri(seatPlayerState.getString("globalIdentifier"));						
						notifyControllerChanged(controller);
					}
		} 
		
		if(seatPlayerState.has("elapsedTime")){
			// The comparison is made after narrowing the double to float, so an incoming 12.5
			// against a stored 12.5f counts as unchanged and posts nothing.
			if(!(player.getMediaElapsedTime() == (float)seatPlayerState.getDouble("elapsedTime"))) {				
				player.setMediaElapsedTime((float)seatPlayerState.getDouble("elapsedTime"));
				notifyControllerChanged(controller);
				}				
					
			} 
		if(seatPlayerState.has("duration")){
			// optInt yields 0 when duration cannot be read as an int, so such a value resets a
			// non-zero duration to 0 and notifies.
			if(player.getDuration() != seatPlayerState.optInt("duration")) {				
			player.setDuration(seatPlayerState.optInt("duration"));	
			notifyControllerChanged(controller);
			}
				
			} 
		
		if(seatPlayerState.has("subtitle")){	
			if (!player.getSubtitle().equalsIgnoreCase(seatPlayerState.getString("subtitle")) ) {
				player.setSubtitle(seatPlayerState.getString("subtitle"));				
				notifyControllerChanged(controller);
			   }
				  	 
		}		
		
		
		if(seatPlayerState.has("soundtrack")){	
			if (!player.getSoundTrack().equalsIgnoreCase(seatPlayerState.getString("soundtrack")) ) {
				player.setSoundTrack(seatPlayerState.getString("soundtrack"));				
				notifyControllerChanged(controller);
			   }
				  	 
		}	
		
		if(seatPlayerState.has("volume")){
			if(!(player.getVolume() == (float)seatPlayerState.getDouble("volume"))) {				
				player.setVolume((float)seatPlayerState.getDouble("volume"));
				notifyControllerChanged(controller);
				}
			
				
					
			} 
		
   if (seatPlayerState.has("playback_state")) {
	   String  mediaPlaybackState = "";			
	
		  mediaPlaybackState = seatPlayerState.getString("playback_state");

		  // Playback strings are matched ignoring case; any value outside these five leaves the
		  // stored state untouched.
		  if(mediaPlaybackState.equalsIgnoreCase("paused") && player.getMediaPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED){
				player.setMediaPlaybackState(SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED);
					notifyControllerChanged(controller);	
					
			}
			
		  else if(mediaPlaybackState.equalsIgnoreCase("playing") && player.getMediaPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING){
				player.setMediaPlaybackState(SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING);
					notifyControllerChanged(controller);	
					
			}
		  else if(mediaPlaybackState.equalsIgnoreCase("stopped") && player.getMediaPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED){
				player.setMediaPlaybackState(SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED);
					notifyControllerChanged(controller);	
			
			    } 
		  

		  else if(mediaPlaybackState.equalsIgnoreCase("seeking_backward") && player.getMediaPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_SEEKING_BACKWARD ){
				player.setMediaPlaybackState(SeatMediaRemoteController.MediaPlaybackState.STATE_SEEKING_BACKWARD);
					notifyControllerChanged(controller);	
			
			    } 
		  


		  else if(mediaPlaybackState.equalsIgnoreCase("seeking_forward") && player.getMediaPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_SEEKING_FORWARD ) {
				
				player.setMediaPlaybackState(SeatMediaRemoteController.MediaPlaybackState.STATE_SEEKING_FORWARD);
					notifyControllerChanged(controller);	
			
			    } 
		   }
			    
		    
	 
		
			if (seatPlayerState.has("mediaType")) {
				String mediaType = seatPlayerState.getString("mediaType");
				if (mediaType.equalsIgnoreCase("audio")) {
					if (player.getMediatype() != SeatRemoteControlV1.MediaType.AUDIO) {
						player.setMediatype(SeatRemoteControlV1.MediaType.AUDIO);
						notifyControllerChanged(controller);
					}
				} else if (mediaType.equalsIgnoreCase("audioAggregate")) {
					if (player.getMediatype() != SeatRemoteControlV1.MediaType.AUDIOAGGREGATE) {
						player.setMediatype(SeatRemoteControlV1.MediaType.AUDIOAGGREGATE);
						notifyControllerChanged(controller);
					}

				} else if (mediaType.equalsIgnoreCase("video")) {
					if (player.getMediatype() != SeatRemoteControlV1.MediaType.VIDEO) {
						player.setMediatype(SeatRemoteControlV1.MediaType.VIDEO);
						notifyControllerChanged(controller);
					}

				} else if (mediaType.equalsIgnoreCase("videoAggregate")) {
					if (player.getMediatype() != SeatRemoteControlV1.MediaType.VIDEOAGGREGATE) {
						player.setMediatype(SeatRemoteControlV1.MediaType.VIDEOAGGREGATE);
						notifyControllerChanged(controller);
					}
				} else {
					// Any other media type string sets DEFAULT and notifies on every update, even
					// when DEFAULT was already stored.
					player.setMediatype(SeatRemoteControlV1.MediaType.DEFAULT);
					notifyControllerChanged(controller);
				}
			}
			
			if (seatPlayerState.has("contentType")) {
				String contentType = seatPlayerState.optString("contentType", "");
				
				// A null stored content type always counts as changed, so the first contentType
				// received is always stored and reported.
				if(player.getContentType() == null || !contentType.equalsIgnoreCase(player.getContentType())){
					player.setContentType(contentType);
					notifyControllerChanged(controller);
				}
			}
		} catch ( JSONException e ) {
			Log.e( TAG, "parsing json error!"); 	
				
		}
	}

	/**
	 * Posts to the handler instead of calling the listener directly, so the client callback runs
	 * on the handler's thread. The listener is read when the runnable runs, not when it is posted,
	 * and the two trailing arguments are always 0.
	 */
	private void notifyControllerChanged(final SeatMediaRemoteController controller) {


		  Runnable notifier = new Runnable()
		  {
		    public void run()
		    {
		    	//check if client has given any listener or not
			      if(infoChangedListener != null)
			      {
		    		  infoChangedListener.onSeatMediaRemoteControllerInfoChanged(controller, 0, 0);
			      }
		    } 
		  };
		  //post this runnable from UI thread for posting callback to UI thread itself.
		  if(handler != null)
		  {
		    //excute runnable from UI thread
		    Log.v(TAG, "posting response to clients thread.");
		    handler.post(notifier);
		  }
	}

	/**
	 * When connected, this requests fresh now_playing state; when disconnected, it empties the
	 * controller list without notifying the controllers-changed listener, unlike the PairStatus
	 * overload.
	 */
	@Override
	public void onSeatPairingStatusChanged(boolean connected) {

		if(connected)
		{						  
			sendPayload(RCMessageBuilder.buildGetProperty( "now_playing" ).toString(), null);			
		}	
		else
		{
		   if(controllers != null )
			 controllers.clear();
			
		} 	
		
	}

	/**
	 * Any status other than PAIRED clears the list and posts a ControllersChangedNotifier, which
	 * hands the now-empty list to the listener when the list exists.
	 */
	@Override
	public void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus) {

		if(SeatPairingV1.PairStatus.PAIRED == pairStatus)
		{						  
			sendPayload(RCMessageBuilder.buildGetProperty( "now_playing" ).toString(), null);			
		}	
		else
		{
			if(controllers != null )			
				 controllers.clear();
					
			  ControllersChangedNotifier notifier = new ControllersChangedNotifier(this);
			    if(handler != null)
			    {
			      //excute runnable from UI thread
			      Log.v(TAG, "posting response to clients thread.");
			      handler.post(notifier);
			    }
		} 		
	}
		

	
}

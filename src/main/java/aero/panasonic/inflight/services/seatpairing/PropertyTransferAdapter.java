/*
 * Sends property-set requests to the seat and reports the outcome to a
 * SeatPropertyTransferListener. The SeatController is taken from the SeatPairingV1 once, at
 * construction. setProperty wraps the JSON data with RCMessageBuilder and sends it. The inner
 * ResultListener turns the controller's asynchronous send errors, data errors and success into the
 * transfer listener's error or success calls. Seat events are only logged, and pairing status
 * changes are ignored.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONObject;

class PropertyTransferAdapter implements SeatController.UserPrefsTransferSeatControllListener
{
	private SeatController seatController;
	
	public PropertyTransferAdapter( SeatPairingV1 seatPairing )
	{
		this.seatController = seatPairing.getSeatPairingController();
	}

	public void onEventFromSeat( JSONObject seatEvent )
	{
		Log.v( "SeatPairing", "User prefs  EVENT: " + seatEvent.toString() );
	}

	
	public final void setProperty( JSONObject data, SeatPropertyTransferV1.SeatPropertyTransferListener listener )
	{
	   String messagePayload = RCMessageBuilder.buildSetProperty( data ).toString();
	    if ( this.seatController != null )
	    {
		     this.seatController.sendRemoteControlMessage( messagePayload, new ResultListener( listener ) );
	    }
	    else
	    {
	    	// With no controller, the error is reported synchronously, before setProperty returns,
	    	// and does not go through ResultListener.
	    	listener.onSeaPropertyTransferError( Error.ERROR_NOT_PAIRED );
	    }
	}

  private final class ResultListener implements SeatController.AsyncRemoteControlMessageListener 
  {
    private SeatPropertyTransferV1.SeatPropertyTransferListener listener;

    protected ResultListener( SeatPropertyTransferV1.SeatPropertyTransferListener listener )
    {
      this.listener = listener;
    }

	public final void onSeatRemoteControlCommandSendError(DataError errorCode) 
    {
			this.listener.onSeaPropertyTransferError( Error.fromDataError( errorCode ) );
	}

	public final void onSeatRemoteControlCommandDataError(int errorCode) 
	{
		this.listener.onSeaPropertyTransferError( Error.fromApitError( errorCode ) );
    }

	public final void onSeatRemoteControlCommandSendSuccess() 
	{
		this.listener.onSeatPropertyTransferSuccess();
	}
  }

	@Override
	public void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus) {
		
	}
  
}

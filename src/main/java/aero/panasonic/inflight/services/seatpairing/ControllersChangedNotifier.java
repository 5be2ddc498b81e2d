/*
 * Runnable posted through SeatRemoteControlBridge's handler that, when it runs, hands the bridge's
 * current controller list to the bridge's controllers-changed listener, and does nothing if either
 * is still null.
 */
package aero.panasonic.inflight.services.seatpairing;

final class ControllersChangedNotifier implements Runnable {
	
	private SeatRemoteControlBridge  bridge;

	ControllersChangedNotifier(SeatRemoteControlBridge seatRemoteControlBridge) {

		bridge = seatRemoteControlBridge;
	}

	public final void run() {
		
        if(bridge.controllersChangedListener != null && bridge.controllers != null)
        {
        	bridge.controllersChangedListener.onSeatMediaRemoteControllerChanged(bridge.controllers);
        
        }
	}

}

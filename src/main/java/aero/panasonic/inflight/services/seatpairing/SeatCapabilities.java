/*
 * Holds one process-wide SeatCapabilities and the seat's current Capabilities in static fields,
 * with a default Capabilities object to fall back on. requestCapabilities sends a
 * "getSeatServiceCapabilities" request through the controller. A successful reply replaces the
 * static capabilities with one built from the response, and any error restores the defaults; the
 * callback is called in every case. clearCapabilities resets all the statics, so getCapabilities
 * returns null until getInstance builds a new instance.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONObject;

class SeatCapabilities {

    private static final String TAG = "SeatCapabilities";

    private SeatController controller;
    private static SeatCapabilities instance;
    /**
     * Swapped under the class lock; starts as defaultCapabilities.
     */
    protected static Capabilities capabilities;
    static Capabilities defaultCapabilities;

    private SeatCapabilities(SeatController controller){
        Log.d(TAG, "Creating new instance.");
        this.controller = controller;
        // Both statics are reset by each construction, which happens on the first getInstance or
        // the first one after clearCapabilities.
        defaultCapabilities = new Capabilities();
        capabilities = defaultCapabilities;

    }

    /**
     * The controller argument is used only when no instance exists; later calls return the
     * existing instance whatever controller they pass.
     */
    public static synchronized SeatCapabilities getInstance(SeatController controller){
        if(instance == null){
            instance = new SeatCapabilities(controller);
        }
        return instance;
    }

    /**
     * Returns null before the first getInstance or after clearCapabilities, and never creates an
     * instance.
     */
    public static synchronized SeatCapabilities peekInstance(){
        return instance;
    }

    public final void requestCapabilities(final SeatController.SeatServiceCapabilitiesReceivedListener callback){
        String message = RCMessageBuilder.buildRequest("getSeatServiceCapabilities", new JSONObject()).toString();
        SeatController.SyncRemoteControlMessageListener listener = new SeatController.SyncRemoteControlMessageListener(){

            @Override
            public void onSeatRemoteControlCommandSendSuccess(JSONObject response){
                // Uses the same class lock that the static synchronized methods hold, so the swap
                // cannot interleave with clearCapabilities.
                synchronized (SeatCapabilities.class) {
                    capabilities = new Capabilities(response);
                }
                callback.onSeatServiceCapabilitiesReceived();
            }

            @Override
            public void onSeatRemoteControlCommandSendError(DataError error){
                synchronized (SeatCapabilities.class) {
                    capabilities = defaultCapabilities;
                }
                callback.onSeatServiceCapabilitiesReceived();
            }

            @Override
            public void onSeatRemoteControlCommandDataError(int errorCode){
                synchronized (SeatCapabilities.class) {
                    capabilities = defaultCapabilities;
                }
                callback.onSeatServiceCapabilitiesReceived();
            }
        };

        if(controller != null){
            controller.getSeatServiceCapability(message, listener);
        }else{
            // With no controller, the ordinal only drives the error path: defaults are restored
            // and the callback runs synchronously.
            listener.onSeatRemoteControlCommandDataError(Error.ERROR_NOT_PAIRED.ordinal());
        }

    }

    /**
     * Not synchronized; returns whichever reference was written last, and null after
     * clearCapabilities.
     */
    public static Capabilities getCapabilities(){
        return capabilities;
    }

    public static synchronized void clearCapabilities(){
        Log.d(TAG, "clearCapabilities");
        if(capabilities != null){
            // clear is called on the current object before the statics are nulled; the next
            // getInstance builds fresh defaults.
            capabilities.clear();
        }
        capabilities = null;
        defaultCapabilities = null;
        instance = null;
    }
}

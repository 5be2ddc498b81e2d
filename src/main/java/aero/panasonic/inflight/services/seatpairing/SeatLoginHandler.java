/*
 * Handles seat login over the remote-control channel of SeatController. The constructor registers
 * this handler as the controller's seat login listener, so unsolicited events from the seat arrive
 * in onLoginEventFromSeat. Login and state queries are built as RC messages and sent
 * synchronously, each with its own ResponseListener that routes the reply to the caller's
 * listener, or to the stored state listener when the caller passed none. Incoming events are
 * unwrapped from a "payload" string into an RCMessage, and a "seatLoginEvent" with value
 * "seat_login_state_changed" is turned into a SeatLoginStatus. The stored stateListener is shared
 * by both paths and receives ERROR_UNKNOWN for parse failures.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.seatpairing.model.RCMessage;
import aero.panasonic.inflight.services.seatpairing.model.RCMessageBuilder;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class SeatLoginHandler implements SeatController.SeatLoginChangedSeatControlListener {

    private static final String TAG = SeatLoginHandler.class.getSimpleName();

    private SeatController seatController;
    private SeatLoginV1.OnSeatLoginStateChangedListener stateListener;


    /**
     * Registration happens here, so event delivery starts as soon as the handler is constructed,
     * even before any state listener is set.
     */
    public SeatLoginHandler(SeatPairingV1 seatPairing){
        this.seatController = seatPairing.getSeatPairingController();
        this.seatController.setSeatLoginListener(this);
    }

    /**
     * Created once per command; it holds the outer handler so that a reply with no caller listener
     * can fall back to the stored stateListener.
     */
    private final class ResponseListener implements SeatController.SyncRemoteControlMessageListener {

        private SeatLoginV1.OnSeatLoginListener loginListener;
        private SeatLoginHandler outer;

        protected ResponseListener(SeatLoginV1.OnSeatLoginListener loginListener) {
            this.outer = SeatLoginHandler.this;
            this.loginListener = loginListener;
        }

        @Override
        public void onSeatRemoteControlCommandSendError(DataError error) {
            if (null != this.loginListener) {
                this.loginListener.onSeatLoginError(SeatLoginV1.SeatLoginError.fromDataError(error));
            }
        }

        @Override
        public void onSeatRemoteControlCommandDataError(int errorCode) {
            if (null != this.loginListener) {
                loginListener.onSeatLoginError(SeatLoginV1.SeatLoginError.fromApiError(errorCode));
            }
        }

        @Override
        public void onSeatRemoteControlCommandSendSuccess(JSONObject data) {
            if (null != this.loginListener) {
                // OnSeatLoginStateChangedListener is a subtype of OnSeatLoginListener; state
                // listeners receive the parsed state, while plain login listeners only get
                // onSeatLoginSuccess.
                if (this.loginListener instanceof SeatLoginV1.OnSeatLoginStateChangedListener) {
                    ((SeatLoginV1.OnSeatLoginStateChangedListener) this.loginListener)
                            .onSeatLoginStateReceived(parseStateFromData(data));
                } else {
                    this.loginListener.onSeatLoginSuccess();
                }
            } else {
                // The fallback reads stateListener when the reply arrives, not when the command
                // was sent.
                if(null != outer.stateListener){
                    outer.stateListener.onSeatLoginStateReceived(parseStateFromData(data));
                }
            }
        }
    }

    public final void loginSeatWithCredentials(SeatLoginAttr seatLoginAttr,
                                               SeatLoginV1.OnSeatLoginListener loginListener){
        // The method name and the attributes' JSON form become an RC request string that is sent
        // through sendCommand.
        sendCommand(RCMessageBuilder.buildRequest("loginSeat", seatLoginAttr.toJson()).toString(), loginListener);
    }

    public final void getSeatLoginState(SeatLoginAttr seatLoginAttr,
                                        SeatLoginV1.OnSeatLoginStateChangedListener stateListener) {
        sendCommand(RCMessageBuilder.buildRequest("getSeatLoginState", seatLoginAttr.toJson()).toString(), stateListener);
    }

    private void sendCommand(String cmd, SeatLoginV1.OnSeatLoginListener loginListener) {
        if(null != seatController){
            seatController.sendRemoteControlMessageSync(cmd, new ResponseListener(loginListener));
        } else {
            // Reached only without a controller; loginListener is dereferenced here, so it must be
            // non-null on this path.
            loginListener.onSeatLoginError(SeatLoginV1.SeatLoginError.ERROR_NOT_PAIRED);
        }
    }

    @Override
    public void onLoginEventFromSeat(JSONObject data) {
        Log.v(TAG, "onLoginEventFromSeat: " + data);
        // Events that are not "seatLoginEvent" are dropped without notifying anyone.
        if (isSeatLoginEvent(data)) {
            SeatLoginV1.SeatLoginStatus loginStatus = extractLoginStatus(data);
            if (null != stateListener) {
                stateListener.onSeatLoginStateReceived(loginStatus);
            }
        }
    }

    @Override
    public void onConnectionReset() {
        Log.v(TAG, "LOGIN onConnectionReset() ");
    }

    /**
     * The "payload" field holds JSON text, not a nested object, so it is parsed again; the method
     * returns null when the field is absent or cannot be parsed.
     */
    private RCMessage toRCMessage(JSONObject data) {
        try {
            if (data.has("payload")) {
                JSONObject json = new JSONObject(data.getString("payload"));
                return new RCMessage(json);
            }
        } catch (JSONException e) {

            if(null != stateListener){
                stateListener.onSeatLoginError(SeatLoginV1.SeatLoginError.ERROR_UNKNOWN);
            }
            Log.exception(e);
        }

        return null;
    }

    private boolean isSeatLoginEvent(JSONObject data) {

        try {
            RCMessage rcMessage = toRCMessage(data);
            // The broad catch also covers a null methodName, which would throw before
            // equalsIgnoreCase and is then reported as ERROR_UNKNOWN.
            if (null != rcMessage && rcMessage.methodName.equalsIgnoreCase("seatLoginEvent")) {
                return true;
            }
        } catch (Exception e) {

            if(null != stateListener){
                stateListener.onSeatLoginError(SeatLoginV1.SeatLoginError.ERROR_UNKNOWN);
            }

            Log.exception(e);
        }

        return false;
    }

    private SeatLoginV1.SeatLoginStatus extractLoginStatus(JSONObject data) {

        try {
            RCMessage rcMessage = toRCMessage(data);

            // The expected shape is args
            // {"value":"seat_login_state_changed","payload":{"state":"logged_in"}}, which yields
            // STATUS_LOGGED_IN; any other value yields STATUS_UNKNOWN, which onLoginEventFromSeat
            // still passes to the listener.
            if (null != rcMessage && rcMessage.args.has("value")
                    && rcMessage.args.getString("value").equalsIgnoreCase("seat_login_state_changed")
                    && rcMessage.args.has("payload")) {

                JSONObject payload = rcMessage.args.getJSONObject("payload");
                if (null != payload && payload.has("state")) {
                    return parseState(payload.getString("state"));
                }
            }
        } catch (JSONException e) {

            if(null != stateListener){
                stateListener.onSeatLoginError(SeatLoginV1.SeatLoginError.ERROR_UNKNOWN);
            }

            Log.exception(e);
        }

        return SeatLoginV1.SeatLoginStatus.STATUS_UNKNOWN;

    }

    @Override
    public void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus) {
        Log.v(TAG, "onLoginEventFromSeat: " + pairStatus.name());
    }

    /**
     * Replaces any earlier listener; passing null stops event delivery and the reply fallback.
     */
    public final void setOnSeatLoginStateChangedListener(SeatLoginV1.OnSeatLoginStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * A command reply carries its state as JSON text under "data", for example
     * {"data":"{\"state\":\"not_logged_in\"}"}, which yields STATUS_NOT_LOGGED_IN; a missing key
     * or a parse error yields STATUS_UNKNOWN.
     */
    private static SeatLoginV1.SeatLoginStatus parseStateFromData(JSONObject json) {
        try {
            if (null != json && json.has("data")) {
                JSONObject data = new JSONObject(json.getString("data"));
                if (data.has("state")) {
                    return parseState(data.getString("state"));
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
        }

        return SeatLoginV1.SeatLoginStatus.STATUS_UNKNOWN;

    }

    /**
     * Only the exact lowercase strings "logged_in" and "not_logged_in" are recognised; an
     * unmatched string reaches the default case, and an exception such as a null argument is
     * logged, both giving STATUS_UNKNOWN.
     */
    private static SeatLoginV1.SeatLoginStatus parseState(String state) {
        try {
            String str = state;
            switch (str.hashCode()) {
                case -1784384254:
                    if (str.equals("logged_in")) {
                        return SeatLoginV1.SeatLoginStatus.STATUS_LOGGED_IN;
                    }
                case -2032537962:
                    if (str.equals("not_logged_in")) {
                        return SeatLoginV1.SeatLoginStatus.STATUS_NOT_LOGGED_IN;
                    }
                default:
                    return SeatLoginV1.SeatLoginStatus.STATUS_UNKNOWN;
            }
        } catch (Exception e) {
            Log.exception(e);
            return SeatLoginV1.SeatLoginStatus.STATUS_UNKNOWN;
        }

    }

}

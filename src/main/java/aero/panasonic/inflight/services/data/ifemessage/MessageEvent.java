package aero.panasonic.inflight.services.data.ifemessage;

import org.json.JSONObject;

/**
 * A JSON-WSP message of type EVENT: an event the other side tells of.
 */
public class MessageEvent extends InFlightMessage {

    public MessageEvent(JSONObject jsonObj) {
        super(jsonObj);
    }
}

package aero.panasonic.inflight.services.data.ifemessage;

import org.json.JSONObject;

/**
 * A JSON-WSP message of type REQUEST: a request to the other side.
 */
public class MessageRequest extends InFlightMessage {

    public MessageRequest(JSONObject jsonObj) {
        super(jsonObj);
    }
}

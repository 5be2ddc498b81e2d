package aero.panasonic.inflight.services.data.ifemessage;

import org.json.JSONObject;

/**
 * A JSON-WSP message of type PROPERTY_SYNC: a property the other side syncs.
 */
public class MessagePropertySync extends InFlightMessage {

    public MessagePropertySync(JSONObject jsonObj) {
        super(jsonObj);
    }
}

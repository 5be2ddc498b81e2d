/*
 * Represents one JSONWSP message exchanged with the seat service. It is built either from given
 * parts or by parsing a received JSON object. Parsing reads type, method name and version, expands
 * compressed args, and keeps the fault object for fault messages. The is* checks let a caller
 * route an incoming message by its type or method name. The nested classes hold the wire key names
 * and values that RCMessageBuilder also uses to build outgoing messages.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCMessage {

    public static final String CURRENT_VERSION = "2.0";

    public String version = CURRENT_VERSION;
    public String type;
    public String methodName;
    public JSONObject args;
    public JSONObject fault;

    /**
     * Key names of the message envelope; RCMessageBuilder writes the same keys.
     */
    public static class JsonKey {
        public static final String TYPE = "type";
        public static final String VERSION = "version";
        public static final String METHOD_NAME = "methodname";
        public static final String ARGS = "args";
        public static final String COMPRESSION = "compression";
        public static final String FAULT = "fault";
    }

    /**
     * The protected names are reachable only from this package and from subclasses, for example
     * from RCMessageBuilder and the is* checks below.
     */
    public static class MethodName {
        protected static final String GET_PROPERTY = "getProperty";
        protected static final String SET_PROPERTY = "setProperty";

        protected static final String MEDIA_QUEUE_EVENT = "mediaQueueEvent";
        protected static final String FAV_LIST_EVENT = "favoritesListEvent";
        protected static final String MEDIA_QUEUE_CNTRL = "mediaQueueControl";
        protected static final String LAUNCH_MEDIA = "launchMedia";
        protected static final String CNTRL_MEDIA = "controlMedia";
        protected static final String FAV_LIST_CNTRL = "favoritesListControl";
        protected static final String CONTROL_HID = "controlHID";
        public static final String GET_SEAT_SERVICE_CAPABILITIES = "getSeatServiceCapabilities";
        public static final String SEAT_LOGIN_EVENT = "seatLoginEvent";
        public static final String SET_VOLUME = "volumeSet";
        public static final String SEND_CREW_MESSAGE = "send_crew_message";
        public static final String GET_CREW_MESSAGE_LIMITS = "get_crew_message_limits";
        public static final String GET_CREW_MESSAGE_HISTORY = "get_crew_message_history";
    }

    public static class EventName {
        public static final String SEAT_LOGIN_STATE_CHANGED = "seat_login_state_changed";
    }

    public static class Args {
        public static final String NOW_PLAYING = "now_playing";
        public static final String REMOTE_MEDIA_QUEUE = "remote_media_queue";
        public static final String PERSONALIZED_MSG = "personalized_message";
    }

    /**
     * Stores the values as given, with no checks.
     */
    public RCMessage(String type, String version, String methodName, JSONObject args) {
        this.type = type;
        this.version = version;
        this.methodName = methodName;
        this.args = args;
    }

    // Create an RCMessage from a JSONObject; compressed args are uncompressed first
    public RCMessage(JSONObject jsObj) throws JSONException {
        this.type = jsObj.optString(JsonKey.TYPE);
        this.methodName = jsObj.optString(JsonKey.METHOD_NAME);
        // optString gives an empty string when version is missing, so a parsed message does not
        // fall back to CURRENT_VERSION.
        this.version = jsObj.optString(JsonKey.VERSION);
        try {
            // When compression is true, args arrives as a string that Utils.uncompress turns into
            // JSON text. When the flag is false or absent, args is read as a plain object.
            boolean compressed = jsObj.optBoolean(JsonKey.COMPRESSION, false);
            if (compressed) {
                // getString throws JSONException if args is missing or unconvertible, and the
                // constructor passes that exception to its caller.
                String compressedData = jsObj.getString(JsonKey.ARGS);
                String uncompressedArgs = Utils.uncompress(compressedData);
                JSONObject uncompressedObject = new JSONObject(uncompressedArgs);
                this.args = uncompressedObject;
            }
            else {
                this.args = jsObj.optJSONObject(JsonKey.ARGS);
            }
        }
        catch (IOException e) {
            Log.exception(e);
        }
        // type comes from optString and so is never null here. The fault object is kept only for a
        // fault type, compared without regard to case.
        if (type.equalsIgnoreCase("jsonwsp/fault")) {
            this.fault = jsObj.optJSONObject(JsonKey.FAULT);
        }
    }

    /**
     * Writes type, version, methodname and args but no compression flag, so args always goes out
     * as a plain object. A JSONException is logged and the partly filled object is still returned.
     */
    public JSONObject toJSON() {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(JsonKey.TYPE, type);
            jsObj.put(JsonKey.VERSION, version);
            jsObj.put(JsonKey.METHOD_NAME, methodName.toString());
            jsObj.put(JsonKey.ARGS, args);
        }
        catch (JSONException e) {
            Log.exception(e);
        }
        return jsObj;
    }

    /**
     * Case-insensitive, so "JSONWSP/Fault" also counts as a fault.
     */
    public boolean isFaultResponse() {
        return type.equalsIgnoreCase("jsonwsp/fault");
    }

    /**
     * These checks compare methodName without regard to case; for example, "SETPROPERTY" matches
     * setProperty.
     */
    public boolean isSetProperty() {
        return methodName.equalsIgnoreCase(MethodName.SET_PROPERTY);
    }

    public boolean isMediaQueueEvent() {
        return methodName.equalsIgnoreCase(MethodName.MEDIA_QUEUE_EVENT);
    }

    public boolean isFavListEvent() {
        return methodName.equalsIgnoreCase(MethodName.FAV_LIST_EVENT);
    }

    public boolean isSeatLoginEvent() {
        return methodName.equalsIgnoreCase(MethodName.SEAT_LOGIN_EVENT);
    }
}

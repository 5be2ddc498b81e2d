/*
 * Builds outgoing JSONWSP messages as JSONObjects. Every message passes through buildMessage,
 * which writes the envelope. buildRequest and buildPropertySync fix the message type. The other
 * methods pick a method name from RCMessage.MethodName and lay out its args. Queue and favorites
 * controls wrap their args in an operation object made by createOperation.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder to create Seat Service JSONWSP messages.
 */
public class RCMessageBuilder {

    /**
     * Writes type, version "2.0" from RCMessage.CURRENT_VERSION, and methodname. The args object
     * is stored as passed in, and a null args leaves the key out.
     */
    public static JSONObject buildMessage(String messageType, String methodName, JSONObject args) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put(RCMessage.JsonKey.TYPE, messageType);
            jsObj.put(RCMessage.JsonKey.VERSION, RCMessage.CURRENT_VERSION);
            jsObj.put(RCMessage.JsonKey.METHOD_NAME, methodName.toString());
            if (args != null) {
                jsObj.put(RCMessage.JsonKey.ARGS, args);
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
        return jsObj;
    }

    /**
     * @param method the JSONWSP method name of the request
     * */
    public static JSONObject buildRequest(String method, JSONObject args) {
        // Example: buildRequest("launchMedia", a) yields
        // {"type":"jsonwsp/request","version":"2.0","methodname":"launchMedia","args":a}.
        return RCMessageBuilder.buildMessage("jsonwsp/request", method, args);
    }

    /**
     * Property get and set calls use the jsonwsp/propertySync type instead of jsonwsp/request.
     */
    public static JSONObject buildPropertySync(String methodName, JSONObject args) {
        return RCMessageBuilder.buildMessage("jsonwsp/propertySync", methodName, args);
    }

    /**
     * Passing null means the args hold only the name, with no extras key.
     */
    public static JSONObject buildGetProperty(String propertyName) {
        return buildGetProperty(propertyName, null);
    }

    /**
     * Example: name "n" with session s gives args {"name":"n","extras":s} under methodname
     * getProperty.
     */
    public static JSONObject buildGetProperty(String name, JSONObject loginSession) {
        JSONObject jsArgs = new JSONObject();
        try {
            jsArgs.put("name", name);
            if(loginSession != null) jsArgs.put("extras", loginSession);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return RCMessageBuilder.buildPropertySync(RCMessage.MethodName.GET_PROPERTY, jsArgs);
    }

    public static JSONObject buildSetProperty(JSONObject jsArgs) {
        return RCMessageBuilder.buildPropertySync(RCMessage.MethodName.SET_PROPERTY, jsArgs);
    }

    /**
     * Example: operation op with operation args x gives a request for mediaQueueControl whose args
     * are {"operation":op,"operation_args":x}.
     */
    public static JSONObject buildQueueControl(String operation, JSONObject operationArgs) {
        JSONObject operationObj = createOperation(operation, operationArgs);
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.MEDIA_QUEUE_CNTRL, operationObj);
    }

    public static JSONObject buildLaunchMedia(JSONObject jsArgs) {
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.LAUNCH_MEDIA, jsArgs);
    }

    public static JSONObject buildControlHID(JSONObject jsArgs) {
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.CONTROL_HID, jsArgs);
    }

    public static JSONObject buildControlMedia(JSONObject jsArgs) {
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.CNTRL_MEDIA, jsArgs);
    }

    /**
     * Both strings go into args as {"value":value,"target":target} for controlMedia.
     */
    public static JSONObject buildControlMedia(String value, String target) {
        JSONObject jsArgs = new JSONObject();
        try {
            jsArgs.put("value", value);
            jsArgs.put("target", target);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.CNTRL_MEDIA, jsArgs);
    }

    /**
     * Same as the two-string form plus value_args. org.json drops a key that is put with a null
     * value, so a null value_args leaves that key out.
     */
    public static JSONObject buildControlMedia(String value, JSONObject value_args, String target) {
        JSONObject jsArgs = new JSONObject();
        try {
            jsArgs.put("value", value);
            jsArgs.put("target", target);
            jsArgs.put("value_args", value_args);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.CNTRL_MEDIA, jsArgs);
    }

    /**
     * operation_args is added only when it is non-null. An error here is logged through Log.e with
     * a message instead of Log.exception.
     */
    public static JSONObject createOperation(String operation, JSONObject operationArgs) {
        JSONObject operationObj = new JSONObject();
        try {
            operationObj.put("operation", operation);
            if (operationArgs != null) {
                operationObj.put("operation_args", operationArgs);
            }
        } catch (JSONException e) {
            Log.e("SeatParing", "error while building json object in RemoteControlMEssage.createOperation(): " + e.toString());
        }
        return operationObj;
    }

    /**
     * The volume travels as a string under "value", with the target, as a volumeSet request.
     */
    public static JSONObject buildSetVolume(String volume, String target) {
        JSONObject jsArgs = new JSONObject();
        try {
            jsArgs.put("value", volume);
            jsArgs.put("target", target);
        } catch (JSONException e) {
            Log.exception(e);
        }
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.SET_VOLUME, jsArgs);
    }

    /**
     * Uses the same operation wrapper as buildQueueControl but with the favoritesListControl
     * method name.
     */
    public static JSONObject buildFavoritesControl(String operation, JSONObject operationArgs) {
        JSONObject operationObj = createOperation(operation, operationArgs);
        return RCMessageBuilder.buildRequest(RCMessage.MethodName.FAV_LIST_CNTRL, operationObj);
    }
}

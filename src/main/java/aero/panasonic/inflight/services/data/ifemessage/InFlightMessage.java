/*
 * Converts a JSON message envelope (type, version, method name, source, target and an args object)
 * to and from a Java object. toInFlightMessage first parses the JSON generically to learn the
 * type, then re-parses it into the matching request, property-sync or event subclass, keeping the
 * base object for any other type.
 */
package aero.panasonic.inflight.services.data.ifemessage;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class InFlightMessage {
	private String type;
	private String methodName;
	private String version;
	private String source;
	private String target;
	private JSONObject args;
	
	public InFlightMessage() {
		this.type = "";
		this.methodName = "";
		this.version = "";
		this.source = "";
		this.target = "";
		this.args = null;
	}
	
	/**
	 * Missing keys fall back to optString's default, and args becomes null when absent or not an
	 * object, so absent fields do not throw here.
	 */
	public InFlightMessage(JSONObject jsonObj) {
		this.type = jsonObj.optString("type");
		this.version = jsonObj.optString("version");
		this.methodName = jsonObj.optString("methodname");
		this.source = jsonObj.optString("source");
		this.target = jsonObj.optString("target");
		this.args = jsonObj.optJSONObject("args");
	}
	
	public static InFlightMessage toInFlightMessage(JSONObject jsonObj) {
		InFlightMessage message = new InFlightMessage(jsonObj);
		// The first object exists only to read the type; each matched case discards it and parses
		// the same JSON again.
		switch (message.getType()) {
		case REQUEST:
			message = new MessageRequest(jsonObj);
			break;
		case PROPERTY_SYNC:
			message = new MessagePropertySync(jsonObj);
			break;
		case EVENT:
			message = new MessageEvent(jsonObj);
			break;
		default:
			break;
		}
		return message;
	}
	
	// getters and setters
	public InFlightMessageType getType() {
		// The type is stored as raw text and converted on every call; setType writes back the
		// enum's toString form.
		return InFlightMessageType.getMessageType(this.type);
	}
	
	protected void setType(InFlightMessageType type) {
		this.type = type.toString();
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getMethodName() {
		return methodName;
	}
	
	public void setMethodName(String methodname) {
		this.methodName = methodname;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getTarget() {
		return target;
	}
	
	public void setTarget(String target) {
		this.target = target;
	}

	public JSONObject getArgs() {
		return args;
	}

	public void setArgs(JSONObject args) {
		this.args = args;
	}
	
	public String toJson() {
		JSONObject jsonObj = new JSONObject();
		
		try {
			jsonObj.put("type",this.type);
			jsonObj.put("version", this.version);
			jsonObj.put("methodname", this.methodName);
			jsonObj.put("source", this.source);
			jsonObj.put("target", this.target);
			// In org.json, putting a null value removes the key, so a message without args
			// serialises with no "args" field.
			jsonObj.put("args",this.args);
		} catch (JSONException e) {
			// A failed put is only logged; the partly filled object is still returned as text.
			Log.exception(e);
		}
		
		return jsonObj.toString();
	}
}

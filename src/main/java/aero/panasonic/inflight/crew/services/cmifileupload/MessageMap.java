/*
 * String-keyed map holding a command's type and fields, which the socket thread consumes key by
 * key.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import java.util.HashMap;

final class MessageMap extends HashMap<String, Object> {

	MessageMap() {
		super();
	}
}

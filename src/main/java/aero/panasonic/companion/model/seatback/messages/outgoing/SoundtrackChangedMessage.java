/*
 * Builds a now_playing broadcast that reports the selected soundtrack code, nested as shown in the
 * class comment. Each getter returns a fresh Payload and PlayerNode, and the node reads the code
 * from the enclosing message, so the nested objects hold no state of their own.
 */
package aero.panasonic.companion.model.seatback.messages.outgoing;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {
	"now_playing": {
		"MediaQueuePlayer": {
			"soundtrack": "eng"
		}
	}
}
 */
public class SoundtrackChangedMessage implements Broadcastable {

    private final String code;

    public SoundtrackChangedMessage(String code) {
        this.code = code;
    }

    @JsonProperty("now_playing")
    public Payload getPayload() {
        return new Payload();
    }

    private class Payload {

        @JsonProperty("MediaQueuePlayer")
        public PlayerNode getPlayerNode() {
            return new PlayerNode();
        }

    }

    private class PlayerNode {

        @JsonProperty("soundtrack")
        public String getCode() {
            // The code is passed on as given, with no check; a null code is handed to Jackson as
            // null.
            return SoundtrackChangedMessage.this.code;
        }

    }
}

/*
 * Builds a now_playing broadcast that reports the selected subtitle code under MediaQueuePlayer.
 * Payload and PlayerNode are created anew on each getter call, and they read the single stored
 * code back through the outer instance.
 */
package aero.panasonic.companion.model.seatback.messages.outgoing;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {
	"now_playing": {
		"MediaQueuePlayer": {
			"subtitle": "deu"
		}
	}
}
 */
public class SubtitleChangedMessage implements Broadcastable {

    private final String code;

    public SubtitleChangedMessage(String code) {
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

        @JsonProperty("subtitle")
        public String getCode() {
            // Because the code is read through the outer instance, every node built from one
            // message reports the same code.
            return SubtitleChangedMessage.this.code;
        }

    }

}

/*
 * Builds a now_playing broadcast that reports the player volume under MediaQueuePlayer. The nested
 * Payload and PlayerNode are created on demand and read the volume from the enclosing message.
 */
package aero.panasonic.companion.model.seatback.messages.outgoing;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {
	"now_playing": {
		"MediaQueuePlayer": {
			"volume": 35
		}
	}
}
 */
public class VolumeChangeMessage implements Broadcastable {

    /**
     * The value is stored and sent unchanged; nothing here clamps it, so 150 or -5 would be
     * serialized as given.
     */
    private final int volumePercentage;

    public VolumeChangeMessage(int volumePercentage) {
        this.volumePercentage = volumePercentage;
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

        @JsonProperty("volume")
        public int getVolume() {
            return VolumeChangeMessage.this.volumePercentage;
        }

    }
}

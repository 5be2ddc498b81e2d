package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The seat set the volume: {"volume": 35}, a level from 0 to 100.
 */
public class VolumeSetMessage {

    @JsonProperty("volume")
    private int volume;

    public int getVolume() {
        return volume;
    }
}

package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The seat's player changed its soundtrack language: {"soundtrack": "deu"}.
 */
public class SoundtrackChangedMessage {

    @JsonProperty("soundtrack")
    public String code;
}

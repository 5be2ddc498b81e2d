package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The seat's player changed its subtitle language: {"subtitle": "deu"}.
 */
public class SubtitleChangedMessage {

    @JsonProperty("subtitle")
    public String code;
}

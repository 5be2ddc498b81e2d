package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The seat's answer to a pair status request: {"pair_status": "paired"}; any other status means
 * not paired.
 */
public class PairStatusResponseMessage {

    @JsonProperty("pair_status")
    public String status;
}

package aero.panasonic.inflight.services.data.ifemessage;

/**
 * The "type" of a JSON-WSP message between the phone and the seat.
 */
public enum InFlightMessageType {
    REQUEST("jsonwsp/request"),
    PROPERTY_SYNC("jsonwsp/propertySync"),
    EVENT("jsonwsp/event"),
    UNKNOWN("");

    private final String type;

    InFlightMessageType(String type) {
        this.type = type;
    }

    /**
     * The type a "type" value stands for; UNKNOWN for any other value.
     */
    public static InFlightMessageType getMessageType(String type) {
        for (InFlightMessageType messageType : values()) {
            if (messageType != UNKNOWN && messageType.type.equals(type)) {
                return messageType;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return type;
    }
}

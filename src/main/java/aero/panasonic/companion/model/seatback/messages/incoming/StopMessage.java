/*
 * The seat's "stop" command; accept calls the visitor's StopMessage overload.
 */
package aero.panasonic.companion.model.seatback.messages.incoming;

public class StopMessage extends MediaControlMessage {

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}

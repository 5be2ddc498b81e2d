/*
 * The seat's "next" command; accept calls the visitor's PlayNextMessage overload.
 */
package aero.panasonic.companion.model.seatback.messages.incoming;

public class PlayNextMessage extends MediaControlMessage {

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}

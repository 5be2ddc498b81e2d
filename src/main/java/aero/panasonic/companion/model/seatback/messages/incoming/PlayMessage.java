/*
 * The seat's "play" command; accept calls the visitor's PlayMessage overload.
 */
package aero.panasonic.companion.model.seatback.messages.incoming;

public class PlayMessage extends MediaControlMessage {

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}

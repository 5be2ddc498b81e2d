package aero.panasonic.companion.model.seatback.messages.incoming;

/**
 * Seeks the player to a position in seconds: {"value": "seekTo", "value_args": {"position": 90}}.
 */
public class SeekToMessage extends MediaControlMessage {

    public final int position;

    public SeekToMessage(int position) {
        this.position = position;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }
}

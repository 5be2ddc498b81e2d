package aero.panasonic.companion.model.seatback.messages.incoming;

/**
 * A player command from the seat, read by {@link MediaControlMessageDeserializer} from
 * {"value": "play" | "pause" | "stop" | "seekTo" | "stepForward" | "stepBackward" | "next" |
 * "previous", "value_args": {...}}.
 */
public abstract class MediaControlMessage {

    public abstract void accept(Visitor visitor);

    public interface Visitor {
        void visit(PlayMessage msg);

        void visit(PauseMessage msg);

        void visit(StopMessage msg);

        void visit(SeekToMessage msg);

        void visit(StepForwardMessage msg);

        void visit(StepBackwardMessage msg);

        void visit(PlayNextMessage msg);

        void visit(PlayPreviousMessage msg);
    }
}

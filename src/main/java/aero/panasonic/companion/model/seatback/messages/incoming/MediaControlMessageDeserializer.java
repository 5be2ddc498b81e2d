/*
 * Turns a media control JSON object into one of eight command objects by matching the "value" text
 * exactly, case included. The whole object is read as a tree first, so "value_args" is found
 * wherever it sits in the object, and only seekTo reads it. Callers then dispatch the result
 * through MediaControlMessage.accept.
 */
package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Picks the {@link MediaControlMessage} subclass from the command's "value"; an unknown command
 * fails the read.
 */
public class MediaControlMessageDeserializer extends StdDeserializer<MediaControlMessage> {

    public MediaControlMessageDeserializer() {
        super(MediaControlMessage.class);
    }

    @Override
    public MediaControlMessage deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        JsonNode node = parser.getCodec().readTree(parser);
        // A missing "value" reads as empty text and a number reads as its digits; neither matches
        // a case, so both reach default.
        String value = node.path("value").asText();
        switch (value) {
            case "play":
                return new PlayMessage();
            case "pause":
                return new PauseMessage();
            case "stop":
                return new StopMessage();
            case "seekTo":
                // A missing position reads as 0, so {"value": "seekTo"} seeks to the start.
                return new SeekToMessage(node.path("value_args").path("position").asInt());
            case "stepForward":
                return new StepForwardMessage();
            case "stepBackward":
                return new StepBackwardMessage();
            case "next":
                return new PlayNextMessage();
            case "previous":
                return new PlayPreviousMessage();
            default:
                // Jackson throws InvalidFormatException here unless a registered problem handler
                // returns a replacement.
                return (MediaControlMessage) context.handleWeirdStringValue(MediaControlMessage.class, value,
                        "unknown media control command");
        }
    }
}

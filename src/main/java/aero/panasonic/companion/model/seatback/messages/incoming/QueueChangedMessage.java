package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat's media queue changed: {"added_items": [...], "removed_items": [...]}, each item naming
 * its media by media_uri or, for media of another catalogue, global_media_uri.
 */
public class QueueChangedMessage {

    @JsonProperty("added_items")
    public List<Item> addedItems = new ArrayList<>();

    @JsonProperty("removed_items")
    public List<Item> removedItems = new ArrayList<>();

    public static class Item {
        @JsonProperty("media_uri")
        public String mediaUri;

        @JsonProperty("global_media_uri")
        public String globalMediaUri;
    }
}

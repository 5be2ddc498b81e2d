package aero.panasonic.companion.model.seatback.messages.incoming;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat asks to add media to the favorites: {"items": [{"media_uri": "..."}, ...]}.
 */
public class AddFavoritesMessage {

    @JsonProperty("items")
    public List<Item> items = new ArrayList<>();

    public static class Item {
        @JsonProperty("media_uri")
        public String mediaUri;
    }
}

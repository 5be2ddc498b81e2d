package aero.panasonic.companion.model.destination;

import java.io.Serializable;

/**
 * A sight of a destination: its title, a description and the URL of its image.
 */
public class Attraction implements Serializable {

    private final String title;
    private final String description;
    private final String image;

    public Attraction(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}

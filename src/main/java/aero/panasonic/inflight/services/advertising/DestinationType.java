/*
 * Lists the destination kinds an ad can have and maps a JSON name or a numeric ordinal back to a
 * constant, falling back to None.
 */
package aero.panasonic.inflight.services.advertising;

/**
 * Destination types of an advertisement.
 */
public enum DestinationType {
    None,
    Url,
    Media_url,
    Image,
    Custom;

    static DestinationType getByName(String name) {
        if ("Url".equalsIgnoreCase(name)) return Url;
        if ("Media_url".equalsIgnoreCase(name)) return Media_url;
        if ("Media_uri".equalsIgnoreCase(name)) return Media_url;
        if ("Image".equalsIgnoreCase(name)) return Image;
        if ("Custom".equalsIgnoreCase(name)) return Custom;
        return None;
    }

    /**
     * Indexes by declaration order, so 2 gives Media_url, while a negative index or 5 and above
     * gives None.
     */
    static DestinationType getById(int index) {
        if(index < 0 || index >= DestinationType.values().length) {
            return None;
        }

        return DestinationType.values()[index];
    }
}

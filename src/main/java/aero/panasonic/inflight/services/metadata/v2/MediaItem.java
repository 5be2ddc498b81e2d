package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.common.v2.Soundtrack;
import aero.panasonic.inflight.services.common.v2.Subtitle;
import aero.panasonic.inflight.services.image.v2.ImageInfo;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed view of one metadata JSON object. Localized fields are null when absent, plain string
 * fields are "" when absent, and the raw object is kept for lookups by name.
 */
public final class MediaItem extends MediaItemBase
{
    /**
     * Name of the artist, writer or individuals involved in
     * producing the music content, this may be a band name, composer, author or
     * director.
     */
    public static final String FIELD_ARTIST = "artist";

    /**
     * Name of the person/production company, who owns the rights
     * to the content.
     */
    public static final String FIELD_COPYRIGHT = "copyright";

    /**
     * Unique identifier for the media item.
     */
    public static final String FIELD_MID = "mid";

    /**
     * Name of the content, for example: the song, article, album,
     * game or film name.
     */
    public static final String FIELD_TITLE = "title";

    /**
     * Global identifier for the media item.
     */
    public static final String FIELD_MEDIA_URI = "media_uri";

    /**
     * Global identifier for its parent media item.
     */
    public static final String FIELD_PARENT_MEDIA_URI = "parent_media_uri";

    public static final String FIELD_CONTENT_TYPE = "content_type";

    /**
     * The year the content was released, for example: in 1984
     * “1984” should be used.
     */
    public static final String FIELD_YEAR = "year";

    /**
     * One or more bundles for this media item as an array of
     * strings.
     */
    public static final String FIELD_BUNDLES = "bundles";

    /**
     * Set of attributes.
     */
    public static final String FIELD_ATTRIBUTES = "attributes";

    /**
     * Holds poster image urls for the media in which the metadata relates.
     */
    public static final String FIELD_POSTER_URL = "poster_url";

    /**
     * Holds synopsis image urls for the media in which the metadata relates.
     */
    public static final String FIELD_SYNOPSIS_URL = "synopsis_url";

    /**
     * Holds a list of subtitle translations supplied at the media level.
     */
    public static final String FIELD_SUBTITLES = "subtitles";

    /**
     * Holds a list of audio translations within the media.
     */
    public static final String FIELD_SOUNDTRACKS = "soundtracks";

    /**
     * The main genre that best describes the product.
     */
    public static final String FIELD_GENRE = "genre";

    /**
     * A short title of the media item.
     */
    public static final String FIELD_SHORT_TITLE = "short_title";

    /**
     * A short description of the media item.
     */
    public static final String FIELD_SHORT_DESCRIPTION = "short_description";

    /**
     * The main description of the media item.
     */
    public static final String FIELD_DESCRIPTION = "description";

    /**
     * A third party critic score.
     */
    public static final String FIELD_CRITIC_SCORE = "critic_score";

    /**
     * Holds a third party rating.
     */
    public static final String FIELD_RATING = "rating";

    /**
     * A detailed description of the third party rating.
     */
    public static final String FIELD_RATING_DESCRIPTION = "rating_description";

    /** The full name of the person or people who directed the content. */
    public static final String FIELD_DIRECTOR = "director";

    /** The name(s) of the individuals who star in the content. */
    public static final String FIELD_CAST = "cast";

    /**
     * A short overall review of the media item.
     */
    public static final String FIELD_REVIEW = "review";

    /** Countries or origin of the media item. */
    public static final String FIELD_COUNTRYORIGIN = "countryorigin";

    /** Audience score. */
    public static final String FIELD_PEOPLESCORE = "peoplescore";

    public static final String FIELD_TRAILER_MEDIA_URI = "trailer_media_uri";

    /**
     * Holds the price information as a map of keys to prices.
     */
    public static final String FIELD_PRICE = "price";

    public static final String FIELD_DURATION = "duration";

    public static final String FIELD_CHILD_MEDIA_COUNT = "child_media_count";

    public static final String FIELD_TYPE = "type";

    public static final String FIELD_NUMBER_OF_PLAYERS = "number_of_players";

    public static final String FIELD_FREQUENT_FLYER_TIER = "frequent_flyer_tier";

    public static final String FIELD_ASPECTRATIO = "aspect";
    private static final String TAG = "MediaItem";
    /**
     * Kept after parsing so getFieldbyName and getJsonObject can reach fields that have no getter.
     */
    private final JSONObject metadata;
    private String mediaUri;
    private String parentMediaUri;

    private String contentType;

    private String title;

    private Integer year;

    private String genre;

    private String shortTitle;

    private String shortDescription;

    private String description;

    private String criticScore;

    private String director;

    private String cast;

    private String review;

    private String countryOrigin;

    private String peopleScore;

    private String trailerMediaUri;

    private String artist;

    private String copyright;

    private HashMap<String, String> attributes;
    private String rating;
    private String ratingDescription;
    private List<ImageInfo> posterImages;
    private List<ImageInfo> synopsisImages;

    private String duration;
    /**
     * optInt yields 0 when the key is absent or not numeric.
     */
    private int childMediaCount;
    private String mediaType;

    private final String frequentFlyerTier;
    private String aspectRatio;

    private HashMap<String, String> price;

    private List<Soundtrack> soundtracks;

    private List<Subtitle> subtitles;

    private List<String> bundles;

    MediaItem(JSONObject metadata, String language) {
        this.metadata = metadata;

        // org.json returns null from names() for an object with no keys, so an empty array stands
        // in and the key loop runs zero times.
        final JSONArray jsonArray = (metadata.names() == null ? new JSONArray() : metadata.names());

        //
        // Extract all keys.
        //
        List<String> keys = new ArrayList<String>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A name that cannot be read as a string is logged and left out of keys.
                try {
                    keys.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    Log.exception(e);
                }
            }
        }

        //
        // Extract field.
        //
        mediaUri = metadata.optString(FIELD_MEDIA_URI);
        // media_uri wins over mid. optString gives "" for a missing key, so mid is tried next.
        // When both are missing, mediaUri stays "".
        if(mediaUri.isEmpty()){
            mediaUri = metadata.optString(FIELD_MID);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_MEDIA_URI);

        //
        // Extract field.
        //
        parentMediaUri = metadata.optString(FIELD_PARENT_MEDIA_URI);
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_PARENT_MEDIA_URI);

        //
        // Extract field.
        //
        contentType = metadata.optString(FIELD_CONTENT_TYPE);
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_CONTENT_TYPE);

        //
        // Extract field.
        //
        JSONObject jsonObject = metadata.optJSONObject(FIELD_TITLE);
        // The field must be a JSON object resolved by language. When the field is absent or is not
        // an object, title stays null rather than "".
        if (jsonObject != null) {
            title = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_TITLE);

        //
        // Extract field.
        //
        jsonObject = metadata.optJSONObject(FIELD_YEAR);
        if (jsonObject != null) {
            // year stays null when the field is absent, empty or not an integer.
            year = parseYear(MetadataJsonParser.getStringValue(jsonObject, language));
        }

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_YEAR);

        //
        // Extract Genre
        //
        jsonObject = metadata.optJSONObject(FIELD_GENRE);
        if (jsonObject != null) {
            genre = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_GENRE);

        //
        // Extract Short_title
        //
        jsonObject = metadata.optJSONObject(FIELD_SHORT_TITLE);
        if (jsonObject != null) {
            shortTitle = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_SHORT_TITLE);

        //
        // Extract Short description
        //
        jsonObject = metadata.optJSONObject(FIELD_SHORT_DESCRIPTION);
        if (jsonObject != null) {
            shortDescription = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_SHORT_DESCRIPTION);

        //
        // Extract description
        //
        jsonObject = metadata.optJSONObject(FIELD_DESCRIPTION);
        if (jsonObject != null) {
            description = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_DESCRIPTION);


        //
        // critic_score attribute
        //
        jsonObject = metadata.optJSONObject(FIELD_CRITIC_SCORE);
        if (jsonObject != null) {
            criticScore = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_CRITIC_SCORE);

        //
        // director attribute.
        //
        jsonObject = metadata.optJSONObject(FIELD_DIRECTOR);
        if (jsonObject != null) {
            director = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_DIRECTOR);

        //
        // Extract cast
        //
        jsonObject = metadata.optJSONObject(FIELD_CAST);
        if (jsonObject != null) {
            cast = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_CAST);

        //
        // Extract review
        //
        jsonObject = metadata.optJSONObject(FIELD_REVIEW);
        if (jsonObject != null) {
            review = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_REVIEW);

        //
        // Extract country origin
        //
        jsonObject = metadata.optJSONObject(FIELD_COUNTRYORIGIN);
        if (jsonObject != null) {
            countryOrigin = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_COUNTRYORIGIN);

        //
        // Extract people score
        //
        jsonObject = metadata.optJSONObject(FIELD_PEOPLESCORE);
        if (jsonObject != null) {
            peopleScore = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_PEOPLESCORE);

        //
        // Extract Trailer media uri
        //
        jsonObject = metadata.optJSONObject(FIELD_TRAILER_MEDIA_URI);
        if (jsonObject != null) {
            trailerMediaUri = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_TRAILER_MEDIA_URI);


        //
        // Extract artist
        //
        jsonObject = metadata.optJSONObject(FIELD_ARTIST);
        if (jsonObject != null) {
            artist = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_ARTIST);


        //
        // Extract copyright
        //
        jsonObject = metadata.optJSONObject(FIELD_COPYRIGHT);
        if (jsonObject != null) {
            copyright = MetadataJsonParser.getStringValue(jsonObject, language);
        }
        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_COPYRIGHT);

        //
        // Extract attributes
        //
        jsonObject = metadata.optJSONObject(FIELD_ATTRIBUTES);
        attributes = MetadataJsonParser.parseStringMap(jsonObject, TAG);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_ATTRIBUTES);
        //
        // Extract Images .
        //
        parseImages(metadata);
        // parseImages runs first, so entries under "images" take precedence. The flat poster_url
        // map is read only when no type-2 entry was found. After this block posterImages is never
        // null.
        if (posterImages == null) {
            posterImages = new ArrayList<ImageInfo>();

            //
            // Add poster images.
            //
            addImages(metadata, FIELD_POSTER_URL, 2);
        }

            // The same rule applies to synopsis images: the flat synopsis_url map is used only
            // when "images" held no type-1 entry.
            if (synopsisImages == null) {
                synopsisImages = new ArrayList<ImageInfo>();

                //
                // Add synopsis images.
                //
                addImages(metadata, FIELD_SYNOPSIS_URL, 1);
            }



        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_POSTER_URL);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_SYNOPSIS_URL);

        //
        // Extract field.
        //
        rating = metadata.optString(FIELD_RATING);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_RATING);

        //
        // Extract field.
        //
        ratingDescription = metadata.optString(FIELD_RATING_DESCRIPTION);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_RATING_DESCRIPTION);

        //
        // Extract field.
        //
        duration = metadata.optString(FIELD_DURATION);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_DURATION);

        //
        // Extract field.
        //
        childMediaCount = metadata.optInt(FIELD_CHILD_MEDIA_COUNT);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_CHILD_MEDIA_COUNT);

        //
        // Extract field.
        //
        mediaType = metadata.optString(FIELD_TYPE);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_TYPE);

        //
        // Read field; its value is not kept.
        //
        metadata.optString("global_uri");

        //
        // Remove this attribute from the list.
        //
        keys.remove("global_uri");

        //
        // Extract field.
        //
        this.frequentFlyerTier = metadata.optString(FIELD_FREQUENT_FLYER_TIER);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_FREQUENT_FLYER_TIER);

        // The value is read and discarded; only its name is removed from keys.
        metadata.optString("key_type");
        // Remove this attribute from the list.
        keys.remove("key_type");

        //
        // Extract Price
        //
        jsonObject = metadata.optJSONObject(FIELD_PRICE);
        price = MetadataJsonParser.parseStringMap(jsonObject, TAG);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_PRICE);

        //
        // Extract soundtracks
        //
        JSONArray soundtrackArray = metadata.optJSONArray(FIELD_SOUNDTRACKS);
        // Never null: a missing array gives an empty list.
        soundtracks = parseSoundtracks(soundtrackArray, TAG);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_SOUNDTRACKS);

        //
        // Extract subtitles
        //
        JSONArray subtitleArray = metadata.optJSONArray(FIELD_SUBTITLES);

        subtitles = parseSubtitles(subtitleArray, TAG);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_SUBTITLES);

        //
        // Bundles
        //
        JSONArray bundlesArray = metadata.optJSONArray(FIELD_BUNDLES);

        // bundles stays null when the key is absent. It is a list, possibly empty, when an array
        // is present, and empty strings are dropped.
        if (bundlesArray != null) {
            bundles = new ArrayList<String>();
            for (int i = 0; i < bundlesArray.length(); i++) {
                String bundle = bundlesArray.optString(i);
                if (!bundle.isEmpty()) {
                    bundles.add(bundle);
                }
            }
        }

        //
        // Extract field.
        //
        aspectRatio = metadata.optString(FIELD_ASPECTRATIO);

        //
        // Remove this attribute from the list.
        //
        keys.remove(FIELD_ASPECTRATIO);
    }

    /**
     * Parses a decimal year, for example "1984" to 1984. Null, "" or a value like "198x" gives
     * null, and the last case is also logged.
     */
    private static Integer parseYear(String value) {
        Integer number = null;
        if (value != null && !value.isEmpty()) {
            try {
                number = Integer.valueOf(value);
            } catch (final NumberFormatException exception) {
                Log.exception(exception);
            }
        }
        return number;
    }

    @Override
    public final String getMediaUri() {
        return mediaUri;
    }

    @Override
    public final String getParentMediaUri() {
        return parentMediaUri;
    }

    @Override
    public final String getContentType() {
        return contentType;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final Integer getYear() {
        return year;
    }

    @Override
    public final String getGenre() {
        return genre;
    }

    @Override
    public final String getShortTitle() {
        return shortTitle;
    }

    @Override
    public final String getShortDescription() {
        return shortDescription;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getCriticScore() {
        return criticScore;
    }

    @Override
    public final String getDirector() {
        return director;
    }

    @Override
    public final String getCast() {
        return cast;
    }

    @Override
    public final String getReview() {
        return review;
    }

    @Override
    public final String getCountryOrigin() {
        return countryOrigin;
    }

    @Override
    public final String getPeopleScore() {
        return peopleScore;
    }

    @Override
    public final String getTrailerMediaUri() {
        return trailerMediaUri;
    }

    @Override
    public final String getArtist() {
        return artist;
    }

    @Override
    public final String getCopyright() {
        return copyright;
    }

    @Override
    public final Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public final String getRating() {
        return rating;
    }

    @Override
    public final String getRatingDescription() {
        return ratingDescription;
    }

    /**
     * Returns "" when the field is absent.
     */
    public final String getFrequentFlyerTier() {
        return frequentFlyerTier;
    }


    @Override
    public final String getDuration() {
        return duration;
    }

    @Override
    public final int getChildMediaCount() {
        return childMediaCount;
    }

    @Override
    public final String getMediaType() {
        return mediaType;
    }

    /**
     * Adds one ImageInfo per entry of the map under uriString, using only the URL; the map key is
     * not kept. num chooses the list: 2 for poster, 1 for synopsis, and other values are dropped.
     * The target list must already be non-null.
     */
    private void addImages(JSONObject metadata, String uriString, int num) {

        JSONObject poster_url = metadata.optJSONObject(uriString);
        HashMap<String, String> poster_map = MetadataJsonParser.parseStringMap(poster_url, TAG);

        for (String imageType : poster_map.keySet()) {
            String imageURL = poster_map.get(imageType);

            ImageInfo imageInfo = new ImageInfo(imageURL , null, null, num);
            if (num == 2) {
                posterImages.add(imageInfo);
            } else if (num == 1) {
                synopsisImages.add(imageInfo);
            }

        }
    }

    // Parses the "images" object into poster and synopsis images.
    private void parseImages(JSONObject metadata) {
        if (metadata == null)
            return;
        JSONObject images = metadata.optJSONObject("images");
        if (images == null)
            return;

        // Keys have the form "<type>_<index>". For example, "2_0" becomes a poster image and "1_3"
        // becomes a synopsis image. The loop bound uses images.length(), which equals the number
        // of names.
        JSONArray titlesArray = images.names();
        String title = null;
        if (titlesArray != null)
            for (int i = 0; i < images.length(); i++) {
                try {
                    if ((title = titlesArray.getString(i)) == null)
                        continue;
                } catch (JSONException e) {
                    Log.d(TAG, "wrong formate in JSON key " + e.getMessage());

                    continue;
                }
                int num;
                try { // title: 2_0 or 2_1 ...
                    // A key whose part before "_" is not a number, or whose value is not an
                    // object, is skipped by the empty catch below.
                    num = Integer.parseInt(title.split("_")[0]);
                    JSONObject image = null;
                    image = images.getJSONObject(title);

                    ImageInfo imageInfo = new ImageInfo(image);
                    imageInfo.setType(num);

                    if (num == 2) { // poster
                        // Lists are created only when an entry of that type exists. A null list
                        // tells the constructor to fall back to the flat URL map.
                        if (posterImages == null)
                            posterImages = new ArrayList<ImageInfo>();
                        posterImages.add(imageInfo);
                    } else if (num == 1) { // synopsis
                        if (synopsisImages == null)
                            synopsisImages = new ArrayList<ImageInfo>();
                        synopsisImages.add(imageInfo);
                    }
                } catch (Exception e) {
                }
            }
    }

    @Override
    public final List<ImageInfo> getPosterImages() {
        return posterImages;
    }

    @Override
    public final List<ImageInfo> getSynopsisImages() {
        return synopsisImages;
    }

    @Override
    public final List<Soundtrack> getSoundtracks() {
        return soundtracks;
    }

    @Override
    public final List<Subtitle> getSubtitles() {
        return subtitles;
    }

    @Override
    public final Map<String, String> getPrice() {
        return price;
    }

    @Override
    public final List<String> getBundles() {
        return bundles;
    }

    @Override
    public final String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Reads the raw JSON, so it also reaches fields with no getter. It returns "" for a missing
     * key, and the JSON text of the object for localized fields.
     */
    public final String getFieldbyName(String key) {
        return metadata.optString(key);
    }

    /**
     * Returns the same object the item was built from. Changes to it show through getFieldbyName
     * but not through the parsed getters.
     */
    public final JSONObject getJsonObject(){
        return metadata;
    }

    /**
     * Always returns a list, which is empty for a null array. Elements that are not JSON objects
     * are logged and skipped, so the list can be shorter than the array.
     */
    private static List<Soundtrack> parseSoundtracks(final JSONArray jsonArray, String TAG) {
        final List<Soundtrack> categoryList = new ArrayList<Soundtrack>();
        if (jsonArray == null) {
            return categoryList;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                final JSONObject jsonObject = jsonArray.getJSONObject(index);
                Log.d(TAG, "subcategory: " + jsonObject.toString());
                categoryList.add(new Soundtrack(jsonObject));

            } catch (final JSONException exception) {

                Log.d(TAG, "wrong format in JSONArray " + exception.getMessage());
            }
        }

        return categoryList;
    }


    /**
     * Same contract as parseSoundtracks. A malformed element is logged at error level and skipped.
     */
    private static List<Subtitle> parseSubtitles(final JSONArray jsonArray, String TAG) {
        final List<Subtitle> categoryList = new ArrayList<Subtitle>();
        if (jsonArray == null) {
            return categoryList;
        }
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                final JSONObject jsonObject = jsonArray.getJSONObject(index);
                Log.d(TAG, "subcategory: " + jsonObject.toString());
                categoryList.add(new Subtitle(jsonObject));
            } catch (final JSONException exception) {
                Log.e(TAG, "wrong format in JSONArray " + exception.getMessage());
            }
        }

        return categoryList;
    }

    @Override
    public final String toString() {
        // mediaUri may hold the mid value when media_uri was missing.
        return "MediaItems: mid =" + this.mediaUri;
    }
}

package aero.panasonic.inflight.services.media;

import aero.panasonic.inflight.services.common.v2.Soundtrack;
import aero.panasonic.inflight.services.common.v2.Subtitle;
import aero.panasonic.inflight.services.image.v2.ImageInfo;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every text field starts as "" and every collection as empty, so getters return non-null values
 * unless a constructor argument or setCategoryId supplies null.
 */
public class MediaItemBase {
    private static final String TAG = "MediaItemBase";
    private String mMediaUri;
    private String mParentMediaUri;
    private String mContentType;
    private String title;
    /**
     * -1 marks an unknown year; getYear boxes it, so callers see -1, never null.
     */
    private int year = -1;
    private String mGenre;
    private String shortTitle;
    private String shortDescription;
    private String description;
    private String criticScore;
    private String mDirector;
    private String mCast;
    private String review;
    private String countryOrigin;
    private String peopleScore;
    private String trailerMediaUri;
    private String artist;
    private String copyright;
    private HashMap<String, String> attributes;
    private String mRating;
    private String ratingDescription;
    private String duration;
    /**
     * -1 marks an unknown child count, kept distinct from a real count of 0.
     */
    private int childMediaCount = -1;
    private String aspectRatio;
    private String mMediaType;
    private List<ImageInfo> posterImages;
    private List<ImageInfo> synopsisImages;
    /**
     * These lists hold the common.v2 Soundtrack and Subtitle types, not the inner SoundTrack and
     * SubTitle classes below.
     */
    private List<Soundtrack> soundtracks;
    private List<Subtitle> subtitles;
    private String mCategoryId;
    private HashMap<String, String> price;
    private List<String> bundles;

    /**
     * This class describes subtitle information.
     */
    @Deprecated
    public class SubTitle {
        private Integer languageCode;
        private String languageIso;
        private HashMap<String, String> languageName;
        private Boolean selectable;

        /**
         * As an inner class, this can only be created with an enclosing MediaItemBase. Absent keys
         * give language code 0, ISO "", selectable false and an empty name map.
         */
        public SubTitle(JSONObject jsonObj) {
            languageCode = jsonObj.optInt("language_code");
            languageIso = jsonObj.optString("language_iso");
            selectable = jsonObj.optBoolean("selectable");
            languageName = MediaItemBase.toStringMap(jsonObj.optJSONObject("language_name"), TAG);
        }

        /**
         * gets language code
         *
         * @return language code
         */
        public Integer getLanguageCode() {
            return languageCode;
        }

        /**
         * gets selectable
         *
         * @return selectable
         */
        public Boolean getSelectable() {
            return selectable;
        }

        /**
         * gets language ISO
         *
         * @return language iso
         */
        public String getLanguageISO() {
            return languageIso;
        }

        /**
         * gets language name
         *
         * @return language name
         */
        public Map<String, String> getLanguageName() {
            return languageName;
        }
    }

    /**
     * This class describes sound track information.
     */
    @Deprecated
    public class SoundTrack {
        private Integer languageCode;
        private String languageIso;
        private HashMap<String, String> languageName;

        /**
         * Absent keys give language code 0, ISO "" and an empty name map, as in SubTitle.
         */
        public SoundTrack(JSONObject jsonObj) {
            languageCode = jsonObj.optInt("language_code");
            languageIso = jsonObj.optString("language_iso");
            languageName = MediaItemBase.toStringMap(jsonObj.optJSONObject("language_name"), TAG);
        }

        /**
         * gets language code
         *
         * @return language code
         */
        public Integer getLanguageCode() {
            return languageCode;
        }

        /**
         * gets language ISO
         *
         * @return language iso
         */
        public String getLanguageISO() {
            return languageIso;
        }

        /**
         * gets language name
         *
         * @return language name
         */
        public Map<String, String> getLanguageName() {
            return languageName;
        }
    }

    public MediaItemBase() {
        mMediaUri = "";
        mParentMediaUri = "";
        mContentType = "";
        title = "";
        mGenre = "";
        shortTitle = "";
        shortDescription = "";
        description = "";
        criticScore = "";
        mDirector = "";
        mCast = "";
        review = "";
        countryOrigin = "";
        peopleScore = "";
        trailerMediaUri = "";
        artist = "";
        copyright = "";
        mRating = "";
        ratingDescription = "";
        duration = "";
        aspectRatio = "";
        mMediaType = "";
        mCategoryId = "";
        price = new HashMap<String, String>();
        attributes = new HashMap<String, String>();
        posterImages = new ArrayList<ImageInfo>();
        synopsisImages = new ArrayList<ImageInfo>();
        soundtracks = new ArrayList<Soundtrack>();
        subtitles = new ArrayList<Subtitle>();
        price = new HashMap<String, String>();
        bundles = new ArrayList<String>();
    }

    /**
     * mediaUri and categoryId are stored as given, so passing null makes their getters return
     * null; all other fields match the no-argument constructor.
     */
    public MediaItemBase(String mediaUri, String categoryId) {
        mMediaUri = mediaUri;
        mParentMediaUri = "";
        mContentType = "";
        title = "";
        mGenre = "";
        shortTitle = "";
        shortDescription = "";
        description = "";
        criticScore = "";
        mDirector = "";
        mCast = "";
        review = "";
        countryOrigin = "";
        peopleScore = "";
        trailerMediaUri = "";
        artist = "";
        copyright = "";
        mRating = "";
        ratingDescription = "";
        duration = "";
        aspectRatio = "";
        mMediaType = "";
        mCategoryId = categoryId;
        price = new HashMap<String, String>();
        attributes = new HashMap<String, String>();
        posterImages = new ArrayList<ImageInfo>();
        synopsisImages = new ArrayList<ImageInfo>();
        soundtracks = new ArrayList<Soundtrack>();
        subtitles = new ArrayList<Subtitle>();
        price = new HashMap<String, String>();
        bundles = new ArrayList<String>();
    }

    /**
     * gets the media URI
     *
     * @return media URI
     */
    public String getMediaUri() {
        return mMediaUri;
    }

    /**
     * gets the parent media URI
     *
     * @return parent media URI
     */
    public String getParentMediaUri() {
        return mParentMediaUri;
    }

    /**
     * Returns the content type of the MediaItem.
     *
     * @return content type
     */
    public String getContentType() {
        return mContentType;
    }

    /**
     * gets the media title
     *
     * @return media title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the production year of the media item.
     *
     * @return production year
     */
    public Integer getYear() {
        return year;
    }

    /**
     * gets the genre of movie.
     *
     * @return genre
     */
    public String getGenre() {
        return mGenre;
    }

    /**
     * gets the short title of the media
     *
     * @return short title
     */
    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * gets the short description of the media
     *
     * @return short description
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * gets the description of the media
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * gets the critic score of the media
     *
     * @return critic score
     */
    public String getCriticScore() {
        return criticScore;
    }

    /**
     * gets the movie director
     *
     * @return director
     */
    public String getDirector() {
        return mDirector;
    }

    /**
     * gets the cast of the movie
     *
     * @return cast of movie
     */
    public String getCast() {
        return mCast;
    }

    /**
     * gets the review of the media
     *
     * @return review
     */
    public String getReview() {
        return review;
    }

    /**
     * gets the origin country of the media
     *
     * @return origin country
     */
    public String getCountryOrigin() {
        return countryOrigin;
    }

    /**
     * gets the people score of the media
     *
     * @return people score
     */
    public String getPeopleScore() {
        return peopleScore;
    }

    /**
     * gets the trailer media URI
     *
     * @return trailer media URI
     */
    public String getTrailerMediaUri() {
        return trailerMediaUri;
    }

    /**
     * gets the artist
     *
     * @return artist
     */
    public String getArtist() {
        return artist;
    }

    /**
     * gets the copy right of the media
     *
     * @return copy right
     */
    public String getCopyright() {
        return copyright;
    }

    /**
     * gets the movie attributes
     *
     * @return movie attributes
     */
    public Map<String, String> getAttributes() {
        // Returns the stored map, not a copy, so changes made by the caller show up in this item.
        return attributes;
    }

    /**
     * gets the rating of the media
     *
     * @return rating of the media
     */
    public String getRating() {
        return mRating;
    }

    /**
     * gets the rating description of the media
     *
     * @return rating description
     */
    public String getRatingDescription() {
        return ratingDescription;
    }

    /**
     * gets the duration of the media as a formatted string
     *
     * @return media duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * gets the children count of the media, -1 by default
     *
     * @return children count
     */
    public int getChildMediaCount() {
        return childMediaCount;
    }

    /**
     * gets the media type
     *
     * @return media type
     */
    public String getMediaType() {
        return mMediaType;
    }

    /**
     * Get information of all available poster images
     *
     * @return a list of poster images
     */
    public List<ImageInfo> getPosterImages() {
        // Like the other collection getters, this returns the stored list itself, so edits by the
        // caller change the item.
        return posterImages;
    }

    /**
     * Get information of all available synopsis images
     *
     * @return a list of synopsis images info
     */
    public List<ImageInfo> getSynopsisImages() {
        return synopsisImages;
    }

    /**
     * Returns Soundtrack information.
     *
     * @return sound tracks
     */
    public List<Soundtrack> getSoundtracks() {
        return soundtracks;
    }

    /**
     * gets the subtitles for different languages
     *
     * @return subtitles
     */
    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    /**
     * gets the category id of the media item that belongs to
     *
     * @return category id
     */
    public String getCategoryId() {
        return mCategoryId;
    }

    /**
     * sets the category id of the media item
     *
     * @param categoryID category id
     */
    public void setCategoryId(String categoryID) {
        this.mCategoryId = categoryID;
    }

    /**
     * gets price of the media.
     *
     * @return price
     */
    public Map<String, String> getPrice() {
        return price;
    }

    /**
     * gets the bundles of the media
     *
     * @return bundles
     */
    public List<String> getBundles() {
        return bundles;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    /*
    * @see java.lang.Object#toString()
    */
    @Override
    public String toString() {
        // Only the URI and category id are printed, so two items with equal ids print alike.
        return "MediaItems: mid =" +mMediaUri + ", categoryId: " + mCategoryId;
    }

    /**
     * Flattens one JSON object into string pairs. A null object yields an empty map, never null.
     */
    static HashMap<String, String> toStringMap(JSONObject jsonObject, String TAG) {
        HashMap<String, String> dataBundle = new HashMap<String, String>();
        if (jsonObject == null) {
            return dataBundle;
        }
        // names() is null for an empty object, so {} also yields an empty map.
        JSONArray names = jsonObject.names();
        if (names != null) {
            // length() equals the number of names, so the index stays within names.
            for (int i = 0; i < jsonObject.length(); ++i) {
                try {
                    // If reading a key throws, that key is logged and skipped, and the loop goes
                    // on with the next one.
                    String key = names.getString(i);
                    if (key == null) {
                        continue;
                    }
                    // If getString throws, the value is retried as a nested object and stored as
                    // its JSON text. If that also fails, the key is left out. The first failure is
                    // logged even when the retry succeeds.
                    try {
                        dataBundle.put(key, jsonObject.getString(key));
                    } catch (JSONException e) {
                        try {
                            // complex object needed
                            dataBundle.put(key, jsonObject.getJSONObject(key).toString());
                        } catch (JSONException e1) {
                            Log.d(TAG, "wrong formate in JSONObject "
                                    + e1.getMessage());
                        }
                        Log.d(TAG, "wrong formate in JSON JSONObject "
                                + e.getMessage());
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "wrong formate in JSON key "
                            + e.getMessage());
                }
            }
        }
        return dataBundle;
    }
}

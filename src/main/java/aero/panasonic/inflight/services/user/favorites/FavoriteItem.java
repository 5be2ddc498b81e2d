/*
 * Holds one favorite media entry keyed by its media URI, built either from that URI alone or from
 * a JSONObject and written back out with toJson. The JSON constructor requires "media_uri" and
 * fills the other strings with "" when they are absent, while toJson writes only non-empty strings
 * and numbers that are not at their unset marker. Equality, ordering and hashing all go by the
 * media URI ignoring case, so "abc" and "ABC" name the same favorite.
 */
package aero.panasonic.inflight.services.user.favorites;

import androidx.annotation.NonNull;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteItem implements Comparator<FavoriteItem> {
    private String mGlobalUri;
    private String mMediaUri;
    private String mParentMediaUri;
    private String mTitle;
    private String mTag;
    private String mContentType;
    private String mSynopsisUrl;
    private String mDuration;
    /**
     * A zero elapsed time counts as unset, while the view count and rating use Integer.MIN_VALUE
     * as their unset marker, which toJson checks before writing them.
     */
    private long mElapsedTime = 0;
    private int mViewCount = Integer.MIN_VALUE;
    private double mRating = Integer.MIN_VALUE;

    /**
     * Every other field stays null here, so toJson on such an item writes only media_uri.
     */
    public FavoriteItem(@NonNull String mediaUri) {
        mMediaUri = mediaUri;
    }

    /**
     * getString is the only call here that can throw; if media_uri is missing, the catch leaves
     * every field at its initial value and mMediaUri null.
     */
    public FavoriteItem(JSONObject jsonObject) {
        try {
            mMediaUri = jsonObject.getString("media_uri");
            mGlobalUri = jsonObject.optString("global_uri", "");
            mParentMediaUri = jsonObject.optString("parent_media_uri", "");
            mTitle = jsonObject.optString("title", "");
            mContentType = jsonObject.optString("content_type", "");
            mSynopsisUrl = jsonObject.optString("synopsis_url", "");
            mDuration = jsonObject.optString("duration", "");
            mTag = jsonObject.optString("tag", "");
            // Rating and view count default to 0 here, not to the unset marker, so an item read
            // from JSON always writes both back out.
            mRating = jsonObject.optDouble("userRating", 0);
            mElapsedTime = jsonObject.optLong("elapsed_time", 0);
            // "viewCount" is tried first with "view_count" as its fallback, so {"view_count":3}
            // gives 3, and when both keys are present "viewCount" wins.
            mViewCount = jsonObject.optInt("viewCount", jsonObject.optInt("view_count", 0));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Method to return the JSON object of this favoritesItem
     *
     * @return jsonObject of this favoritesItem
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();

        // A null or empty media URI is left out of the object, and reading that object back
        // through the JSON constructor then fails at getString.
        if (mMediaUri != null && !mMediaUri.isEmpty()) {
            try {
                item.put("media_uri", mMediaUri);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mParentMediaUri != null && !mParentMediaUri.isEmpty()) {
            try {
                item.put("parent_media_uri", mParentMediaUri);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mGlobalUri != null && !mGlobalUri.isEmpty()) {
            try {
                item.put("global_uri", mGlobalUri);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mContentType != null && !mContentType.isEmpty()) {
            try {
                item.put("content_type", mContentType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mSynopsisUrl != null && !mSynopsisUrl.isEmpty()) {
            try {
                item.put("synopsis_url", mSynopsisUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mTitle != null && !mTitle.isEmpty()) {
            try {
                item.put("title", mTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mDuration != null && !mDuration.isEmpty()) {
            try {
                item.put("duration", mDuration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mTag != null && !mTag.isEmpty()) {
            try {
                item.put("tag", mTag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Rating, view count and elapsed time share one try. If the rating put throws, the view
        // count and elapsed time are skipped too. An elapsed time of 0 is left out, as it reads back
        // as 0.
        try {
            // The int sentinel widens to the double -2147483648.0 exactly, so an unset rating
            // compares equal and is skipped.
            if (mRating != Integer.MIN_VALUE) {
                item.put("userRating", mRating);
            }
            if (mViewCount != Integer.MIN_VALUE) {
                item.put("viewCount", mViewCount);
            }
            if (mElapsedTime != 0) {
                item.put("elapsed_time", mElapsedTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public int compare(FavoriteItem first, FavoriteItem second) {
        // Orders by media URI ignoring case, which matches equals: URIs differing only in case
        // compare as 0.
        return first.getMediaUri().compareToIgnoreCase(second.getMediaUri());
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof FavoriteItem && ((FavoriteItem) object).mMediaUri.equalsIgnoreCase(mMediaUri);
    }

    @Override
    public int hashCode() {
        try {
            // A URI that parses as an int hashes to that value, so "42" gives 42; equal numeric
            // URIs contain no letters, so case cannot split them.
            return Integer.parseInt(mMediaUri);
        } catch (NumberFormatException e) {
            // Otherwise the hash is a 31-based polynomial seeded with 7 over case-folded
            // characters, so "Ab" folds to 'a' and 'b' and gives (7*31+97)*31+98 = 9832, the same
            // as "aB".
            int hash = 7;
            for (int i = 0; i < mMediaUri.length(); i++) {
                // Folding through upper then lower case makes every pair of strings that
                // equalsIgnoreCase accepts give the same hash, as equals requires.
                hash = hash * 31 + Character.toLowerCase(Character.toUpperCase(mMediaUri.charAt(i)));
            }
            return hash;
        }
    }

    @Override
    public String toString() {
        return "FavoritesItem: MediaUri: " + mMediaUri;
    }

    public enum AvailabilityStatus {
        UNKNOWN,
        AVAILABLE,
        TRAILER
    }

    public AvailabilityStatus getAvailabilityStatus() {
        return null;
    }

    public String getTag() {
        return "";
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * The int argument widens to the double field, so a rating set here never has a fractional
     * part.
     */
    public void setRating(int rating) {
        mRating = rating;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setElapsedTime(long elapsedTime) {
        mElapsedTime = elapsedTime;
    }

    public String getParentMediaUri() {
        return mParentMediaUri;
    }

    public void setParentMediaUri(String parentMediaUri) {
        mParentMediaUri = parentMediaUri;
    }

    public float getElapsedTime() {
        return mElapsedTime;
    }

    public double getRating() {
        return mRating;
    }


    public int getViewCount() {
        return mViewCount;
    }

    /**
     * Gets the globalUri
     *
     * @return globalUri content global identifier
     */
    public String getGlobalUri() {
        return mGlobalUri;
    }

    /**
     * Reads the same field as getMediaUri.
     */
    public String getmMediaUri() {
        return mMediaUri;
    }


    /**
     * Gets the mediaUri
     *
     * @return mediaUri content identifier
     */
    public String getMediaUri() {
        return mMediaUri;
    }

    /**
     * Set mediaUri
     *
     * @param mediaUri content identifier
     */
    public void setMediaUri(String mediaUri) {
        this.mMediaUri = mediaUri;
    }

    public void setGlobalUri(String globalUri) {
        mGlobalUri = globalUri;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSynopsisUrl() {
        return mSynopsisUrl;
    }

    public void setSynopsisUrl(String synopsisUrl) {
        mSynopsisUrl = synopsisUrl;
    }

}

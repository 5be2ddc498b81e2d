/*
 * Collects media lookup criteria such as title, people, genre, rating, year, languages, media or
 * content type and the exact-match flag. toParcelable writes them all into a fresh
 * MetadataFilterParcelable. Most string fields start as empty strings, so unset criteria go out as
 * empty values; the subtitle and soundtrack languages start as null. clear returns the fields to
 * empty values and drops the paging option, so no offset or page size is sent afterwards.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.metadata.MediaType;

/**
 * Defines the filter for getting media items.
 */
final class MediaSearchFilter extends FilterBase {

    private String lang = "";
    /**
     * Boxed, but it is unboxed in toParcelable. It stays non-null because setMatch takes a
     * primitive and clear resets it to false.
     */
    private Boolean exactMatch = false;
    /**
     * Null means no media type, which toParcelable sends as an empty string.
     */
    private MediaType mediaType;
    private String contentType = "";

    private String seatClass = "";
    private String title = "";
    private String actor = "";
    private String genre = "";
    private String rating = "";
    private String director = "";
    private String year = "";
    private String cast = "";
    private String subtitleLanguage;

    private String soundtrackLanguage;

    @Override
    public final MetadataFilterParcelable toParcelable() {
        // Creates its own parcelable instead of taking the base one, which is why the flight
        // identifier attributes are copied explicitly on the next line.
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();
        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        parcelable.setLang(lang);
        // The flag is sent as an int: 1 for exact match, 0 otherwise.
        if (exactMatch) {
            parcelable.setExactMatch(1);
        } else {
            parcelable.setExactMatch(0);
        }
        // Enum values map to lowercase names and anything else, including null, sends an empty
        // string. A non-empty content type set below overwrites this choice.
        if (mediaType != null) {
            switch (mediaType) {
            case MOVIE:
                parcelable.setMediaType("movie");
                break;
            case ALBUM:
                parcelable.setMediaType("album");
                break;
            case TV_EPISODE:
                parcelable.setMediaType("tv");
                break;
            default:
                parcelable.setMediaType("");
                break;
            }
        } else {
            parcelable.setMediaType("");
        }
        // A non-empty content type replaces the media type set above
        if (contentType != null && !contentType.isEmpty()) {
            parcelable.setMediaType(contentType);
        }
        parcelable.setSeatClass(seatClass);
        parcelable.setActor(actor);
        parcelable.setCast(cast);
        parcelable.setDirector(director);
        parcelable.setGenre(genre);
        parcelable.setRating(rating);
        parcelable.setTitle(title);
        parcelable.setYear(year);
        // Without a paging option, no offset or page size is written.
        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }
        parcelable.setSubtitleLanguage(subtitleLanguage);
        parcelable.setSoundtrackLanguage(soundtrackLanguage);
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());
        // Requested fields are sent only when the list is non-empty, passed through join with a
        // comma separator.
        if (mRequestedFields != null && !mRequestedFields.isEmpty()) {
            parcelable.setRequestedFields(join(mRequestedFields, ","));
        }
        return parcelable;
    }

    public final void setMatch(boolean match) {
        this.exactMatch = match;
    }

    public final void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * A non-empty value here overrides the media type in the sent filter. Null or empty leaves the
     * media type mapping in force.
     */
    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public final void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setGenre(String genre) {
        this.genre = genre;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final void setCast(String cast) {
        this.cast = cast;
    }

    public final void setDirector(String director) {
        this.director = director;
    }

    public final void setActor(String actor) {
        this.actor = actor;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final void setSubtilteLanguage(String subLanguage) {
        this.subtitleLanguage = subLanguage;
    }

    public final void setSoundtrackLanguage(String audLanguage) {
        this.soundtrackLanguage = audLanguage;
    }

    @Override
    public final void clear() {
        lang = "";
        exactMatch = false;
        mediaType = null;
        contentType = "";
        cast = "";
        actor = "";
        director = "";
        seatClass = "";
        title = "";
        genre = "";
        rating = "";
        year = "";
        mPagingOption = null;
        subtitleLanguage = "";
        soundtrackLanguage = "";
    }
}

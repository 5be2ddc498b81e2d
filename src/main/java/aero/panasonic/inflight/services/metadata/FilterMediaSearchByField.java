package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.MatchType;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Specifies the filter attributes for Media Metadata content.
 *
 */
public final class FilterMediaSearchByField extends FilterBase {

    private String lang;
    /**
     * Boxed, but never null: the constructor sets false and the setter takes a primitive, so
     * unboxing in toParcelable and getMatch cannot throw.
     */
    private Boolean match;
    private String contentType;
    private MediaType mediaType;
    /**
     * Separate from FilterBase.mSeatClass. The overridden seat class accessors read and write only
     * this field, and toParcelable sends only this one.
     */
    private String seatClass;
    private String title;
    private String actor;
    private String director;
    private String genre;
    private String rating;
    private String year;
    private String cast;
    /**
     * matchType, mediaType, subtitleLanguage and soundtrackLanguage are not set by the constructor
     * and start as null. The string filters start as "".
     */
    private MatchType matchType;
    private String subtitleLanguage;
    private String soundtrackLanguage;

    /**
     * String filters start as "" so that, when not set, they are sent as empty strings rather than
     * null.
     */
    public FilterMediaSearchByField() {
        super();

        this.lang = "";
        this.match = false;
        this.contentType = "";
        this.seatClass = "";
        this.title = "";
        this.actor = "";
        this.genre = "";
        this.rating = "";
        this.director = "";
        this.year = "";
        this.cast = "";
    }

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        // lang is passed even when empty. Unlike FilterMediaMetadataList, there is no isEmpty
        // check here.
        parcelable.setLang(this.lang);

        // The enum's ordinal is sent, so reordering or inserting MatchType constants changes the
        // number the service receives. With no matchType, nothing is set.
        if (matchType != null) {
            parcelable.setMatchType(matchType.ordinal());
        }

        // The boolean flag is sent as 1 for exact match and 0 otherwise. It is independent of
        // matchType, and both values are sent.
        if (this.match) {
            parcelable.setExactMatch(1);
        } else {
            parcelable.setExactMatch(0);
        }

        if (mediaType != null) {
            switch (mediaType) {
                case ALBUM:
                    parcelable.setMediaType("album");
                    break;
                case TV_EPISODE:
                    parcelable.setMediaType("tv");
                    break;
                case MOVIE:
                    parcelable.setMediaType("movie");
                    break;
                default:
                    parcelable.setMediaType("");
                    break;
            }
        } else {
            parcelable.setMediaType("");
        }

        if (this.contentType != null && !this.contentType.isEmpty()) {
            parcelable.setMediaType(this.contentType);
        }
        // These filters are passed as stored, so a setter given null sends null. A null or empty
        // contentType is not sent, leaving the media type value in place.
        parcelable.setSeatClass(this.seatClass);
        parcelable.setActor(this.actor);
        parcelable.setCast(this.cast);
        parcelable.setDirector(this.director);
        parcelable.setGenre(this.genre);
        parcelable.setRating(this.rating);
        parcelable.setTitle(this.title);
        parcelable.setYear(this.year);

        // Offset and page size are copied only when a PagingOption has been set.
        if (mPagingOption != null) {
            parcelable.setStartOffset(this.mPagingOption.getStartOffset());
            parcelable.setPageSize(this.mPagingOption.getPageSize());
        }
        // These have no default in the constructor, so they are sent as null unless set.
        parcelable.setSubtitleLanguage(subtitleLanguage);
        parcelable.setSoundtrackLanguage(soundtrackLanguage);
        parcelable.setFrequentFlierTier(mFrequentFlierTier);

        // Requested fields are joined with commas only when present. The set's iteration order
        // decides their order in the string.
        if (mRequestedFields != null && !mRequestedFields.isEmpty())
            parcelable.setRequestedFields(join(mRequestedFields, ","));

        return parcelable;
    }

    /**
     * Get the language in which the metadata is requested
     *
     * @return language in which the metadata is returned
     */
    public final String getLang() {
        return lang;
    }

    /**
     * Used to set the language in which metadata is being requested
     *
     * @param lang a parameter to indicate the metadata translation. If property language is not
     *             provided, english is going to be the default language.
     */
    public final void setLang(final String lang) {
        this.lang = lang;
    }

    /**
     * Used to get the flag to indicate matching method
     *
     * @return match flag
     */
    public final boolean getMatch() {
        // Unboxing cannot throw here, since match is never null.
        return match;
    }

    /**
     * Used to set the flag to indicate the matching method:
     * <ul>
     * <li>true : exact match search</li>
     * <li>false : best match search</li>
     * </ul>
     *
     * @param match flag indicating the match types
     */
    public final void setMatch(final boolean match) {
        this.match = match;
    }

    /**
     * Get the media type filter value that will scope the search request
     *
     * @return media type
     * @see MediaType
     */
    public final MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Used to set the content type. Example, if contentType is movie then the results will include
     * foreignkey of only movies and information about only movie matching the search parameters. If
     * not specified it will apply no filter and include movies as well as tv episodes.
     *
     * @param contentType string to identify the content type of the search request
     */
    public final void setContentType(final String contentType) {
        // Stored as given. toParcelable sends it only when it is neither null nor empty.
        this.contentType = contentType;
    }

    /**
     * Get the content type filter value that will scope the search request
     *
     * @return content type
     */
    public final String getContentType() {
        return contentType;
    }

    /**
     * mediaType is used to set either movie or tv values
     *
     * @param mediaType the media type identifies the content type (e.g. movie or tv)
     * @see MediaType
     */
    public final void setMediaType(final MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Get the filter for seatClass on which the search should be done
     * Valid values are {@link aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs.SeatClass}
     *
     * @return seat class
     */
    @Override
    public final String getSeatClass() {
        return seatClass;
    }

    /**
     * Sets the filter for seatClass on which the search should be done
     * Valid values are {@link aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs.SeatClass}
     *
     * @param seatClass represent the class of the user's seat (e.g. First, Business, Economy)
     */
    @Override
    public final void setSeatClass(final String seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * Get the value for title filter on which the request will search
     *
     * @return movie title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Used to set the movie title that will be included in the search request.
     *
     * @param title movie title
     */
    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Used to get the genre of the movie.
     *
     * @return - genre of the movie
     */
    public final String getGenre() {
        return genre;
    }

    /**
     * Used to set genre of the movie
     *
     * @param genre of the movie
     */
    public final void setGenre(final String genre) {
        this.genre = genre;
    }

    /**
     * Used to get year of release of the movie.
     *
     * @return - year of release
     */
    public final String getYear() {
        return year;
    }

    /**
     * Used to set the year of the movie
     *
     * @param year of the movie
     */
    public final void setYear(final String year) {
        this.year = year;
    }

    /**
     * Used to get the cast of the movie.
     *
     * @return - cast of the movie
     */
    public final String getCast() {
        return cast;
    }

    /**
     * Used to set cast of the movie
     *
     * @param cast of the movie
     */
    public final void setCast(final String cast) {
        this.cast = cast;
    }

    /**
     * Used to get the director of the movie
     *
     * @return - director of the movie
     */
    public final String getDirector() {
        return director;
    }

    /**
     * Used to set the director of the movie
     *
     * @param director of the movie
     */
    public final void setDirector(final String director) {
        this.director = director;
    }

    /**
     * Used to get the name of the movie actor
     *
     * @return - name of the actor
     */
    public final String getActor() {
        return actor;
    }

    /**
     * Used to set the name of the actor of the movie
     *
     * @param actor name of the actor
     */
    public final void setActor(final String actor) {
        this.actor = actor;
    }

    /**
     * Get the rating of the movie.
     *
     * @return rating of the movie.
     */
    public final String getRating() {
        return rating;
    }

    /**
     * Used to set the rating of the movie.
     *
     * @param rating rating of the movie.
     */
    public final void setRating(final String rating) {
        this.rating = rating;
    }

    /**
     * Returns the matchType value being set. Possible values are MatchType.INCLUDE, MatchType.EXACT,
     * MatchType.EXCLUDE
     *
     * @return matchType
     */
    public final MatchType getMatchType() {
        return matchType;
    }

    /**
     * Sets one of the Possible values given below which determines the match method to be used to
     * select results
     * <ul>
     * <li>MatchType.INCLUDE  requests to include the search text</li>
     * <li>MatchType.EXCLUDE  requests to exclude the search text</li>
     * <li>MatchType.EXACT  requests an exact match</li>
     * </ul>
     *
     * @param matchType a flag indicates the search text
     */
    public final void setMatchType(MatchType matchType) {
        // The chosen constant is sent by its ordinal position, not by its name.
        this.matchType = matchType;
    }

    /**
     * Returns the information of the language of selected Subtitle
     *
     * @return Language of selected Subtitle
     */
    public final String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * Allows to set the language information of selected subtitle
     *
     * @param subtitleLanguage Language of selected Subtitle
     */
    public final void setSubtilteLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /**
     * Returns the information of the language of selected Audio Track for the video object in iOS
     * client and selected audio track for the device in Android client.
     *
     * @return language of selected audio track for video object
     */
    public final String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    /**
     * Sets the language information of selected Audio Track for the video object in iOS client and
     * selected audio track for the device in Android client.
     *
     * @param soundtrackLanguage - soundtrackLanguage
     */
    public final void setSoundtrackLanguage(String soundtrackLanguage) {
        this.soundtrackLanguage = soundtrackLanguage;
    }

    /**
     * Initializes a media metadata filter bean related handler with a clean string
     */
    public final void clear() {

        // Resets only lang, match, seat class and the text filters to their constructor values.
        // contentType, mediaType, matchType, subtitle and soundtrack languages, paging, tier and
        // requested fields keep their values.
        this.lang = "";
        this.match = false;
        this.cast = "";
        this.actor = "";
        this.director = "";
        this.seatClass = "";
        this.title = "";
        this.genre = "";
        this.rating = "";
        this.year = "";
    }

}

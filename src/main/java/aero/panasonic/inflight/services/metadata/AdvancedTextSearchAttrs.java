package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.MatchType;
import aero.panasonic.inflight.services.common.v2.PagingOption;

/**
 * Specifies the attributes for the Advanced Text Search
 */
public final class AdvancedTextSearchAttrs {
    /**
     * Every field starts as null and no setter checks its argument, so code reading these
     * attributes has to treat any of them as possibly unset.
     */
    private String searchText;
    private MediaType mediaType;
    /**
     * This one MatchType value carries the matching mode. There is no separate boolean exact-match
     * flag as in FilterMediaSearchByField.
     */
    private MatchType match;
    private String lang;
    /**
     * Kept as a plain string, so any value is stored as given. The SeatClass values named in the
     * accessors are not enforced here.
     */
    private String seatClass;

    /**
     * The PagingOption reference is stored as passed, so later changes to that object are seen
     * through this instance.
     */
    private PagingOption mPagingOption;
    private String subtitleLanguage;
    private String soundtrackLanguage;

    /**
     * A new instance has no search text, filters or paging until the setters are called.
     */
    public AdvancedTextSearchAttrs() {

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
     * Used to set the language string for localization purposes. Parameter provided will be used to
     * match language string provided in metadata feed.
     *
     * @param lang a parameter to indicate the metadata translation
     */
    public final void setLang(String lang) {
        // Stored as given. A null or empty string is not replaced by any default here.
        this.lang = lang;
    }

    /**
     * Get the flag to indicate matching method
     *
     * @return match type
     * @see aero.panasonic.inflight.services.common.v2.MatchType
     */
    public final MatchType getMatch() {
        return match;
    }

    /**
     * Sets the match type:
     * <ul>
     * <li>{@link MatchType#EXACT}  requests an exact match</li>
     * <li>{@link MatchType#EXCLUDE}  requests to exclude the search text</li>
     * <li>{@link MatchType#INCLUDE}  requests to include the search text</li>
     * </ul>
     *
     * @param match types of match
     */
    public final void setMatch(MatchType match) {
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
     * mediaType attribute is a media type filter. Supports only one value at a time.
     *
     * @param mediaType the media type filter that scopes the search request (e.g. album)
     * @see MediaType
     */
    public final void setMediaType(MediaType mediaType) {
        // Only one media type can be held, so setting another replaces the previous value rather
        // than adding to it.
        this.mediaType = mediaType;
    }

    /**
     * Get the filter for seatClass on which the search should be done
     * Valid values are {@link aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs.SeatClass}
     *
     * @return seat class
     */
    public final String getSeatClass() {
        return seatClass;
    }

    /**
     * Sets the filter for seatClass on which the search should be done
     * Valid values are {@link aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs.SeatClass}
     *
     * @param seatClass represent the class of the user's seat (e.g. First, Business, Economy)
     */
    public final void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * getSearchText returns search text filter that user provides to perform text search.
     *
     * @return text to perform search with
     */
    public final String getSearchText() {
        return searchText;
    }

    /**
     * setSearchText sets search text filter that user provides to perform text search. The format
     * {@code <field>:<searchText>} is used to search particular metadata field.
     *
     * @param searchText a string to specify the search request. (e.g. title:love)
     */
    public final void setSearchText(String searchText) {
        // Stored exactly as given. The field:text form is not split or checked here, so
        // "title:love" stays one string.
        this.searchText = searchText;
    }

    /**
     * Get the page of media metadata that is being requested
     *
     * @return pagingOption
     */
    public final PagingOption getPagingOption() {
        return mPagingOption;
    }

    /**
     * Sets the page of media metadata that is being requested
     *
     * @param pagingOption request paging specifying offset of the first requested item and maximum
     *                     number of items to be returned
     * @see aero.panasonic.inflight.services.common.v2.PagingOption
     */
    public final void setPagingOption(PagingOption pagingOption) {
        mPagingOption = pagingOption;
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
     * @param subtitleLanguage language in which the subtitle is present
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
     * @param soundtrackLanguage language in which the audio is present
     */
    public final void setSoundtrackLanguage(String soundtrackLanguage) {
        this.soundtrackLanguage = soundtrackLanguage;
    }
}

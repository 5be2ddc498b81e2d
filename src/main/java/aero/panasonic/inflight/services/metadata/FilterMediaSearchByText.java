/*
 * Collects free-text media search settings (language, search text, match flags, media type, seat
 * class and track languages). toParcelable turns them into one MetadataFilterParcelable, together
 * with the flight identifiers, paging, frequent flier tier and requested fields held in
 * FilterBase. Setters only store values and nothing is built until toParcelable is called, so the
 * parcel reflects the state at that moment. clear resets most of the search fields so the same
 * filter can be reused.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.MatchType;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Helper class providing media filtering by free text use cases.
 */
public final class FilterMediaSearchByText extends FilterBase {

    private String lang = "";
    /**
     * Boxed, but it starts as false and setMatch takes a primitive, so the unboxing in
     * toParcelable never sees null.
     */
    private Boolean match = false;
    private MediaType mediaType;
    private String seatClass = "";
    private String searchText = "";
    private MatchType matchType;
    /**
     * Starts as null, unlike lang, seatClass and searchText, and toParcelable passes it on as is
     * until clear sets it to "".
     */
    private String subtitleLanguage;
    private String soundtrackLanguage;

    /**
     * Constructs an empty text search filter.
     */
    public FilterMediaSearchByText() {
        super();
    }

    @Override
    public MetadataFilterParcelable toParcelable() {
        // A new parcel is made on each call, so later changes to this filter do not alter parcels
        // already built.
        MetadataFilterParcelable filterParcelable = new MetadataFilterParcelable();
        filterParcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        filterParcelable.setLang(this.lang);

        // The enum's ordinal is the value written, so reordering the MatchType constants changes
        // what the service receives; when no match type is set, none is written.
        if (matchType != null) {
            filterParcelable.setMatchType(matchType.ordinal());
        }

        // The flag is encoded as 1 or 0 rather than as a boolean.
        if (match) {
            filterParcelable.setExactMatch(1);
        } else {
            filterParcelable.setExactMatch(0);
        }

        // Maps the enum to the service's type strings, e.g. MOVIE becomes "movie"; any other type,
        // or no type at all, sends "".
        if (this.mediaType != null)  {
            switch (this.mediaType) {
                case TV_EPISODE:
                    filterParcelable.setMediaType("tv");
                    break;
                case MOVIE:
                    filterParcelable.setMediaType("movie");
                    break;
                case ALBUM:
                    filterParcelable.setMediaType("album");
                    break;
                default:
                    filterParcelable.setMediaType("");
                    break;
            }
        } else {
            filterParcelable.setMediaType("");
        }
        filterParcelable.setSeatClass(this.seatClass);
        filterParcelable.setSearchText(this.searchText);
        // Without a paging option, start offset and page size are left at the parcel's defaults.
        if (mPagingOption != null) {
            filterParcelable.setStartOffset(mPagingOption.getStartOffset());
            filterParcelable.setPageSize(mPagingOption.getPageSize());
        }
        filterParcelable.setSubtitleLanguage(subtitleLanguage);
        filterParcelable.setSoundtrackLanguage(soundtrackLanguage);
        filterParcelable.setFrequentFlierTier(mFrequentFlierTier);
        // Sent only when at least one field is named, as one comma-separated string, e.g. title
        // and rating become "title,rating".
        if (mRequestedFields != null && !mRequestedFields.isEmpty()) {
            filterParcelable.setRequestedFields(join(mRequestedFields, ","));
        }
        return filterParcelable;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(final String lang) {
        this.lang = lang;
    }

    public boolean getMatch() {
        return match;
    }

    public void setMatch(final boolean match) {
        this.match = match;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(final MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String getSeatClass() {
        return seatClass;
    }

    @Override
    public void setSeatClass(final String seatClass) {
        this.seatClass = seatClass;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(final String searchText) {
        this.searchText = searchText;
    }

    public MatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(final MatchType matchType) {
        this.matchType = matchType;
    }


    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtilteLanguage(final String subtitleLang) {
        this.subtitleLanguage = subtitleLang;
    }

    public String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    public void setSoundtrackLanguage(final String audioLangs) {
        this.soundtrackLanguage = audioLangs;
    }

    /**
     * Leaves mediaType and the inherited flight, tier and requested-field settings as they were;
     * subtitle and soundtrack languages become "" rather than their initial null.
     */
    public void clear() {
        lang = "";
        match = false;
        seatClass = "";
        searchText = "";
        subtitleLanguage = "";
        soundtrackLanguage = "";
        mPagingOption = null;
        matchType = null;
    }

}

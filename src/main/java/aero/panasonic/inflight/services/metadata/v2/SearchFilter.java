/*
 * Gathers free-text search criteria: search text, language, match type, exact-match flag, media
 * type, seat class, and subtitle and soundtrack languages. It writes them onto the base filter's
 * parcelable together with paging, frequent flier tier and requested fields. Setters only store
 * values, and nothing leaves the object until toParcelable runs. clear restores empty defaults and
 * drops paging and the match type.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.common.v2.MatchType;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.metadata.MediaType;

/**
 * Defines the filter for searching media items.
 */
final class SearchFilter extends FilterBase {

    private String lang = "";
    private Boolean exactMatch = false;
    private MediaType mediaType;
    private String seatClass = "";
    private String searchText = "";
    /**
     * Null means no match type, and toParcelable then leaves that field unset.
     */
    private MatchType matchType;
    private String subtitleLanguage;
    
    private String soundtrackLanguage;

    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = super.toParcelable();
        parcelable.setLang(lang);
        if (matchType != null) {
            // Sent as the enum ordinal, so the order of the constants in MatchType is what the
            // receiver sees. Reordering the constants changes what a sent value means.
            parcelable.setMatchType(matchType.ordinal());
        }
        // 1 for exact match and 0 otherwise. The setter takes a primitive and clear resets the
        // value to false, so unboxing never meets null.
        if (exactMatch) {
            parcelable.setExactMatch(1);
        } else {
            parcelable.setExactMatch(0);
        }
        // MOVIE, ALBUM and TV_EPISODE map to "movie", "album" and "tv". Any other type, or null,
        // sends an empty string.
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
        parcelable.setSeatClass(seatClass);
        parcelable.setSearchText(searchText);
        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }
        parcelable.setSubtitleLanguage(subtitleLanguage);
        parcelable.setSoundtrackLanguage(soundtrackLanguage);
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());
        
        // Requested fields are sent only when present, joined with a comma separator.
        if (mRequestedFields != null && !mRequestedFields.isEmpty()) {
            parcelable.setRequestedFields(join(mRequestedFields, ","));
        }
        return parcelable;
    }

    public final void setLang(String language) {
        this.lang = language;
    }

    public final void setMatch(boolean match) {
        this.exactMatch = match;
    }

    public final void setMediaType(MediaType match) {
        this.mediaType = match;
    }

    @Override
    public final void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public final void setSearchText(String searchText) {
        this.searchText = searchText;
    }
    
    public final void setMatchType(MatchType matchType){
    	this.matchType=matchType;
    }
    
    public final void setSubtilteLanguage(String subLanguage){
    	this.subtitleLanguage = subLanguage;
    }
    
    public final void setSoundtrackLanguage(String audLanguage) {
    	this.soundtrackLanguage = audLanguage;
    }

    @Override
    public final void clear() {
        lang = "";
        exactMatch = false;
        seatClass = "";
        searchText = "";
        mPagingOption=null;
        matchType=null;
        subtitleLanguage="";
        soundtrackLanguage="";
    }
}

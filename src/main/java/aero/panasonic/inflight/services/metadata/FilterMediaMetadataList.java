package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the filter attributes for Media Metadata content.
 *
 */
public final class FilterMediaMetadataList extends FilterBase {
    /**
     * Media Identifier, uniquely identifies a media, returned by {@link MetadataService#getMediaIds(aero.panasonic.inflight.services.metadata.FilterCategoryMedia, aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs)}
     */
    private List<String> mediaUris;

    private List<String> parentMediaUris;
    /**
     * Starts as "" because toParcelable calls isEmpty on it. A null passed to setLang is treated
     * like "".
     */
    private String lang;

    public FilterMediaMetadataList() {
        super();
        lang = "";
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
        // The URIs go out twice, as one comma-joined string and as the list itself. A null list
        // gives "" for the string but null for the list.
        parcelable.setMediaUri(joinWithCommas(mediaUris));
        parcelable.setMediaUriList(mediaUris);
        parcelable.setParentMediaUriList(parentMediaUris);
        parcelable.setParentMediaUri(joinWithCommas(parentMediaUris));
        parcelable.setSeatClass(mSeatClass);
        parcelable.setFrequentFlierTier(mFrequentFlierTier);

        // An empty lang leaves the parcelable's language unset instead of sending "".
        if (this.lang != null && !this.lang.isEmpty()) {
            parcelable.setLang(lang);
        }

        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }

        // Requested fields are sent only when the set is non-null and non-empty, joined with
        // commas.
        if (mRequestedFields != null && !mRequestedFields.isEmpty())
            parcelable.setRequestedFields(join(mRequestedFields, ","));

        return parcelable;
    }

    public final String getLang() {
        return lang;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * A null or empty list gives "". Otherwise the items come in list order, so ["a","b","c"]
     * gives "a,b,c". A null item is appended as the text "null" by string concatenation.
     */
    private static String joinWithCommas(List<String> items) {
        String string = "";
        if (items != null && !items.isEmpty()) {
            boolean flag = true;
            for (String item : items) {
                if (!flag)
                    string += ",";
                string += item;
                flag = false;
            }
        }
        return string;
    }

    /**
     * Sets the list of Media Uris.
     *
     * @param mediaUris List of Media Uri's, uniquely identifies a media, returned by {@link MetadataService#getMediaIds(aero.panasonic.inflight.services.metadata.FilterCategoryMedia, aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs)}
     */
    public final void setMediaUris(List<String> mediaUris){
        this.mediaUris = mediaUris;
    }

    /**
     * Sets the list of parent Media Uris.
     *
     * @param parentMediaUris List of Parent Media Uri's, uniquely identifies a media, returned by {@link MetadataService#getMediaIds(aero.panasonic.inflight.services.metadata.FilterCategoryMedia, aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs)}
     */
    public final void setParentMediaUris(List<String> parentMediaUris) {
        this.parentMediaUris = parentMediaUris;
    }

    /**
     * Initializes the instance variables
     */
    public final void clear() {
        // Replaces the URIs with a new empty list rather than emptying the caller's list.
        // parentMediaUris, lang and the inherited values are kept.
        this.mediaUris = new ArrayList<>();
    }

    final List<String> getMediaUris() {
        return mediaUris;
    }
}

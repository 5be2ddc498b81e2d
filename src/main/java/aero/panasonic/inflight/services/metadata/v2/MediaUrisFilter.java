/*
 * Turns a filter on media URIs, and optionally on their parent media URIs, into the parcelable
 * form sent to the data service. The base filter fills the parcelable first, then this class adds
 * the URIs both as lists and as comma-joined strings, plus paging and requested fields when
 * present.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

final class MediaUrisFilter extends FilterBase {

    private List<String> mediaUris;

    private List<String> parentMediaUris;

    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = super.toParcelable();
        parcelable.setMediaUri(joinUris(mediaUris));
        parcelable.setMediaUriList(mediaUris);
        parcelable.setParentMediaUriList(parentMediaUris);

        // The joined parent string is set only when the list has entries, so null or empty leaves
        // it unset.
        if (parentMediaUris != null && !parentMediaUris.isEmpty()) {
            parcelable.setParentMediaUri(joinUris(parentMediaUris));
        }
        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }
        if (mRequestedFields != null && !mRequestedFields.isEmpty()) {
            parcelable.setRequestedFields(join(mRequestedFields, ","));
        }
        return parcelable;
    }

    /**
     * Joins without spaces: ["a", "b"] gives "a,b", and an empty list gives "".
     */
    private static String joinUris(List<String> list) {
        String result = "";
        boolean start = true;
        for (String item : list) {
            if (!start) {
                result = result +",";
            }
            result = result + item;
            start = false;
        }
        return result;
    }

    public final void setMediaUris(List<String> uris) {
        mediaUris = uris;
    }

    final List<String> getMediaUris(){
        return mediaUris;
    }

    @Override
    public final void clear() {
        // Only mediaUris are reset; parentMediaUris keep their value.
        mediaUris = new ArrayList<>();
    }

    public final void setParentMediaUris(List<String> uris) {
        parentMediaUris = uris;
    }
}

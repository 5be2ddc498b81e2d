package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.common.v2.PagingOption;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shared state for metadata filters. Subclasses fill it, and toParcelable hands part of it to the
 * service.
 */
abstract class FilterBase {
    protected Set<String> mRequestedFields;
    private String mFrequentFlierTier;
    private String mSeatClass;
    private String mLanguage;
    protected PagingOption mPagingOption;
    protected FlightIdentifierAttrs mFlightIdentifierAttrs = null;

    protected FilterBase() {
        // Starts as an empty set so join and clear work before any field is requested.
        mRequestedFields = new HashSet<String>();
    }

    /**
     * This method returns the filter in {@link aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable} format
     * @return {@link aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable}
     */
    public MetadataFilterParcelable toParcelable() {
        // Only requested fields, language, seat class and tier are copied; the paging option and
        // flight identifier attributes stay on this object.
        MetadataFilterParcelable filter = new MetadataFilterParcelable();
        // Fields travel as one comma-separated string, e.g. {"title","rating"} becomes
        // "title,rating" in whatever order the set iterates, which a HashSet does not fix.
        filter.setRequestedFields(join(mRequestedFields, ","));
        filter.setLang(mLanguage);
        filter.setSeatClass(mSeatClass);
        filter.setFrequentFlierTier(mFrequentFlierTier);
        return filter;
    }

    /**
     * Set the flight identifier attributes.
     *
     * @param flightIdentifierAttrs
     *            FlightIdentifierAttrs object
     */

    public void setFlightIdentifierAttris(FlightIdentifierAttrs flightIdentifierAttrs) {
        mFlightIdentifierAttrs = flightIdentifierAttrs;
    }

    /**
     * Set the language of the returned data.
     *
     * @param lang
     * 		language code
     */
    public void setLanguage(String lang) {
        mLanguage = lang;
    }

    /**
     * Get the language code of the returned data
     *
     * @return
     * 		The language code of the returned data
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Set the seat class
     *
     * @param seatClass
     * 		The seat class
     */
    public void setSeatClass(String seatClass) {
        mSeatClass = seatClass;
    }

    /**
     * Set the FFP (FrequentFlierProgram) tier
     *
     * @param frequentFlierTier
     *            The FFP (FrequentFlierProgram) tier
     */
    public void setFrequentFlierTier(String frequentFlierTier) {
        mFrequentFlierTier = frequentFlierTier;
    }

    /**
     * Get the FFP (FrequentFlierProgram) tier
     *
     * @return FFP (FrequentFlierProgram) tier
     */
    public String getFrequentFlierTier() {
        return mFrequentFlierTier;
    }

    /**
     * Get the set of metadata fields requested
     *
     * @return
     * 		The set of metadata fields requested
     */
    public Set<String> getRequestedFields() {
        return mRequestedFields;
    }

    /**
     * Set the metadata fields to be returned.
     *
     * @param requestedFields
     * 		The set of metadata fields to be returned
     */
    public void setRequestedFields(Set<String> requestedFields) {
        // The caller's set is stored as given, so later changes to it show up in this filter;
        // clear needs it non-null, while join turns null into an empty string.
        mRequestedFields = requestedFields;
    }

    /**
     * Get the PagingOption object used to specify the page for paging the media responses.
     *
     * @return
     * 		The PagingOption object used to specify the page for paging the media responses.
     */
    public PagingOption getPagingOption() {
        return mPagingOption;
    }

    /**
     * Set the PagingOption object used to specify the page for paging the media responses.
     *
     * @param pagingOption
     * 		The PagingOption object used to specify the page for paging the media responses.
     */
    public void setPagingOption(PagingOption pagingOption) {
        mPagingOption = pagingOption;
    }

    /**
     * Clears all filters.
     */
    protected void clear() {
        // Text filters reset to empty strings rather than null, so a parcelable built afterwards
        // carries "" for them; paging option and flight identifier attributes are left as they
        // were.
        mLanguage = "";
        mSeatClass = "";
        mRequestedFields.clear();

        mFrequentFlierTier = "";
    }

    /**
     * Returns "" for a null or empty set; the delimiter goes only between items, so {"a"} gives
     * "a" and {"a","b"} with "," gives "a,b".
     */
    protected String join(Set<String> words, String delimiter) {
        String wordsJoin = "";
        if (words != null) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> iterator = words.iterator();
            if (iterator.hasNext()) {
                sb.append(iterator.next());
            }
            while (iterator.hasNext()) {
                sb.append(delimiter);
                sb.append(iterator.next());
            }
            wordsJoin = sb.toString();
        }
        return wordsJoin;
    }
}

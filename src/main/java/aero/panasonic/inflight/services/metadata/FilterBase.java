package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.PagingOption;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Base class for Metadata Service Filter classes that will be used as parameter to various Metadata
 * Request Methods.
 */
abstract class FilterBase {
    /**
     * Flight Identifier Attributes that gives the flight information.
     */
    protected FlightIdentifierAttrs mFlightIdentifierAttrs = null;
    /**
     * Seat Class identifies the media that can be provided to the allowed seat classes.
     It may contains comma delimited values if any of the seat classes are allowed to view the media.
     Valid seat class values are: first,business,premium_economy,economy,reserved1
     */
    protected String mSeatClass;
    /**
     * frequentFlierTier identifies a subset of media metadata that is available only to users who
     started request from LRS in corresponding tier. It may contain comma delimited values if any of
     allowed frequentFlierTier values corresponds to LRS in which request is started. Valid frequent
     flier values are: platinum,gold,silver,bronze,non_lrs,none,free,basic,plus
     */
    protected String mFrequentFlierTier;
    /**
     * Subset of returned data etc. Instead of returning all the tree children in the results, only
     * a few will be returned.
     */
    protected PagingOption mPagingOption;
    /**
     * Starts as an empty set, but setRequestedFields can replace it with null or with the caller's
     * own set. Subclasses therefore check for null and empty before use.
     */
    protected Set<String> mRequestedFields = new HashSet<>();

    /**
     * Set the current flight Identifier
     *
     * @param aFlightIdentifier instance of FlightIdentifierAttrs
     */
    public void setFlightIdentifierAttris(final FlightIdentifierAttrs aFlightIdentifier) {
        // Stored by reference. Subclasses that copy flight attributes into the parcelable pass
        // this same object.
        mFlightIdentifierAttrs = aFlightIdentifier;
    }

    /**
     * Get seat class information
     *
     * @return seat class
     */
    public String getSeatClass() {
        return mSeatClass;
    }

    /**
     * Set the seat class filter.
     *
     * @param aSeatClass seat class
     */
    public void setSeatClass(final String aSeatClass) {
        mSeatClass = aSeatClass;
    }

    /**
     * Get the frequent flier tier.
     *
     * @return frequent flier tier
     */
    public String getFrequentFlierTier() {
        return mFrequentFlierTier;
    }

    /**
     * Set the frequent flier tier.
     *
     * @param frequentFlierTier frequent flier tier
     */
    public void setFrequentFlierTier(final String frequentFlierTier) {
        mFrequentFlierTier = frequentFlierTier;
    }

    /**
     * Get the page of media metadata that is being requested
     *
     * @return pagingOption
     */
    public PagingOption getPagingOption() {
        return mPagingOption;
    }

    /**
     * Subset of returned data etc. Instead of returning all the tree children in the results, only
     * a few will be returned.
     *
     * @param pagingOption pagingOption
     * @see PagingOption
     */
    public void setPagingOption(final PagingOption pagingOption) {
        mPagingOption = pagingOption;
    }

    /**
     * Set keys for which values are required
     *
     * @param requestedFields requestedFields
     */
    public void setRequestedFields(Set<String> requestedFields) {
        // Keeps the passed reference and makes no copy, so later edits to the caller's set change
        // what toParcelable sends.
        this.mRequestedFields = requestedFields;
    }

    /**
     * Get keys for which values are required
     *
     * @return - set of requestedFields
     */
    public Set<String> getRequestedFields() {
        return this.mRequestedFields;
    }

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    public abstract MetadataFilterParcelable toParcelable();

    /**
     * Joins the set's entries with the given separator. Both a null set and an empty set give "".
     */
    protected String join(Set<String> set, String withString) {
        String string = "";

        if (set != null) {
            StringBuilder sb = new StringBuilder();
            // Order follows the set's iterator, which is unspecified for the default HashSet. For
            // example, {"title","year"} joined with "," may come out as "title,year" or
            // "year,title".
            Iterator<String> iterator = set.iterator();
            // The first element goes in without a separator so none leads or trails: {"a","b","c"}
            // gives "a,b,c".
            if (iterator.hasNext())
                sb.append(iterator.next());
            while (iterator.hasNext()) {
                sb.append(withString);
                sb.append(iterator.next());
            }
            string = sb.toString();
        }
        return string;
    }
}

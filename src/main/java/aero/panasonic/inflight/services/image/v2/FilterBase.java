package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;

/**
 * Base for request filters. It holds the optional field subset, language and flight attributes
 * that a request forwards to the data service.
 */
abstract class FilterBase {

    private String mRequestedFields;
    private String mLanguageCode;

    protected FlightIdentifierAttrs flightIdentifierAttrs = null;

    /**
     * Get the parcelable object of the current filter.
     * @return the MetadataFilterParcelable.
     */
    protected MetadataFilterParcelable toParcelable() {
        // Only requested fields and language go into this parcelable; flight attributes are left
        // for subclasses to add. FilterImage overrides this method and does not call it.
        MetadataFilterParcelable paramsFilterParcelable = new MetadataFilterParcelable();
        paramsFilterParcelable.setRequestedFields(mRequestedFields);
        paramsFilterParcelable.setLang(mLanguageCode);
        return paramsFilterParcelable;
    }

    /**
     * Set flight filter attributes.
     *
     * @param pFlightAttrs the flight filter attributes.
     */
    public void setFlightIdentifierAttris(final FlightIdentifierAttrs pFlightAttrs) {
        flightIdentifierAttrs = pFlightAttrs;
    }

    /**
     * This method allows to set a filter in specific language.
     * @param pData the language code
     */
    public void setLanguage(final String pData) {
        mLanguageCode = pData;
    }

    /**
     * Set the requested fields to return a subset of the data.
     * 
     * @param pRequestedFields list of comma separated fields
     */
    public void setRequestedFields(final String pRequestedFields) {
        mRequestedFields = pRequestedFields;
    }

    /**
     * Get the requested fields.
     * 
     * @return requested fields
     */
    public String getRequestedFields() {
        return mRequestedFields;
    }
}

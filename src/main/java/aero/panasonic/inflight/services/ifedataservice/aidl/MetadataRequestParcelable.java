/*
 * Pairs a request type with a metadata filter for one binder call. The type travels as its enum
 * ordinal, with -1 standing for null, and the filter is nested with writeParcelable, which stores
 * its class name before its fields. Both processes must therefore share the same RequestType
 * constant order and be able to load MetadataFilterParcelable.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A metadata request: its type and its filter.
 */
public class MetadataRequestParcelable implements Parcelable {

    private RequestType requestType;
    private MetadataFilterParcelable metadataFilterParcelable;

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected MetadataRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // A written ordinal of, say, 3 becomes RequestType.values()[3]; the -1 written for a null
        // type gives null.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // The class loader of MetadataFilterParcelable resolves the class name writeParcelable
        // stored; a null filter comes back null.
        metadataFilterParcelable = in.readParcelable(MetadataFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeParcelable(metadataFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MetadataRequestParcelable> CREATOR = new Creator<MetadataRequestParcelable>() {
        @Override
        public MetadataRequestParcelable createFromParcel(Parcel in) {
            return new MetadataRequestParcelable(in);
        }

        @Override
        public MetadataRequestParcelable[] newArray(int size) {
            return new MetadataRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public MetadataFilterParcelable getMetadataFilterParcelable() {
        return metadataFilterParcelable;
    }

    /**
     * The numeric id is turned into a type by RequestType.getRequestTypeById, while the parcel
     * carries the ordinal, so the id itself never crosses the binder.
     */
    public MetadataRequestParcelable(int requestTypeId, MetadataFilterParcelable metadataFilterParcelable) {
        this.requestType = RequestType.getRequestTypeById(requestTypeId);
        this.metadataFilterParcelable = metadataFilterParcelable;
    }

    @Override
    public String toString() {
        return "MetadataRequestParcelable{requestType=" + requestType + ", metadataFilterParcelable=" + metadataFilterParcelable + "}";
    }
}

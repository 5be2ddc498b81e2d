/*
 * Pairs a RequestType with a CatalogFilterParcelable for one catalog call across a Binder Parcel.
 * The type travels as its ordinal, with -1 for null. The filter travels nested through
 * writeParcelable, which runs CatalogFilterParcelable's own writeToParcel, and the Parcel
 * constructor reads both back in the same order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A catalog request: its type and its filter.
 */
public class CatalogRequestParcelable implements Parcelable {

    private RequestType requestType;
    /**
     * May be null; writeParcelable then writes a null marker and readParcelable returns null on
     * the other side.
     */
    private CatalogFilterParcelable shoppingFilterParcelable;

    public CatalogRequestParcelable(RequestType requestType, CatalogFilterParcelable shoppingFilterParcelable) {
        this.requestType = requestType;
        this.shoppingFilterParcelable = shoppingFilterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CatalogRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // The filter class's loader lets readParcelable find the CatalogFilterParcelable CREATOR
        // named in the parcel.
        shoppingFilterParcelable = in.readParcelable(CatalogFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The ordinal is written first because the Parcel constructor reads it first; swapping
        // these two writes would make the reader take filter bytes as the type.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeParcelable(shoppingFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatalogRequestParcelable> CREATOR = new Creator<CatalogRequestParcelable>() {
        @Override
        public CatalogRequestParcelable createFromParcel(Parcel in) {
            return new CatalogRequestParcelable(in);
        }

        @Override
        public CatalogRequestParcelable[] newArray(int size) {
            return new CatalogRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public CatalogFilterParcelable getShoppingFilterParcelable() {
        return shoppingFilterParcelable;
    }

    @Override
    public String toString() {
        return "CatalogRequestParcelable{requestType=" + requestType + ", shoppingFilterParcelable=" + shoppingFilterParcelable + "}";
    }
}

/*
 * Wraps one RequestType so a crew catalog management call can pass it across a Binder Parcel. The
 * type goes over as its enum ordinal and comes back through RequestType.values(), so both ends
 * need the same RequestType declaration order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew catalog management request (enable or disable a catalog or ordering, status).
 */
public class CatalogManagementRequestParcelable implements Parcelable {

    private RequestType requestType;

    public CatalogManagementRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CatalogManagementRequestParcelable(Parcel in) {
        // A negative value stands for a null type, matching the -1 that writeToParcel writes; for
        // example, ordinal 2 maps back to values()[2], while an ordinal beyond the enum's size
        // throws ArrayIndexOutOfBoundsException.
        int requestTypeOrdinal = in.readInt();
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CatalogManagementRequestParcelable> CREATOR = new Creator<CatalogManagementRequestParcelable>() {
        @Override
        public CatalogManagementRequestParcelable createFromParcel(Parcel in) {
            return new CatalogManagementRequestParcelable(in);
        }

        @Override
        public CatalogManagementRequestParcelable[] newArray(int size) {
            return new CatalogManagementRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "CatalogManagementRequestParcelable{requestType=" + requestType + "}";
    }
}

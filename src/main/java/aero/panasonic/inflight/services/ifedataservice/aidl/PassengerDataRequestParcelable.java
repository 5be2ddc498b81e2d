/*
 * Holds one RequestType for a passenger data call across a binder. It is flattened to a single
 * int, its enum ordinal or -1 for a null type, and CREATOR reads it back through the Parcel
 * constructor, so both ends must use the same RequestType order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger data request.
 */
public class PassengerDataRequestParcelable implements Parcelable {

    private RequestType requestType;

    public PassengerDataRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected PassengerDataRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // The -1 written for a null type maps back to null; any other value indexes
        // RequestType.values() directly.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null is encoded as -1 because an ordinal is never negative.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PassengerDataRequestParcelable> CREATOR = new Creator<PassengerDataRequestParcelable>() {
        @Override
        public PassengerDataRequestParcelable createFromParcel(Parcel in) {
            return new PassengerDataRequestParcelable(in);
        }

        @Override
        public PassengerDataRequestParcelable[] newArray(int size) {
            return new PassengerDataRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "PassengerDataRequestParcelable{requestType=" + requestType + "}";
    }
}

/*
 * Wraps one RequestType for an ExConnect call so it can cross a Binder Parcel as a single int: the
 * enum ordinal, or -1 when the type is null. The Parcel constructor reverses this through
 * RequestType.values().
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ExConnect (satellite connectivity) request.
 */
public class ExConnectRequestParcelable implements Parcelable {

    private RequestType requestType;

    public ExConnectRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ExConnectRequestParcelable(Parcel in) {
        // -1 is the only value written for null; a value such as 1 is read as values()[1], which
        // holds only while sender and receiver share the same RequestType order.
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

    public static final Creator<ExConnectRequestParcelable> CREATOR = new Creator<ExConnectRequestParcelable>() {
        @Override
        public ExConnectRequestParcelable createFromParcel(Parcel in) {
            return new ExConnectRequestParcelable(in);
        }

        @Override
        public ExConnectRequestParcelable[] newArray(int size) {
            return new ExConnectRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "ExConnectRequestParcelable{requestType=" + requestType + "}";
    }
}

/*
 * Wraps a single RequestType for a connecting gate call so it can cross a Binder Parcel. The type
 * goes over as one int, its ordinal or -1 for null. The Parcel constructor turns that int back
 * into the enum constant through RequestType.values().
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A connecting gate request.
 */
public class ConnectingGateRequestParcelable implements Parcelable {

    private RequestType requestType;

    public ConnectingGateRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ConnectingGateRequestParcelable(Parcel in) {
        // For example, a written 0 comes back as values()[0]; both ends must declare RequestType
        // in the same order, or the constant changes.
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

    public static final Creator<ConnectingGateRequestParcelable> CREATOR = new Creator<ConnectingGateRequestParcelable>() {
        @Override
        public ConnectingGateRequestParcelable createFromParcel(Parcel in) {
            return new ConnectingGateRequestParcelable(in);
        }

        @Override
        public ConnectingGateRequestParcelable[] newArray(int size) {
            return new ConnectingGateRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "ConnectingGateRequestParcelable{requestType=" + requestType + "}";
    }
}

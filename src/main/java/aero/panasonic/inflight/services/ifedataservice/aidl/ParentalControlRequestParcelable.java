/*
 * Wraps a single RequestType for a parental control call over a binder. The type travels as its
 * enum ordinal, or -1 when null, so sender and receiver need the same RequestType constant order;
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parental control request.
 */
public class ParentalControlRequestParcelable implements Parcelable {

    private RequestType requestType;

    public ParentalControlRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ParentalControlRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // Any negative value, including the -1 sent for null, gives a null type; ordinal 0 gives
        // RequestType.values()[0].
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes one int and nothing else, so the parcel holds exactly four bytes for this object.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParentalControlRequestParcelable> CREATOR = new Creator<ParentalControlRequestParcelable>() {
        @Override
        public ParentalControlRequestParcelable createFromParcel(Parcel in) {
            return new ParentalControlRequestParcelable(in);
        }

        @Override
        public ParentalControlRequestParcelable[] newArray(int size) {
            return new ParentalControlRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String toString() {
        return "ParentalControlRequestParcelable{requestType=" + requestType + "}";
    }
}

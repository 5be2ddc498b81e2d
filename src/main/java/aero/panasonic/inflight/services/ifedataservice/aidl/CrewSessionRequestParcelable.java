/*
 * Pairs a RequestType with an android.os.Bundle of named session values, so a crew session call
 * can cross a Binder Parcel. The type travels as its ordinal, or -1 for null. The Bundle travels
 * nested through writeParcelable, which records its class so that readParcelable can rebuild it.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew session request; the filter holds the credentials as named values.
 */
public class CrewSessionRequestParcelable implements Parcelable {

    private RequestType requestType;
    /**
     * Despite the name, this is a plain Bundle rather than a Parcelable from this package; it may
     * be null, and then it comes back null.
     */
    private Bundle sessionFilterParcelable;

    public CrewSessionRequestParcelable(RequestType requestType, Bundle sessionFilterParcelable) {
        this.requestType = requestType;
        this.sessionFilterParcelable = sessionFilterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CrewSessionRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // Bundle's class loader lets readParcelable find Bundle's CREATOR; the type was read first
        // because writeToParcel writes it first.
        sessionFilterParcelable = in.readParcelable(Bundle.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeParcelable(sessionFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrewSessionRequestParcelable> CREATOR = new Creator<CrewSessionRequestParcelable>() {
        @Override
        public CrewSessionRequestParcelable createFromParcel(Parcel in) {
            return new CrewSessionRequestParcelable(in);
        }

        @Override
        public CrewSessionRequestParcelable[] newArray(int size) {
            return new CrewSessionRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public Bundle getSessionFilterParcelable() {
        return sessionFilterParcelable;
    }

    @Override
    public String toString() {
        return "CrewSessionRequestParcelable{requestType=" + requestType + ", sessionFilterParcelable=" + sessionFilterParcelable + "}";
    }
}

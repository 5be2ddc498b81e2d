/*
 * Pairs a RequestType with an EPGFilterParcelable for one program guide call across a Binder
 * Parcel. writeToParcel sends the type's ordinal, or -1 for null, and then the filter through
 * writeParcelable. The Parcel constructor reads them back in that order, and the filter's own
 * Parcel constructor rebuilds its eleven fields.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A program guide request: its type and its filter.
 */
public class EPGRequestParcelable implements Parcelable {

    private RequestType requestType;
    private EPGFilterParcelable epgFilterParcelable;

    public EPGRequestParcelable(RequestType requestType, EPGFilterParcelable epgFilterParcelable) {
        this.requestType = requestType;
        this.epgFilterParcelable = epgFilterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected EPGRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // A non-negative ordinal indexes RequestType.values(), so both ends need the same enum
        // order; -1 gives back null.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // Null if a null filter was written; the class loader lets readParcelable find the
        // filter's CREATOR.
        epgFilterParcelable = in.readParcelable(EPGFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeParcelable(epgFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EPGRequestParcelable> CREATOR = new Creator<EPGRequestParcelable>() {
        @Override
        public EPGRequestParcelable createFromParcel(Parcel in) {
            return new EPGRequestParcelable(in);
        }

        @Override
        public EPGRequestParcelable[] newArray(int size) {
            return new EPGRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public EPGFilterParcelable getEPGFilterParcelable() {
        return epgFilterParcelable;
    }

    @Override
    public String toString() {
        return "EPGRequestParcelable{requestType=" + requestType + ", EPGFilterParcelable=" + epgFilterParcelable + "}";
    }
}

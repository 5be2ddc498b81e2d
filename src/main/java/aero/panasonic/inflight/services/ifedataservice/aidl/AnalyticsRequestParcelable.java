/*
 * Pairs a request type with an AnalyticsFilterParcelable so an analytics event can be sent through
 * AIDL as one Parcelable. writeToParcel emits the type's ordinal and then the nested filter, and
 * the Parcel constructor reads them back in that order.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request carrying an analytics filter.
 */
public class AnalyticsRequestParcelable implements Parcelable {

    private RequestType mRequestType;
    private AnalyticsFilterParcelable mAnalyticsFilterParcelable;

    public AnalyticsRequestParcelable(RequestType requestType,
                                      AnalyticsFilterParcelable analyticsFilterParcelable) {
        mRequestType = requestType;
        mAnalyticsFilterParcelable = analyticsFilterParcelable;
    }

    public AnalyticsRequestParcelable(Parcel in) {
        // Ordinal decoding ties both ends to the same RequestType constant order; an out-of-range
        // int throws ArrayIndexOutOfBoundsException.
        mRequestType = RequestType.values()[in.readInt()];
        // The filter's class loader lets readParcelable resolve the class name that
        // writeParcelable recorded; a filter written as null comes back as null.
        mAnalyticsFilterParcelable =
                (AnalyticsFilterParcelable) in.readParcelable(AnalyticsFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // mRequestType must be set, since ordinal() is called on it directly; the filter itself
        // may be null.
        out.writeInt(mRequestType.ordinal());
        out.writeParcelable(mAnalyticsFilterParcelable, 0);
    }

    public static final Creator<AnalyticsRequestParcelable> CREATOR =
            new Creator<AnalyticsRequestParcelable>() {

                @Override
                public AnalyticsRequestParcelable[] newArray(int src) {
                    return new AnalyticsRequestParcelable[src];
                }

                @Override
                public AnalyticsRequestParcelable createFromParcel(Parcel src) {
                    return new AnalyticsRequestParcelable(src);
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestType getRequestType() {
        return mRequestType;
    }

    public AnalyticsFilterParcelable getAnalyticsFilterParcelable() {
        return mAnalyticsFilterParcelable;
    }

    @Override
    public String toString() {
        return "AnalyticsRequestParcelable {"
               + "RequestType = " + getRequestType()
               + ", AnalyticsFilter = " + getAnalyticsFilterParcelable() + '}';
    }
}

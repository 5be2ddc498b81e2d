/*
 * Pairs a request type with a routes filter for a binder call. The type is written first as its
 * enum ordinal, with -1 for null, and the filter follows through writeParcelable, which stores its
 * class name so the reader can pick its CREATOR. Both ends need the same RequestType order and
 * must be able to load RoutesFilterParcelable.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An airline routes request: its type and its filter.
 */
public class RoutesInfoRequestParcelable implements Parcelable {

    private RequestType requestType;
    private RoutesFilterParcelable routesFilterParcelable;

    public RoutesInfoRequestParcelable(RequestType requestType, RoutesFilterParcelable routesFilterParcelable) {
        this.requestType = requestType;
        this.routesFilterParcelable = routesFilterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected RoutesInfoRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // For example ordinal 2 becomes RequestType.values()[2], while -1 yields a null type.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // The filter's class loader resolves the class name recorded by writeParcelable; a filter
        // written as null reads back as null.
        routesFilterParcelable = in.readParcelable(RoutesFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        // The filter goes after the type int, matching the order the Parcel constructor reads.
        out.writeParcelable(routesFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoutesInfoRequestParcelable> CREATOR = new Creator<RoutesInfoRequestParcelable>() {
        @Override
        public RoutesInfoRequestParcelable createFromParcel(Parcel in) {
            return new RoutesInfoRequestParcelable(in);
        }

        @Override
        public RoutesInfoRequestParcelable[] newArray(int size) {
            return new RoutesInfoRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public RoutesFilterParcelable getRoutesFilterParcelable() {
        return routesFilterParcelable;
    }

    @Override
    public String toString() {
        return "RoutesInfoRequestParcelable{requestType=" + requestType + ", routesFilterParcelable=" + routesFilterParcelable + "}";
    }
}

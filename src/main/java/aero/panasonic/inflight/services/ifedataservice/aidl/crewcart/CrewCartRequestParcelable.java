/*
 * Pairs a RequestType with a CrewCartFilterParcelable and moves them across processes as a
 * Parcelable, the enum as its ordinal and the filter as a nested parcelable.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.crewcart;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew cart request: its type and its filter.
 */
public class CrewCartRequestParcelable implements Parcelable {

    private RequestType requestType;
    private CrewCartFilterParcelable filterParcelable;

    public CrewCartRequestParcelable(RequestType requestType, CrewCartFilterParcelable filterParcelable) {
        this.requestType = requestType;
        this.filterParcelable = filterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CrewCartRequestParcelable(Parcel in) {
        // -1 stands for a null type; any other value indexes RequestType.values(), so both sides
        // need the same constant order. Example: ordinal 2 is written as 2 and read back as
        // values()[2].
        int requestTypeOrdinal = in.readInt();
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // The filter's class loader lets its CREATOR be found; a null filter written by
        // writeParcelable reads back as null.
        filterParcelable = in.readParcelable(CrewCartFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        // The nested write records the filter's class before its fields, which readParcelable uses
        // to pick the CREATOR.
        out.writeParcelable(filterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrewCartRequestParcelable> CREATOR = new Creator<CrewCartRequestParcelable>() {
        @Override
        public CrewCartRequestParcelable createFromParcel(Parcel in) {
            return new CrewCartRequestParcelable(in);
        }

        @Override
        public CrewCartRequestParcelable[] newArray(int size) {
            return new CrewCartRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public CrewCartFilterParcelable getFilterParcelable() {
        return filterParcelable;
    }

    @Override
    public String toString() {
        return "CrewCartRequestParcelable{requestType=" + requestType + ", filterParcelable=" + filterParcelable + "}";
    }
}

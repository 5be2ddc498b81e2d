/*
 * Carries a RequestType and an optional order id across a Binder Parcel. The one-argument
 * constructor leaves orderId null, for calls that act on no single order, and the two-argument
 * constructor sets it. Both fields are written and read in the same order: type first, as its
 * ordinal or -1, then the id.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew order request: the list of orders, or an action on the order that orderId names.
 */
public class CrewOrderRequestParcelable implements Parcelable {

    private RequestType requestType;
    /**
     * Null unless the two-argument constructor set it.
     */
    private String orderId;

    public CrewOrderRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    public CrewOrderRequestParcelable(RequestType requestType, String orderId) {
        this.requestType = requestType;
        this.orderId = orderId;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected CrewOrderRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        // readString returns null when writeString was given null, so an order id that was never
        // set stays null on the receiving side.
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrewOrderRequestParcelable> CREATOR = new Creator<CrewOrderRequestParcelable>() {
        @Override
        public CrewOrderRequestParcelable createFromParcel(Parcel in) {
            return new CrewOrderRequestParcelable(in);
        }

        @Override
        public CrewOrderRequestParcelable[] newArray(int size) {
            return new CrewOrderRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "CrewOrderRequestParcelable{requestType=" + requestType + ", orderId=" + orderId + "}";
    }
}

/*
 * Holds a pay-per-view call: a request type, three optional strings and an optional sub request
 * type. Each constructor fills its own subset and leaves the rest null; all five fields are
 * written every time, nulls included, so the reader never has to know which constructor was used.
 * Both enum fields travel as ordinals with -1 for null, which requires the same RequestType order
 * on both ends.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay-per-view request. The three texts are, by request: the media URIs, the
 * pay-per-view token and the payment token; or the form id and bundle id with the request type of
 * the form.
 */
public class PayPerViewRequestParcelable implements Parcelable {

    private RequestType requestType;
    private String param1;
    private String param2;
    private String param3;
    private RequestType subRequestType;

    /**
     * Leaves all three strings and the sub type null; they are still written, as null strings and
     * -1.
     */
    public PayPerViewRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    /**
     * subRequestType stays null here and is sent as -1.
     */
    public PayPerViewRequestParcelable(RequestType requestType, String param1, String param2, String param3) {
        this.requestType = requestType;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    /**
     * param3 stays null here; the sub type takes the place param3 has in the other form.
     */
    public PayPerViewRequestParcelable(RequestType requestType, String param1, String param2, RequestType subRequestType) {
        this.requestType = requestType;
        this.param1 = param1;
        this.param2 = param2;
        this.subRequestType = subRequestType;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected PayPerViewRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // The two enum fields use the same scheme: -1 gives null, any other value indexes
        // RequestType.values().
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        param1 = in.readString();
        param2 = in.readString();
        param3 = in.readString();
        // The sub type is read last because writeToParcel writes it after the three strings.
        int subRequestTypeOrdinal = in.readInt();
        subRequestType = subRequestTypeOrdinal < 0 ? null : RequestType.values()[subRequestTypeOrdinal];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order on the wire is type, param1, param2, param3, sub type, mirrored by the Parcel
        // constructor.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(param1);
        out.writeString(param2);
        out.writeString(param3);
        out.writeInt(subRequestType == null ? -1 : subRequestType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayPerViewRequestParcelable> CREATOR = new Creator<PayPerViewRequestParcelable>() {
        @Override
        public PayPerViewRequestParcelable createFromParcel(Parcel in) {
            return new PayPerViewRequestParcelable(in);
        }

        @Override
        public PayPerViewRequestParcelable[] newArray(int size) {
            return new PayPerViewRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public RequestType getSubRequestType() {
        return subRequestType;
    }

    @Override
    public String toString() {
        return "PayPerViewRequestParcelable{requestType=" + requestType + ", param1=" + param1 + ", param2=" + param2 + ", param3=" + param3 + ", subRequestType=" + subRequestType + "}";
    }
}

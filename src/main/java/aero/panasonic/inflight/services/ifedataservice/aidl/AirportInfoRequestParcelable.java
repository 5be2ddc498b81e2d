/*
 * Wraps an airport lookup request, a request type plus an ICAO code string, so it can be passed
 * through AIDL as a Parcelable. The Parcel constructor, and so CREATOR, goes through
 * readFromParcel, which must read the type id and then the code in the order writeToParcel wrote
 * them.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class provide functionality to retrieve Airport related information like
 * Port Type , Airport Icao code etc. which are required from IFE Data Service.
 */
public class AirportInfoRequestParcelable implements Parcelable {

    private RequestType mRequestType;
    private String mIcaoCode;

    public AirportInfoRequestParcelable(RequestType requestType, String icaoCode) {
        mRequestType = requestType;
        mIcaoCode = icaoCode;
    }

    public AirportInfoRequestParcelable(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Unlike the ordinal-based request parcelables here, the type is encoded with
        // getRequestTypeId and decoded with getRequestTypeById, so sender and receiver must use
        // this same pair.
        mRequestType = RequestType.getRequestTypeById(in.readInt());
        mIcaoCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // Throws NullPointerException if no request type was set.
        out.writeInt(mRequestType.getRequestTypeId());
        out.writeString(mIcaoCode);
    }

    public static final Creator<AirportInfoRequestParcelable> CREATOR =
            new Creator<AirportInfoRequestParcelable>() {

                @Override
                public AirportInfoRequestParcelable[] newArray(int src) {
                    return new AirportInfoRequestParcelable[src];
                }

                @Override
                public AirportInfoRequestParcelable createFromParcel(Parcel src) {
                    return new AirportInfoRequestParcelable(src);
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestType getRequestType() {
        return mRequestType;
    }

    public void setRequestType(RequestType requestType) {
        this.mRequestType = requestType;
    }

    public String getIcaoCode() {
        return mIcaoCode;
    }

    public void setIcaoCode(String icaoCode) {
        this.mIcaoCode = icaoCode;
    }

    @Override
    public String toString() {
        // Only the ICAO code is printed; the request type is left out.
        return "AirportInfoRequestParcelable [mIcaoCode=" + mIcaoCode + "]";
    }
}

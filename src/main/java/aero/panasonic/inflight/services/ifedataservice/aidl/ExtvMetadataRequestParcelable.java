/*
 * Carries an ExTV metadata call across a Binder Parcel: a RequestType, a station id and an
 * optional URL. The three constructors set progressively more of these values. writeToParcel
 * writes all three every time: type ordinal first, then station id, then URL, in the order the
 * Parcel constructor reads them.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ExTV metadata request: the station it is about and, for images, the image URL.
 */
public class ExtvMetadataRequestParcelable implements Parcelable {

    private RequestType requestType;
    /**
     * Stays -1 when the one-argument constructor is used, and the -1 is parcelled unchanged, so
     * the receiver sees -1 for a request that names no station.
     */
    private int stationId = -1;
    /**
     * Null unless the three-argument constructor set it; writeString and readString carry a null
     * through as null.
     */
    private String url;

    public ExtvMetadataRequestParcelable(RequestType requestType) {
        this.requestType = requestType;
    }

    public ExtvMetadataRequestParcelable(RequestType requestType, int stationId) {
        this.requestType = requestType;
        this.stationId = stationId;
    }

    public ExtvMetadataRequestParcelable(RequestType requestType, int stationId, String url) {
        this.requestType = requestType;
        this.stationId = stationId;
        this.url = url;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ExtvMetadataRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // -1 means no type; any other value indexes RequestType.values() in declaration order.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        stationId = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeInt(stationId);
        out.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtvMetadataRequestParcelable> CREATOR = new Creator<ExtvMetadataRequestParcelable>() {
        @Override
        public ExtvMetadataRequestParcelable createFromParcel(Parcel in) {
            return new ExtvMetadataRequestParcelable(in);
        }

        @Override
        public ExtvMetadataRequestParcelable[] newArray(int size) {
            return new ExtvMetadataRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public int getStationId() {
        return stationId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ExtvMetadataRequestParcelable{requestType=" + requestType + ", stationId=" + stationId + ", url=" + url + "}";
    }
}

/*
 * Bundles one crew component upload call for a Binder Parcel: the RequestType as its ordinal, a
 * request id, the total byte size, and a nested ComponentFilterParcelable holding the files. The
 * Parcel constructor reads the four values in exactly the order writeToParcel writes them. The
 * nested filter is flattened by its own writeToParcel, called through writeParcelable.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A crew component upload request: its id, the total size of its files and the files.
 */
public class ComponentRequestParcelable implements Parcelable {

    private RequestType requestType;
    private String requestId;
    /**
     * Set by the caller and passed through unchanged; nothing here checks it against the sizes of
     * the files in the filter.
     */
    private long requestSizeInBytes;
    private ComponentFilterParcelable componentFilterParcelable;

    public ComponentRequestParcelable(RequestType requestType, String requestId, long requestSizeInBytes, ComponentFilterParcelable componentFilterParcelable) {
        this.requestType = requestType;
        this.requestId = requestId;
        this.requestSizeInBytes = requestSizeInBytes;
        this.componentFilterParcelable = componentFilterParcelable;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected ComponentRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // -1 stands for a null type; any other value indexes RequestType.values(), so sender and
        // receiver must share the enum's declaration order.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        requestId = in.readString();
        requestSizeInBytes = in.readLong();
        // Returns null when a null filter was written; the class loader lets readParcelable find
        // the nested CREATOR.
        componentFilterParcelable = in.readParcelable(ComponentFilterParcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(requestId);
        out.writeLong(requestSizeInBytes);
        // Written last to match the read order; a null filter is allowed here.
        out.writeParcelable(componentFilterParcelable, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComponentRequestParcelable> CREATOR = new Creator<ComponentRequestParcelable>() {
        @Override
        public ComponentRequestParcelable createFromParcel(Parcel in) {
            return new ComponentRequestParcelable(in);
        }

        @Override
        public ComponentRequestParcelable[] newArray(int size) {
            return new ComponentRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestSizeInBytes() {
        return requestSizeInBytes;
    }

    public ComponentFilterParcelable getComponentFilterParcelable() {
        return componentFilterParcelable;
    }

    @Override
    public String toString() {
        return "ComponentRequestParcelable{requestType=" + requestType + ", requestId=" + requestId + ", requestSizeInBytes=" + requestSizeInBytes + ", componentFilterParcelable=" + componentFilterParcelable + "}";
    }
}

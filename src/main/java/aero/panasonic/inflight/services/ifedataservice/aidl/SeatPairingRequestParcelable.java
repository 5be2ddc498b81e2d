/*
 * Carries a seat pairing call across a binder. Three constructors fill different subsets: the
 * first leaves supportedTypes and pairMode null, the second adds supportedTypes, and the third
 * sets only the type and pairMode. writeToParcel always writes all eight fields, nulls included,
 * in the order the Parcel constructor reads them, and the type travels as its ordinal with -1 for
 * null.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A seat pairing request. data is the seat number (or the NFC tag text) when pairing is initiated
 * and the passcode when pairing with a passcode; pairingId identifies an existing pairing.
 */
public class SeatPairingRequestParcelable implements Parcelable {

    private RequestType requestType;
    private String data;
    private String tag;
    private String instance;
    private String clientId;
    /**
     * May be null; null and empty lists stay distinct across the parcel.
     */
    private List<String> supportedTypes;
    private String pairingId;
    private String pairMode;

    /**
     * supportedTypes and pairMode are left null and sent as null.
     */
    public SeatPairingRequestParcelable(RequestType requestType, String data, String tag, String instance, String clientId, String pairingId) {
        this.requestType = requestType;
        this.data = data;
        this.tag = tag;
        this.instance = instance;
        this.clientId = clientId;
        this.pairingId = pairingId;
    }

    /**
     * Same as the first constructor plus supportedTypes; pairMode is left null.
     */
    public SeatPairingRequestParcelable(RequestType requestType, String data, String tag, String instance, String clientId, List<String> supportedTypes, String pairingId) {
        this.requestType = requestType;
        this.data = data;
        this.tag = tag;
        this.instance = instance;
        this.clientId = clientId;
        this.supportedTypes = supportedTypes;
        this.pairingId = pairingId;
    }

    /**
     * Every other string and the list stay null; the receiver gets them as null.
     */
    public SeatPairingRequestParcelable(RequestType requestType, String pairMode) {
        this.requestType = requestType;
        this.pairMode = pairMode;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected SeatPairingRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // A -1 ordinal, written for a null type, gives null; any other value indexes
        // RequestType.values().
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        data = in.readString();
        tag = in.readString();
        instance = in.readString();
        clientId = in.readString();
        // Builds a new list on the reading side, or null if null was written.
        supportedTypes = in.createStringArrayList();
        pairingId = in.readString();
        // pairMode is read last because writeToParcel writes it last.
        pairMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fixed order: type, data, tag, instance, clientId, list, pairingId, pairMode.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(data);
        out.writeString(tag);
        out.writeString(instance);
        out.writeString(clientId);
        // writeStringList marks a null list apart from an empty one, so createStringArrayList can
        // give null back.
        out.writeStringList(supportedTypes);
        out.writeString(pairingId);
        out.writeString(pairMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeatPairingRequestParcelable> CREATOR = new Creator<SeatPairingRequestParcelable>() {
        @Override
        public SeatPairingRequestParcelable createFromParcel(Parcel in) {
            return new SeatPairingRequestParcelable(in);
        }

        @Override
        public SeatPairingRequestParcelable[] newArray(int size) {
            return new SeatPairingRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public String getInstance() {
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public List<String> getSupportedTypes() {
        return supportedTypes;
    }

    public String getPairingId() {
        return pairingId;
    }

    public String getPairMode() {
        return pairMode;
    }

    @Override
    public String toString() {
        return "SeatPairingRequestParcelable{requestType=" + requestType + ", data=" + data + ", tag=" + tag + ", instance=" + instance + ", clientId=" + clientId + ", supportedTypes=" + supportedTypes + ", pairingId=" + pairingId + ", pairMode=" + pairMode + "}";
    }
}

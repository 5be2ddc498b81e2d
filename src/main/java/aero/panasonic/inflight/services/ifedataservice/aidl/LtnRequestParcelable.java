/*
 * Carries one request's type and its four string fields across processes as a Parcelable.
 * writeToParcel writes the request type as an enum ordinal followed by the four strings, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order. Both sides need the
 * same RequestType constant order for the ordinal to map back to the same constant.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live text news or weather request: news providers, categories, articles and images, and
 * the weather at an airport.
 */
public class LtnRequestParcelable implements Parcelable {

    private RequestType requestType;
    private String providerId;
    private String articleId;
    private String url;
    private String icaoCode;

    /**
     * All fields start null, and callers fill them with the setters before sending.
     */
    public LtnRequestParcelable() {
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected LtnRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // A negative ordinal restores null; otherwise it indexes RequestType.values(), so ordinal
        // 2 gives the third constant, and a value beyond the last constant throws
        // ArrayIndexOutOfBoundsException.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        providerId = in.readString();
        articleId = in.readString();
        url = in.readString();
        icaoCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // null is sent as -1, a value no ordinal takes, so the constructor can tell it apart from
        // a real type.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(providerId);
        out.writeString(articleId);
        out.writeString(url);
        out.writeString(icaoCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the contents.
        return 0;
    }

    public static final Creator<LtnRequestParcelable> CREATOR = new Creator<LtnRequestParcelable>() {
        @Override
        public LtnRequestParcelable createFromParcel(Parcel in) {
            return new LtnRequestParcelable(in);
        }

        @Override
        public LtnRequestParcelable[] newArray(int size) {
            return new LtnRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUrl() {
        return url;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }

    @Override
    public String toString() {
        return "LtnRequestParcelable{requestType=" + requestType + ", providerId=" + providerId + ", articleId=" + articleId + ", url=" + url + ", icaoCode=" + icaoCode + "}";
    }
}

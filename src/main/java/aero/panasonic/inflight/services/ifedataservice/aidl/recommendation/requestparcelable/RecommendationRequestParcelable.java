/*
 * Carries the parameters of a recommendation request across a binder boundary. The public
 * constructor fills the fields, and writeToParcel flattens them in a fixed order. CREATOR rebuilds
 * an equal object on the other side through the Parcel constructor. The getters return the fields
 * as stored, and toString prints all eleven fields for logging. The write sequence and the read
 * sequence must stay in lockstep: adding, removing or reordering a field in only one of them
 * shifts every later value.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A recommendation request and its filters.
 */
public class RecommendationRequestParcelable implements Parcelable {

    /**
     * The enum crosses the parcel as its ordinal, so reordering the RequestType constants changes
     * what an in-flight value decodes to on the receiving side.
     */
    private RequestType requestType;
    private String contentType;
    private List<String> blackListedMediaUris;
    private List<String> categories;
    private String pairedSeatNumber;
    private int maxRating;
    private int mediaResponseLimit;
    private List<String> mediaUris;
    private int popularMediaResponseLimit;
    private int recommendedMediaResponseLimit;
    private String responseFields;

    /**
     * The three lists are kept by reference, not copied, so later changes the caller makes to them
     * show through the getters and in what writeToParcel writes.
     */
    public RecommendationRequestParcelable(RequestType requestType, String contentType, List<String> blackListedMediaUris, List<String> categories, String pairedSeatNumber, int maxRating, int mediaResponseLimit, List<String> mediaUris, int popularMediaResponseLimit, int recommendedMediaResponseLimit, String responseFields) {
        this.requestType = requestType;
        this.contentType = contentType;
        this.blackListedMediaUris = blackListedMediaUris;
        this.categories = categories;
        this.pairedSeatNumber = pairedSeatNumber;
        this.maxRating = maxRating;
        this.mediaResponseLimit = mediaResponseLimit;
        this.mediaUris = mediaUris;
        this.popularMediaResponseLimit = popularMediaResponseLimit;
        this.recommendedMediaResponseLimit = recommendedMediaResponseLimit;
        this.responseFields = responseFields;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected RecommendationRequestParcelable(Parcel in) {
        int requestTypeOrdinal = in.readInt();
        // -1 stands for a null request type (see writeToParcel). Any other value indexes values(),
        // so ordinal 2 gives the third constant, and an ordinal at or beyond the enum's size
        // throws ArrayIndexOutOfBoundsException.
        requestType = requestTypeOrdinal < 0 ? null : RequestType.values()[requestTypeOrdinal];
        contentType = in.readString();
        // createStringArrayList returns null when the writer passed a null list, so any of the
        // list fields can be null after unparceling.
        blackListedMediaUris = in.createStringArrayList();
        categories = in.createStringArrayList();
        pairedSeatNumber = in.readString();
        maxRating = in.readInt();
        mediaResponseLimit = in.readInt();
        mediaUris = in.createStringArrayList();
        popularMediaResponseLimit = in.readInt();
        recommendedMediaResponseLimit = in.readInt();
        responseFields = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Ordinals start at 0, which leaves -1 free to mark null.
        out.writeInt(requestType == null ? -1 : requestType.ordinal());
        out.writeString(contentType);
        out.writeStringList(blackListedMediaUris);
        out.writeStringList(categories);
        out.writeString(pairedSeatNumber);
        out.writeInt(maxRating);
        out.writeInt(mediaResponseLimit);
        out.writeStringList(mediaUris);
        out.writeInt(popularMediaResponseLimit);
        out.writeInt(recommendedMediaResponseLimit);
        out.writeString(responseFields);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The framework looks up this static field by its name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<RecommendationRequestParcelable> CREATOR = new Creator<RecommendationRequestParcelable>() {
        @Override
        public RecommendationRequestParcelable createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order is defined in only one place.
            return new RecommendationRequestParcelable(in);
        }

        @Override
        public RecommendationRequestParcelable[] newArray(int size) {
            return new RecommendationRequestParcelable[size];
        }
    };

    public RequestType getRequestType() {
        return requestType;
    }

    public String getContentType() {
        return contentType;
    }

    public List<String> getBlackListedMediaUris() {
        return blackListedMediaUris;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getPairedSeatNumber() {
        return pairedSeatNumber;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public int getMediaResponseLimit() {
        return mediaResponseLimit;
    }

    public List<String> getMediaUris() {
        return mediaUris;
    }

    public int getPopularMediaResponseLimit() {
        return popularMediaResponseLimit;
    }

    public int getRecommendedMediaResponseLimit() {
        return recommendedMediaResponseLimit;
    }

    public String getResponseFields() {
        return responseFields;
    }

    @Override
    public String toString() {
        return "RecommendationRequestParcelable{requestType=" + requestType + ", contentType=" + contentType + ", blackListedMediaUris=" + blackListedMediaUris + ", categories=" + categories + ", pairedSeatNumber=" + pairedSeatNumber + ", maxRating=" + maxRating + ", mediaResponseLimit=" + mediaResponseLimit + ", mediaUris=" + mediaUris + ", popularMediaResponseLimit=" + popularMediaResponseLimit + ", recommendedMediaResponseLimit=" + recommendedMediaResponseLimit + ", responseFields=" + responseFields + "}";
    }
}

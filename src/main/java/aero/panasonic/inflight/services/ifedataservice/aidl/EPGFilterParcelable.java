/*
 * Holds the filter of one program guide call and carries it across a Binder Parcel. Each of the
 * three public constructors fills only one subset of the eleven fields: the image URL alone; a
 * time window with offset, duration, media URIs, category and text; or a time window with program
 * and channel names, category and text. Fields a constructor skips stay null or 0, yet
 * writeToParcel always writes all eleven, so the receiver rebuilds exactly the subset the sender
 * set. There are no setters, so after construction the values change only when a new object is
 * unparcelled.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Filter of a program guide request: a time range and channels, a program search, or an image.
 */
public class EPGFilterParcelable implements Parcelable {

    private String startTime;
    private String endTime;
    /**
     * Zero unless the second constructor set them; the third constructor has no int parameters and
     * leaves both at 0.
     */
    private int startOffset;
    private int duration;
    private String mediaUris;
    private String category;
    private String programTitle;
    private String channelCallSign;
    private String channelTitle;
    private String freeText;
    private String imageUrl;

    public EPGFilterParcelable(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Java picks this overload over the all-String one because of its two int parameters: new
     * EPGFilterParcelable(start, end, 0, 20, uris, cat, text) lands here, while seven Strings land
     * in the constructor below.
     */
    public EPGFilterParcelable(String startTime, String endTime, int startOffset, int duration, String mediaUris, String category, String freeText) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.duration = duration;
        this.mediaUris = mediaUris;
        this.category = category;
        this.freeText = freeText;
    }

    public EPGFilterParcelable(String startTime, String endTime, String programTitle, String channelCallSign, String channelTitle, String category, String freeText) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.programTitle = programTitle;
        this.channelCallSign = channelCallSign;
        this.channelTitle = channelTitle;
        this.category = category;
        this.freeText = freeText;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected EPGFilterParcelable(Parcel in) {
        // Eleven reads in the order of the eleven writes; the ints sit third and fourth, so moving
        // a string before them on only one side would shift every later field.
        startTime = in.readString();
        endTime = in.readString();
        startOffset = in.readInt();
        duration = in.readInt();
        mediaUris = in.readString();
        category = in.readString();
        programTitle = in.readString();
        channelCallSign = in.readString();
        channelTitle = in.readString();
        freeText = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(startTime);
        out.writeString(endTime);
        out.writeInt(startOffset);
        out.writeInt(duration);
        out.writeString(mediaUris);
        out.writeString(category);
        out.writeString(programTitle);
        out.writeString(channelCallSign);
        out.writeString(channelTitle);
        out.writeString(freeText);
        out.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EPGFilterParcelable> CREATOR = new Creator<EPGFilterParcelable>() {
        @Override
        public EPGFilterParcelable createFromParcel(Parcel in) {
            return new EPGFilterParcelable(in);
        }

        @Override
        public EPGFilterParcelable[] newArray(int size) {
            return new EPGFilterParcelable[size];
        }
    };

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getDuration() {
        return duration;
    }

    public String getMediaUris() {
        return mediaUris;
    }

    public String getCategory() {
        return category;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getChannelCallSign() {
        return channelCallSign;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getFreeText() {
        return freeText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, nulls and zeros included, so a log shows which subset a
        // constructor filled.
        return "EPGFilterParcelable{startTime=" + startTime + ", endTime=" + endTime + ", startOffset=" + startOffset + ", duration=" + duration + ", mediaUris=" + mediaUris + ", category=" + category + ", programTitle=" + programTitle + ", channelCallSign=" + channelCallSign + ", channelTitle=" + channelTitle + ", freeText=" + freeText + ", imageUrl=" + imageUrl + "}";
    }
}

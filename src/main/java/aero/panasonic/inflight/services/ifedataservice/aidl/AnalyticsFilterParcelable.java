/*
 * Holds one analytics event, a type and an int time plus either two free parameters, a set of
 * screen navigation strings, or a parameter and a state, and moves it across Binder as a
 * Parcelable. Each of the three value constructors fills only its own group of fields and leaves
 * the other strings null. writeToParcel always writes all eleven values, so readFromParcel can
 * restore any variant. mState starts at -1 through its initializer and only the state constructor
 * or a setter replaces it.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable filter describing an analytics event.
 */
public class AnalyticsFilterParcelable implements Parcelable {

    private String mType;
    private int mTime;
    private String mPara1;
    private String mPara2;
    private String requestedScreen;
    private String destinationScreen;
    private String screenContent;
    private String screenCategory;
    private String screenLanguageCode;
    /**
     * The -1 initializer stands when the first two value constructors are used; the Parcel
     * constructor overwrites it with the value read.
     */
    private int mState = -1;
    /**
     * Each value constructor sets this to -1. It is the last value of the parcel.
     */
    private int requestScreenDuration;

    /**
     * Used by CREATOR; delegates to readFromParcel, so the field initializers run first and are
     * then replaced by parcel values.
     */
    public AnalyticsFilterParcelable(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Free-parameter variant: the five screen fields stay null and mState keeps -1.
     */
    public AnalyticsFilterParcelable(String type, int time, String para1, String para2) {
        this.mType = type;
        this.mTime = time;
        this.mPara1 = para1;
        this.mPara2 = para2;
        this.requestScreenDuration = -1;
    }

    /**
     * Screen navigation variant: mPara1 and mPara2 stay null and mState keeps -1.
     */
    public AnalyticsFilterParcelable(String type, int time,
            String requestedScreen, String destinationScreen,
            String screenContent, String screenCategory, String screenLanguageCode) {
        this.mType = type;
        this.mTime = time;
        this.requestedScreen = requestedScreen;
        this.destinationScreen = destinationScreen;
        this.screenContent = screenContent;
        this.screenCategory = screenCategory;
        this.screenLanguageCode = screenLanguageCode;
        this.requestScreenDuration = -1;
    }

    /**
     * Parameter and state variant; for example (type, time, "x", 2) later writes mState 2,
     * requestScreenDuration -1, and null for mPara2 and the five screen strings.
     */
    public AnalyticsFilterParcelable(String type, int time, String para1, int state) {
        this.mType = type;
        this.mTime = time;
        this.mPara1 = para1;
        this.mState = state;
        this.requestScreenDuration = -1;
    }

    /**
     * Reads eleven values in writeToParcel order: eight strings with mTime as the second value,
     * then mState and requestScreenDuration.
     */
    public void readFromParcel(Parcel in) {
        this.mType = in.readString();
        this.mTime = in.readInt();
        this.mPara1 = in.readString();
        this.mPara2 = in.readString();
        this.requestedScreen = in.readString();
        this.destinationScreen = in.readString();
        this.screenContent = in.readString();
        this.screenCategory = in.readString();
        this.screenLanguageCode = in.readString();
        // The two trailing ints come after all strings; inserting a field anywhere means updating
        // writeToParcel at the same position.
        this.mState = in.readInt();
        this.requestScreenDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // Null strings are written as null markers and read back as null, so the unused fields of
        // a variant round-trip unchanged.
        out.writeString(mType);
        out.writeInt(mTime);
        out.writeString(mPara1);
        out.writeString(mPara2);
        out.writeString(requestedScreen);
        out.writeString(destinationScreen);
        out.writeString(screenContent);
        out.writeString(screenCategory);
        out.writeString(screenLanguageCode);
        out.writeInt(mState);
        out.writeInt(requestScreenDuration);
    }

    /**
     * Android looks up this static CREATOR when unparceling, including when
     * AnalyticsRequestParcelable reads its nested filter.
     */
    public static final Creator<AnalyticsFilterParcelable> CREATOR =
            new Creator<AnalyticsFilterParcelable>() {

                @Override
                public AnalyticsFilterParcelable[] newArray(int src) {
                    return new AnalyticsFilterParcelable[src];
                }

                @Override
                public AnalyticsFilterParcelable createFromParcel(Parcel src) {
                    return new AnalyticsFilterParcelable(src);
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public String getPara1() {
        return mPara1;
    }

    public void setPara1(String para1) {
        this.mPara1 = para1;
    }

    public String getPara2() {
        return mPara2;
    }

    public void setPara2(String para2) {
        this.mPara2 = para2;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setRequestedScreen(String requestedScreen) {
        this.requestedScreen = requestedScreen;
    }

    public String getRequestedScreen() {
        return requestedScreen;
    }

    public void setDestinationScreen(String destinationScreen) {
        this.destinationScreen = destinationScreen;
    }

    public String getDestinationScreen() {
        return destinationScreen;
    }

    public void setScreenContent(String screenContent) {
        this.screenContent = screenContent;
    }

    public String getScreenContent() {
        return screenContent;
    }

    public void setScreenCategory(String screenCategory) {
        this.screenCategory = screenCategory;
    }

    public String getScreenCategory() {
        return screenCategory;
    }

    public void setScreenLanguageCode(String languageCode) {
        this.screenLanguageCode = languageCode;
    }

    public String getScreenLanguageCode() {
        return screenLanguageCode;
    }

    /**
     * No value constructor takes a duration, so apart from a parcel this setter is the only way to
     * replace the -1.
     */
    public void setRequestScreenDuration(int requestScreenDuration) {
        this.requestScreenDuration = requestScreenDuration;
    }

    public int getRequestScreenDuration() {
        return requestScreenDuration;
    }

    /**
     * Only type, time, the two parameters and the duration are printed; the screen fields and
     * mState are not.
     */
    @Override
    public String toString() {
        return "AnalyticsFilterParcelable: "
               + "mType = " + mType
               + ", mTime = " + mTime
               + ", mPara1 = " + mPara1
               + ", mPara2 = " + mPara2
               + ", requestScreenDuration = " + requestScreenDuration;
    }
}

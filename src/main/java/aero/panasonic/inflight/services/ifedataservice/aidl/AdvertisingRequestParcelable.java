/*
 * Carries an advertising content request (request type, path, width, height, language code) across
 * a Binder boundary as a Parcelable. The value constructor and the Parcel constructor both assign
 * through the setters. writeToParcel emits the five fields in the same order the Parcel
 * constructor reads them back, so the two must always change together. CREATOR is the entry point
 * Android uses to rebuild instances on the receiving side.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request for advertising content.
 */
public class AdvertisingRequestParcelable implements Parcelable {

    private RequestType mRequestType;
    private String mPath;
    private int mWidth;
    private int mHeight;
    private String mLanguageCode;

    public AdvertisingRequestParcelable(RequestType requestType, String path, int width, int height, String languageCode) {
        setRequestType(requestType);
        setPath(path);
        setWidth(width);
        setHeight(height);
        setLanguageCode(languageCode);
    }

    public AdvertisingRequestParcelable(Parcel in) {
        // The request type travels as its enum ordinal, so both ends need the same RequestType
        // constant order; an int outside the values() range throws ArrayIndexOutOfBoundsException
        // here.
        setRequestType(RequestType.values()[in.readInt()]);
        setPath(in.readString());
        setWidth(in.readInt());
        setHeight(in.readInt());
        setLanguageCode(in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int arg1) {
        // mRequestType must be non-null before writing, because ordinal() is called on it
        // directly.
        out.writeInt(mRequestType.ordinal());
        out.writeString(mPath);
        out.writeInt(mWidth);
        out.writeInt(mHeight);
        out.writeString(mLanguageCode);
    }

    public static final Creator<AdvertisingRequestParcelable> CREATOR =
            new Creator<AdvertisingRequestParcelable>() {
        @Override
        public AdvertisingRequestParcelable createFromParcel(Parcel in) {
            return new AdvertisingRequestParcelable(in);
        }

        @Override
        public AdvertisingRequestParcelable[] newArray(int src) {
            // Sized array for Parcel array reads; every slot starts null.
            return new AdvertisingRequestParcelable[src];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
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

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.mLanguageCode = languageCode;
    }

    @Override
    public String toString() {
        return "AdvertisingRequestParcelable {"
               + "RequestType = " + getRequestType()
               + ", path = " + mPath
               + ", width = " + mWidth
               + " , height = " + mHeight;
    }
}

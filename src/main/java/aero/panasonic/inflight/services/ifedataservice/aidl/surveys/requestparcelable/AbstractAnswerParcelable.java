/*
 * Wraps one answer string so it can be passed in a Parcel. SurveySavedAnswer later copies its
 * value out.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer to a survey question: the text entered or the option chosen.
 */
public class AbstractAnswerParcelable implements Parcelable {

    private final String value;

    /**
     * The value may be null: writeString and readString carry null across the Parcel as null.
     */
    public AbstractAnswerParcelable(String value) {
        this.value = value;
    }

    protected AbstractAnswerParcelable(Parcel in) {
        // Reads the single string that writeToParcel writes, so any added field needs a matching
        // change in both places.
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AbstractAnswerParcelable> CREATOR = new Creator<AbstractAnswerParcelable>() {
        @Override
        public AbstractAnswerParcelable createFromParcel(Parcel in) {
            return new AbstractAnswerParcelable(in);
        }

        @Override
        public AbstractAnswerParcelable[] newArray(int size) {
            return new AbstractAnswerParcelable[size];
        }
    };

    public String getValue() {
        return value;
    }
}

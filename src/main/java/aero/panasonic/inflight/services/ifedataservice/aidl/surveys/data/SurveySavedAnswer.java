/*
 * Keeps just the value string of an answer, taken from an AbstractAnswerParcelable, so that
 * SurveyQuestion can hold it and putAnswers can post it.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data;

import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.AbstractAnswerParcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An answer kept with its question until the survey is submitted.
 */
public class SurveySavedAnswer implements Parcelable {

    private final String value;

    /**
     * Only the value is copied. The answer passed in must not be null, or getValue throws
     * NullPointerException.
     */
    public SurveySavedAnswer(AbstractAnswerParcelable answer) {
        value = answer.getValue();
    }

    protected SurveySavedAnswer(Parcel in) {
        // A single string, matching writeToParcel; a null value written there reads back as null.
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

    public static final Creator<SurveySavedAnswer> CREATOR = new Creator<SurveySavedAnswer>() {
        @Override
        public SurveySavedAnswer createFromParcel(Parcel in) {
            return new SurveySavedAnswer(in);
        }

        @Override
        public SurveySavedAnswer[] newArray(int size) {
            return new SurveySavedAnswer[size];
        }
    };

    public String getValue() {
        return value;
    }
}

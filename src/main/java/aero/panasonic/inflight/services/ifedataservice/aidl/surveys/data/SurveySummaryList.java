/*
 * Keeps the "data" array of a survey summary response as a single JSON string, so the list crosses
 * processes as one string. toString hands that text back for the receiver to parse.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The surveys on offer, as the survey summary answer lists them ({"data": [{"id", "title",
 * "description", "question_count"}, ...]}); kept as the JSON text of that list.
 */
public class SurveySummaryList implements Parcelable {

    private final String summaries;

    public SurveySummaryList(JSONObject response) throws JSONException {
        // getJSONArray throws JSONException when "data" is missing or is not an array. All other
        // keys in the response are dropped.
        summaries = response.getJSONArray("data").toString();
    }

    protected SurveySummaryList(Parcel in) {
        summaries = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(summaries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveySummaryList> CREATOR = new Creator<SurveySummaryList>() {
        @Override
        public SurveySummaryList createFromParcel(Parcel in) {
            return new SurveySummaryList(in);
        }

        @Override
        public SurveySummaryList[] newArray(int size) {
            return new SurveySummaryList[size];
        }
    };

    @Override
    public String toString() {
        // Returns the stored array text itself, for example "[{...},{...}]", not a description of
        // this object.
        return summaries;
    }
}

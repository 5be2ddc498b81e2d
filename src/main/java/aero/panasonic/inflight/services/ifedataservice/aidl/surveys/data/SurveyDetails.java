/*
 * Builds one survey from the server's JSON and passes it between processes as a Parcelable. The
 * JSON constructor reads "collections" if it is there; otherwise it wraps each entry of
 * "questions" in a collection of its own, so callers always walk collections of questions. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A survey and its question collections. A survey that lists its questions without collections
 * shows one question at a time.
 */
public class SurveyDetails implements Parcelable {

    private final int id;
    private final String title;
    private final String description;
    private final List<SurveyQuestionCollection> collections = new ArrayList<>();

    public SurveyDetails(JSONObject json) throws JSONException {
        id = json.getInt("id");
        title = json.optString("title");
        description = json.optString("description");
        // optJSONArray gives null when "collections" is missing or is not an array. In that case
        // "questions" is required, and getJSONArray throws JSONException if it is missing as well.
        JSONArray collectionArray = json.optJSONArray("collections");
        if (collectionArray != null) {
            for (int i = 0; i < collectionArray.length(); i++) {
                collections.add(new SurveyQuestionCollection(collectionArray.getJSONObject(i)));
            }
        } else {
            JSONArray questionArray = json.getJSONArray("questions");
            for (int i = 0; i < questionArray.length(); i++) {
                SurveyQuestion question = new SurveyQuestion(questionArray.getJSONObject(i));
                // The collection id is the question's index, not the question's own id. For
                // example, the third question becomes collection 2.
                collections.add(new SurveyQuestionCollection(i, Collections.singletonList(question)));
            }
        }
    }

    /**
     * The read order (id, title, description, collections) must match writeToParcel. A change to
     * one side without the other misreads every field after the change.
     */
    protected SurveyDetails(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        // Fills the final list that the field initializer already created, instead of replacing
        // it.
        in.readTypedList(collections, SurveyQuestionCollection.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(description);
        out.writeTypedList(collections);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyDetails> CREATOR = new Creator<SurveyDetails>() {
        @Override
        public SurveyDetails createFromParcel(Parcel in) {
            return new SurveyDetails(in);
        }

        @Override
        public SurveyDetails[] newArray(int size) {
            return new SurveyDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public List<SurveyQuestionCollection> getCollections() {
        return collections;
    }
}

/*
 * A group of survey questions shown together. It is built from JSON, or by SurveyDetails to wrap a
 * single question. As a Parcelable it travels inside SurveyDetails. toJson returns the
 * collection's question content as text, while toPostJson gathers the saved answers of every
 * question and sub-question for submission.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The questions of a survey shown together, {"id", "questions": [...]}.
 */
public class SurveyQuestionCollection implements Parcelable {

    private final int id;
    private final List<SurveyQuestion> questions = new ArrayList<>();

    public SurveyQuestionCollection(JSONObject json) throws JSONException {
        // optInt gives 0 when "id" is missing, but "questions" is required: getJSONArray throws
        // JSONException without it.
        id = json.optInt("id");
        JSONArray questionArray = json.getJSONArray("questions");
        for (int i = 0; i < questionArray.length(); i++) {
            questions.add(new SurveyQuestion(questionArray.getJSONObject(i)));
        }
    }

    /**
     * Package-private and used by SurveyDetails. The given questions are copied into this object's
     * own list, so later changes to the passed list do not affect it.
     */
    SurveyQuestionCollection(int id, List<SurveyQuestion> questions) {
        this.id = id;
        this.questions.addAll(questions);
    }

    /**
     * Must read id and then questions, the same order writeToParcel uses.
     */
    protected SurveyQuestionCollection(Parcel in) {
        id = in.readInt();
        in.readTypedList(questions, SurveyQuestion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyQuestionCollection> CREATOR = new Creator<SurveyQuestionCollection>() {
        @Override
        public SurveyQuestionCollection createFromParcel(Parcel in) {
            return new SurveyQuestionCollection(in);
        }

        @Override
        public SurveyQuestionCollection[] newArray(int size) {
            return new SurveyQuestionCollection[size];
        }
    };

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }

    /**
     * @return the collection as JSON text, in the form it was read
     */
    public String toJson() {
        // A JSONException is caught here, and the caller receives the text "{}" instead of an
        // exception.
        try {
            JSONArray questionArray = new JSONArray();
            for (SurveyQuestion question : questions) {
                questionArray.put(question.toJson());
            }
            // Saved answers are absent from this text because SurveyQuestion.toJson leaves them
            // out.
            return new JSONObject().put("id", id).put("questions", questionArray).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * @return the saved answers to post: {"collection_id", "answers": [{"id", "answers": [...]}]}
     */
    public JSONObject toPostJson() throws JSONException {
        // Questions without saved answers add nothing, so "answers" can be an empty array while
        // collection_id is still sent.
        JSONArray answers = new JSONArray();
        for (SurveyQuestion question : questions) {
            question.putAnswers(answers);
        }
        return new JSONObject().put("collection_id", id).put("answers", answers);
    }
}

/*
 * Holds one survey question parsed from JSON, together with its sub-questions, which form a tree
 * parsed recursively. It also holds a list of saved answers that is set later through
 * setSavedAnswer. getQuestion and contains search that tree depth-first. toJson writes the
 * question fields back without the answers. putAnswers walks the same tree and gathers the saved
 * answers, which SurveyQuestionCollection then posts. The Parcel form carries the saved answers;
 * the JSON form does not.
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
 * A survey question ({"id", "type", "text", "required", "options", "questions"}), its
 * sub-questions and the answers saved for it.
 */
public class SurveyQuestion implements Parcelable {

    private final int id;
    private final String type;
    private final String text;
    private final boolean required;
    private final List<String> options = new ArrayList<>();
    private final List<SurveyQuestion> questions = new ArrayList<>();
    /**
     * Stays null until setSavedAnswer is called or a Parcel supplies it. Null and an empty list
     * both mean nothing is saved.
     */
    private List<SurveySavedAnswer> savedAnswer;

    public SurveyQuestion(JSONObject json) throws JSONException {
        id = json.getInt("id");
        type = json.optString("type");
        text = json.optString("text");
        // optBoolean gives false when "required" is missing.
        required = json.optBoolean("required");
        JSONArray optionArray = json.optJSONArray("options");
        // Checking for null in the loop condition means a missing "options" array leaves the list
        // empty instead of throwing.
        for (int i = 0; optionArray != null && i < optionArray.length(); i++) {
            options.add(optionArray.getString(i));
        }
        JSONArray questionArray = json.optJSONArray("questions");
        for (int i = 0; questionArray != null && i < questionArray.length(); i++) {
            // Each sub-question is parsed by this same constructor, so sub-questions can nest to
            // any depth the JSON has.
            questions.add(new SurveyQuestion(questionArray.getJSONObject(i)));
        }
    }

    protected SurveyQuestion(Parcel in) {
        id = in.readInt();
        type = in.readString();
        text = in.readString();
        // The boolean travels as an int, 1 or 0, because writeToParcel writes it that way.
        required = in.readInt() != 0;
        in.readStringList(options);
        // Uses this class's own CREATOR, so sub-questions are rebuilt recursively in the order
        // they were written.
        in.readTypedList(questions, CREATOR);
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // question with no saved answers keeps a null list after the Parcel round trip.
        savedAnswer = in.createTypedArrayList(SurveySavedAnswer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(type);
        out.writeString(text);
        out.writeInt(required ? 1 : 0);
        out.writeStringList(options);
        out.writeTypedList(questions);
        out.writeTypedList(savedAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyQuestion> CREATOR = new Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel in) {
            return new SurveyQuestion(in);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };

    /**
     * Whether the id is this question's or one of its sub-questions'.
     */
    public boolean contains(int questionId) {
        return getQuestion(questionId) != null;
    }

    /**
     * @return this question or the sub-question with the id, or null
     */
    public SurveyQuestion getQuestion(int questionId) {
        // Checks this question before its sub-questions, which are checked in list order. If ids
        // repeat, the first match in that pre-order walk is returned.
        if (id == questionId) {
            return this;
        }
        for (SurveyQuestion question : questions) {
            SurveyQuestion found = question.getQuestion(questionId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean getRequired() {
        return required;
    }

    public List<SurveySavedAnswer> getSavedAnswer() {
        return savedAnswer;
    }

    public void setSavedAnswer(List<SurveySavedAnswer> savedAnswer) {
        this.savedAnswer = savedAnswer;
    }

    JSONObject toJson() throws JSONException {
        // savedAnswer is left out, so parsing this output back through the JSON constructor gives
        // a question with no saved answers.
        JSONObject json = new JSONObject().put("id", id).put("type", type).put("text", text).put("required", required);
        json.put("options", new JSONArray(options));
        JSONArray subQuestions = new JSONArray();
        for (SurveyQuestion question : questions) {
            subQuestions.put(question.toJson());
        }
        return json.put("questions", subQuestions);
    }

    /**
     * Adds the saved answers of this question and its sub-questions, {"id", "answers": [...]},
     * to the array.
     */
    void putAnswers(JSONArray into) throws JSONException {
        // A null or empty list adds nothing. For example, answers "A" and "B" on question 7 add
        // {"id":7,"answers":["A","B"]}.
        if (savedAnswer != null && !savedAnswer.isEmpty()) {
            JSONArray values = new JSONArray();
            for (SurveySavedAnswer answer : savedAnswer) {
                values.put(answer.getValue());
            }
            into.put(new JSONObject().put("id", id).put("answers", values));
        }
        // Sub-questions are visited even when this question has no answers, so entries appear in
        // pre-order: the parent first, then each child's subtree.
        for (SurveyQuestion question : questions) {
            question.putAnswers(into);
        }
    }
}

/*
 * Carries the survey id, question id and answers for one question across processes. writeToParcel
 * writes the two ids and then the typed answer list, and the Parcel constructor reads them back in
 * that order. toString reports only the number of answers, never their values.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The answers given to one question of a survey.
 */
public class SurveyRequestParcelable implements Parcelable {

    private final int surveyId;
    private final int questionId;
    private final List<AbstractAnswerParcelable> answerParcelable;

    public SurveyRequestParcelable(int surveyId, int questionId, List<AbstractAnswerParcelable> answerParcelable) {
        this.surveyId = surveyId;
        this.questionId = questionId;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getAnswerParcelable.
        this.answerParcelable = answerParcelable;
    }

    protected SurveyRequestParcelable(Parcel in) {
        surveyId = in.readInt();
        questionId = in.readInt();
        // createTypedArrayList builds a new list, or returns null when a null list was written.
        answerParcelable = in.createTypedArrayList(AbstractAnswerParcelable.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(surveyId);
        out.writeInt(questionId);
        // writeTypedList accepts null, and the reading side turns it back into null.
        out.writeTypedList(answerParcelable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SurveyRequestParcelable> CREATOR = new Creator<SurveyRequestParcelable>() {
        @Override
        public SurveyRequestParcelable createFromParcel(Parcel in) {
            return new SurveyRequestParcelable(in);
        }

        @Override
        public SurveyRequestParcelable[] newArray(int size) {
            return new SurveyRequestParcelable[size];
        }
    };

    public int getSurveyId() {
        return surveyId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public List<AbstractAnswerParcelable> getAnswerParcelable() {
        return answerParcelable;
    }

    @Override
    public String toString() {
        // For example, survey 3, question 12 with two answers gives
        // "SurveyRequestParcelable{surveyId=3, questionId=12, answers=2}". A null list prints as
        // 0.
        return "SurveyRequestParcelable{surveyId=" + surveyId + ", questionId=" + questionId + ", answers="
                + (answerParcelable == null ? 0 : answerParcelable.size()) + "}";
    }
}

/*
 * Tracks a reader's position in a survey whose question collections are answered strictly in
 * order, starting from the first collection. A forward move is allowed only once every required
 * question in the current collection has a saved answer, and each forward move pushes the index it
 * leaves onto a stack so backward moves retrace the same path. saveAnswer stores answers on the
 * current collection's questions, which isCollectionAnswered then checks for the availability and
 * move-next decisions. Results go to listener callbacks rather than return values.
 */
package aero.panasonic.inflight.services.surveys.manager;

import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyDetails;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestion;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveySavedAnswer;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.AbstractAnswerParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;
import aero.panasonic.inflight.services.surveys.request.SurveyGetNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyGetPreviousRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsPreviousRequest;
import aero.panasonic.inflight.services.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SequentialSurveyDetailsHolder extends SurveyDetailsHolder {

    private static final String TAG = SequentialSurveyDetailsHolder.class.getSimpleName();

    /**
     * The survey whose collections list is walked by index; navigation reads the list on each
     * call.
     */
    private SurveyDetails surveyDetails;

    /**
     * Indices of collections left by forward moves, most recent on top; it is empty until the
     * first forward move and again once every such move has been retraced.
     */
    protected Stack<Integer> mVisitedQuestionStack;

    private SurveyQuestionCollection currentCollection;

    /**
     * Zero-based position of currentCollection in the survey's collections; every move updates
     * both together.
     */
    private Integer currentIndex;

    public SequentialSurveyDetailsHolder(SurveyDetails surveyDetails) {
        // Starts at -1 and is incremented to 0, so the holder opens on the first collection.
        currentIndex = -1;
        this.surveyDetails = surveyDetails;
        mVisitedQuestionStack = new Stack<>();

        ++currentIndex;
        currentCollection = this.surveyDetails.getCollections().get(currentIndex);
    }

    @Override
    public SurveyQuestionCollection getCurrentSurveyCollection() {

        Log.v(TAG, "getCurrentSurveyCollection: " + currentCollection);

        return currentCollection;
    }

    @Override
    protected void isPreviousAvailable(SurveyIsPreviousRequest.PreviousAvailabilityStatusReceivedListener previousAvailabilityListener) {

        if (!mVisitedQuestionStack.empty()) {
            previousAvailabilityListener.onPreviousAvailabilityStatusReceived(true);
        } else {
            previousAvailabilityListener.onPreviousAvailabilityStatusReceived(false);
        }
    }

    @Override
    protected void isNextAvailable(SurveyIsNextRequest.NextAvailabilityStatusReceivedListener nextAvailabilityListener) {

        Log.v(TAG, "Is next Available: " + currentCollection.getQuestions());

        // Next is offered only when a later collection exists and the current one passes
        // isCollectionAnswered, so it is false on the last collection even when fully answered.
        if (ifValidIndex(surveyDetails.getCollections(), currentIndex + 1)) {
            if (isCollectionAnswered(currentCollection)) {
                nextAvailabilityListener.onNextAvailabilityStatusReceived(true);
            } else {
                nextAvailabilityListener.onNextAvailabilityStatusReceived(false);
            }
        } else {
            nextAvailabilityListener.onNextAvailabilityStatusReceived(false);
        }
    }

    @Override
    protected void moveNext(SurveyGetNextRequest.NextQuestionReceivedListener nextQuestionReceivedListener) {

        Log.v(TAG, "moveNext.. " + currentIndex);

        // Three outcomes: advance when a later collection exists and the current one is answered,
        // re-deliver the same collection at the same index when it is not, and report completion
        // when no later collection exists, without checking answers on that last one.
        if (ifValidIndex(surveyDetails.getCollections(), currentIndex + 1)) {
            if (isCollectionAnswered(currentCollection)) {

                ++currentIndex;

                Log.v(TAG, " next  Available");
                Log.v(TAG, "Push to Stack.. " + (currentIndex - 1));
                // Pushing the index just left lets movePrevious return along the same path; after
                // moves 0→1→2 the stack holds 0 then 1, and one previous lands on 1.
                mVisitedQuestionStack.push(currentIndex - 1);
                currentCollection = surveyDetails.getCollections().get(currentIndex);

                nextQuestionReceivedListener.onNextQuestionReceived(currentIndex, currentCollection);

            } else {
                Log.v(TAG, "Return same question");
                currentCollection = surveyDetails.getCollections().get(currentIndex);

                nextQuestionReceivedListener.onNextQuestionReceived(currentIndex, currentCollection);

            }
        } else {
            Log.v(TAG, "Survey Completed");
            nextQuestionReceivedListener.onSurveyComplete();
        }
    }

    @Override
    protected void movePrevious(SurveyGetPreviousRequest.PreviousQuestionReceivedListener previousQuestionReceivedListener) {

        // An empty stack keeps the cursor on the collection being shown rather than throwing EmptyStackException.
        currentIndex = mVisitedQuestionStack.empty() ? currentIndex : mVisitedQuestionStack.pop();

        Log.v(TAG, "Pop from Stack.. " + currentIndex);

        // An index outside the collections list is reported as completion instead of a question.
        if (ifValidIndex(surveyDetails.getCollections(), currentIndex)) {

            Log.v(TAG, "Index is: " + currentIndex);
            currentCollection = surveyDetails.getCollections().get(currentIndex);

            previousQuestionReceivedListener.onPreviousQuestionReceived(currentIndex, currentCollection);

        } else {
            previousQuestionReceivedListener.onSurveyComplete();
        }

    }

    @Override
    protected List<SurveyQuestion> getQuestions() {
        return currentCollection.getQuestions();
    }

    @Override
    protected void saveAnswer(SurveyRequestParcelable answerParcelable) {

        Log.v(TAG, "SaveAnswer: " + answerParcelable + ",  question size: " + currentCollection.getQuestions().size());
        // Only the current collection is searched, so an answer for a question in another
        // collection is ignored.
        for (SurveyQuestion question : currentCollection.getQuestions()) {

            // Search for the question
            if (question.contains(answerParcelable.getQuestionId())) {
                // Set saved answer
                question = question.getQuestion(answerParcelable.getQuestionId());
                // The matched question may be a nested one returned by getQuestion; it gets a
                // freshly built list that replaces any earlier saved answer, and the break stops
                // at the first top-level question containing the id.
                List<SurveySavedAnswer> savedAnswer = new ArrayList<>();
                for (AbstractAnswerParcelable parcelable : answerParcelable.getAnswerParcelable()) {
                    savedAnswer.add(new SurveySavedAnswer(parcelable));
                }
                question.setSavedAnswer(savedAnswer);
                break;
            }
        }
    }

    /**
     * Returns false at the first required question whose saved answer is null or empty, and true
     * once the loop reaches the last question; with three questions the check passes at index 2. A
     * collection with no questions falls through to false.
     */
    private boolean isCollectionAnswered(SurveyQuestionCollection current) {


        int index = 0;
        for (SurveyQuestion question : current.getQuestions()) {
            if (question.getRequired() && (question.getSavedAnswer() == null || question.getSavedAnswer().isEmpty())) {

                // Question is required and not answered
                return false;

            }
            // Every question up to the last one is answered or optional
            if (index == currentCollection.getQuestions().size() - 1) {
                return true;

            }
            ++index;
        }

        return false;
    }
}

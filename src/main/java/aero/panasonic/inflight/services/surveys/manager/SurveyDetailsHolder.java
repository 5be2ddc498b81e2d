/*
 * Defines a survey in progress for subclasses to fill in. Callers get a holder from the static
 * factory, read the current question collection and the questions, and record answers as request
 * parcelables. They ask whether a previous or next step exists and move either way, and each of
 * these calls takes the listener that matches its request type. The static index check is shared
 * by the subclasses.
 */
package aero.panasonic.inflight.services.surveys.manager;

import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyDetails;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestion;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;
import aero.panasonic.inflight.services.surveys.request.SurveyGetNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyGetPreviousRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsNextRequest;
import aero.panasonic.inflight.services.surveys.request.SurveyIsPreviousRequest;

import java.util.List;

/**
 * A survey being answered: where the passenger is in it and the answers given so far.
 */
public abstract class SurveyDetailsHolder {

    /**
     * @return the holder that walks the survey's collections one after the other
     */
    public static SurveyDetailsHolder getSurvey(SurveyDetails details) {
        // Each call builds a new instance over the given details.
        return new SequentialSurveyDetailsHolder(details);
    }

    public abstract SurveyQuestionCollection getCurrentSurveyCollection();

    protected abstract void isPreviousAvailable(SurveyIsPreviousRequest.PreviousAvailabilityStatusReceivedListener listener);

    protected abstract void isNextAvailable(SurveyIsNextRequest.NextAvailabilityStatusReceivedListener listener);

    protected abstract void moveNext(SurveyGetNextRequest.NextQuestionReceivedListener listener);

    protected abstract void movePrevious(SurveyGetPreviousRequest.PreviousQuestionReceivedListener listener);

    protected abstract List<SurveyQuestion> getQuestions();

    protected abstract void saveAnswer(SurveyRequestParcelable answer);

    /**
     * Whether the index points into the list.
     */
    protected static boolean ifValidIndex(List<?> list, int index) {
        // For a list of three items, indexes 0 to 2 pass and -1 or 3 fail; a null list fails
        // before its size is read.
        return list != null && index >= 0 && index < list.size();
    }
}

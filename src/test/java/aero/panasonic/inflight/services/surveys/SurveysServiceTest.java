/*
 * Tests the surveys service through its AIDL interface. Each test gets a fresh FacadeStandIn,
 * binds ISurveysService from its SURVEYS_SERVICE binder and registers one callback. That callback
 * puts every success bundle, or every error id, into a single blocking queue. FacadeStandIn.next
 * takes the next item from that queue, so each request is followed by reading its own answer in
 * order. The tests list, load, walk, answer and submit survey 1, check what the server received,
 * and check the error ids for an unknown survey and for a stopped server.
 */
package aero.panasonic.inflight.services.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysService;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.AbstractAnswerParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;
import aero.panasonic.inflight.services.surveys.manager.SurveyManager;

import android.app.Application;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;

/** Passenger surveys (SDK-U3): summary, questions, answers and submission through the surveys service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveysServiceTest {
    private FacadeStandIn server;
    private ISurveysService service;
    /**
     * Shared by all callbacks: success bundles and integer error ids are queued in the order they
     * arrive.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void bind() throws Exception {
        server = new FacadeStandIn();
        service = ISurveysService.Stub.asInterface(server.service("SURVEYS_SERVICE"));
        // Every request below passes the same 5 that this registration uses.
        service.registerSurveysCallback(5, new ISurveysCallback.Stub() {
            @Override
            public void onSurveysServiceReady() {
            }

            @Override
            public void onSurveyRequestSuccess(String requestId, Bundle bundle) {
                answers.add(bundle);
            }

            @Override
            public void onSurveyRequestError(String requestId, int errorId) {
                answers.add(errorId);
            }
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Parameters for one survey: English, economy class, a one-element id list, and the same id
     * under SurveyManager.SURVEY_ID.
     */
    private static Bundle survey(int id) {
        Bundle params = new Bundle();
        params.putString("SURVEY_LANG", "en");
        params.putString("SURVEY_CLASS", "economy");
        params.putIntegerArrayList("SURVEY_IDS", new ArrayList<>(Collections.singletonList(id)));
        params.putInt(SurveyManager.SURVEY_ID, id);
        return params;
    }

    @Test
    public void aSurveyIsListedAnsweredAndSubmitted() throws Exception {
        service.sendSurveySummaryRequest(survey(1), 5);
        Bundle summary = (Bundle) FacadeStandIn.next(answers);
        // The summary's data parcelable prints as a JSON array of the surveys offered.
        JSONArray offered = new JSONArray(summary.getParcelable("data").toString());
        assertEquals(1, offered.length());
        assertEquals("Your flight today", offered.getJSONObject(0).getString("title"));

        service.sendSurveyRequest(survey(1), 5);
        // The loaded survey's data bundle is keyed by the survey id as a string.
        assertTrue(((Bundle) FacadeStandIn.next(answers)).getBundle("data").containsKey("1"));

        // Answers question 11 of survey 1 with "4".
        service.saveAnswers(new SurveyRequestParcelable(1, 11,
                Collections.singletonList(new AbstractAnswerParcelable("4"))), 5);
        // The answer is saved on the survey thread; the availability check after it runs once it is done.
        service.isNextAvailable(survey(1), 5);
        assertTrue(((Bundle) FacadeStandIn.next(answers)).getBoolean("data"));
        service.submitSurvey(survey(1), 5);

        JsonNode posted = null;
        // Polls the server's received entries every 20 ms for up to 20 s until a survey_response
        // entry is found.
        for (long end = System.currentTimeMillis() + 20000; posted == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (JsonNode entry : server.server.received()) {
                if (entry.path("type").asText().equals("survey_response")) {
                    posted = entry.path("entry");
                }
            }
        }
        assertEquals(1, posted.path("surveyId").asInt());
        JsonNode answer = posted.path("response").path("answers").get(0);
        assertEquals(11, answer.path("id").asInt());
        assertEquals("4", answer.path("answers").get(0).asText());
    }

    private static boolean asks(Bundle answer, int questionId) {
        // True when the first question group in the answer's collection includes the given
        // question id.
        return ((SurveyQuestionCollection) answer.getParcelable("data")).getQuestions().get(0).contains(questionId);
    }

    @Test
    public void theSurveysQuestionsAreWalkedForwardAndBack() throws Exception {
        service.sendSurveyRequest(survey(1), 5);
        FacadeStandIn.next(answers);
        // getQuestions returns its collection directly instead of through the callback.
        assertTrue(service.getQuestions(survey(1), 5).getQuestions().get(0).contains(11));
        service.isPreviousAvailable(survey(1), 5);
        // There is nothing before the first question.
        assertFalse(((Bundle) FacadeStandIn.next(answers)).getBoolean("data"));

        service.saveAnswers(new SurveyRequestParcelable(1, 11,
                Collections.singletonList(new AbstractAnswerParcelable("5"))), 5);
        service.getNext(survey(1), 5);
        Bundle second = (Bundle) FacadeStandIn.next(answers);
        // After an answer, getNext moves to index 1, which asks question 12.
        assertEquals(1, second.getInt("current_index"));
        assertTrue(asks(second, 12));
        service.isPreviousAvailable(survey(1), 5);
        assertTrue(((Bundle) FacadeStandIn.next(answers)).getBoolean("data"));

        service.getPrevious(survey(1), 5);
        Bundle first = (Bundle) FacadeStandIn.next(answers);
        assertEquals(0, first.getInt("current_index"));
        assertTrue(asks(first, 11));
        // The walk goes forward to the second question again before the final step.
        service.getNext(survey(1), 5);
        FacadeStandIn.next(answers);
        // Past the last question the survey is complete.
        service.getNext(survey(1), 5);
        assertTrue(((Bundle) FacadeStandIn.next(answers)).getBoolean("completed"));
    }

    @Test
    public void goingBackFromTheFirstQuestionKeepsItShown() throws Exception {
        service.sendSurveyRequest(survey(1), 5);
        FacadeStandIn.next(answers);
        service.getPrevious(survey(1), 5);
        Bundle first = (Bundle) FacadeStandIn.next(answers);
        assertFalse(first.getBoolean("completed"));
        assertEquals(0, first.getInt("current_index"));
        assertTrue(asks(first, 11));
    }

    @Test
    public void theSubmissionsResultReachesTheCallback() throws Exception {
        service.sendSurveyRequest(survey(1), 5);
        FacadeStandIn.next(answers);
        service.submitSurvey(survey(1), 5);
        assertTrue(FacadeStandIn.next(answers) instanceof Bundle);
        // Stopping the HTTP server makes the same submission answer with error id -1.
        server.server.stop();
        service.submitSurvey(survey(1), 5);
        assertEquals(-1, FacadeStandIn.next(answers));
    }

    @Test
    public void theServersErrorForAnUnknownSurveyAndAnUnreachableServerReachTheCallback() throws Exception {
        service.sendSurveyRequest(survey(99), 5);
        // The server's 404 for survey 99 reaches the callback as the error id itself.
        assertEquals(404, FacadeStandIn.next(answers));
        server.server.stop();
        service.sendSurveySummaryRequest(survey(1), 5);
        assertEquals(-1, FacadeStandIn.next(answers));
    }
}

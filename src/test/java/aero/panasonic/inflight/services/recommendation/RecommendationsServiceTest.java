/*
 * Calls the recommendation AIDL service that FacadeStandIn hands out under
 * RECOMMENDATION_V1_SERVICE, registering a callback under id 3 and waiting for its ready signal
 * before any request. Every request is sent with that same id. The callback queues the success
 * Bundle or the Integer error code, and each send is followed by one take. Results are read as
 * JSON from the Bundle's data_response string: trending and similar lists, recommendations, and
 * the ensemble's popular and recommended lists.
 */
package aero.panasonic.inflight.services.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.IRecommendationCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.IRecommendationService;
import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable.RecommendationRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/** Recommendations (SDK-U2) through the service IfeDataService hands out, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendationsServiceTest {
    private FacadeStandIn server;
    private IRecommendationService service;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void bind() throws Exception {
        server = new FacadeStandIn();
        // The raw binder from the server is wrapped into the AIDL interface.
        service = IRecommendationService.Stub.asInterface(server.service("RECOMMENDATION_V1_SERVICE"));
        // Id 3 ties this callback to the requests sent below with the same id.
        service.registerRecommendationCallback(3, new IRecommendationCallback.Stub() {
            @Override
            public void onRecommendationServiceReady() {
                answers.add("ready");
            }

            @Override
            public void onRecommendationRequestSuccess(String requestId, Bundle bundle) {
                answers.add(bundle);
            }

            @Override
            public void onRecommendationRequestError(String requestId, int errorId) {
                answers.add(errorId);
            }
        });
        // The ready signal must be taken first, so later takes see only request answers.
        assertEquals("ready", FacadeStandIn.next(answers));
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object ask(RequestType type, List<String> mediaUris, int limit) throws Exception {
        // Only the request type, the limit and the media URIs vary; the other fields are empty
        // lists, nulls and -1.
        service.sendRecommendationRequest(3, new RecommendationRequestParcelable(type, null,
                Collections.<String>emptyList(), Collections.<String>emptyList(), null, -1, limit, mediaUris, -1, -1, null));
        return FacadeStandIn.next(answers);
    }

    @Test
    public void trendingMediaAreTheServersPopularList() throws Exception {
        // A limit of 2 caps the trending list at two entries, the first being m1001.
        Bundle answer = (Bundle) ask(RequestType.REQUEST_TRENDING_MEDIA, Collections.<String>emptyList(), 2);
        JSONArray media = new JSONObject(answer.getString("data_response")).getJSONArray("data");
        assertEquals(2, media.length());
        assertEquals("m1001", media.getJSONObject(0).getString("media_uri"));
    }

    /**
     * Joins the media_uri of each entry with commas, for example "s2001,a3001,m1002", so order and
     * count are checked in one comparison.
     */
    private static String uris(JSONArray media) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < media.length(); i++) {
            out.append(out.length() == 0 ? "" : ",").append(media.getJSONObject(i).getString("media_uri"));
        }
        return out.toString();
    }

    @Test
    public void recommendationsAndTheEnsembleKeepToTheRequestsBlacklistRatingAndLimits() throws Exception {
        // m1001 is given in the third field, 12 and 3 follow, and the three results leave m1001
        // out.
        service.sendRecommendationRequest(3, new RecommendationRequestParcelable(RequestType.REQUEST_RECOMMENDATIONS, null,
                Arrays.asList("m1001"), Collections.<String>emptyList(), null, 12, 3, null, -1, -1, null));
        JSONObject answer = new JSONObject(((Bundle) FacadeStandIn.next(answers)).getString("data_response"));
        assertEquals("s2001,a3001,m1002", uris(answer.getJSONArray("data")));

        // The 2 and 1 given near the end match the sizes of the answer's popular and recommended
        // lists, two and one.
        service.sendRecommendationRequest(3, new RecommendationRequestParcelable(RequestType.REQUEST_ENSEMBLE_MEDIA, null,
                Collections.<String>emptyList(), Collections.<String>emptyList(), null, 6, -1, null, 2, 1, null));
        answer = new JSONObject(((Bundle) FacadeStandIn.next(answers)).getString("data_response"));
        assertEquals("a3001,m1002", uris(answer.getJSONArray("popular")));
        assertEquals("m1004", uris(answer.getJSONArray("recommended")));
    }

    @Test
    public void similarMediaLeaveOutTheGivenMediaAndAnErrorAnswerReachesTheCallback() throws Exception {
        // Similar media to m1001 must be non-empty and must not include m1001 itself.
        Bundle answer = (Bundle) ask(RequestType.REQUEST_SIMILAR_MEDIA, Arrays.asList("m1001"), 10);
        JSONArray media = new JSONObject(answer.getString("data_response")).getJSONArray("data");
        assertTrue(media.length() > 0);
        for (int i = 0; i < media.length(); i++) {
            assertTrue(!"m1001".equals(media.getJSONObject(i).getString("media_uri")));
        }
        // Without media the server answers {"error":{"code":400}}: the code goes to the callback.
        assertEquals(400, ask(RequestType.REQUEST_SIMILAR_MEDIA, Collections.<String>emptyList(), 10));
    }
}

package aero.panasonic.inflight.services.contentdiscovery;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryService;
import aero.panasonic.inflight.services.service.DataError;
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

import java.util.concurrent.BlockingQueue;

/** Content discovery (SDK-U1) as a caller reaches it: IfeDataService hands out the service, which asks the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentDiscoveryServiceTest {
    private FacadeStandIn server;
    private IContentDiscoveryService service;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void bind() throws Exception {
        server = new FacadeStandIn();
        service = IContentDiscoveryService.Stub.asInterface(server.service("CONTENT_DISCOVERY"));
        service.registerContentDiscovery(new IContentDiscoveryCallback.Stub() {
            @Override
            public void onContentDiscoverySuccess(String requestId, Bundle bundle) {
                answers.add(bundle);
            }

            @Override
            public void onContentDiscoveryError(String requestId, int errorId) {
                answers.add(errorId);
            }
        }, 7);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoryTreeOfARootComesFromTheServer() throws Exception {
        ContentDiscoveryRequestParcelable request = new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_CATEGORY, "first");
        request.setRootCategory("movies");
        request.setTreeDepth(2);
        String id = service.sendContentDiscoveryRequest(request, 7, false);

        Bundle answer = (Bundle) FacadeStandIn.next(answers);
        assertEquals(id, answer.getString("request_id"));
        assertEquals("REQUEST_CD_CATEGORY", answer.getString("request_type"));
        JSONArray categories = new JSONObject(answer.getString("data_response")).getJSONArray("data");
        assertEquals(3, categories.length());
        assertEquals("movies", categories.getJSONObject(0).getString("id"));
        assertEquals("movies_premium", categories.getJSONObject(2).getString("id"));
    }

    @Test
    public void anUnreachableServerIsReportedAsServiceNotFound() throws Exception {
        server.server.stop();
        ContentDiscoveryRequestParcelable request = new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_LANGUAGE, "economy");
        service.sendContentDiscoveryRequest(request, 7, false);

        assertEquals(DataError.DATA_ERROR_SERVICE_NOT_FOUND.getErrorId(), FacadeStandIn.next(answers));
    }

    @Test
    public void theServersErrorForADetailRequestWithoutItemsReachesTheCallback() throws Exception {
        service.sendContentDiscoveryRequest(new ContentDiscoveryRequestParcelable(RequestType.REQUEST_CD_ITEM_DETAIL, "economy"), 7, false);

        // The server answers in-band; the service hands the answer on as it came.
        Bundle answer = (Bundle) FacadeStandIn.next(answers);
        assertEquals(400, new JSONObject(answer.getString("data_response")).getJSONObject("error").getInt("code"));
    }
}

/*
 * Checks IfeDataService's data path in three steps. HTTP failures delivered through
 * ServiceStringRequest reach the registered metadata callback as DataError ids. Raw statuses given
 * to a MetadataBaseRequest listener arrive as DataError ordinals. RequestQueueManager builds POST
 * or GET requests with the right bodies per job type. The first test binds the service and
 * registers a callback under CLIENT; each Job carries the same client id and a request id, which
 * is how every error finds that callback. The third test replaces the manager's queue with one
 * that only records what is added.
 */
package aero.panasonic.inflight.services.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;
import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rules IfeDataService's requests follow on their way to the server and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataPathRulesTest {

    /**
     * Used both to register the callback and in every Job, so the service can route each error to
     * this callback.
     */
    private static final int CLIENT = 7;
    /**
     * Nothing is sent to this address: errors are delivered by hand and the third test's queue
     * only records requests.
     */
    private static final String URL = "http://127.0.0.1:9/inflight/services/metadata/v1/media";

    @Test
    public void httpFailuresReachTheClientAsDataErrors() throws Exception {
        Intent intent = new Intent("aero.panasonic.inflight.local.service").putExtra("data", "metadata");
        ServiceController<IfeDataService> service = Robolectric.buildService(IfeDataService.class, intent).create();
        IDataApi api = IDataApi.Stub.asInterface(service.get().onBind(intent));
        final Map<String, Integer> errors = new ConcurrentHashMap<>();
        // Seven, one per entry in failures; the await below is true only when every error has
        // reached the callback.
        final CountDownLatch received = new CountDownLatch(7);
        api.registerMetadata(new IMetadataCallback.Stub() {
            @Override
            public void onMetadataSuccess(String requestId, Bundle metadata) {
            }

            @Override
            public void onMetadataError(String requestId, int errorCode, String errorDesc) {
                errors.put(requestId, errorCode);
                received.countDown();
            }
        }, CLIENT, false);

        // The keys double as request ids, so each error id can be looked up by name once the
        // callback has stored it.
        Map<String, VolleyError> failures = new LinkedHashMap<>();
        failures.put("bad", new VolleyError(status(400)));
        failures.put("token", new AuthFailureError(status(401)));
        failures.put("forbidden", new VolleyError(status(405)));
        // 429 is expected to map to SERVICE_NOT_FOUND, the same id as 404 below.
        failures.put("busy", new VolleyError(status(429)));
        failures.put("server", new ServerError(status(503)));
        // TimeoutError carries no NetworkResponse, so its mapping cannot depend on a status code.
        failures.put("timeout", new TimeoutError());
        failures.put("missing", new VolleyError(status(404)));
        for (Map.Entry<String, VolleyError> failure : failures.entrySet()) {
            ServiceStringRequest request = new ServiceStringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            request.setJob(new Job(CLIENT, failure.getKey(), URL, RequestType.REQUEST_MEDIA_METADATA, null,
                    ServiceType.SERVICE_METADATA));
            // Calling deliverError directly skips the network; the request's own error listener is
            // empty, so the error reaches the client only through the Job and the service.
            request.deliverError(failure.getValue());
        }
        assertTrue(received.await(10, TimeUnit.SECONDS));
        // Destroyed only after the latch, so the service is not torn down while errors are still
        // on their way.
        service.destroy();

        assertEquals(DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(), (int) errors.get("bad"));
        assertEquals(DataError.DATA_ERROR_MISSING_INVALID_TOKEN.getErrorId(), (int) errors.get("token"));
        assertEquals(DataError.DATA_ERROR_ACCESS_FORBIDDEN.getErrorId(), (int) errors.get("forbidden"));
        assertEquals(DataError.DATA_ERROR_SERVICE_NOT_FOUND.getErrorId(), (int) errors.get("busy"));
        assertEquals(DataError.DATA_ERROR_SERVER_ERROR.getErrorId(), (int) errors.get("server"));
        assertEquals(DataError.DATA_ERROR_TIMEOUT.getErrorId(), (int) errors.get("timeout"));
        assertEquals(DataError.DATA_ERROR_SERVICE_NOT_FOUND.getErrorId(), (int) errors.get("missing"));
    }

    @Test
    public void metadataListFailuresReachTheListenerAsDataErrors() {
        final Map<String, Integer> errors = new LinkedHashMap<>();
        MetadataBaseRequest request = new MetadataBaseRequest() {
            @Override
            public int getMethod() {
                return Request.Method.GET;
            }

            @Override
            protected String getRequestPath() {
                return "/inflight/services/metadata/v1/media_list";
            }
        };
        request.setRequestId("list");
        request.setMetadataReceivedListener(new MetadataBaseRequest.MetadataReceivedListener() {
            @Override
            public void onMetadataReceived(String requestId, JSONObject response) {
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onError(String requestId, int error) {
                // Every error is reported under the same id "list", so the key appends the current
                // count ("list0" to "list5"); without the suffix each put would overwrite the
                // last, leaving one entry.
                errors.put(requestId + errors.size(), error);
            }
        });
        // -1 stands for a failure without an HTTP status and is expected to map like 500.
        for (int status : new int[]{401, 403, 404, 400, 500, -1}) {
            request.getListener().onError(status);
        }
        assertEquals(6, errors.size());
        List<Integer> expected = new ArrayList<>();
        // Ordinals in the status order above: 401 token, 403 forbidden, 404 not found, 400 field
        // missing, then 500 and -1 both server error.
        Collections.addAll(expected, DataError.DATA_ERROR_MISSING_INVALID_TOKEN.ordinal(),
                DataError.DATA_ERROR_ACCESS_FORBIDDEN.ordinal(), DataError.DATA_ERROR_SERVICE_NOT_FOUND.ordinal(),
                DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.ordinal(), DataError.DATA_ERROR_SERVER_ERROR.ordinal(),
                DataError.DATA_ERROR_SERVER_ERROR.ordinal());
        // LinkedHashMap keeps insertion order, so the values line up with the statuses fed in.
        assertEquals(expected, new ArrayList<>(errors.values()));
    }

    @Test
    public void seatAndLogRequestsArePostedAndMetadataIsFetched() throws Exception {
        RequestQueueManager manager = new RequestQueueManager(RuntimeEnvironment.getApplication());
        final List<Request<?>> sent = new ArrayList<>();
        // The original queue is stopped before the field is replaced, so its dispatchers do not
        // keep running unreferenced.
        manager.requestQueue.stop();
        // With no Network and add overridden to record and return the request, nothing is
        // dispatched and each request can be inspected afterwards.
        manager.requestQueue = new RequestQueue(new NoCache(), (Network) null) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                sent.add(request);
                return request;
            }
        };
        Map<String, String> seat = Collections.singletonMap("seat_number", "12A");
        Map<String, String> log = Collections.singletonMap("payload", "{}");
        manager.addRequest(new Job(CLIENT, "pair", URL, RequestType.REQUEST_INITIATE_PAIRING, seat,
                ServiceType.SERVICE_SEATPAIRING));
        manager.addRequest(new Job(CLIENT, "log", URL, RequestType.REQUEST_APP_LOG, log, ServiceType.SERVICE_APP_LOG));
        // This Job form takes the query string instead of a parameter map, as a metadata GET has
        // no body.
        manager.addRequest(new Job(CLIENT, "categories", URL + "?seat_class=all", RequestType.REQUEST_CATEGORY,
                ServiceType.SERVICE_METADATA, "?seat_class=all"));

        assertEquals(Request.Method.POST, sent.get(0).getMethod());
        // Seat pairing parameters go out form-encoded; startsWith allows anything after the first
        // pair.
        assertTrue(new String(sent.get(0).getBody(), StandardCharsets.UTF_8).startsWith("seat_number=12A"));
        assertEquals(Request.Method.POST, sent.get(1).getMethod());
        // App log parameters go out as a JSON object built from the map.
        assertEquals("{\"payload\":\"{}\"}", new String(sent.get(1).getBody(), StandardCharsets.UTF_8));
        assertEquals(Request.Method.GET, sent.get(2).getMethod());
        assertNull(sent.get(2).getBody());
        manager.deleteInstance();
    }

    /**
     * Only the status code differs between these failures: the body is empty and there are no
     * headers.
     */
    private static NetworkResponse status(int code) {
        return new NetworkResponse(code, new byte[0], Collections.<String, String>emptyMap(), false);
    }
}

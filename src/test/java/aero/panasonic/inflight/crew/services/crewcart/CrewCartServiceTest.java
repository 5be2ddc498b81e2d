/*
 * Tests the crew cart sub-service that IfeDataService hands out by name, and the crew orders a
 * submitted cart becomes. bind starts a new FacadeStandIn per test and registers a cart callback
 * under id 9. That callback queues the data string on success and the Integer error id on error.
 * send() builds a filter from a seat, fixed shop, language, class and country values, a submit
 * flag and an items JSON array, then blocks for the next answer. Each request therefore finishes
 * before the next is sent. The order test registers a second callback with its own queue under id
 * 12 on the data API.
 */
package aero.panasonic.inflight.crew.services.crewcart;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICrewOrderCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.CrewCartRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.ICrewCartCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.ICrewCartService;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.app.Application;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;

/** The crew cart of a seat (SDK-U5) through the crew cart service IfeDataService hands out, and the orders it becomes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrewCartServiceTest {
    private FacadeStandIn server;
    private ICrewCartService service;
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void bind() throws Exception {
        server = new FacadeStandIn();
        // requestService returns a raw IBinder, which asInterface turns into the typed cart
        // service.
        service = ICrewCartService.Stub.asInterface(server.service("CREW_CART_V1_SERVICE"));
        service.registerCrewCartCallback(9, new ICrewCartCallback.Stub() {
            @Override
            public void onCrewCartsReady() {
            }

            @Override
            public void onCrewCartRequestSuccess(String requestId, Bundle bundle) {
                answers.add(bundle.getString("data"));
            }

            @Override
            public void onError(String requestId, int errorId) {
                // errorId is boxed to Integer, so send returns either a String or an Integer.
                answers.add(errorId);
            }
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object send(RequestType type, String seat, boolean submit, String items) throws Exception {
        service.sendCrewCartRequest(9, new CrewCartRequestParcelable(type,
                new CrewCartFilterParcelable(null, seat, "shop", "eng", "economy", "US", submit, items)));
        return FacadeStandIn.next(answers);
    }

    @Test
    public void aSeatsCartIsFilledShownAndSubmittedAsAnOrder() throws Exception {
        // The update's answer is discarded, but send still waits for it, so the cart is filled
        // before it is listed.
        send(RequestType.REQUEST_CREW_CART_UPDATE, "31C", false, "[{\"id\":\"i100\",\"quantity\":2}]");
        JSONObject cart = new JSONObject((String) send(RequestType.REQUEST_CREW_CART_LIST, "31C", false, null)).getJSONObject("data");
        // The listed item's "uri" carries the id given in the update.
        assertEquals("i100", cart.getJSONArray("items").getJSONObject(0).getString("uri"));
        // total_items counts quantities: one item of quantity 2 gives 2.
        assertEquals(2, cart.getInt("total_items"));

        JSONObject submitted = new JSONObject((String) send(RequestType.REQUEST_CREW_CART_SUBMIT, "31C", true, null)).getJSONObject("data");
        // After submit the seat's cart is empty. The items move into an order the server records.
        assertEquals(0, submitted.getInt("total_items"));
        JsonNode order = null;
        // Keeps the last crew_order entry the server received. If none arrived, order is null and
        // the asserts below fail.
        for (JsonNode entry : server.server.received()) {
            if (entry.path("type").asText().equals("crew_order")) {
                order = entry.path("entry");
            }
        }
        assertEquals("31C", order.path("seat").asText());
        assertEquals(2, order.path("total_items").asInt());
    }

    @Test
    public void theCrewListsTheSubmittedOrdersAndActsOnOneByItsId() throws Exception {
        send(RequestType.REQUEST_CREW_CART_UPDATE, "32D", false, "[{\"id\":\"i100\",\"quantity\":1}]");
        send(RequestType.REQUEST_CREW_CART_SUBMIT, "32D", true, null);
        // A queue of its own keeps order answers apart from cart answers.
        final BlockingQueue<Object> orders = FacadeStandIn.queue();
        server.dataApi.registerCrewOrder(new ICrewOrderCallback.Stub() {
            @Override
            public void onCrewOrderRequestSuccess(String requestId, Bundle bundle) {
                orders.add(bundle.getString("data_response"));
            }

            @Override
            public void onCrewOrderRequestError(String requestId, int error, String message) {
                orders.add(error);
            }
        }, 12);
        // A GET_ORDER request with no id lists the orders.
        server.dataApi.sendCrewOrderRequest(new CrewOrderRequestParcelable(RequestType.REQUEST_CREW_ORDER_GET_ORDER), 12);
        JSONObject listed = new JSONObject((String) FacadeStandIn.next(orders)).getJSONObject("data")
                .getJSONArray("orders").getJSONObject(0);
        assertEquals("32D", listed.getString("seat"));
        assertEquals("new", listed.getString("status"));

        String orderId = listed.getString("order_id");
        // The same request type, now with an order id, acts on that single order.
        server.dataApi.sendCrewOrderRequest(new CrewOrderRequestParcelable(RequestType.REQUEST_CREW_ORDER_PROCESS_ORDER, orderId), 12);
        JSONObject processed = new JSONObject((String) FacadeStandIn.next(orders)).getJSONObject("data");
        assertEquals(orderId, processed.getString("order_id"));
        assertEquals("process_order", processed.getString("status"));

        // The server refuses an action that names no order.
        server.dataApi.sendCrewOrderRequest(new CrewOrderRequestParcelable(RequestType.REQUEST_CREW_ORDER_PROCESS_ORDER), 12);
        assertEquals(DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(), FacadeStandIn.next(orders));
    }

    @Test
    public void theServersErrorForAnUnknownSeatReachesTheCallback() throws Exception {
        // The server's status code arrives unchanged as the errorId of onError.
        assertEquals(404, send(RequestType.REQUEST_CREW_CART_LIST, "99Z", false, null));
    }
}

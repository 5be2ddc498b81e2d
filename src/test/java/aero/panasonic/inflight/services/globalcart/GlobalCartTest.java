/*
 * Sends global cart requests through the SDK's RequestQueue to FacadeStandIn. Every listener puts
 * its result on one shared blocking queue: a cart, a set of carts, a marker string or an error
 * code. FacadeStandIn.next reads that queue back one answer at a time. The main test takes one
 * cart through create, add, update, list and delete, reading each answer before sending the next
 * request. The second test checks that the server's error answers reach onError as integer codes.
 */
package aero.panasonic.inflight.services.globalcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.FacadeStandIn;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.globalcart.data.Item;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.globalcart.data.TotalPrice;
import aero.panasonic.inflight.services.globalcart.request.AddShoppingCartItemsRequest;
import aero.panasonic.inflight.services.globalcart.request.CreateShoppingCartRequest;
import aero.panasonic.inflight.services.globalcart.request.DeleteShoppingCartRequest;
import aero.panasonic.inflight.services.globalcart.request.GetAllItemRequest;
import aero.panasonic.inflight.services.globalcart.request.UpdateShoppingCartItemsRequest;

import android.app.Application;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

/** The server-side shopping cart (SDK-U4): the global cart's requests on the SDK's request queue, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalCartTest {
    private FacadeStandIn server;
    private RequestQueue queue;
    /**
     * Both the success and error callbacks of every request write here, so each request yields
     * exactly one entry. A test reads answers in the order it sent requests, because it reads each
     * answer before submitting the next request.
     */
    private final BlockingQueue<Object> answers = FacadeStandIn.queue();

    @Before
    public void start() throws Exception {
        server = new FacadeStandIn();
        // The queue is bound to the GLOBAL_CART_V1 service. All requests in this class go through
        // it.
        queue = RequestQueue.getInstance(server.app, InFlightServices.GLOBAL_CART_V1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns either a ShoppingCart or an Integer error code, so callers either cast the result or
     * compare it with an int such as 4098.
     */
    private Object create(String item, int quantity) throws Exception {
        // The create and list requests carry the app's package name. The add, update and delete
        // requests are addressed by cart id instead.
        queue.submitRequest(new CreateShoppingCartRequest().setItems(Collections.singletonMap(item, quantity))
                .setOnShoppingCartCreateListener(new CreateShoppingCartRequest.OnShoppingCartCreateListener() {
                    @Override
                    public void onShoppingCartCreated(ShoppingCart cart) {
                        answers.add(cart);
                    }

                    @Override
                    public void onError(int code) {
                        answers.add(code);
                    }
                }).setPackageName(server.app.getPackageName()).getRequest());
        // Waits for the single answer that this create request puts on the queue.
        return FacadeStandIn.next(answers);
    }

    /**
     * Unlike create, this returns nothing. The caller reads the answer from the queue itself, as
     * the tests do with next.
     */
    private void update(String cartId, String item, int quantity) {
        queue.submitRequest(new UpdateShoppingCartItemsRequest().setShoppingCartId(cartId)
                .setItems(Collections.singletonMap(item, quantity))
                .setOnShoppingCartItemUpdateListener(new UpdateShoppingCartItemsRequest.OnShoppingCartItemUpdateListener() {
                    @Override
                    public void onShoppingCartItemUpdated(ShoppingCart cart) {
                        answers.add(cart);
                    }

                    @Override
                    public void onError(int code) {
                        answers.add(code);
                    }
                }).getRequest());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCartIsCreatedFilledListedAndDeleted() throws Exception {
        // The cast assumes success. If the server answered with an error code, the test would fail
        // here with a ClassCastException rather than an assertion.
        ShoppingCart cart = (ShoppingCart) create("i100", 2);
        JSONArray items = Item.toJsonArray(cart.getItems());
        assertEquals("i100", items.getJSONObject(0).getString("uri"));
        assertEquals(2, items.getJSONObject(0).getInt("quantity"));
        JSONArray totals = TotalPrice.toJsonArray(cart.getTotalPrice());
        // With quantity 2, a total of 98.0 matches the 49.0 that quantity 1 gives later: 2 × 49 =
        // 98.
        assertEquals(98.0, totals.getJSONObject(0).getDouble("total_amount"), 0.001);

        // Adding 1 of i100 to a cart that already holds 2 gives quantity 3, so add accumulates
        // onto the existing line. Update, by contrast, sets the quantity outright.
        queue.submitRequest(new AddShoppingCartItemsRequest().setShoppingCartId(cart.getShoppingCartId())
                .setItems(Collections.singletonMap("i100", 1))
                .setOnShoppingCartItemAddListener(new AddShoppingCartItemsRequest.OnShoppingCartItemAddListener() {
                    @Override
                    public void onShoppingCartItemAdded(ShoppingCart added) {
                        answers.add(added);
                    }

                    @Override
                    public void onError(int code) {
                        answers.add(code);
                    }
                }).getRequest());
        ShoppingCart added = (ShoppingCart) FacadeStandIn.next(answers);
        assertEquals(3, Item.toJsonArray(added.getItems()).getJSONObject(0).getInt("quantity"));

        // Setting the quantity to 1 replaces the 3 reached by the add.
        update(cart.getShoppingCartId(), "i100", 1);
        ShoppingCart updated = (ShoppingCart) FacadeStandIn.next(answers);
        assertEquals(1, Item.toJsonArray(updated.getItems()).getJSONObject(0).getInt("quantity"));
        // 1 × 49 = 49.0, half the total for quantity 2.
        assertEquals(49.0, TotalPrice.toJsonArray(updated.getTotalPrice()).getJSONObject(0).getDouble("total_amount"), 0.001);

        // The list request names no cart, and its listener receives every cart as a Set.
        queue.submitRequest(new GetAllItemRequest().setOnShoppingCartReceiveListener(new GetAllItemRequest.OnShoppingCartReceiveListener() {
            @Override
            public void onShoppingCartReceived(Set<ShoppingCart> carts) {
                answers.add(carts);
            }

            @Override
            public void onError(int code) {
                answers.add(code);
            }
        }).setPackageName(server.app.getPackageName()).getRequest());
        // The flag is ORed over every cart, so other carts in the set and the set's iteration
        // order do not matter.
        boolean listed = false;
        for (ShoppingCart each : (Set<ShoppingCart>) FacadeStandIn.next(answers)) {
            listed |= each.getShoppingCartId().equals(cart.getShoppingCartId());
        }
        assertTrue(listed);

        DeleteShoppingCartRequest delete = new DeleteShoppingCartRequest();
        delete.setShoppingCartId(cart.getShoppingCartId());
        queue.submitRequest(delete.setOnShoppingCartCreateListener(new DeleteShoppingCartRequest.OnShoppingCartDeleteListener() {
            @Override
            public void onShoppingCartDeleted() {
                // Deletion has no payload, so the listener queues a marker string instead.
                answers.add("deleted");
            }

            @Override
            public void onError(int code) {
                answers.add(code);
            }
        }).getRequest());
        assertEquals("deleted", FacadeStandIn.next(answers));
    }

    @Test
    public void errorsOfTheServerReachTheListeners() throws Exception {
        // An item the catalog lacks: the server's {"error":{"code":400}} has no cart, reported as 4098.
        assertEquals(4098, create("nope", 1));
        // So has the server's answer for a cart it does not know.
        update("gc0", "i100", 1);
        assertEquals(4098, FacadeStandIn.next(answers));
        // The server's in-band code itself where the request reads it.
        DeleteShoppingCartRequest delete = new DeleteShoppingCartRequest();
        delete.setShoppingCartId("gc0");
        queue.submitRequest(delete.setOnShoppingCartCreateListener(new DeleteShoppingCartRequest.OnShoppingCartDeleteListener() {
            @Override
            public void onShoppingCartDeleted() {
                answers.add("deleted");
            }

            @Override
            public void onError(int code) {
                answers.add(code);
            }
        }).getRequest());
        // Unlike the 4098 from create and update, delete passes the server's code 404 through
        // unchanged.
        assertEquals(404, FacadeStandIn.next(answers));
    }
}

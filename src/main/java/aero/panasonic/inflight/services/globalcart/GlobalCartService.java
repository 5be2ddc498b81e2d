package aero.panasonic.inflight.services.globalcart;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Binder;

import java.util.HashMap;
import java.util.Map;

/**
 * The shopping carts the server keeps for the apps of this device, by package name and cart id.
 * The carts of this app are fetched when the service is first handed out.
 */
public class GlobalCartService extends Binder {
    static final String TAG = GlobalCartService.class.getSimpleName();
    private static GlobalCartService instance;

    final Map<String, Map<String, ShoppingCart>> shoppingCarts = new HashMap<>();
    final RequestQueue requestQueue;

    private GlobalCartService(Context context) {
        requestQueue = RequestQueue.getInstance(context, InFlightServices.GLOBAL_CART_V1);
        new ShoppingCartFetchThread(this, context.getPackageName()).start();
    }

    public static synchronized GlobalCartService getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalCartService(context);
        }
        return instance;
    }

    synchronized void onShoppingCartsReady(String packageName) {
        Log.v(TAG, "carts of " + packageName + ": " + shoppingCarts.get(packageName).size());
    }

    synchronized void onShoppingCartError(String packageName, int errorCode) {
        Log.e(TAG, "carts of " + packageName + " not fetched: " + errorCode);
    }
}

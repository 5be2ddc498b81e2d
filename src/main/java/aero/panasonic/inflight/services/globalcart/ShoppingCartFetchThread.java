/*
 * Fetches every shopping cart for one package on this thread and merges the reply into the
 * service's per-package cart map. run builds a GetAllItemRequest scoped to packageName, tags it
 * and hands it to the service's request queue, so the listener runs later, when the response
 * arrives. Errors go to the service together with the package name. Received carts are stored by
 * cart id, and the service is told the carts are ready only when no map existed for the package
 * before this reply.
 */
package aero.panasonic.inflight.services.globalcart;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.globalcart.request.GetAllItemRequest;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ShoppingCartFetchThread
  extends Thread
{
  private final GlobalCartService service;
  private final String packageName;
  
  ShoppingCartFetchThread(GlobalCartService service, String packageName)
  {
    this.service = service;
    this.packageName = packageName;
  }
  
  public final void run()
  {
    StringRequest request = new GetAllItemRequest().setOnShoppingCartReceiveListener(new GetAllItemRequest.OnShoppingCartReceiveListener()
    {
      public final void onError(int errorCode)
      {
        Log.e(GlobalCartService.TAG, "GetAllItemRequest.OnShoppingCartReceiveListener.onError() " + String.valueOf(errorCode));
        service.onShoppingCartError(packageName, errorCode);
      }
      
      public final void onShoppingCartReceived(Set<ShoppingCart> carts)
      {
        boolean created = false;
        // A null entry means this is the first reply for the package, and that decides both
        // whether a new map is created and whether readiness is announced.
        Map existing = service.shoppingCarts.get(packageName);
        Map cartMap = existing;
        if (existing == null) {
          created = true;
        }
        if (created)
        {
          cartMap = new HashMap();
          service.shoppingCarts.put(packageName, cartMap);
        }
        for (ShoppingCart cart : carts) {
          // put replaces a cart with the same id, so a refetch updates carts in place, while carts
          // missing from the new reply stay in the map.
          cartMap.put(cart.getShoppingCartId(), cart);
        }
        // Only announce readiness the first time carts arrive for this package
        if (created) {
          service.onShoppingCartsReady(packageName);
        }
      }
    }).setPackageName(packageName).getRequest();
    // The tag is the class's simple name, so every cart fetch shares one tag.
    request.setTag(GetAllItemRequest.class.getSimpleName());
    JsonRequest.printRequest(request);
    service.requestQueue.submitRequest(request);
  }
}

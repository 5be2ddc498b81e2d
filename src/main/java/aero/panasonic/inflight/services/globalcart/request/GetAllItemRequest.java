/*
 * Builds the request for the all_items path and turns the response's data array into a set of
 * ShoppingCart objects for a listener. It overrides neither getMethod nor getBody, so both come
 * from ShoppingCartRequest. ShoppingCartFetchThread is the shown caller, and it merges the set
 * into the service's cart map.
 */
package aero.panasonic.inflight.services.globalcart.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllItemRequest
  extends ShoppingCartRequest
{
  private OnShoppingCartReceiveListener listener;
  private final JsonRequestListener requestListener = new JsonRequestListener()
  {
    public final void onDataReceived(Bundle bundle, JSONObject response)
    {
      if (GetAllItemRequest.this.listener != null) {
        try
        {
          // getJSONArray throws when data is absent or not an array, which ends in onError(4098).
          // A single bad element also discards every cart.
          JSONArray data = response.getJSONArray("data");
          Set<ShoppingCart> carts = new HashSet<ShoppingCart>();
          int i = 0;
          while (i < data.length())
          {
            // ShoppingCart equality uses only the id, so carts with duplicate ids in the array
            // collapse into one entry.
            carts.add(new ShoppingCart(data.optJSONObject(i)));
            i += 1;
          }
          GetAllItemRequest.this.listener.onShoppingCartReceived(carts);
          return;
        }
        catch (JSONException e)
        {
          Log.exception(e);
          onError(4098);
        }
      }
    }
    
    public final void onError(int errorCode)
    {
      if (GetAllItemRequest.this.listener != null) {
        GetAllItemRequest.this.listener.onError(errorCode);
      }
    }
  };
  
  public GetAllItemRequest()
  {
    setListener(requestListener);
  }
  
  public GetAllItemRequest setOnShoppingCartReceiveListener(OnShoppingCartReceiveListener listener)
  {
    this.listener = listener;
    return this;
  }
  
  protected String getRequestPath()
  {
    return "/inflight/services/catalogs/global_cart/v1/all_items";
  }
  
  public static abstract interface OnShoppingCartReceiveListener
    extends RequestListener
  {
    public abstract void onShoppingCartReceived(Set<ShoppingCart> carts);
  }
}

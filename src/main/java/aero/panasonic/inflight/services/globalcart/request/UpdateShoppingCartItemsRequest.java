/*
 * Builds a POST request to the update_items_quantity path that sends a cart id with a map of item
 * uri to quantity, then hands the server's resulting cart to the caller's listener. The setters
 * chain and must be called before the base class asks for the body. The inner JsonRequestListener,
 * registered in the constructor, parses the data object of the response. A parse failure is
 * reported as error code 4098, and errors from the request layer are forwarded unchanged.
 */
package aero.panasonic.inflight.services.globalcart.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.globalcart.data.ShoppingCart;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateShoppingCartItemsRequest
  extends ShoppingCartRequest
{
  private String cartId;
  private OnShoppingCartItemUpdateListener listener;
  private Map<String, Integer> mItems;
  private final JsonRequestListener requestListener = new JsonRequestListener()
  {
    public final void onDataReceived(Bundle bundle, JSONObject response)
    {
      // With no listener set, responses and errors are ignored.
      if (UpdateShoppingCartItemsRequest.this.listener != null) {
        try
        {
          // When data is missing, optJSONObject yields null and the ShoppingCart constructor
          // throws, so the caller sees onError(4098) instead of a cart.
          ShoppingCart cart = new ShoppingCart(response.optJSONObject("data"));
          UpdateShoppingCartItemsRequest.this.listener.onShoppingCartItemUpdated(cart);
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
      if (UpdateShoppingCartItemsRequest.this.listener != null) {
        UpdateShoppingCartItemsRequest.this.listener.onError(errorCode);
      }
    }
  };
  
  public UpdateShoppingCartItemsRequest()
  {
    setListener(requestListener);
  }
  
  public UpdateShoppingCartItemsRequest setShoppingCartId(String cartId)
  {
    this.cartId = cartId;
    return this;
  }
  
  public UpdateShoppingCartItemsRequest setItems(Map<String, Integer> items)
  {
    mItems = items;
    return this;
  }
  
  public UpdateShoppingCartItemsRequest setOnShoppingCartItemUpdateListener(OnShoppingCartItemUpdateListener listener)
  {
    this.listener = listener;
    return this;
  }
  
  public byte[] getBody()
  {
    JSONObject body = new JSONObject();
    JSONObject params = new JSONObject();
    JSONArray itemArray = new JSONArray();
    try
    {
      // With org.json, a null value removes the key, so an unset id leaves cart_id out of the
      // body.
      params.put("cart_id", cartId);
      if (mItems != null)
      {
        // Iteration order follows the map's own order. For example, "x" mapped to 3 becomes
        // {"uri":"x","quantity":3} in the items array.
        for (Map.Entry<String, Integer> entry : mItems.entrySet())
        {
          try
          {
            JSONObject itemJson = new JSONObject();
            itemJson.put("uri", entry.getKey());
            itemJson.put("quantity", entry.getValue());
            itemArray.put(itemJson);
          }
          catch (JSONException e)
          {
            // One failing entry is logged and left out, and the others are still sent.
            Log.exception(e);
          }
        }
      }
      params.put("items", itemArray);
      body.put("params", params);
    }
    catch (JSONException e)
    {
      Log.exception(e);
    }
    // getBytes encodes with the platform default charset.
    return body.toString().getBytes();
  }
  
  public int getMethod()
  {
    return Request.Method.POST;
  }
  
  protected String getRequestPath()
  {
    return "/inflight/services/catalogs/global_cart/v1/update_items_quantity";
  }
  
  public static abstract interface OnShoppingCartItemUpdateListener
    extends RequestListener
  {
    public abstract void onShoppingCartItemUpdated(ShoppingCart cart);
  }
}

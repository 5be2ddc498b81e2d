/*
 * Builds a POST request that adds items to an existing cart and hands the server's resulting cart
 * to a caller's listener. The caller sets the cart id, a map from item uri to quantity and the
 * listener through chained setters. The base class then sends the body from getBody to the
 * add_items path. The inner JsonRequestListener, registered in the constructor, parses the
 * response's data object into a ShoppingCart, and a parse failure becomes error code 4098 on the
 * same listener.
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

public class AddShoppingCartItemsRequest
  extends ShoppingCartRequest
{
  private String cartId;
  private OnShoppingCartItemAddListener listener;
  private Map<String, Integer> mItems;
  private final JsonRequestListener requestListener = new JsonRequestListener()
  {
    public final void onDataReceived(Bundle bundle, JSONObject response)
    {
      // With no listener set, both the response and any error are dropped without notice.
      if (AddShoppingCartItemsRequest.this.listener != null) {
        try
        {
          // When data is absent, optJSONObject returns null and the ShoppingCart constructor
          // throws, so such a response ends in onError(4098).
          ShoppingCart cart = new ShoppingCart(response.optJSONObject("data"));
          AddShoppingCartItemsRequest.this.listener.onShoppingCartItemAdded(cart);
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
      if (AddShoppingCartItemsRequest.this.listener != null) {
        AddShoppingCartItemsRequest.this.listener.onError(errorCode);
      }
    }
  };
  
  public AddShoppingCartItemsRequest()
  {
    setListener(requestListener);
  }
  
  public AddShoppingCartItemsRequest setShoppingCartId(String cartId)
  {
    this.cartId = cartId;
    return this;
  }
  
  public AddShoppingCartItemsRequest setItems(Map<String, Integer> items)
  {
    mItems = items;
    return this;
  }
  
  public AddShoppingCartItemsRequest setOnShoppingCartItemAddListener(OnShoppingCartItemAddListener listener)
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
      // With org.json, putting a null value removes the key, so if no id was set the body carries
      // no cart_id.
      params.put("cart_id", cartId);
      if (mItems != null)
      {
        // Each entry becomes one uri and quantity pair, for example a map of "a" to 2 yields items
        // [{"uri":"a","quantity":2}].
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
            // A failing entry is logged and left out, and the remaining entries are still sent.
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
    return "/inflight/services/catalogs/global_cart/v1/add_items";
  }
  
  public static abstract interface OnShoppingCartItemAddListener
    extends RequestListener
  {
    public abstract void onShoppingCartItemAdded(ShoppingCart cart);
  }
}

/*
 * Builds a POST request to the create path that makes a new cart from a map of item uri to
 * quantity, then gives the server's new cart to the caller's listener. No cart id is sent, because
 * the cart does not exist yet. The constructor registers an inner JsonRequestListener that parses
 * the data object of the response into a ShoppingCart. Missing or malformed data turns into error
 * code 4098, and server errors pass straight to the caller's onError.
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

public class CreateShoppingCartRequest
  extends ShoppingCartRequest
{
  private OnShoppingCartCreateListener listener;
  private Map<String, Integer> mItems;
  private final JsonRequestListener requestListener = new JsonRequestListener()
  {
    public final void onDataReceived(Bundle bundle, JSONObject response)
    {
      // Without a caller listener, the parsed cart would have nowhere to go, so parsing is skipped
      // entirely.
      if (CreateShoppingCartRequest.this.listener != null) {
        try
        {
          // A missing data object makes the ShoppingCart constructor throw, and the catch below
          // turns that into 4098.
          ShoppingCart cart = new ShoppingCart(response.optJSONObject("data"));
          CreateShoppingCartRequest.this.listener.onShoppingCartCreated(cart);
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
      if (CreateShoppingCartRequest.this.listener != null) {
        CreateShoppingCartRequest.this.listener.onError(errorCode);
      }
    }
  };
  
  public CreateShoppingCartRequest()
  {
    setListener(requestListener);
  }
  
  public CreateShoppingCartRequest setItems(Map<String, Integer> items)
  {
    mItems = items;
    return this;
  }
  
  public CreateShoppingCartRequest setOnShoppingCartCreateListener(OnShoppingCartCreateListener listener)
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
      // A null map still produces an empty items array, so the body always has the shape
      // {"params":{"items":[...]}}.
      if (mItems != null)
      {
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
            // Only the failing entry is lost, and the loop goes on with the rest.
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
    return "/inflight/services/catalogs/global_cart/v1/create";
  }
  
  public static abstract interface OnShoppingCartCreateListener
    extends RequestListener
  {
    public abstract void onShoppingCartCreated(ShoppingCart cart);
  }
}

/*
 * Builds a POST request to the delete_cart path that removes one cart by id and reports the
 * outcome to a listener. Unlike the other cart requests, it parses no cart from the response. A
 * response carrying an error key is turned into an error code, and any other response fires
 * onShoppingCartDeleted. The listener is set through setOnShoppingCartCreateListener and the id
 * through setShoppingCartId before the request is sent.
 */
package aero.panasonic.inflight.services.globalcart.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteShoppingCartRequest
  extends ShoppingCartRequest
{
  private String cartId;
  private OnShoppingCartDeleteListener listener;
  private final JsonRequestListener requestListener = new JsonRequestListener()
  {
    public final void onDataReceived(Bundle bundle, JSONObject response)
    {
      if (DeleteShoppingCartRequest.this.listener != null)
      {
        // An error object with a code passes that code on, while an error key holding no object,
        // or an object without a code, falls back to 4098.
        if (response.has("error"))
        {
          JSONObject error = response.optJSONObject("error");
          if (error != null && error.has("code"))
          {
            onError(error.optInt("code"));
            return;
          }
          onError(4098);
          return;
        }
        DeleteShoppingCartRequest.this.listener.onShoppingCartDeleted();
      }
    }
    
    public final void onError(int errorCode)
    {
      if (DeleteShoppingCartRequest.this.listener != null) {
        DeleteShoppingCartRequest.this.listener.onError(errorCode);
      }
    }
  };
  
  public DeleteShoppingCartRequest()
  {
    setListener(requestListener);
  }
  
  public DeleteShoppingCartRequest setOnShoppingCartCreateListener(OnShoppingCartDeleteListener listener)
  {
    this.listener = listener;
    return this;
  }
  
  public DeleteShoppingCartRequest setShoppingCartId(String cartId)
  {
    this.cartId = cartId;
    return this;
  }
  
  public byte[] getBody()
  {
    JSONObject body = new JSONObject();
    JSONObject params = new JSONObject();
    try
    {
      // The body takes the form {"params":{"cart_id":id}}, and with no id set the key is left out.
      params.put("cart_id", cartId);
      body.put("params", params);
    }
    catch (JSONException e)
    {
      Log.exception(e);
    }
    return body.toString().getBytes();
  }
  
  public int getMethod()
  {
    return Request.Method.POST;
  }
  
  protected String getRequestPath()
  {
    return "/inflight/services/catalogs/global_cart/v1/delete_cart";
  }
  
  public static abstract interface OnShoppingCartDeleteListener
    extends RequestListener
  {
    public abstract void onShoppingCartDeleted();
  }
}

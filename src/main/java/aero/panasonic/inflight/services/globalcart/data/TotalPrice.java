/*
 * Holds one currency's cart total and discount parsed from JSON, and writes a list of them back to
 * a JSON array under the same three keys. Missing fields fall back to USD, Double.MAX_VALUE for
 * the total and -1.0 for the discount.
 */
package aero.panasonic.inflight.services.globalcart.data;

import aero.panasonic.inflight.services.utils.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalPrice
{
  private String mCurrency;
  private double totalAmount;
  private double totalDiscountAmount;
  
  TotalPrice(JSONObject json)
    throws JSONException
  {
    if (json == null) {
      throw new JSONException("null json object");
    }
    mCurrency = json.optString("currency", "USD");
    totalAmount = json.optDouble("total_amount", Double.MAX_VALUE);
    totalDiscountAmount = json.optDouble("total_discount_amount", -1.0D);
  }
  
  public String getCurrency()
  {
    return mCurrency;
  }
  
  /**
   * A null list gives an empty array, and an entry whose put throws is logged and left out.
   */
  public static JSONArray toJsonArray(List<TotalPrice> list)
  {
    JSONArray array = new JSONArray();
    if (list != null)
    {
      for (TotalPrice price : list)
      {
        try
        {
          JSONObject json = new JSONObject();
          json.put("currency", price.getCurrency());
          // Reads the private fields directly, because only the currency has a getter.
          json.put("total_amount", price.totalAmount);
          json.put("total_discount_amount", price.totalDiscountAmount);
          array.put(json);
        }
        catch (JSONException e)
        {
          Log.exception(e);
        }
      }
    }
    return array;
  }
}

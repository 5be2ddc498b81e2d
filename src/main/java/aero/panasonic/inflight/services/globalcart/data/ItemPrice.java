/*
 * Holds one per-item price parsed from JSON, which Item reads back through the getters when it
 * serializes itself.
 */
package aero.panasonic.inflight.services.globalcart.data;

import org.json.JSONException;
import org.json.JSONObject;

final class ItemPrice
{
  private double amountPerItem;
  private String mCurrency;
  
  ItemPrice(JSONObject json)
    throws JSONException
  {
    if (json == null) {
      throw new JSONException("null json object");
    }
    // A missing amount becomes Double.MAX_VALUE and a missing currency becomes USD.
    amountPerItem = json.optDouble("amount_per_item", Double.MAX_VALUE);
    mCurrency = json.optString("currency", "USD");
  }
  
  final String getCurrency()
  {
    return mCurrency;
  }
  
  final double getAmountPerItem()
  {
    return amountPerItem;
  }
}

/*
 * Holds one cart line item parsed from JSON and can write a list of items back to a JSON array.
 * The constructor reads uri, quantity, title and a price array, falling back to placeholder
 * strings and a quantity of -1 when keys are missing. toJson writes the same keys, so a parsed
 * item round-trips, except that a missing price array comes back as an empty one.
 */
package aero.panasonic.inflight.services.globalcart.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item
{
  private String mTitle;
  private String mUri;
  private int quantity;
  private List<ItemPrice> total_prices;
  
  Item(JSONObject json)
    throws JSONException
  {
    // Rejects null instead of building an item made only of defaults.
    if (json == null) {
      throw new JSONException("null json object");
    }
    mUri = json.optString("uri", "invalid_uri");
    quantity = json.optInt("quantity", -1);
    total_prices = new ArrayList();
    JSONArray prices = json.optJSONArray("price");
    if (prices != null)
    {
      int i = 0;
      while (i < prices.length())
      {
        // getJSONObject throws when an element is not an object, which aborts the whole item.
        total_prices.add(new ItemPrice(prices.getJSONObject(i)));
        i += 1;
      }
    }
    mTitle = json.optString("title", "invalid_title");
  }
  
  private JSONObject toJson()
    throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("uri", mUri);
    json.put("quantity", quantity);
    JSONArray prices = new JSONArray();
    for (ItemPrice price : total_prices)
    {
      JSONObject priceJson = new JSONObject();
      priceJson.put("currency", price.getCurrency());
      priceJson.put("amount_per_item", price.getAmountPerItem());
      prices.put(priceJson);
    }
    json.put("price", prices);
    json.put("title", mTitle);
    return json;
  }
  
  /**
   * A null list gives an empty array.
   */
  public static JSONArray toJsonArray(List<Item> list)
  {
    JSONArray array = new JSONArray();
    if (list != null)
    {
      for (Item item : list)
      {
        try
        {
          array.put(item.toJson());
        }
        catch (JSONException e)
        {
          // An item whose serialization throws is skipped, so the array can hold fewer entries
          // than the list.
          e.printStackTrace();
        }
      }
    }
    return array;
  }
}

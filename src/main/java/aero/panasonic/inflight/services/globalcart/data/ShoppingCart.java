/*
 * Parses one cart object into its id, its list of totals, an item count and its list of items.
 * Each price and item element goes to the TotalPrice or Item constructor, so one bad element makes
 * this whole constructor throw. Equality and hashing use only the cart id, so sets and maps of
 * carts keep one cart per id.
 */
package aero.panasonic.inflight.services.globalcart.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCart
{
  private String cartId;
  private List<Item> items;
  private List<TotalPrice> totalPrices;
  private int totalItems;
  
  public ShoppingCart(JSONObject json)
    throws JSONException
  {
    if (json == null) {
      throw new JSONException("null json object");
    }
    // Every cart without an id gets the same placeholder, so such carts compare equal.
    cartId = json.optString("cart_id", "invalid_cart_id");
    totalPrices = new ArrayList();
    JSONArray priceArray = json.optJSONArray("total_price");
    if (priceArray != null)
    {
      int i = 0;
      while (i < priceArray.length())
      {
        totalPrices.add(new TotalPrice(priceArray.getJSONObject(i)));
        i += 1;
      }
    }
    totalItems = json.optInt("total_items", 0);
    items = new ArrayList();
    JSONArray itemArray = json.optJSONArray("items");
    if (itemArray != null)
    {
      int j = 0;
      while (j < itemArray.length())
      {
        // optJSONObject gives null for a non-object element, and the Item constructor then throws.
        items.add(new Item(itemArray.optJSONObject(j)));
        j += 1;
      }
    }
  }
  
  public String getShoppingCartId()
  {
    return cartId;
  }
  
  public List<TotalPrice> getTotalPrice()
  {
    return totalPrices;
  }
  
  public List<Item> getItems()
  {
    return items;
  }
  
  public boolean equals(Object other)
  {
    return ((other instanceof ShoppingCart)) && (((ShoppingCart)other).cartId.equals(cartId));
  }
  
  public int hashCode()
  {
    return cartId.hashCode();
  }
}

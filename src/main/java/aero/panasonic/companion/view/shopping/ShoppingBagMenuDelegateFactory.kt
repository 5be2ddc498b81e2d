/*
 * Injectable factory that pairs a runtime activity with the injected bag manager to build a
 * ShoppingBagMenuDelegate.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.ShoppingBagManager
import android.app.Activity
import javax.inject.Inject

class ShoppingBagMenuDelegateFactory @Inject constructor(
  private val shoppingBagManager: ShoppingBagManager
) {
  fun create(activity: Activity): ShoppingBagMenuDelegate {
    return ShoppingBagMenuDelegate(activity, shoppingBagManager)
  }
}

/*
 * Injectable presenter for the shopping bag header. Each present call reads the manager's current
 * items and passes their count to the view.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.ShoppingBagManager
import javax.inject.Inject

/**
 * Header presenter
 *
 */
class ShoppingBagHeaderPresenter @Inject constructor(private val shoppingBagManager: ShoppingBagManager) {

    interface ShoppingBagHeaderView {

        fun setItemCount(itemCount: Int)
    }

    fun present(view: ShoppingBagHeaderView) {
        view.setItemCount(shoppingBagManager.getItems().size)
    }
}

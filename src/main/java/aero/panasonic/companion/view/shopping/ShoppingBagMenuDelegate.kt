/*
 * Activity delegate that puts a shopping-bag icon with an item-count badge in the action bar and
 * opens the bag screen when it is tapped. It registers with the bag manager in onCreate and
 * unregisters in onDestroy. Each add or remove notification invalidates the options menu, so the
 * activity calls onCreateOptionsMenu again and the badge is rebuilt from the current item count.
 * Its other lifecycle and key hooks do nothing, and the key and back hooks return false, leaving
 * those events to the activity.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager
import aero.panasonic.companion.view.delegate.ActivityDelegate
import aero.panasonic.companion.view.widget.BadgeDrawable
import android.app.Activity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem

/**
 * Displays the shopping bag menu icon
 */
class ShoppingBagMenuDelegate(
    private val activity: Activity,
    private val shoppingBagManager: ShoppingBagManager
) : ActivityDelegate, ShoppingBagManager.ShoppingBagListener {
    override fun onCreate() {
        shoppingBagManager.registerListener(this)
    }

    override fun onStart() {}

    override fun onPostCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {
        shoppingBagManager.unregisterListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        activity.menuInflater.inflate(R.menu.pacm_actionbar_shopping, menu)
        val item = menu.findItem(R.id.shoppingBag)
        // The badge shows the bag's current size, so three items give a badge of 3.
        item.icon = BadgeDrawable(activity, shoppingBagManager.getItems().size)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.shoppingBag) {
            activity.startActivity(ShoppingBagActivity.newIntent(activity))
            return true
        }
        // Returning false leaves menu items other than the bag to other handlers.
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onItemAdded(item: CatalogItem) {
        activity.invalidateOptionsMenu()
    }

    override fun onItemRemoved(item: CatalogItem, index: Int) {
        activity.invalidateOptionsMenu()
    }
}

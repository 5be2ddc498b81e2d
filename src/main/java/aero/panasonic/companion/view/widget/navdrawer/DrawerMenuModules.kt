/*
 * Finds its menu container, footer and exit button once inflation is finished. These fields are
 * lateinit, so every other method must wait until onFinishInflate has run. The pairing module
 * fills the footer, and its presenter is kept so that refresh and onDetach can forward to it. Both
 * do nothing until a pairing module has been displayed.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.NavigationHelper
import aero.panasonic.companion.R
import aero.panasonic.companion.view.widget.ScrimInsetsFrameLayout
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The drawer of module mode: the menu items, an exit button that leaves the modules, and the
 * pairing footer. Child views are found in onFinishInflate.
 */
class DrawerMenuModules : ScrimInsetsFrameLayout, DrawerMenuViewModules {

    private lateinit var menuItemContainer: ViewGroup
    private lateinit var footer: ViewGroup
    private lateinit var exitButton: View
    private var pairingModulePresenter: PairingModulePresenter<*>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        menuItemContainer = findViewById(R.id.menu_item_container)
        footer = findViewById(R.id.footer)
        exitButton = findViewById(R.id.exitButton)
        // The screens' exit receiver hands the request to the configured OnExitModulesHandler.
        exitButton.setOnClickListener {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(NavigationHelper.ACTION_EXIT_MODULES))
        }
    }

    override fun loadMenuItems(menuItems: Set<MenuItem>, clickListener: (MenuItem) -> Unit) {
        // Removes earlier rows first, so a second load replaces the items instead of appending to
        // them. Rows follow the set's iteration order.
        menuItemContainer.removeAllViews()
        // Each load builds one adapter, which shares the inflater and the click listener across
        // all rows.
        val adapter = MenuItemAdapter(LayoutInflater.from(context), clickListener)
        for (item in menuItems) {
            adapter.inflateAndAdd(item, menuItemContainer)
        }
    }

    override fun displayPairingModule(pairingModule: PairingModule<*, *, *>) {
        pairingModule.attachAndPresent(context, footer)
        // Keeps the presenter after attaching, so refresh and onDetach reach that same presenter.
        // Displaying another module replaces it.
        pairingModulePresenter = pairingModule.presenter
    }

    override fun hidePairingModule(isAvailable: Boolean) {
        // True makes the footer visible, and false removes it from the layout.
        footer.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    override fun showExitButton() {
        exitButton.visibility = View.VISIBLE
    }

    override fun hideExitButton() {
        exitButton.visibility = View.GONE
    }

    override fun refresh() {
        pairingModulePresenter?.refreshView()
    }

    override fun onDetach() {
        pairingModulePresenter?.detachView()
    }
}

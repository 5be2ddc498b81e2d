/*
 * Shows one catalog item's details and lets the user save it to, or remove it from, the shopping
 * bag. Callers build the Intent with newIntent. The activity then injects its dependencies, builds
 * its screen from delegates, attaches the presenter and passes it the item from the Intent. The
 * presenter fills the views by calling back through the ShoppingDetailView methods. When the
 * configuration disables the shopping bag, no bag menu delegate is created and the save button is
 * hidden.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.ContextThemeWrapper
import android.view.View

import javax.inject.Inject

import kotlinx.android.synthetic.main.pacm_activity_shopping_detail.*

class ShoppingDetailActivity : BaseActivity(),
    ShoppingDetailPresenter.ShoppingDetailView {

    @Inject
    lateinit var presenter: ShoppingDetailPresenter

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var shoppingBagMenuDelegateFactory: ShoppingBagMenuDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var appConfiguration: AppConfiguration

    // This is assigned only when the shopping bag is enabled, so reading it while the bag is
    // disabled throws UninitializedPropertyAccessException.
    private lateinit var menuDelegate: ShoppingBagMenuDelegate

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        val container = ContainerManager.getInstance()

        // Injection has to run first, because every @Inject field below, including the factories
        // used next, is unset until it does.
        container.component.inject(this)

        // The views touched later (addedToCartBadge, titleView, updateCart and others) belong to
        // the layout set here.
        val chrome = chromeDelegateFactory.create(this).apply {
            setContentLayoutId(R.layout.pacm_activity_shopping_detail)
            setToolbarDelegate(navToolbarDelegateFactory.create(this))
            setEnableBackNavigationArrow(true)
        }

        val announcement = announcementDelegateFactory.create(this)
        val connectivity = connectivityDelegateFactory.create(this)

        // The bag menu delegate is left out of the delegate list when the bag is disabled, so no
        // bag menu is added to the screen.
        if (appConfiguration.disableShoppingBag()) {
            setDelegates(
                chrome, announcement, connectivity
            )
        } else {
            menuDelegate = shoppingBagMenuDelegateFactory.create(this)
            setDelegates(
                chrome,
                announcement,
                connectivity,
                menuDelegate
            )
        }

        // The presenter is attached before present is called, because present only stores the item
        // and returns early when no view is attached.
        presenter.attach(this)


        // The vector is inflated against a theme wrapped with pacm_FavoriteCorner, so theme
        // attributes inside the drawable resolve from that style rather than from the activity
        // theme.
        addedToCartBadge.setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
                this, R.drawable.pacm_ic_favorite_check, ContextThemeWrapper(
                    this@ShoppingDetailActivity,
                    R.style.pacm_FavoriteCorner
                ).theme
            )
        )

        // This throws if the extra is missing or is not a CatalogItem, so the activity should be
        // started through newIntent.
        val item = intent.getSerializableExtra(EXTRA_ITEM) as CatalogItem
        presenter.present(item)
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    // The suppression covers the single-argument Html.fromHtml, which is still needed below API
    // 24.
    @Suppress("DEPRECATION")
    override fun setDescription(description: String) {
        // The description is parsed as HTML, so its tags appear as styled text instead of raw
        // markup.
        val htmlString: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(description)
        }
        descriptionView.text = htmlString
    }

    override fun setPrice(price: String) {
        priceView.text = price
    }

    override fun setImage(item: CatalogItem) {
        imageView.setImageRequest(item)
    }

    // Each call replaces the click listener. For example, added=true shows the Remove label and
    // the badge, while added=false shows Save for later and hides the badge.
    override fun setShoppingBagButton(
        added: Boolean,
        clickListener: () -> Unit
    ) {
        // With the bag disabled, the method returns before touching the badge or setting a
        // listener, so the button's clicks do nothing.
        if (appConfiguration.disableShoppingBag()) {
            updateCart.visibility = View.GONE
            return
        }
        updateCart.setText(if (added) R.string.pacm_remove else R.string.pacm_save_for_later)
        addedToCartBadge.visibility = if (added) View.VISIBLE else View.GONE
        updateCart.setOnClickListener { clickListener() }
    }

    companion object {
        private const val EXTRA_ITEM = "extra:item"

        /**
         * The item goes into the Intent as a Serializable extra, which is the form
         * onCreateInternal reads back.
         */
        fun newIntent(context: Context, item: CatalogItem): Intent {
            val intent = Intent(context, ShoppingDetailActivity::class.java)
            intent.putExtra(EXTRA_ITEM, item)
            return intent
        }
    }
}

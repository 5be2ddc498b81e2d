/*
 * Builds the full-width header carousel of a content screen. The module owns one
 * FeaturedHeaderModulePresenter2, and createViewHolder hands FeaturedHeader2ViewHolder a new
 * HeaderView, that presenter and the banner ad size. HeaderView.displayHeaderItems installs a
 * HeaderAdapter on a horizontal RecyclerView that snaps page by page. The adapter binds each item
 * by its kind: media items open their detail screen or play through a MediaLauncher, and banner
 * items open a URL or a media player. The view's height is 16:9 of its measured width, and the ad
 * size is 16:9 of the screen width.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.domain.featured.BannerAdHeaderItem
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems
import aero.panasonic.companion.domain.featured.HeaderItem
import aero.panasonic.companion.domain.featured.MediaHeaderItem
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.featured.template2.FeaturedTemplateRecyclerView2
import aero.panasonic.companion.view.player.MediaPlayerActivity
import aero.panasonic.companion.view.stringresolver.SimpleStringSource
import aero.panasonic.companion.view.widget.RemoteImageView
import aero.panasonic.inflight.services.advertising.DestinationType
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The header carousel of Home: the media of a showcase category, with banner ads in the slots
 * that the category gives them, one page each, across the whole width.
 */
class FeaturedHeaderModule2(
    categoryIdentifier: CategoryIdentifier,
    getFeaturedHeaderItems: GetFeaturedHeaderItems,
    context: Context,
    appConfiguration: AppConfiguration,
    mediaLauncherFactory: MediaLauncherFactory,
    type: MediaDetailPresenter.Type
) : FeaturedModule<FeaturedHeaderModulePresenter2, FeaturedHeaderModulePresenter2.HeaderModuleView> {

    /**
     * One presenter per module, shared by every view holder that this module creates.
     */
    override val presenter = FeaturedHeaderModulePresenter2(
        categoryIdentifier, getFeaturedHeaderItems, appConfiguration, mediaLauncherFactory, type)

    /**
     * The size asked of banner ads: the header's own, the screen width by 16:9.
     */
    private val adSize: Array<Int> = context.resources.displayMetrics.widthPixels.let { arrayOf(it, it * 9 / 16) }

    /**
     * A null root is used because createView has no parent to inflate into. The lint check against
     * that is silenced, and the layout root's layout_* attributes are therefore not applied.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedHeaderModulePresenter2.HeaderModuleView =
        LayoutInflater.from(context).inflate(R.layout.pacm_featured_header_2, null) as HeaderView

    override fun createViewHolder(context: Context): ModuleViewHolder<FeaturedHeaderModulePresenter2.HeaderModuleView> =
        FeaturedHeader2ViewHolder(createView(context), presenter, adSize)

    override fun toString(): String = "HomeHeaderModule2{}"

    class HeaderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
        FeaturedHeaderModulePresenter2.HeaderModuleView, FeaturedTemplateRecyclerView2.FullSpanModule {

        /**
         * Set in onFinishInflate, so displayHeaderItems must not run before inflation has
         * finished.
         */
        private lateinit var pager: RecyclerView

        override fun onFinishInflate() {
            super.onFinishInflate()
            pager = findViewById(R.id.headerPager)
            pager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The snap helper settles each scroll on a single item, so the list pages one header
            // item at a time.
            PagerSnapHelper().attachToRecyclerView(pager)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // The height ignores the parent's spec and is exactly 9/16 of the width, using integer
            // division: a width of 1080 gives 607.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY))
        }

        override fun displayHeaderItems(items: List<HeaderItem>,
                                        showPlayButton: Boolean,
                                        mediaLauncherFactory: MediaLauncherFactory,
                                        type: MediaDetailPresenter.Type,
                                        loadAdsInWebview: Boolean) {
            // An empty list hides the whole header so that it takes no space, and a later
            // non-empty list shows it again.
            visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            // A new adapter replaces the old one on every call, so the pager rebinds all of the
            // items.
            pager.adapter = HeaderAdapter(items, showPlayButton, mediaLauncherFactory, type, loadAdsInWebview)
        }
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the layout again.
     */
    private class HeaderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RemoteImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val playButton: View = itemView.findViewById(R.id.playButton)
    }

    private class HeaderAdapter(
        private val items: List<HeaderItem>,
        private val showPlayButton: Boolean,
        private val mediaLauncherFactory: MediaLauncherFactory,
        private val type: MediaDetailPresenter.Type,
        private val loadAdsInWebview: Boolean
    ) : RecyclerView.Adapter<HeaderItemHolder>() {

        /**
         * Inflated against the parent to get its layout params but not attached, since
         * RecyclerView attaches the holder itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HeaderItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pacm_featured_header_2_item, parent, false))

        override fun onBindViewHolder(holder: HeaderItemHolder, position: Int) {
            val context = holder.itemView.context
            // Holders are recycled between item kinds, so each branch sets the visibility of the
            // title and the play button instead of relying on the layout's defaults.
            when (val item = items[position]) {
                is MediaHeaderItem -> {
                    holder.image.setImageRequest(item.media)
                    holder.title.text = item.media.title
                    holder.title.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener {
                        context.startActivity(MediaDetailActivity.newIntent(context, item.media, null, type))
                    }
                    holder.playButton.visibility = if (showPlayButton) View.VISIBLE else View.GONE
                    holder.playButton.setOnClickListener { play(context, item) }
                }
                is BannerAdHeaderItem -> {
                    holder.image.setImageURL(item.banner.imageUrl)
                    holder.title.visibility = View.GONE
                    holder.playButton.visibility = View.GONE
                    // This replaces a media item's click listener left on a recycled holder; the
                    // play button's old listener stays, but the button is gone.
                    holder.itemView.setOnClickListener { openBanner(context, item.banner) }
                }
            }
        }

        override fun getItemCount() = items.size

        private fun play(context: Context, item: MediaHeaderItem) {
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            val activity = context as AppCompatActivity
            val mediaLauncher = mediaLauncherFactory.create(context)
            mediaLauncher.launchMedia(item.media, null, activity, object : MediaLauncher.LaunchMediaCallback {
                override fun launchDeviceChooser(deviceChooserCallback: MediaLauncher.DeviceChooserCallback) {
                    // The device chooser is answered at once with launchOnDevice, so no choice is
                    // shown from the header.
                    deviceChooserCallback.launchOnDevice()
                }

                override fun showSeatbackPairingRequiredDialog() {
                    mediaLauncher.showSeatbackPairingRequiredDialog(activity, false)
                }

                override fun showConnectionToPlaneRequiredDialog() {
                    mediaLauncher.showConnectionToPlaneRequiredDialog(activity)
                }

                override fun launchError() {
                    // A failed launch only shows a short toast, and nothing is retried.
                    Toast.makeText(activity, R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess() {
                }
            })
        }

        /**
         * A banner opens its page, in the app or in the browser as configured, or plays its media.
         */
        private fun openBanner(context: Context, banner: Banner) {
            // Only Url and Media_url destinations act; a banner with any other destination type
            // does nothing when tapped.
            when (banner.destinationType) {
                DestinationType.Url -> context.startActivity(
                    if (loadAdsInWebview) {
                        // The in-app page has an empty title and JavaScript turned on; the
                        // banner's destination is its URL.
                        WebActivity.createIntent(context, WebScreenIntentDefinition.Builder()
                            .titleSource(SimpleStringSource(""))
                            .urlSource(SimpleStringSource(banner.destination))
                            .enableJavascript(true)
                            .build())
                    } else {
                        // Otherwise the URL goes to an app that handles ACTION_VIEW for that URI.
                        Intent(Intent.ACTION_VIEW, Uri.parse(banner.destination))
                    })
                // For Media_url, the destination is handed to the player as the address of the
                // media.
                DestinationType.Media_url -> context.startActivity(
                    MediaPlayerActivity.newIntent(context, banner.destination, null, false))
                else -> {
                }
            }
        }
    }
}

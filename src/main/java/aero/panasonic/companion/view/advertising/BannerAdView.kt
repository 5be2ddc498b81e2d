/*
 * Custom layout that shows one advertising banner image and routes taps on its frame by the
 * banner's destination type. It must be built with the four-argument constructor that supplies
 * Picasso and AppConfiguration, since the other two constructors throw. onFinishInflate binds the
 * frame and image views, so load must run only after inflation or the lateinit fields throw. load
 * fetches the image and installs the click handler; URL destinations open in WebActivity or an
 * external viewer depending on configuration, and media URLs open the player.
 */
package aero.panasonic.companion.view.advertising

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.player.MediaPlayerActivity
import aero.panasonic.companion.view.stringresolver.SimpleStringSource
import aero.panasonic.inflight.services.advertising.DestinationType

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso


class BannerAdView : RelativeLayout {

    private lateinit var bannerAdFrame: View
    private lateinit var bannerAdImage: ImageView

    private lateinit var picasso: Picasso
    private lateinit var appConfiguration: AppConfiguration

    constructor(context: Context, attrs: AttributeSet?, picasso: Picasso, appConfiguration: AppConfiguration) : super(context, attrs) {
        this.picasso = picasso
        this.appConfiguration = appConfiguration
    }

    @Deprecated("Must pass in dependencies. This ctor just exists to satisfy the framework")
    constructor(context: Context) : super(context) {
        throw RuntimeException("Must pass in dependencies. This ctor just exists to satisfy the framework")
    }

    @Deprecated("Must pass in dependencies. This ctor just exists to satisfy the framework")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        throw RuntimeException("Must pass in dependencies. This ctor just exists to satisfy the framework")
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        bannerAdFrame = findViewById(R.id.bannerAd)
        bannerAdImage = findViewById(R.id.bannerAdImage)
    }

    fun load(banner: Banner) {
        // The network and memory policies both skip caching and storing, so each load downloads
        // the image again rather than reusing a stored copy.
        picasso.load(banner.imageUrl)
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(bannerAdImage)

        // Each load replaces the previous listener, so taps always act on the most recently loaded
        // banner.
        bannerAdFrame.setOnClickListener {
            when (banner.destinationType) {
                DestinationType.Url -> launchBrowser(banner)
                DestinationType.Media_url -> launchMediaPlayer(banner)
                // A None destination makes taps do nothing, while any type not listed shows a
                // short error toast.
                DestinationType.None -> {
                }
                else -> {
                    showError()
                }
            }
        }
    }

    private fun launchBrowser(banner: Banner) {
        // With this setting on, the destination opens in the in-app WebActivity with an empty
        // title and JavaScript enabled; otherwise ACTION_VIEW lets the system pick an app for the
        // parsed URI.
        if (appConfiguration.loadAdsInWebview()) {
            val definition = WebScreenIntentDefinition.Builder()
                    .titleSource(SimpleStringSource(""))
                    .urlSource(SimpleStringSource(banner.destination))
                    .enableJavascript(true)
                    .build()
            context.startActivity(WebActivity.createIntent(context, definition))
        }
        else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.destination)))
        }
    }

    private fun launchMediaPlayer(banner: Banner) {
        val intent = MediaPlayerActivity.newIntent(context, banner.destination, null, false)
        context.startActivity(intent)
    }

    /**
     * The toast is already shown when returned; the click handler ignores the return value.
     */
    private fun showError(): Toast {
        val toast = Toast.makeText(context, R.string.pacm_error, Toast.LENGTH_SHORT)
        toast.show()
        return toast
    }

}

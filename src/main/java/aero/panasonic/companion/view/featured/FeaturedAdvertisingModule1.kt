/*
 * Builds a featured-screen advertising card. The module owns a presenter that decides what to
 * show, and it creates a FrameLayout view that the presenter drives through its AdvertisingView
 * interface. The view starts with its card hidden. The card becomes visible only when the
 * presenter passes an image URL, which Picasso loads into the image. A destination URL makes the
 * whole view clickable: a click opens either the in-app web screen or an external ACTION_VIEW
 * intent, depending on AppConfiguration.loadAdsInWebview().
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.stringresolver.SimpleStringSource

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.squareup.picasso.Picasso

class FeaturedAdvertisingModule1(
    zoneName: String,
    fallbackImageId: Int,
    advertisingManager: AdvertisingManager,
    picasso: Picasso,
    networkDao: NetworkDao,
    appConfiguration: AppConfiguration
) : FeaturedModule<FeaturedAdvertisingModulePresenter1, FeaturedAdvertisingModulePresenter1.AdvertisingView> {

    /**
     * The presenter is built once, at construction, from the zone, fallback image id, manager and
     * network DAO. Picasso and the configuration are kept only so they can be passed to each view
     * this module creates.
     */
    override val presenter: FeaturedAdvertisingModulePresenter1 = FeaturedAdvertisingModulePresenter1(
        zoneName,
        fallbackImageId,
        advertisingManager,
        networkDao
    )
    private val picasso = picasso
    private val appConfiguration = appConfiguration

    /**
     * Each call returns a new view, and this method does not attach that view to the presenter.
     */
    override fun createView(context: Context): AdvertisingView {
        return AdvertisingView(context, picasso, appConfiguration)
    }

    @SuppressLint("ViewConstructor")
    class AdvertisingView(context: Context, picasso: Picasso, appConfiguration: AppConfiguration) :
        FrameLayout(context), FeaturedAdvertisingModulePresenter1.AdvertisingView {

        /**
         * Inflation must come before the property initializers below. Kotlin runs init blocks and
         * initializers in declaration order, so findViewById would otherwise find no children.
         */
        init {
            LayoutInflater.from(context).inflate(R.layout.pacm_featured_advertising_container, this, true)
        }

        private val picasso = picasso
        private val appConfiguration = appConfiguration
        private val advertisingImage = findViewById<ImageView>(R.id.advertisingImage)
        private val advView = findViewById<CardView>(R.id.advholder)
        /**
         * The banner size comes from integer resources, and the presenter reads these values to
         * size its advertisement request.
         */
        override val adWidth = resources.getInteger(R.integer.pacm_home_banner_width)
        override val adHeight = resources.getInteger(R.integer.pacm_home_banner_height)

        /**
         * The card stays hidden until setImageUrl shows it; setDefaultImage only changes the
         * image.
         */
        init {
            advView.visibility = View.GONE
        }

        override fun setDefaultImage(imageId: Int) {
            advertisingImage.setImageResource(imageId)
        }

        override fun setImageUrl(imageUrl: String) {
            advView.visibility = View.VISIBLE
            picasso.load(imageUrl)
                .into(advertisingImage)
        }

        /**
         * The intent is built once per call and captured by the click listener, so a later call
         * replaces both the intent and the listener.
         */
        override fun setDestinationUrl(destinationUrl: String) {

            var intent: Intent
            // The web-screen route passes the URL with JavaScript enabled and an empty title; the
            // other route hands the parsed URI to whichever app handles ACTION_VIEW.
            if (appConfiguration.loadAdsInWebview()) {

                val intentDefinition = WebScreenIntentDefinition.Builder()
                    .urlSource(SimpleStringSource(destinationUrl))
                    .titleSource(SimpleStringSource(""))
                    .enableJavascript(true)
                    .build()

                intent = WebActivity.createIntent(context, intentDefinition);
            } else {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl));
            }

            setOnClickListener(View.OnClickListener {

                context.startActivity(intent)
            })
        }

    }

}

/*
 * Provides a featured-screen advertising card whose visibility is decided before it is shown. When
 * the device is not connected to the plane, shouldDisplay(params) answers true at once. When it is
 * connected, it makes an advertisement request, blocks on it, and answers whether a banner came
 * back. The blocking uses ShouldDisplayFuture, a one-shot Future backed by a CountDownLatch that
 * the request's success or error callback completes. The view works like the other advertising
 * module: hidden until an image URL arrives, then clickable to a web screen or an ACTION_VIEW
 * intent chosen by AppConfiguration.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.model.advertising.AdvertisingManager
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

import io.reactivex.Observable

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class FeaturedAdvertisingModule2(
    private val zoneName: String,
    private val advertisingManager: AdvertisingManager,
    private val picasso: Picasso,
    private val context: Context,
    private val appConfiguration: AppConfiguration
) : FeaturedModule<FeaturedAdvertisingModulePresenter2, FeaturedAdvertisingModulePresenter2.AdvertisingView> {

    override val presenter: FeaturedAdvertisingModulePresenter2 = FeaturedAdvertisingModulePresenter2(
        zoneName = zoneName,
        advertisingManager = advertisingManager
    )

    /**
     * Observable.just receives an already computed value, so the blocking request runs on the
     * caller's thread while this method is called, not when someone subscribes.
     */
    override fun shouldDisplay(params: FeaturedDisplayParams): Observable<Boolean> {
        if (params.connectedToPlane) {
            return Observable.just(shouldDisplay())
        }
        return Observable.just(true)
    }

    /**
     * The context passed in here is used for the view; the module's own context field is used only
     * for the banner sizes in shouldDisplay().
     */
    override fun createView(context: Context): AdvertisingView {
        return AdvertisingView(context, picasso, appConfiguration)
    }

    @SuppressLint("ViewConstructor")
    class AdvertisingView(context: Context, picasso: Picasso, appConfiguration: AppConfiguration) :
        FrameLayout(context), FeaturedAdvertisingModulePresenter2.AdvertisingView {

        /**
         * Inflation must come before the findViewById initializers below, because init blocks and
         * property initializers run in declaration order.
         */
        init {
            LayoutInflater.from(context).inflate(R.layout.pacm_featured_advertising_container, this, true)
        }

        private val picasso = picasso
        private val appConfiguration = appConfiguration
        private val advertisingImage = findViewById<ImageView>(R.id.advertisingImage)
        private val advView = findViewById<CardView>(R.id.advholder)
        override val adWidth = resources.getInteger(R.integer.pacm_home_banner_width)
        override val adHeight = resources.getInteger(R.integer.pacm_home_banner_height)

        /**
         * The card stays hidden until setImageUrl makes it visible.
         */
        init {
            advView.visibility = View.GONE
        }

        override fun setImageUrl(imageUrl: String) {
            advView.visibility = View.VISIBLE
            picasso.load(imageUrl)
                .into(advertisingImage)
        }

        /**
         * The intent is fixed when this method is called and captured by the listener; calling it
         * again replaces the listener.
         */
        override fun setDestinationUrl(destinationUrl: String) {

            var intent: Intent
            if (appConfiguration.loadAdsInWebview()) {

                val intentDefinition = WebScreenIntentDefinition.Builder()
                    .urlSource(SimpleStringSource(destinationUrl))
                    .enableJavascript(true)
                    .titleSource(SimpleStringSource(""))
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

    // Blocks until the advertisement request reports a banner or an error.
    private fun shouldDisplay(): Boolean {
        val shouldDisplayFuture = ShouldDisplayFuture()
        // These are the same integer resources the view uses for adWidth and adHeight, so the
        // probe asks for the banner size the view would ask for.
        val width = context.resources.getInteger(R.integer.pacm_home_banner_width)
        val height = context.resources.getInteger(R.integer.pacm_home_banner_height)
        // The banner content is ignored here; only success versus error decides the result.
        advertisingManager.requestAdvertisement(zoneName, width, height,
            listener = {
                shouldDisplayFuture.onResult(true)
            },
            errorListener = {
                shouldDisplayFuture.onResult(false)
            }
        )

        // A null result, or an interrupt while waiting, counts as not displaying.
        return try {
            shouldDisplayFuture.get() ?: false
        } catch (e: InterruptedException) {
            false
        }
    }

    /**
     * The latch starts at 1, so the first onResult or cancel releases every waiting get. Later
     * onResult calls can still overwrite result, but they no longer block or release anyone.
     */
    private class ShouldDisplayFuture : Future<Boolean?> {
        @Volatile
        private var result: Boolean? = false

        @Volatile
        private var cancelled: Boolean = false
        private val countDownLatch: CountDownLatch = CountDownLatch(1)
        /**
         * Cancelling releases waiters without setting result, so get then returns the initial
         * false. The method reports true only when the latch had not already reached zero.
         */
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
            var canceled = false
            if (!isDone) {
                countDownLatch.countDown()
                cancelled = true
                canceled = true
            }
            return canceled
        }

        override fun isCancelled(): Boolean {
            return cancelled
        }

        override fun isDone(): Boolean {
            return countDownLatch.count == 0L
        }

        @Throws(InterruptedException::class)
        override fun get(): Boolean? {
            countDownLatch.await()
            return result
        }

        @Throws(InterruptedException::class)
        override fun get(timeout: Long, unit: TimeUnit): Boolean? {
            countDownLatch.await(timeout, unit)
            return result
        }

        /**
         * Result is written before countDown, so a get released by the latch reads this value.
         */
        fun onResult(result: Boolean) {
            this.result = result
            this.countDownLatch.countDown()
        }
    }

}

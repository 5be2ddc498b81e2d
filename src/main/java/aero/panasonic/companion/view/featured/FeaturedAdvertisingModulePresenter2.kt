/*
 * Requests an ad for this zone at the attached view's size. It then passes the ad's image URL to
 * the view, and for URL-type ads also the link. Errors go to an empty callback.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.view.config.Module
import aero.panasonic.inflight.services.advertising.DestinationType

import android.text.TextUtils

class FeaturedAdvertisingModulePresenter2(
    private val zoneName: String,
    private val advertisingManager: AdvertisingManager
) : Module.Presenter<FeaturedAdvertisingModulePresenter2.AdvertisingView> {
    private var view: AdvertisingView? = null

    override fun attachView(v: AdvertisingView) {
        view = v
    }

    override fun present() {
        // No request is made without an attached view. The callback holds this local reference, so
        // detaching before it fires does not stop the update.
        val view = view ?: return
        advertisingManager.requestAdvertisement(zoneName, view.adWidth, view.adHeight, {
            view.setImageUrl(it.imageUrl)

            // TextUtils.isEmpty is true for null as well as "", so the !! below only runs on a
            // non-empty destination.
            if (DestinationType.Url == it.destinationType && !TextUtils.isEmpty(it.destination)) {
                view.setDestinationUrl(it.destination!!)
            }
        }, {})
    }

    override fun detachView() {
        this.view = null
    }

    interface AdvertisingView {
        val adWidth: Int
        val adHeight: Int

        fun setImageUrl(imageUrl: String)
        fun setDestinationUrl(destinationUrl: String)
    }

    override fun toString() = "FeaturedAdvertisingModulePresenter2{}"
}

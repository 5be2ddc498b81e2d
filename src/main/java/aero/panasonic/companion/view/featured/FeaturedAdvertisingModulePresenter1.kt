/*
 * Presents an advertising card after a network ping. On a connected reply it requests a banner
 * sized by the attached view, then hands the view the image URL and, if present, the destination
 * URL. On no connection, or when the request fails, it shows the default image instead. attachView
 * must run before present for anything to appear.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.config.Module

import android.text.TextUtils

class FeaturedAdvertisingModulePresenter1 (
    zoneName: String,
    defaultImageId: Int,
    advertisingManager: AdvertisingManager,
    private val networkDao: NetworkDao
) : Module.Presenter<FeaturedAdvertisingModulePresenter1.AdvertisingView> {

    interface AdvertisingView {
        val adWidth: Int
        val adHeight: Int

        fun setDefaultImage(imageId: Int)
        fun setImageUrl(imageUrl: String)
        fun setDestinationUrl(destinationUrl: String)
    }

    val defaultImageId = defaultImageId
    private val advertisingManager = advertisingManager
    private val zoneName = zoneName
    /**
     * Null before attachView and after detachView; while it is null, both ping outcomes do
     * nothing.
     */
    private var view : AdvertisingView? = null

    override fun attachView(view: AdvertisingView) {
        this.view = view
    }

    override fun present() {
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                if (connected) {
                    showConnected()
                } else {
                    view?.setDefaultImage(defaultImageId)
                }
            }
        })

    }

    private fun showConnected() {
        // The view is captured when the ping answers, so the banner and error callbacks target
        // that instance even if detachView runs first.
        view?.let {
            advertisingManager.requestAdvertisement(zoneName, it.adWidth, it.adHeight,
                listener =  { banner: Banner ->
                    it.setImageUrl(banner.imageUrl)
                    if (!TextUtils.isEmpty(banner.destination)) {
                        it.setDestinationUrl(banner.destination)
                    }
                },
                errorListener = {
                    it.setDefaultImage(defaultImageId)
                }
            )
        }
    }

    override fun detachView() {
        view = null
    }

    override fun toString(): String {
        return "FeaturedAdvertisingModulePresenter1{}"
    }

}

/*
 * Decides whether an ad banner should be shown for a named zone and drives an attached view to
 * match. Each present first pings the network through NetworkDao, and only when connected and not
 * explicitly hidden does it ask AdvertisingManager for a banner of the constructor's width and
 * height. Results are delivered to whatever view is attached at callback time, which is null after
 * detach. openedZoneName and isExplicitlyHidden are shared by all calls and callbacks, so attach
 * should come before present for banners to reach a view.
 */
package aero.panasonic.companion.view.advertising

import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.model.network.NetworkDao

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AdPresenter(private val advertisingManager: AdvertisingManager,
                  private val bannerRequestWidth: Int,
                  private val bannerRequestHeight: Int,
                  private val networkDao: NetworkDao) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AdPresenter::class.java)
    }

    /**
     * Once set by explicitlyHideAd, nothing here resets it, so every later present hides the
     * banner instead of requesting one.
     */
    private var isExplicitlyHidden = false

    private var view: AdPresenterView? = null
    private var openedZoneName = ""

    fun attach(adPresenterView: AdPresenterView) {
        view = adPresenterView
        // Clearing the zone lets a newly attached view get a fresh request even for the zone
        // already shown.
        openedZoneName = ""
    }

    fun detach() {
        view = null
    }

    fun present(zoneName: String) {
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                if (zoneName.isNotEmpty()) {
                    if (!isExplicitlyHidden && connected) {
                        // A zone is requested only once in a row. Presenting the same zone again
                        // does nothing until openedZoneName is cleared by a hide or a new view.
                        if (openedZoneName != zoneName) {
                            openedZoneName = zoneName
                            advertisingManager.requestAdvertisement(zoneName,
                                    bannerRequestWidth,
                                    bannerRequestHeight,
                                    { banner -> view?.displayBanner(banner) },
                                    {
                                        // The zone is cleared only if it is still the latest one,
                                        // so a late second callback for "A" after "B" was opened
                                        // leaves openedZoneName as "B".
                                        if (openedZoneName == zoneName) openedZoneName = ""
                                        view?.hideBanner()
                                    })
                        }
                    } else {
                        openedZoneName = ""
                        view?.hideBanner()
                    }
                } else {
                    LOG.info("Present not called due to empty or null zoneName.")
                }
            }
        })
    }

    fun explicitlyHideAd() {
        isExplicitlyHidden = true
        view?.hideBanner()
    }

    interface AdPresenterView {
        fun displayBanner(banner: Banner)

        fun hideBanner()
    }
}

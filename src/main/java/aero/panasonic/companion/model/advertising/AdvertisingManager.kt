/*
 * Requests advertising banners through a lazily initialized AdvertisingV1 service and hands each
 * result to plain callbacks. requestAdvertisement wraps one banner request in an Observable. It
 * obtains the service through requestAdvertisingV1, asks for a banner by zone with the given size
 * and the provider's language code, and converts the reply to a Banner. The service object is kept
 * in a field after its first successful initialization, so later requests skip initService.
 */
package aero.panasonic.companion.model.advertising

import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.advertising.AdvertisingAttributes
import aero.panasonic.inflight.services.advertising.AdvertisingV1
import aero.panasonic.inflight.services.advertising.Banner as InflightBanner
import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

/**
 * Wrapper for [AdvertisingV1] requiring default calls to get banner via RxJava.
 */
@Singleton
class AdvertisingManager @Inject constructor(
        private val context: Context,
        private val inFlight: InFlight,
        private val languageProvider: AdvertisingLanguageProvider
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(AdvertisingManager::class.java)
    }

    /**
     * Null until initService reports an AdvertisingV1; written only from that callback.
     */
    private var advertisingV1: AdvertisingV1? = null

    /**
     * Request a [Banner] to show on your view.
     * @param listener Is called when the banner is ready to be used.
     * @param errorListener Is called when it is not possible to get the banner.
     */
    fun requestAdvertisement(zone: String, width: Int, height: Int, listener: (Banner) -> Unit, errorListener: () -> Unit = {}) {
        // The chain times out after 5 seconds on the main thread, so a service that never answers
        // still reaches errorListener; the returned Disposable is not kept.
        Observable.create<Banner> { emitter ->
            requestAdvertisingV1({
                val attributes = AdvertisingAttributes(width, height, languageProvider.getLanguageCode())
                it.requestBannerByZonePath(zone, attributes, object : AdvertisingV1.OnBannerReceiveListener{
                    override fun onBannerReceived(banner: InflightBanner?) {
                        if (banner != null) {
                            emitter.onNext(Banner(banner, zone))
                            emitter.onComplete()
                        } else {
                            // tryOnError is used because the timeout may already have disposed the
                            // emitter; a null banner counts as a failure.
                            emitter.tryOnError(IllegalStateException())
                        }
                    }

                    override fun onError(errorIndicator: AdvertisingV1.Error?) {
                        LOG.error("Error requesting advertisement=${errorIndicator?.name}")
                        emitter.tryOnError(IllegalStateException(errorIndicator?.name))
                    }
                })
            }, { emitter.tryOnError(IllegalStateException()) })
        }.defaultSchedulers()
                .timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeBy(onError = {errorListener.invoke()}, onNext = {listener.invoke(it)})
    }

    private inline fun requestAdvertisingV1(crossinline listener: (AdvertisingV1) -> Unit, crossinline errorListener: () -> Unit) {
        val advertisingV1 = advertisingV1
        // listener returns Unit, which is never null, so a cached service is used directly and
        // initService runs only while the field is still null.
        if (advertisingV1 == null || listener.invoke(advertisingV1) == null) {
            AdvertisingV1.initService(context, object : IInFlightCallback {
                override fun onInitServiceComplete(serviceObject: Any?, serviceName: String?) {
                    if (serviceObject != null && serviceObject is AdvertisingV1) {
                        this@AdvertisingManager.advertisingV1 = serviceObject
                        listener(serviceObject)
                    } else {
                        // A callback that delivers anything other than an AdvertisingV1 fails the
                        // request without caching anything.
                        errorListener.invoke()
                    }
                }

                override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                    LOG.error("Error initializing AdvertisingV1=${error?.name}")
                    errorListener.invoke()
                }
            }, inFlight)
        }
    }

}

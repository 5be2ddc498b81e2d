/*
 * Builds live TV channels from the in-flight ExtvMetadataV1 service. requestChannelList first
 * obtains the service through getExtvMetadata, which initializes it on first use and caches it in
 * extvMetadata. It then asks the service for available stations and maps each one to a
 * LiveTVChannel with one poster image, a localized title, the media URI and an empty program list.
 * A failure at either step is logged and reported through the error callback.
 */
package aero.panasonic.companion.model.media.livetv

import aero.panasonic.companion.model.media.Image
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.extvmetadata.ExtvMetadataV1
import android.content.Context
import java.util.Locale
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ExtvMetadataProviderV1 @Inject constructor(
        val context: Context,
        val inflight: InFlight
) : ExtvMetadataProvider {

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(ExtvMetadataProviderV1::class.java)
    }

    /**
     * Null until the first successful initialization; later requests reuse this instance.
     */
    private var extvMetadata: ExtvMetadataV1? = null

    override fun requestChannelList(successListener: (List<LiveTVChannel>) -> Unit, errorListener: () -> Unit) {
        getExtvMetadata({
            it.getAvailableStations(object : ExtvMetadataV1.AvailableStationInfoListener {
                override fun onExtvMetadataError(reason: ExtvMetadataV1.Error?) {
                    LOG.error("Error requesting channel list={}", reason?.name)
                    errorListener()
                }

                override fun onAvailableStationInfoReceived(station: MutableList<ExtvMetadataV1.StationInfo>?) {
                    val availableChannels = mutableListOf<LiveTVChannel>()
                    if (station != null) {
                        for (info in station) {
                            // The poster comes from the "default" entry of the size selector map,
                            // and the title is picked by the device's three-letter ISO language
                            // code, e.g. "eng".
                            availableChannels.add(
                                    LiveTVChannel(
                                            images = listOf<Image>(Image().apply { url = info.posterSizeSelectorMap["default"] as String? }),
                                            title = info.getTitles(Locale.getDefault().isO3Language),
                                            mediaUri = info.mediaUri,
                                            programs = mutableListOf()
                                    )
                            )
                        }
                        // An empty station list still counts as success and yields an empty
                        // channel list.
                        successListener(availableChannels)
                    } else {
                        // A null station list is a failure here, whereas EPGChannelProvider turns
                        // a null list into an empty one.
                        errorListener()
                    }
                }

            })
        }, errorListener)
    }

    private fun getExtvMetadata(success: (ExtvMetadataV1) -> Unit, error: () -> Unit) {
        // Copied to a local val so the null check can smart-cast the mutable property.
        val extvMetadata = this.extvMetadata
        if (extvMetadata == null) {
            ExtvMetadataV1.initService(context,
                    object : IInFlightCallback {
                        override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                            // Any other result, including null, is reported as an error and
                            // nothing is cached.
                            if (service is ExtvMetadataV1) {
                                this@ExtvMetadataProviderV1.extvMetadata = service
                                success(service)
                            } else {
                                LOG.error("Error initializing ExtvMetadataV1")
                                error()
                            }
                        }

                        // The cache stays null, so the next request tries to initialize the
                        // service again.
                        override fun onInitServiceFailed(serviceName: String?, reason: InFlight.Error?) {
                            LOG.error("Error initializing ExtvMetadataV1={}", reason?.name)
                            error()
                        }
                    },
                    inflight
            )
        } else {
            // Reuses the cached service without initializing it again.
            extvMetadata?.let { success(it) } ?: error()
        }
    }
}

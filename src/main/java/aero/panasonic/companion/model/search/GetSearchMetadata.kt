/*
 * Runs a free-text media search against a metadata service chosen by connectivity. invoke pings
 * the network through flightStatus. A true status leads to the in-flight MetadataV1 service and a
 * false one to the GroundMetadataV1 service. Each service is initialized once and then reused from
 * its field. Before the ground service is first emitted, it is given flight identifier attributes
 * built from the saved upcoming flight or from fallbacks. The chosen service then runs
 * searchMediaByText with the device language code, and a second search without a language code is
 * subscribed only if the first completes without emitting.
 */
package aero.panasonic.companion.model.search

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.UpcomingFlightManager
import aero.panasonic.companion.model.media.DefaultFlightParamProvider
import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.userdata.seatclass.SeatClassManager
import aero.panasonic.companion.util.disableDateLocalization
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs
import aero.panasonic.inflight.services.metadata.GroundMetadataV1
import aero.panasonic.inflight.services.metadata.MetadataV1

import android.content.Context

import io.reactivex.Maybe
import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

import org.json.JSONObject

class GetSearchMetadata @Inject constructor(
        private val seatClassManager: SeatClassManager,
        val context: Context,
        val inFlight: InFlight,
        private val networkDao: NetworkDao,
        private val upcomingFlightManager: UpcomingFlightManager,
        private val appConfiguration: AppConfiguration,
        private val defaultFlightParamProvider: DefaultFlightParamProvider) {

    /**
     * Cached services, filled by the init callbacks below; while a field is null, the next call
     * runs initService again, so a failed init is retried on the next search.
     */
    private var metadata: MetadataV1? = null
    private var groundMetadata: GroundMetadataV1? = null

    /**
     * Because Observable.create is lazy, the fallback search without a language code is built
     * here, but its request only starts if switchIfEmpty subscribes to it.
     */
    operator fun invoke(query: String): Observable<JSONObject> {
        return metadata()
                .flatMap { metadata ->
                    mediaList(query, metadata, NodeUtils.getLanguageCode(context))
                            .switchIfEmpty(mediaList(query, metadata))
                }
    }

    /**
     * Wraps one asynchronous search request. A result is emitted once and completes the stream, an
     * error is reported as a plain Throwable without the MetadataV1.Error details, and disposing
     * the subscription cancels the request.
     */
    private fun mediaList(query: String, metadata: MetadataV1, languageCode: String? = null): Observable<JSONObject> = Observable.create { emitter ->
        val mediaMetadataRequest = metadata.searchMediaByText(query, seatClassManager.seatClass(), null, languageCode, false, object : MetadataV1.MediaSearchResponseListener {
            override fun onMetadataError(error: MetadataV1.Error?) {
                emitter.onError(Throwable())
            }

            override fun onMediaSearchResponseReceived(mediaList: JSONObject) {
                emitter.onNext(mediaList)
                emitter.onComplete()
            }
        })
        mediaMetadataRequest.executeAsync()
        emitter.setCancellable {
            mediaMetadataRequest.cancel()
        }
    }

    /**
     * Only one ping status is used, since flightStatus completes after its first value.
     */
    private fun metadata(): Observable<MetadataV1> =
            flightStatus()
                    .flatMapMaybe { connectedStatus ->
                        if (connectedStatus) flightMetadata()
                        else groundMetadata()
                    }

    private fun flightStatus(): Observable<Boolean> = Observable.create { emitter ->
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(status: Boolean) {
                emitter.onNext(status)
                emitter.onComplete()
            }
        })
    }

    /**
     * Returns the cached in-flight service when present; otherwise it initializes the service,
     * stores it in metadata and emits it, or fails with IllegalStateException.
     */
    private fun flightMetadata(): Maybe<MetadataV1> = if (metadata != null) Maybe.just(metadata!!) else Maybe.create { emitter ->
        MetadataV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                emitter.onError(IllegalStateException())
            }

            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                metadata = service as MetadataV1
                emitter.onSuccess(metadata!!)
                emitter.onComplete()
            }
        }, inFlight)
    }

    private fun groundMetadata(): Maybe<MetadataV1> = if (groundMetadata != null) Maybe.just(groundMetadata!!) else Maybe.create { emitter ->
        GroundMetadataV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                emitter.onError(IllegalStateException())
            }

            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                groundMetadata = service as GroundMetadataV1

                // Runs only on first initialization, since later calls reuse the cached service,
                // so the attributes reflect the saved flight as it was at that moment.
                groundMetadata!!.setFlightIdentifierAttributes(getFlightIdentifierAttrs(groundMetadata!!))

                emitter.onSuccess(groundMetadata!!)
                emitter.onComplete()
            }
        }, inFlight)
    }

    /**
     * Uses the saved upcoming flight if there is one, otherwise the default flight params
     * when they are requested, otherwise empty values with the current date.
     */
    internal fun getFlightIdentifierAttrs(groundMetaData: GroundMetadataV1): FlightIdentifierAttrs {
        val savedFlight = upcomingFlightManager.getSavedFlight()

        val date: Long
        val departureIata: String?
        val arrivalIata: String?
        val flightNumber: String?

        if (savedFlight != null) {
            date = savedFlight.date
            departureIata = savedFlight.departureIata
            arrivalIata = savedFlight.arrivalIata
            flightNumber = savedFlight.flightNumber
        } else if (appConfiguration.requestDefaultFlightParams()) {
            val defaultFlightParams = defaultFlightParamProvider.getDefaultFlightParams(groundMetaData)
            // With no saved flight, the current time is used as the flight date in both fallback
            // branches.
            date = System.currentTimeMillis()
            departureIata = defaultFlightParams.origin
            arrivalIata = defaultFlightParams.destination
            flightNumber = defaultFlightParams.flightNumber
        } else {
            date = System.currentTimeMillis()
            departureIata = ""
            arrivalIata = ""
            flightNumber = ""
        }

        // The same millisecond value feeds both the constructor date and disableDateLocalization,
        // so the two dates match.
        return FlightIdentifierAttrs(
                Date(date),
                departureIata,
                arrivalIata,
                "",
                flightNumber,
                ""
        ).disableDateLocalization(Date(date))
    }
}

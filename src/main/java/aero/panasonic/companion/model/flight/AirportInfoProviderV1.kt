/*
 * Turns airport ICAO codes into English city names through the in-flight airport-info service,
 * which is initialized on the first request and then cached. The service keeps a single response
 * listener, so calls are serialized: a flag marks a lookup in flight, and later calls are queued
 * as closures. The service's request-complete callback, registered once during initialization,
 * clears the flag and replays the oldest queued call. Each response is parsed with Jackson,
 * reading city.en from every array element, and succeeds only when one name is found per input
 * code.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1.AirportInfoError
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1.AirportInfoResponseListener
import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import org.json.JSONArray
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import javax.inject.Inject

class AirportInfoProviderV1 @Inject constructor(
    private val context: Context,
    private val inFlight: InFlight,
    internal val mapper: ObjectMapper
) : AirportInfoProvider {

    /**
     * Cached service handle that stays null until the first initialization succeeds; after that,
     * request talks to it directly instead of initializing again.
     */
    internal var airportInfoV1: AirportInfoV1? = null

    /**
     * The service holds one response listener, so a request made while another is unanswered
     * waits here and is sent once the service reports the earlier one complete.
     */
    private val waitingRequests = mutableListOf<() -> Unit>()
    /**
     * True from the moment a lookup is sent until the service's request-complete callback runs;
     * while it is set, new calls are queued rather than sent.
     */
    private var requestPending = false

    override fun request(
        values: List<String>,
        listener: (List<String>) -> Unit,
        errorListener: () -> Unit
    ) {
        airportInfoV1?.let { service ->
            if (requestPending) {
                // The queued closure calls request again, so when it is replayed it re-checks the
                // flag and registers its own response listener before sending.
                waitingRequests.add { request(values, listener, errorListener) }
                return
            }
            requestPending = true
            // This replaces the service's single response listener, so it must happen before
            // requestCityNamesByIcao and only while no other lookup is awaiting its answer.
            service.setAirportInfoResponseListener(object : AirportInfoResponseListener {
                override fun onAirportInfoReceived(jsonArray: JSONArray?, icaoCodesNotFound: List<String>?) {
                    val formattedValues = mutableListOf<String>()
                    jsonArray?.let { array ->
                        mapper.readTree(array.toString()).forEach { next ->
                            NodeUtils.nodeToString(next?.get("city")?.get("en"))
                                ?.let { cityName ->
                                    formattedValues.add(cityName)
                                }
                        }
                        // One name is needed per input code: for values EGLL and KJFK, two
                        // elements that each carry city.en yield both names, but if one element
                        // lacks it only one name is collected and the error callback runs instead.
                        if (formattedValues.size == values.size) {
                            listener(formattedValues)
                        } else {
                            errorListener()
                        }
                    }
                }

                override fun onAirportInfoError(error: AirportInfoError?) {
                    LOG.error("Error receiving airport info=${error?.name}")
                    errorListener()
                }

            })
            service.requestCityNamesByIcao(values)
        } ?: AirportInfoV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                if (service is AirportInfoV1) {
                    airportInfoV1 = service
                    airportInfoV1?.let { airportInfo ->
                        airportInfo.setAirportInfoRequestCompleteListener {
                            requestPending = false
                            waitingRequests.removeFirstOrNull()?.invoke()
                        }
                        airportInfo.setAirportInfoResponseListener(object :
                            AirportInfoResponseListener {
                            override fun onAirportInfoReceived(jsonArray: JSONArray?, icaoCodesNotFound: List<String>?) {
                                val formattedValues = mutableListOf<String>()
                                jsonArray?.let { array ->
                                    mapper.readTree(array.toString()).forEach { next ->
                                        NodeUtils.nodeToString(next?.get("city")?.get("en"))
                                            ?.let { cityName ->
                                                formattedValues.add(cityName)
                                            }
                                    }
                                    if (formattedValues.size == values.size) {
                                        listener(formattedValues)
                                    } else {
                                        errorListener()
                                    }
                                }
                            }

                            override fun onAirportInfoError(error: AirportInfoError?) {
                                LOG.error("Error receiving airport info=${error?.name}")
                                errorListener()
                            }

                        })
                        // The first lookup goes through this initialization path, so it must mark
                        // the service busy itself before sending.
                        requestPending = true
                        airportInfo.requestCityNamesByIcao(values)
                    } ?: errorListener()
                } else {
                    // Initialization returned some other object type, which is treated as a
                    // failure of this request.
                    errorListener()
                }
            }

            // When initialization fails the handle stays null, so the next request tries to
            // initialize again.
            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                LOG.error("Error initializing AirportInfoV1=${error?.name}")
                errorListener()
            }
        }, inFlight)
    }

    private fun requestAirportInfoV1(
        listener: (AirportInfoV1) -> Unit,
        errorListener: () -> Unit
    ) {
        airportInfoV1?.let { service ->
            listener(service)
        } ?: AirportInfoV1.initService(context, object : IInFlightCallback {
            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                if (service is AirportInfoV1) {
                    airportInfoV1 = service
                    airportInfoV1?.let { airportInfo ->
                        listener(airportInfo)
                    } ?: errorListener()
                } else {
                    errorListener()
                }
            }

            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                LOG.error("Error initializing AirportInfoV1=${error?.name}")
                errorListener()
            }
        }, inFlight)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AirportInfoProviderV1::class.java)
    }
}

/*
 * Builds City lists for weather display from two in-flight services, WeatherV1 and AirportInfoV1,
 * each started on first use and cached in a field. requestCities fetches current weather, orders
 * the ICAO codes on the background executor so that the flight's destination comes first, then
 * asks airport info for localized names. ProcessIcaosAirportInfoListener gathers those names into
 * a list that is also passed to the request-complete listener. requestLocalizedDestinationCity
 * resolves one name through airport info, and requestCity resolves one through weather. The
 * failure paths shown end in the caller's errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import aero.panasonic.inflight.services.weather.WeatherV1

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper

import java.util.Locale
import java.util.concurrent.Executor

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONArray
import org.slf4j.LoggerFactory

@Singleton
class WeatherCitiesProvider @Inject constructor(
        internal val context: Context,
        internal val inFlight: InFlight,
        internal val backgroundExecutor: Executor,
        internal val uiExecutor: UiExecutor,
        internal val mapper: ObjectMapper) {

    /**
     * Cached service handles, null until the first successful init, and then reused by every later
     * request.
     */
    internal var weatherV1: WeatherV1? = null
    internal var airportInfoV1: AirportInfoV1? = null

    /**
     * The flight ICAO is used only to put the destination first; a null value matches only weather
     * entries whose code is null.
     */
    fun requestCities(flightIcao: String?,
                      listener: (List<City>) -> Unit,
                      errorListener: () -> Unit) {
        requestWeatherV1({
            it.getCurrentWeather(object : WeatherV1.CurrentWeatherRequestListener {
                override fun onCurrentWeatherReceived(weatherList: MutableList<CurrentWeatherV1>?) {
                    weatherList?.also {
                        processWeatherList(it, flightIcao, listener, errorListener)
                    } ?: errorListener()
                }

                override fun onWeatherError(error: WeatherV1.Error?) {
                    LOG.error("Error requesting current weather for city list=${error?.name}")
                    errorListener()
                }
            })
        }, errorListener)
    }

    private fun processWeatherList(weatherList: MutableList<CurrentWeatherV1>,
                                   flightIcao: String?,
                                   listener: (List<City>) -> Unit,
                                   errorListener: () -> Unit) {
        // Mapping and sorting run on the background executor rather than in the service callback.
        backgroundExecutor.execute {
            // Example: flight "B" and codes [A, B, C] give (MAX, A), (0, B), (MAX, C); sortedBy is
            // stable, so the result is [B, A, C].
            val weatherIcaoCodes = weatherList.map {
                if (isCurrentDestination(flightIcao, it.icaoCode)) {
                    // Always put the current destination weather at the top of the list
                    return@map 0 to it.icaoCode
                }
                return@map Integer.MAX_VALUE to it.icaoCode
            }.sortedBy { it.first }.map { it.second }
            // Get city names for the list of known ICAO airports
            processIcaos(weatherList, weatherIcaoCodes, flightIcao, listener, errorListener)
        }
    }

    private fun processIcaos(weatherList: MutableList<CurrentWeatherV1>,
                             weatherIcaoCodes: List<String>,
                             flightIcao: String?,
                             listener: (List<City>) -> Unit,
                             errorListener: () -> Unit) {
        requestAirportInfoV1({
            // The same list instance goes to both listeners, so names added on response are
            // visible on completion.
            val cities: ArrayList<City> = ArrayList()
            it.setAirportInfoResponseListener(ProcessIcaosAirportInfoListener(cities, this, weatherList,
                    errorListener))
            it.setAirportInfoRequestCompleteListener(ProcessIcaosRequestCompleteListener(this, weatherList,
                    flightIcao, listener, weatherIcaoCodes, cities, errorListener))
            // Both listeners are registered before the request is sent.
            it.requestCityNamesByIcao(weatherIcaoCodes)
        }, errorListener)
    }

    /**
     * Resolves the destination name in the device language. If no entry yields both a name and an
     * ICAO code, errorListener is called.
     */
    fun requestLocalizedDestinationCity(flightIcao: String,
                                        listener: (city: City) -> Unit,
                                        errorListener: () -> Unit) {
        requestAirportInfoV1({
            // Shared by the response and completion listeners; when several entries qualify, the
            // last one wins.
            var city: City? = null
            it.setAirportInfoResponseListener(object : AirportInfoV1.AirportInfoResponseListener {
                override fun onAirportInfoReceived(cityData: JSONArray?, icaoCodesNotFound: List<String>?) {
                    cityData?.also {
                        val nodes = this@WeatherCitiesProvider.mapper.readTree(it.toString())
                        nodes.forEach {
                            val node = it.get("city")
                            val lang = Locale.getDefault().language
                            // Same language choice as in ProcessIcaosAirportInfoListener: device
                            // language, else English.
                            val name: String? = NodeUtils.nodeToString(node.get(lang)).let {
                                if (it.isNullOrEmpty()) {
                                    NodeUtils.nodeToString(node.get("en"))
                                } else {
                                    NodeUtils.nodeToString(node.get(lang))
                                }
                            }
                            val icao: String? = NodeUtils.nodeToString(it.get("icao"))
                            if (name != null && icao != null) {
                                city = City(name, icao)
                            }
                        }
                    }
                    // Without a valid entry the error is reported here, and the completion
                    // listener then does nothing because city is still null.
                    if (city == null) errorListener()
                }

                override fun onAirportInfoError(error: AirportInfoV1.AirportInfoError?) {
                    LOG.error("Error requesting airport info=${error?.name}")
                    errorListener()
                }
            })
            it.setAirportInfoRequestCompleteListener(object : AirportInfoV1.AirportInfoRequestCompleteListener {
                override fun onAirportInfoRequestComplete() {
                    // The listener fires only on completion and only if a city was found.
                    city?.also {
                        listener(it)
                    }
                }
            })
            it.requestCityNamesByIcao(listOf(flightIcao))
        }, errorListener)
    }

    /**
     * The name comes from the first weather entry for this ICAO code, not from airport info;
     * weather errors here are not logged.
     */
    fun requestCity(icao: String, listener: (City) -> Unit, errorListener: () -> Unit) {
        requestWeatherV1({
            it.getCurrentWeather(icao, object : WeatherV1.CurrentWeatherRequestListener {
                override fun onCurrentWeatherReceived(weatherList: MutableList<CurrentWeatherV1>?) {
                    weatherList?.firstOrNull()?.also {
                        listener(City(it.name, icao))
                    } ?: errorListener()
                }

                override fun onWeatherError(error: WeatherV1.Error?) {
                    errorListener()
                }
            })
        }, errorListener)
    }

    /**
     * Plain equality, so the match is case-sensitive and two nulls count as a match.
     */
    fun isCurrentDestination(flightIcao: String?, weatherIcao: String?): Boolean =
            flightIcao == weatherIcao

    private fun requestWeatherV1(listener: (WeatherV1) -> Unit,
                                 errorListener: () -> Unit) {
        // also returns its non-null receiver, so a cached service runs the listener at once and
        // skips init; initialization starts only while the field is null.
        weatherV1?.also(listener) ?: WeatherV1.initService(context, object : IInFlightCallback{
            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                if (service is WeatherV1) {
                    weatherV1 = service
                    // The service is cached before the listener runs; the error branch is reached
                    // only if the field is null at that point.
                    weatherV1?.also(listener) ?: errorListener()
                } else {
                    LOG.error("Error initializing WeatherV1")
                    errorListener()
                }
            }

            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?){
                LOG.error("Error initializing WeatherV1=${error?.name}")
                errorListener()
            }
        }, inFlight)
    }

    private fun requestAirportInfoV1(listener: (AirportInfoV1) -> Unit,
                                     errorListener: () -> Unit) {
        // Same lazy-init pattern as requestWeatherV1, for airport info.
        airportInfoV1?.also(listener) ?: AirportInfoV1.initService(context, object : IInFlightCallback{
            override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                if (service is AirportInfoV1) {
                    airportInfoV1 = service
                    airportInfoV1?.also(listener) ?: errorListener()
                } else {
                    LOG.error("Error initializing AirportInfoV1")
                    errorListener()
                }
            }

            override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?){
                LOG.error("Error initializing AirportInfoV1=${error?.name}")
                errorListener()
            }
        }, inFlight)
    }

    companion object {
        /**
         * Also used by ProcessIcaosAirportInfoListener for its error log.
         */
        internal val LOG = LoggerFactory.getLogger(WeatherCitiesProvider::class.java)
    }
}

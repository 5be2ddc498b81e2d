/*
 * Fetches forecast weather for an airport code through the in-flight weather service and reports
 * it through callbacks. requestWeather hands its request to requestSDKService, which reuses the
 * cached WeatherV1 or first initializes it asynchronously, then issues the forecast call. The
 * returned list is split into one current Weather and a list of the remaining forecasts.
 * Initialization failures, request errors and too-short results are all reported only through
 * errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.weather.ForecastWeatherV1
import aero.panasonic.inflight.services.weather.WeatherV1
import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

@Singleton
class WeatherProvider @Inject constructor(
    private val context: Context,
    private val inFlight: InFlight
) {
    /**
     * Cached service handle, null until the first successful initialization; each request made
     * before that completes starts its own initService call.
     */
    private var weatherV1: WeatherV1? = null

    fun requestWeather(
        icao: String,
        city: String,
        listener: (Weather, List<Weather>) -> Unit,
        errorListener: () -> Unit
    ) {
        requestSDKService({ service ->
            service.getForecastWeather(
                icao,
                object : WeatherV1.ForecastWeatherRequestListener {
                    override fun onForecastWeatherReceived(forecasts: MutableList<ForecastWeatherV1>?) {
                        if (forecasts == null) errorListener()
                        else {
                            // Two entries are the minimum because the current Weather takes its
                            // high and low from the second entry; a null list is also treated as
                            // an error.
                            if (forecasts.size < 2) {
                                LOG.error("Error loading weather: no weather available")
                                errorListener()
                            } else {
                                // First entry holds the current conditions; the next entry supplies high/low
                                val currentForecast = forecasts.removeAt(0)
                                // After removeAt(0), index 0 is the former second entry, so it
                                // supplies today's high/low and is also the first item of the
                                // forecast list. For example, 5 entries yield one current Weather
                                // and 4 forecasts.
                                val tomorrowForecast = forecasts[0]
                                listener(
                                        Weather(
                                                city,
                                                currentForecast.condition,
                                                currentForecast.conditionCode,
                                                currentForecast.currentTemp,
                                                tomorrowForecast.highTemp,
                                                tomorrowForecast.lowTemp,
                                                getDate(currentForecast.timestamp)
                                        ),
                                        forecasts.map {
                                            Weather(
                                                    city,
                                                    it.condition,
                                                    it.conditionCode,
                                                    it.currentTemp,
                                                    it.highTemp,
                                                    it.lowTemp,
                                                    getDate(it.timestamp)
                                            )
                                        }
                                )
                            }
                        }
                    }

                    // The error name is logged via a safe call, so a null error still logs and
                    // still reaches errorListener.
                    override fun onWeatherError(error: WeatherV1.Error?) {
                        LOG.error("Error requesting weather data: ${error?.name}")
                        errorListener()
                    }
                }
            )
        }, errorListener)
    }

    /**
     * Both lambdas are crossinline because they are invoked inside the anonymous
     * IInFlightCallback, not directly in this function's body.
     */
    private inline fun requestSDKService(crossinline listener: (WeatherV1) -> Unit, crossinline errorListener: () -> Unit) =
            weatherV1?.let { listener(it) } ?: run {
                WeatherV1.initService(context, object : IInFlightCallback {
                    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                        LOG.error("Error initializing weather service: ${error?.name}")
                        errorListener()
                    }

                    override fun onInitServiceComplete(serviceObject: Any?, serviceName: String?) {
                        (serviceObject as? WeatherV1).let {
                            if (it != null) {
                                weatherV1 = it
                                // weatherV1 was just assigned a non-null value, so this normally
                                // invokes listener and the errorListener fallback does not run.
                                weatherV1?.let { service -> listener(service) } ?: errorListener()
                            } else {
                                LOG.error("Error initializing weather service")
                                errorListener()
                            }
                        }
                    }

                }, inFlight)
            }

    /**
     * Returns null when the timestamp does not match TIME_STAMP_FORMAT; the parse failure is only
     * printed. A new formatter is built on each call.
     */
    private fun getDate(timestamp: String): Date? {
        val formatter = SimpleDateFormat(TIME_STAMP_FORMAT, Locale.ENGLISH)
        var date: Date? = null
        try {
            date = formatter.parse(timestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    companion object {
        /**
         * kk is hour-of-day in the range 1–24 and Z is an RFC 822 offset; parsing uses
         * Locale.ENGLISH so English day and month names are matched.
         */
        private const val TIME_STAMP_FORMAT = "EEE, dd MMM yyyy kk:mm:ss Z"
        private val LOG = LoggerFactory.getLogger(WeatherProvider::class.java)
    }
}

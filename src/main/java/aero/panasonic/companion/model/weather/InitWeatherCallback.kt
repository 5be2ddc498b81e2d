/*
 * Handles startup of the weather service. On success it stores the WeatherV1 instance on the
 * provider and requests the current weather for icao, and a CurrentWeatherCityListener reports the
 * result back through this object's callbacks. An init failure, or a service of some other type,
 * goes to errorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.weather.WeatherV1

/**
 * listener and inlinedErrorListener are public because CurrentWeatherCityListener reads them from
 * this object, while errorListener covers only service-startup failures.
 */
internal class InitWeatherCallback(
        private val provider: WeatherCitiesProvider,
        private val errorListener: () -> Unit,
        private val icao: String,
        val listener: (city: City) -> Unit,
        val inlinedErrorListener: () -> Unit
) : IInFlightCallback {
    override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
        WeatherCitiesProvider.LOG.error("Error initializing WeatherV1=${error?.name}")
        errorListener.invoke()
    }

    override fun onInitServiceComplete(service: Any?, serviceName: String?) {
        if (service is WeatherV1) {
            provider.weatherV1 = service
            provider.weatherV1?.let { weather ->
                weather.getCurrentWeather(icao, CurrentWeatherCityListener(this))
            } ?: run {
                errorListener()
            }
        } else {
            WeatherCitiesProvider.LOG.error("Error initializing WeatherV1")
            errorListener()
        }
    }
}

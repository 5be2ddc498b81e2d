/*
 * Turns a current-weather response into a City from the first report, using the listener and
 * inlinedErrorListener held by the given InitWeatherCallback. A null list, an empty list or a
 * weather error reaches that error callback.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import aero.panasonic.inflight.services.weather.WeatherV1

internal class CurrentWeatherCityListener(
        private val callback: InitWeatherCallback
) : WeatherV1.CurrentWeatherRequestListener {
    override fun onCurrentWeatherReceived(weatherList: MutableList<CurrentWeatherV1>?) {
        weatherList?.let {
            if (weatherList.size > 0) {
                val weather: CurrentWeatherV1 = weatherList.get(0)
                callback.listener.invoke(City(weather.name, weather.icaoCode))
            } else {
                // An empty list counts as a failure, just like a null list.
                callback.inlinedErrorListener()
            }
        } ?: run {
            callback.inlinedErrorListener()
        }
    }

    override fun onWeatherError(e: WeatherV1.Error?) {
        WeatherCitiesProvider.LOG.error("Error requesting city data=${e?.name}")
        callback.inlinedErrorListener()
    }
}

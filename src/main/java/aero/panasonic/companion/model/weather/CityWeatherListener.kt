/*
 * Turns a current-weather response into a City built from the first report's name and ICAO code
 * and passes it to listener, while a null or empty list, or a weather error, goes to
 * inlinedErrorListener instead.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import aero.panasonic.inflight.services.weather.WeatherV1

internal class CityWeatherListener(
        private val icao: String,
        private val listener: (city: City) -> Unit,
        private val inlinedErrorListener: () -> Unit
) : WeatherV1.CurrentWeatherRequestListener {
    override fun onCurrentWeatherReceived(weatherList: MutableList<CurrentWeatherV1>?) {
        weatherList?.let {
            if (weatherList.size > 0) {
                // Only index 0 is read, so with three reports in the list the other two are
                // ignored.
                val weather: CurrentWeatherV1 = weatherList.get(0)
                listener.invoke(City(weather.name, weather.icaoCode))
            } else {
                inlinedErrorListener.invoke()
            }
        } ?: run {
            inlinedErrorListener.invoke()
        }
    }

    override fun onWeatherError(e: WeatherV1.Error?) {
        WeatherCitiesProvider.LOG.error("Error requesting city data=${e?.name}")
        inlinedErrorListener.invoke()
    }
}

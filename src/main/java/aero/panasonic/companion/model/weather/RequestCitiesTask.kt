package aero.panasonic.companion.model.weather

import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1

/**
 * Resolves city names for the ICAO codes in weatherList. The cities go to listener, and failures
 * go to errorListener.
 */
internal class RequestCitiesTask(
        private val weatherCitiesProvider: WeatherCitiesProvider,
        private val weatherList: List<CurrentWeatherV1>,
        private val flightIcao: String,
        private val listener: (List<City>) -> Unit,
        private val errorListener: () -> Unit
) : Runnable {
    override fun run() {
        val listIcao = arrayListOf<String>()
        for (weather: CurrentWeatherV1 in weatherList) {
            if (weatherCitiesProvider.isCurrentDestination(flightIcao, weather.icaoCode)) {
                // The destination ICAO goes to the front so it is requested first, and the others
                // keep their weatherList order. Example: [A, DEST, B] becomes [DEST, A, B].
                listIcao.add(0, weather.icaoCode)
            } else {
                listIcao.add(weather.icaoCode)
            }
        }
        // On the first time, we should not have an airport info instance. So first, let's init
        // the service so we can get the list of cities that match each ICAO code in our list
        weatherCitiesProvider.airportInfoV1?.let { airportInfo ->
            // Both listeners share the same list of cities
            val cities = arrayListOf<City>()
            val citiesResponseListener = RequestCitiesResponseCallback(
                    cities,
                    weatherCitiesProvider,
                    weatherList,
                    errorListener,
                    flightIcao,
                    listener,
                    listIcao
            )
            val citiesCompleteListener = RequestCitiesRequestCompleteCallback(
                    cities,
                    weatherCitiesProvider,
                    weatherList,
                    errorListener,
                    flightIcao,
                    listener,
                    listIcao
            )
            // Both listeners are registered before the request, so no response arrives without a
            // handler.
            airportInfo.setAirportInfoResponseListener(citiesResponseListener)
            airportInfo.setAirportInfoRequestCompleteListener(citiesCompleteListener)
            airportInfo.requestCityNamesByIcao(listIcao)
        } ?: run {
            // With no AirportInfoV1 instance yet, the service is initialized first, and the
            // callback receives every input the request needs.
            AirportInfoV1.initService(weatherCitiesProvider.context, AirportInfoV1InitCallback(
                    weatherCitiesProvider,
                    errorListener,
                    weatherCitiesProvider,
                    weatherList,
                    errorListener,
                    flightIcao,
                    listener,
                    listIcao
            ), weatherCitiesProvider.inFlight)
        }
    }
}

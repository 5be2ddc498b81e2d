/*
 * Turns the outcome of starting the weather service into an ordered list of cities for the
 * listener. Once the service is stored on weatherProvider, current weather is requested, and its
 * ICAO codes are gathered on provider.backgroundExecutor with the flight's destination moved to
 * the front. The codes are then resolved to city names through the provider's AirportInfoV1; if
 * the provider has none, one is started and cached on it first. When the airport request
 * completes, the cities are sorted by name with the destination kept first, then de-duplicated by
 * ICAO on provider.uiExecutor and passed to listener. Failures in starting the weather service go
 * to errorListener, while later failures go to inlineErrorListener.
 */
package aero.panasonic.companion.model.weather

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airportinfo.AirportInfoV1
import aero.panasonic.inflight.services.weather.CurrentWeatherV1
import aero.panasonic.inflight.services.weather.WeatherV1
import org.json.JSONArray
import java.util.Locale

/**
 * A [IInFlightCallback] that is intended to be used when initializing a [WeatherV1] service and
 * acquiring current weather. This class handles the complex logic responsible for
 * obtaining current weather information and translating current weather information into a "city
 * list".
 *
 * @param errorListener called when an error occurs in initializing a [WeatherV1] service
 * @param listener called on the UI thread with the list of cities
 * @param inlineErrorListener called when an error occurs in preparing the received current
 * weather information for display in the Companion UI
 *
 */
class WeatherV1InitCallback(
      private val weatherProvider: WeatherCitiesProvider,
      private val errorListener: (() -> Unit),
      private val provider: WeatherCitiesProvider,
      private val flightIcao: String,
      private val listener: (cities: List<City>) -> Unit,
      private val inlineErrorListener: (() -> Unit)) : IInFlightCallback {
    /**
     * Called when service startup finishes. The argument is used only if it is a WeatherV1; any
     * other object, including null, is treated as a failed start and reported through
     * errorListener.
     */
    override fun onInitServiceComplete(service: Any?, name: String?) {
        if (service is WeatherV1) {
            // The service is stored on weatherProvider and then read back, so the request below
            // uses whatever that property now returns; if it reads back null, errorListener is
            // called instead.
            weatherProvider.weatherV1 = service
            val weatherV1 = weatherProvider.weatherV1
            if (weatherV1 != null) {
                // From this point the weather service has started, so every failure on the paths
                // below goes to inlineErrorListener rather than errorListener.
                weatherV1.getCurrentWeather(object : WeatherV1.CurrentWeatherRequestListener {
                    override fun onCurrentWeatherReceived(weatherList: List<CurrentWeatherV1>?) {
                        // A null list means there is no data, so the inline error is shown. An
                        // empty list still goes on and leads to a city request with no codes.
                        if (weatherList != null) {
                            // Perform the iteration of weather data on the background threaded
                            // executor
                            provider.backgroundExecutor.execute {
                                // Codes keep the order of the weather list, except destination
                                // matches, which are inserted at index 0. For weather codes A, B
                                // and C where B is the destination, the list becomes B, A, C. If
                                // two entries match, the later one ends up first.
                                val weatherIcaoList = mutableListOf<String>()
                                // First place the current destination city at the beginning of the
                                // list of weather then other cities
                                for (currentWeatherV1 in weatherList) {
                                    if (provider.isCurrentDestination(
                                                flightIcao,
                                                currentWeatherV1.icaoCode)) {
                                        weatherIcaoList.add(0, currentWeatherV1.icaoCode)
                                    } else {
                                        weatherIcaoList.add(currentWeatherV1.icaoCode)
                                    }
                                }

                                // If we have AirportInfo use it to determine city names from
                                // weather icaos. If we don't initialize AirportInfo first
                                // then use it to determine city names from weather icao
                                val airportInfo = provider.airportInfoV1
                                // An AirportInfoV1 already held by the provider is reused.
                                // Otherwise the else branch starts one, caches it on the provider,
                                // and then runs the same steps as this branch.
                                if (airportInfo != null) {
                                    // The response listener fills this list and the completion
                                    // listener later sorts, filters and hands it on, so both
                                    // listeners share this one list for this request.
                                    val cities = mutableListOf<City>()

                                    // Both listeners are set before requestCityNamesByIcao is
                                    // called at the end of this branch, so they are in place when
                                    // the request is sent.
                                    airportInfo.setAirportInfoResponseListener(object :
                                            AirportInfoV1.AirportInfoResponseListener {
                                        override fun onAirportInfoReceived(result: JSONArray?,
                                                                           icaoList: List<String>?) {
                                            // When result is null, this listener adds no cities
                                            // and only reports the inline error; icaoList is then
                                            // ignored as well.
                                            result?.apply {
                                                // Use the city name in the current language,
                                                // falling back to English
                                                val jsonArray = provider.mapper.readTree(toString())
                                                jsonArray.forEach {
                                                    val cityNode = it["city"]
                                                    val locale = Locale.getDefault().language
                                                    // The name in the device language is used only when
                                                    // it converts to a non-empty string. A null or empty
                                                    // value makes the check true, and the English entry
                                                    // is taken instead. With language fr and a city node
                                                    // whose fr entry is empty and whose en entry is
                                                    // London, the name becomes London.
                                                    val name = if (NodeUtils.nodeToString(
                                                            cityNode[locale])?.isEmpty() != false) {
                                                        NodeUtils.nodeToString(cityNode["en"])
                                                    } else {
                                                        NodeUtils.nodeToString(cityNode[locale])
                                                    }
                                                    val cityIcao =
                                                        NodeUtils.nodeToString(it["icao"])
                                                    // Elements without a usable name or icao are skipped
                                                    // rather than added with blanks.
                                                    if (name != null && cityIcao != null) {
                                                        cities.add(City(name, cityIcao))
                                                    }
                                                }
                                                // Add entries that weren't matched with AirportInfo
                                                // result but were provided with CurrentWeatherV1
                                                icaoList?.apply {
                                                    forEach { icao ->
                                                        val weatherData = weatherList.find {
                                                            it.icaoCode.toLowerCase() == icao
                                                        }

                                                        weatherData?.run {
                                                            // The entry takes the weather record's own name and
                                                            // the code as given in icaoList. It may share a code
                                                            // with a city already added from result; such
                                                            // duplicates are removed later on the UI executor.
                                                            cities.add(City(this.name, icao))
                                                        }
                                                    }
                                                }
                                            } ?: run {
                                                inlineErrorListener.invoke()
                                            }
                                        }

                                        override fun onAirportInfoError(error:
                                                                        AirportInfoV1.AirportInfoError?) {
                                            // An airport error logs its name and shows the inline
                                            // error; this listener does not itself pass any list
                                            // to listener.
                                            WeatherCitiesProvider.LOG?.error("Error requesting airport info=" + error?.name)
                                            inlineErrorListener.invoke()
                                        }
                                    })
                                    // sort cities and post result to main thread
                                    airportInfo.setAirportInfoRequestCompleteListener(object :
                                            AirportInfoV1.AirportInfoRequestCompleteListener {
                                        override fun onAirportInfoRequestComplete() {
                                            // The scan and sort are posted to the background
                                            // executor rather than run directly in this callback.
                                            provider.backgroundExecutor
                                                .execute {
                                                    // After the loop, current holds the last city that
                                                    // matches the destination. Only that city is lifted
                                                    // out, so other matches stay in the sorted part.
                                                    var current: City? = null
                                                    for (city in cities) {
                                                        if (provider.isCurrentDestination(
                                                                    flightIcao, city.icao)) {
                                                            current = city
                                                        }
                                                    }
                                                    // keep the current destination out of the sort
                                                    // and re-add it at the top of the list
                                                    current?.apply {
                                                        // remove takes out the first element equal to
                                                        // current, so the destination is not included in the
                                                        // sort.
                                                        cities.remove(this)
                                                    }
                                                    // Lists of zero or one city are left as they are.
                                                    // Otherwise the cities are sorted by name in
                                                    // ascending natural String order, which is
                                                    // case-sensitive, and the stable sort keeps equal
                                                    // names in their earlier order.
                                                    if (cities.size > 1) {
                                                        cities.sortBy { it.name }
                                                    }
                                                    current?.apply {
                                                        // Putting current back at index 0 keeps the
                                                        // destination at the head of the list, whatever its
                                                        // name. With Zurich as the destination and Berlin
                                                        // and Athens as the other cities, the result is
                                                        // Zurich, Athens, Berlin.
                                                        cities.add(0, this)
                                                    }

                                                    // The last pass and the callback run on
                                                    // provider.uiExecutor, which the class docs give as
                                                    // the UI thread on which listener is called.
                                                    provider.uiExecutor
                                                        .execute {
                                                            // Remove cities with duplicate icao codes
                                                            val cityIcao = HashSet<String>()
                                                            val filteredCities =
                                                                ArrayList<City>()
                                                            for (city in cities) {
                                                                // HashSet.add returns false for a code already seen,
                                                                // so only the first city for each ICAO is kept.
                                                                // Because the destination sits at index 0, it wins
                                                                // over any later entry with the same code. Codes are
                                                                // compared exactly, so two codes that differ only in
                                                                // case are both kept.
                                                                if (cityIcao.add(city.icao)) {
                                                                    filteredCities.add(city)
                                                                }
                                                            }
                                                            // Execute the callback
                                                            listener.invoke(
                                                                    filteredCities)
                                                        }
                                                }
                                        }
                                    })
                                    // Sends the ordered weather codes; the replies come back
                                    // through the two listeners set above.
                                    airportInfo.requestCityNamesByIcao(weatherIcaoList)
                                } else {
                                    // Starts the airport service with the provider's context and
                                    // inFlight handle; the outcome arrives in the callback object
                                    // below.
                                    AirportInfoV1.initService(provider.context, object : IInFlightCallback {
                                        override fun onInitServiceComplete(serviceMaybe: Any?, name: String?) {
                                            // Only an AirportInfoV1 is accepted. Anything else is
                                            // logged and shown as an inline error, and the weather
                                            // data gathered above is not passed on.
                                            if (serviceMaybe is AirportInfoV1) {
                                                // Cached on the provider, so later runs find it
                                                // non-null and take the branch that reuses it.
                                                provider.airportInfoV1 = serviceMaybe
                                                val airportInfoV1 = provider.airportInfoV1
                                                if (airportInfoV1 != null) {
                                                    // A fresh list for this request. From here the steps
                                                    // repeat the reuse branch: name lookup with English
                                                    // fallback, destination-first sort and
                                                    // de-duplication by code.
                                                    val cities = mutableListOf<City>()
                                                    airportInfoV1.setAirportInfoResponseListener(object :
                                                            AirportInfoV1.AirportInfoResponseListener {
                                                        override fun onAirportInfoReceived(result: JSONArray?,
                                                                                           icaoList: List<String>?) {
                                                            result?.apply {
                                                                // Use the city name in the current language,
                                                                // falling back to English
                                                                val jsonArray = provider.mapper.readTree(toString())
                                                                jsonArray.forEach {
                                                                    val cityNode = it["city"]
                                                                    val locale = Locale.getDefault().language
                                                                    // As above, an empty or missing entry for the device
                                                                    // language falls back to the en entry. If that entry
                                                                    // is missing too, the element is dropped by the null
                                                                    // check below.
                                                                    val name = if (NodeUtils.nodeToString(
                                                                            cityNode[locale])?.isEmpty() != false) {
                                                                        NodeUtils.nodeToString(cityNode["en"])
                                                                    } else {
                                                                        NodeUtils.nodeToString(cityNode[locale])
                                                                    }
                                                                    val cityIcao =
                                                                        NodeUtils.nodeToString(it["icao"])
                                                                    if (name != null && cityIcao != null) {
                                                                        cities.add(City(name, cityIcao))
                                                                    }
                                                                }
                                                                // Add entries that weren't matched with AirportInfo
                                                                // result but were provided with CurrentWeatherV1
                                                                icaoList?.apply {
                                                                    forEach { icao ->
                                                                        val weatherData = weatherList.find {
                                                                            // This is the same lower-case comparison as in the
                                                                            // reuse branch, so matches depend on icaoList
                                                                            // already holding lower-case codes.
                                                                            it.icaoCode.toLowerCase() == icao
                                                                        }

                                                                        weatherData?.run {
                                                                            cities.add(City(this.name, icao))
                                                                        }
                                                                    }
                                                                }
                                                            } ?: run {
                                                                inlineErrorListener.invoke()
                                                            }
                                                        }

                                                        override fun onAirportInfoError(error:
                                                                                        AirportInfoV1.AirportInfoError?) {
                                                            WeatherCitiesProvider.LOG?.error("Error requesting airport info=" + error?.name)
                                                            inlineErrorListener.invoke()
                                                        }
                                                    })
                                                    // sort cities and post result to main thread
                                                    airportInfoV1.setAirportInfoRequestCompleteListener(object :
                                                            AirportInfoV1.AirportInfoRequestCompleteListener {
                                                        override fun onAirportInfoRequestComplete() {
                                                            provider.backgroundExecutor
                                                                .execute {
                                                                    var current: City? = null
                                                                    // Scans every city for the destination so that the
                                                                    // last match can be lifted out before sorting.
                                                                    for (city in cities) {
                                                                        if (provider.isCurrentDestination(
                                                                                    flightIcao, city.icao)) {
                                                                            current = city
                                                                        }
                                                                    }
                                                                    // keep the current destination out of the sort
                                                                    // and re-add it at the top of the list
                                                                    current?.apply {
                                                                        cities.remove(this)
                                                                    }
                                                                    if (cities.size > 1) {
                                                                        cities.sortBy { it.name }
                                                                    }
                                                                    current?.apply {
                                                                        cities.add(0, this)
                                                                    }

                                                                    // Filtering and delivery again happen on the UI
                                                                    // executor, so listener gets a list with one city
                                                                    // per exact ICAO code.
                                                                    provider.uiExecutor
                                                                        .execute {
                                                                            // Remove cities with duplicate icao codes
                                                                            val cityIcao = HashSet<String>()
                                                                            val filteredCities =
                                                                                ArrayList<City>()
                                                                            for (city in cities) {
                                                                                if (cityIcao.add(city.icao)) {
                                                                                    filteredCities.add(city)
                                                                                }
                                                                            }
                                                                            // Execute the callback
                                                                            listener.invoke(
                                                                                    filteredCities)
                                                                        }
                                                                }
                                                        }
                                                    })
                                                    // The request goes out only after the listeners
                                                    // above are registered on the newly cached service.
                                                    airportInfoV1.requestCityNamesByIcao(weatherIcaoList)
                                                } else {
                                                    // If the property reads back null right after it was
                                                    // set, the inline error is shown and no city request
                                                    // is sent.
                                                    inlineErrorListener.invoke()
                                                }
                                            } else {
                                                WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1")
                                                inlineErrorListener.invoke()
                                            }
                                        }

                                        // A failure to start the airport service is logged with
                                        // the error name and shown inline; the weather list
                                        // fetched earlier is not used.
                                        override fun onInitServiceFailed(name: String?,
                                                                         error: InFlight.Error?) {
                                            WeatherCitiesProvider.LOG.error("Error initializing AirportInfoV1=" + error?.name)
                                            inlineErrorListener.invoke()
                                        }
                                    }, provider.inFlight)
                                }
                            }
                        } else {
                            // If there's no weather data, show an inline error
                            inlineErrorListener.invoke()
                        }
                    }

                    override fun onWeatherError(error: WeatherV1.Error?) {
                        // A failed weather request is logged and shown inline; no city list
                        // reaches listener on this path.
                        WeatherCitiesProvider.LOG.error("Error requesting current weather for city list=" + error?.name)
                        inlineErrorListener.invoke()
                    }
                })
            } else {
                // Reached when weatherProvider returns null for weatherV1 after the assignment, so
                // no request can be made.
                errorListener.invoke()
            }
        } else {
            // The object passed in was not a WeatherV1, or was null, so startup is treated as
            // failed.
            WeatherCitiesProvider.LOG.error("Error initializing WeatherV1")
            errorListener.invoke()
        }
    }

    override fun onInitServiceFailed(name: String?, error: InFlight.Error?) {
        // Startup failure reported by the service layer. As in the non-WeatherV1 case above,
        // errorListener is called, and the error name goes only to the log.
        WeatherCitiesProvider.LOG.error("Error initializing WeatherV1=" + error?.name)
        errorListener.invoke()
    }
}

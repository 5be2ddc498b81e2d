/*
 * Drives a weather screen: present() reads the first flight-info value off the main thread, then
 * either looks up the flight's arrival city or falls back to a list of cities. Each city that gets
 * chosen goes through showWeather and then setUpTempUnits. Results come back through provider
 * callbacks and are forwarded to a WeatherView that may be null at any time, so every view call is
 * null-safe. All paths share currentCity and destinationCity. attach must precede present for the
 * loading state and results to reach a view, and detach drops the view and clears the flight-info
 * subscription.
 */
package aero.panasonic.companion.view.weather

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.weather.City
import aero.panasonic.companion.model.weather.Weather
import aero.panasonic.companion.model.weather.WeatherCitiesProvider
import aero.panasonic.companion.model.weather.WeatherImageProvider
import aero.panasonic.companion.model.weather.WeatherProvider
import aero.panasonic.companion.userdata.UserDataStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.slf4j.LoggerFactory

class WeatherPresenter @Inject constructor(
    private val weatherProvider: WeatherProvider,
    private val weatherCitiesProvider: WeatherCitiesProvider,
    private val userDataStore: UserDataStore,
    private val flightInfoProvider: FlightInfoProvider,
    private val appConfiguration: AppConfiguration,
    private val weatherImageProvider: WeatherImageProvider
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(WeatherPresenter::class.java)
    }

    /**
     * City whose weather was last requested, set by every successful lookup and by the selector;
     * passed to the selector as the current choice.
     */
    private var currentCity: City? = null
    /**
     * Arrival city of the current flight; its ICAO code is passed to requestCities, and null is
     * passed when no flight city is known.
     */
    private var destinationCity: City? = null
    private var view: WeatherView? = null
    /**
     * Holds only the flight-info subscription from present(); the provider callbacks below are not
     * tracked here.
     */
    private val disposable = CompositeDisposable()

    fun attach(view: WeatherView) {
        this.view = view

    }


    fun detach() {
        view = null
        // clear() rather than dispose() keeps the container usable, so a later attach and present
        // can subscribe again.
        disposable.clear()
    }


    fun present() {
        view?.showLoading()
        // first(FlightInfo.None()) makes a Single of the first item and emits None if the stream
        // completes empty, so an empty source takes the no-flight path instead of failing.
        val single = flightInfoProvider.flightInfo()
            .first(FlightInfo.None())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable.add(
            single.subscribeBy(onError = { handleFlightInfoError(it) },
                onSuccess = { handleFlightInfo(it) })
        )
    }


    private fun handleFlightInfo(flightInfo: FlightInfo) {

        // Any variant other than Current, including the None default, is handled as no flight.
        when (flightInfo) {
            is FlightInfo.Current -> handleCurrentFlightInfo(flightInfo)

            else -> handleNoCurrentFlightInfo()

        }
    }


    private fun handleCurrentFlightInfo(flightInfo: FlightInfo.Current) {

        val arrival = flightInfo.currentFlightInfo.flight.arrivalIcao

        // The destination is looked up only while none is stored, so a repeated present() during
        // the same flight issues no new city request and reloads weather for the stored city.
        if (destinationCity == null) {
            // A null city and the failure callback both end in the generic error and leave
            // destinationCity null, so the next present() retries the lookup.
            weatherCitiesProvider.requestLocalizedDestinationCity(
                arrival,
                { localizedCity ->
                    localizedCity?.let { city ->
                        destinationCity = city
                        // The destination also becomes the displayed city, so the selector opens
                        // with it as the current choice.
                        currentCity = city
                        showWeather(city.icao, city.name)
                        setUpTempUnits(city.icao, city.name)
                    } ?: run {
                        showError()
                    }
                },
                { showError() }
            )
        } else {
            (currentCity ?: destinationCity)?.let { city ->
                showWeather(city.icao, city.name)
                setUpTempUnits(city.icao, city.name)
            }
        }
    }

    private fun handleNoCurrentFlightInfo() {
        // Clearing the destination makes requestCities ask without a flight code and lets a later
        // flight start a fresh destination lookup.
        destinationCity = null

        requestCities()
    }


    private fun handleFlightInfoError(t: Throwable) {
        LOG.error("Error getting flight data", t)

        // A flight-info failure still shows weather for the first offered city; destinationCity is
        // kept, so its code is still passed on.
        requestCities()
    }


    private fun requestCities() {
        weatherCitiesProvider.requestCities(
            destinationCity?.icao,
            { cities ->

                if (cities.isNotEmpty()) {
                    // Only the first city of the returned list is shown; an empty list is reported
                    // as an error.
                    cities[0].let { city ->
                        currentCity = city
                        showWeather(city.icao, city.name
                        )
                        setUpTempUnits(city.icao, city.name)
                    }
                } else {
                    showError()
                }
            },
            { showError() }
        )
    }

    private fun setUpTempUnits(icao: String, cityName: String) {

        view?.setTempUnit(getCurrentTempUnit())

        // The listener is replaced each time a city is set up, so its captured icao and cityName
        // refer to that city; a unit pick stores the enum name and reloads that city's weather.
        view?.setTempUnitSelectionListener { tempUnit ->
            userDataStore.setTemperatureUnit(tempUnit.name)
            view?.setTempUnit(tempUnit)

            showWeather(icao, cityName)
        }
    }


    fun onLocationsClicked() {
        weatherCitiesProvider.requestCities(
            destinationCity?.icao,
            { cities -> showCitySelector(cities) },
            { showError() }
        )
    }


    private fun showCitySelector(cities: List<City>) {
        // A pick replaces currentCity but leaves destinationCity alone, then reloads weather and
        // units before the selector closes.
        view?.showCitySelector(cities, currentCity, destinationCity) { city ->
            currentCity = city
            view?.showLoading()
            showWeather(city.icao, city.name)
            setUpTempUnits(city.icao, city.name)
            view?.hideCitySelector()
        }


    }

    private fun showWeather(icao: String, cityName: String) {

        weatherProvider.requestWeather(
            icao, cityName,
            { currentWeather, forecast ->
                view?.hideLoading()

                // Treat a weather entry without image, condition text and temperatures as unusable
                if (weatherImageProvider.getImageId(currentWeather.conditionCode) == 0 &&
                    currentWeather.condition.isEmpty() &&
                    (currentWeather.highTemp == 0 || currentWeather.lowTemp == 0)) {

                    // Example: image id 0, empty condition, highTemp 0 and lowTemp 15 counts as
                    // unusable, since only one temperature needs to be zero.
                    view?.showError()
                } else {
                    view?.showCurrentWeather(currentWeather, getCurrentTempUnit())
                    view?.showForecast(forecast, getCurrentTempUnit())
                }
            },
            { showErrorInflight(cityName) }
        )
    }


    private fun showError() {
        view?.hideLoading()
        view?.showError()
    }


    /**
     * Weather failures name the city, unlike city lookup failures, which use the generic
     * showError.
     */
    private fun showErrorInflight(cityName: String) {
        view?.hideLoading()
        view?.showErrorInFlight(cityName)

    }

    /**
     * Passes the configured default's name along with the lookup and maps the returned name back
     * with valueOf, which throws IllegalArgumentException for a name matching no TempUnit
     * constant.
     */
    private fun getCurrentTempUnit() = TempUnit.valueOf(
        userDataStore.getTemperatureUnit(
            appConfiguration.defaultWeatherTempUnit.name
        )
    )


    interface WeatherView {
        fun showLoading()

        fun hideLoading()

        fun showError()

        fun showErrorInFlight(cityName: String)

        fun hideError()

        fun showCurrentWeather(weather: Weather, tempUnit: TempUnit)

        fun showForecast(weathers: List<Weather>, tempUnit: TempUnit)

        // currentFlightCity receives destinationCity, which is null when no flight city is known.
        fun showCitySelector(
            cities: List<City>,
            currentCity: City?,
            currentFlightCity: City?,
            selectedListener: (city: City) -> Unit
        )

        fun hideCitySelector()

        fun setTempUnit(unit: TempUnit)

        fun setTempUnitSelectionListener(selectionListener: (tempUnit: TempUnit) -> Unit)

    }

    /**
     * The constant names are the stored values, so renaming one makes previously stored names fail
     * in valueOf.
     */
    enum class TempUnit {
        CELSIUS, FAHRENHEIT
    }

}

/*
 * Answers departure-airport, arrival-airport and flight-number lookups from a route list fetched
 * through the in-flight airline routes service. loadRoutes gets the service through
 * requestSDKService, which initializes it on first use and caches it, then stores the returned
 * route items. The three request methods filter that stored list on the background executor and
 * hand sorted, de-duplicated results to their listener on the UI executor. Each filter treats a
 * null argument as no restriction. Queries made before loadRoutes succeeds see an empty list.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.airlineinfo.AirlineRoutesV1
import aero.panasonic.inflight.services.airlineinfo.RouteItem
import aero.panasonic.inflight.services.airlineinfo.RoutesFilter

import android.content.Context

import java.util.concurrent.Executor

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AirlineRoutesProviderV1 @Inject constructor(
    private val context: Context,
    private val inFlight: InFlight,
    private val cityNameProvider: CityNameProvider,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor
) :
    AirlineRoutesProvider {

    // members

    private var airlineRoutesV1: AirlineRoutesV1? = null
    /**
     * Routes from the latest successful load, replaced as a whole; it stays empty until loadRoutes
     * succeeds, so earlier queries deliver empty lists.
     */
    private var allRouteItems: List<RouteItem> = emptyList()

    // methods

    override fun loadRoutes(completeListener: () -> Unit, errorListener: () -> Unit) {
        requestSDKService({ airlineRoutesV1 ->
            airlineRoutesV1.getRoutes(RoutesFilter(), object : AirlineRoutesV1.RoutesListener {
                override fun onRouteItemsReceived(routeItems: List<RouteItem>?) {
                    // A null list counts as a failure and leaves the previously stored routes in
                    // place.
                    if (routeItems != null) {
                        allRouteItems = routeItems
                        completeListener()
                    } else {
                        errorListener()
                    }
                }

                override fun onError(error: AirlineRoutesV1.Error?) {
                    LOG.error("error requesting all airline routes={}", error?.name)
                    errorListener()
                }
            })
        }, errorListener)
    }

    override fun requestDepartureAirports(arrivalIata: String?, flightNumber: String?, listener: (List<Airport>) -> Unit, errorListener: () -> Unit) {
        // Filtering and the per-item city-name lookups run off the UI thread; only the finished
        // list is posted through uiExecutor, so listener runs there.
        backgroundExecutor.execute {
            val result = allRouteItems
                .filter { shouldIncludeDepartureItem(it, arrivalIata, flightNumber) }
                .map { Airport(it.departureAirport.iataCode, cityNameProvider.getCityName(it.departureAirport.iataCode)) }
                .distinct()
                .sortedBy { it.airportName }
            uiExecutor.execute { listener(result) }
        }
    }

    /**
     * Keeps a route only if its departure code and city name are non-empty and it matches every
     * non-null filter; e.g. arrivalIata "LAX" drops a route arriving at "JFK", while a null
     * arrivalIata keeps it.
     */
    private fun shouldIncludeDepartureItem(routeItem: RouteItem, arrivalIata: String?, flightNumber: String?): Boolean {
        if (routeItem.departureAirport.iataCode.isNullOrEmpty()) {
            // ignore if no iata code was provided
            return false
        }
        if (cityNameProvider.getCityName(routeItem.departureAirport.iataCode).isNullOrEmpty()) {
            // ignore if no city name could be retrieved for the iata code
            return false
        }
        if ((arrivalIata != null) && (routeItem.arrivalAirport.iataCode != arrivalIata)) {
            // ignore if the arrival airports don't match
            return false
        }
        if ((flightNumber != null) && (routeItem.flightNumber != flightNumber)) {
            // ignore if the flight numbers don't match
            return false
        }
        return true
    }

    /**
     * Same pipeline as requestDepartureAirports with the roles swapped: filters on departure code
     * and flight number, and lists arrival airports.
     */
    override fun requestArrivalAirports(departureIata: String?, flightNumber: String?, listener: (List<Airport>) -> Unit, errorListener: () -> Unit) {
        backgroundExecutor.execute {
            val result = allRouteItems
                .filter { shouldIncludeArrivalItem(it, departureIata, flightNumber) }
                .map { Airport(it.arrivalAirport.iataCode, cityNameProvider.getCityName(it.arrivalAirport.iataCode)) }
                .distinct()
                .sortedBy { it.airportName }
            uiExecutor.execute { listener(result) }
        }
    }

    /**
     * Keeps a route only if its arrival code and city name are non-empty and it matches every
     * non-null filter.
     */
    private fun shouldIncludeArrivalItem(routeItem: RouteItem, departureIata: String?, flightNumber: String?): Boolean {
        if (routeItem.arrivalAirport.iataCode.isNullOrEmpty()) {
            // ignore if no iata code was provided
            return false
        }
        if (cityNameProvider.getCityName(routeItem.arrivalAirport.iataCode).isNullOrEmpty()) {
            // ignore if no city name could be retrieved for the iata code
            return false
        }
        if ((departureIata != null) && (routeItem.departureAirport.iataCode != departureIata)) {
            // ignore if the departure airports don't match
            return false
        }
        if ((flightNumber != null) && (routeItem.flightNumber != flightNumber)) {
            // ignore if the flight numbers don't match
            return false
        }
        return true
    }

    override fun requestFlightNumbers(departureIata: String?, arrivalIata: String?, listener: (List<String>) -> Unit, errorListener: () -> Unit) {
        backgroundExecutor.execute {
            val result = allRouteItems
                .filter { shouldIncludeFlightNumberItem(it, departureIata, arrivalIata) }
                .map { it.flightNumber }
                .distinct()
                .sorted()
            uiExecutor.execute { listener(result) }
        }
    }

    private fun shouldIncludeFlightNumberItem(routeItem: RouteItem, departureIata: String?, arrivalIata: String?): Boolean {
        if (routeItem.flightNumber.isNullOrEmpty()) {
            return false
        }
        if ((departureIata != null) && (routeItem.departureAirport.iataCode != departureIata)) {
            return false
        }
        if ((arrivalIata != null) && (routeItem.arrivalAirport.iataCode != arrivalIata)) {
            return false
        }
        // Only a null city name excludes here, so a route whose city name is empty still
        // contributes its flight number even though the airport lists would drop that airport.
        if (cityNameProvider.getCityName(routeItem.departureAirport.iataCode) == null) {
            return false
        }
        if (cityNameProvider.getCityName(routeItem.arrivalAirport.iataCode) == null) {
            return false
        }
        return true
    }

    private fun requestSDKService(listener: (v1: AirlineRoutesV1) -> Unit, errorListener: () -> Unit) {
        // listener returns Unit, which is never null, so with a cached service this only runs
        // listener on it; initialization happens only when nothing is cached yet.
        if (airlineRoutesV1 == null || listener(airlineRoutesV1!!) == null) {
            AirlineRoutesV1.initService(context, object : IInFlightCallback {
                override fun onInitServiceComplete(service: Any?, serviceName: String?) {
                    // A service of any other type casts to null, which leaves nothing cached and
                    // reports errorListener.
                    airlineRoutesV1 = service as? AirlineRoutesV1
                    if (airlineRoutesV1 == null || listener(airlineRoutesV1!!) == null) {
                        errorListener()
                    }
                }

                override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                    LOG.debug("error initializing AirlineRoutesV1={}", error?.name)
                    errorListener()
                }
            }, inFlight)
        }
    }

    companion object {

        // class members

        private val LOG: Logger = LoggerFactory.getLogger(AirlineRoutesProviderV1::class.java)
    }
}

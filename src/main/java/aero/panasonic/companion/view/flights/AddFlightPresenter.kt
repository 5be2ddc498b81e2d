/*
 * Drives a screen where the user picks a departure airport, an arrival airport, a flight number
 * and a date, then stores that choice as the upcoming flight. present() first waits for the routes
 * to load. It then either pre-fills a previously saved flight or wires the plain lookup listeners.
 * Each dropdown asks the routes provider for options narrowed by the fields already chosen. After
 * each pick, validity is pushed to the view and any still-empty field with a single candidate is
 * filled in. The four selection fields are shared by validation, lookups and submitFlight, and
 * every view call is skipped until attach() has set a view.
 */
package aero.panasonic.companion.view.flights

import aero.panasonic.companion.model.flight.AirlineRoutesProvider
import aero.panasonic.companion.model.flight.Airport
import aero.panasonic.companion.model.flight.CityNameProvider
import aero.panasonic.companion.model.flight.UpcomingFlight
import aero.panasonic.companion.model.flight.UpcomingFlightManager
import javax.inject.Inject
import org.joda.time.DateTime

class AddFlightPresenter @Inject constructor(
        private val airlineRoutesProvider: AirlineRoutesProvider,
        private val upcomingFlightManager: UpcomingFlightManager,
        private val cityNameProvider: CityNameProvider
) {

    /**
     * Set to null by detach(), so provider callbacks arriving afterwards change only the
     * presenter's fields and touch no view.
     */
    private var view: AddFlightView? = null

    private var departureAirport: Airport? = null
    private var arrivalAirport: Airport? = null
    private var flightNumber: String? = null
    private var date: DateTime? = null

    fun attach(view: AddFlightView) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun present() {
        view?.showLoading()

        // The title depends only on whether a flight is already saved, not on the current
        // selection.
        view?.setTitle(if (upcomingFlightManager.getSavedFlight() == null) FlightSelectionMode.ADD_FLIGHT else FlightSelectionMode.CHANGE_FLIGHT)
        // Content is shown only after routes load. On failure the view keeps its loading state and
        // receives showError().
        airlineRoutesProvider.loadRoutes(this::setUpContentView, this::showError)
    }

    fun submitFlight() {
        if (isFlightValid()) {
            // isFlightValid() has just confirmed all four fields are non-null, so the empty-string
            // and zero fallbacks only satisfy the nullable types.
            upcomingFlightManager.setUpcomingRoute(
                    UpcomingFlight(flightNumber
                            ?: "",
                            departureAirport?.iata
                                    ?: "",
                            arrivalAirport?.iata
                                    ?: "",
                            date?.millis ?: 0))
            view?.showSuccessFlightLookup()
        } else {
            // An incomplete selection reuses the same error display as a failed provider request.
            view?.showError()
        }
    }

    private fun setUpContentView() {
        view?.showContent()
        val savedFlight = upcomingFlightManager.getSavedFlight()

        if (savedFlight != null) {
            setUpcomingFlight(savedFlight)
        } else {
            setUpFlightLookupFields()
        }
    }

    /**
     * The saved flight holds only IATA codes, a flight number and epoch millis. Airports are
     * rebuilt here with city names looked up from the codes.
     */
    private fun setUpcomingFlight(upcomingFlight: UpcomingFlight) {
        val arrivalAirport = Airport(upcomingFlight.arrivalIata, cityNameProvider.getCityName(upcomingFlight.arrivalIata))
        val departureAirport = Airport(upcomingFlight.departureIata, cityNameProvider.getCityName(upcomingFlight.departureIata))
        val flightNumber = upcomingFlight.flightNumber
        // Epoch millis become a DateTime, for example 0 gives the start of 1970 UTC.
        val date = DateTime(upcomingFlight.date)

        this.arrivalAirport = arrivalAirport
        this.departureAirport = departureAirport
        this.flightNumber = flightNumber
        this.date = date



        view?.setArrivalAirport(arrivalAirport, this::clearArrivalAirport)
        view?.setDepartureAirport(departureAirport, this::clearDepartureAirport)
        view?.setFlightNumber(flightNumber, this::clearFlightNumber)
        view?.setDate(date)
        // Touching any field of a saved flight discards it and starts a fresh lookup
        view?.setDateClickListener {
            clearAll()
            showDateDialog()
            setUpFlightLookupFields()
        }

        view?.setArrivalFocusListener {
            clearAll()
            showArrivalDropdown()
            setUpFlightLookupFields()
        }

        view?.setDepartureFocusListener {
            clearAll()
            showDepartureDropdown()
            setUpFlightLookupFields()
        }

        view?.setFlightNumberFocusListener {
            clearAll()
            showFlightNumberDropdown()
            setUpFlightLookupFields()
        }

        // All four fields were set above, so this always reports a valid flight.
        validateFlight()
    }

    /**
     * Binds listeners that only open a picker, without clearing the other fields.
     */
    private fun setUpFlightLookupFields() {
        view?.setArrivalFocusListener(this::showArrivalDropdown)
        view?.setDepartureFocusListener(this::showDepartureDropdown)
        view?.setFlightNumberFocusListener(this::showFlightNumberDropdown)
        view?.setDateClickListener(this::showDateDialog)
    }

    private fun showDateDialog() {
        view?.showDateSelectionDialog { date ->
            this.date = date
            validateFlight()
            view?.setDate(date)
        }
    }

    private fun showArrivalDropdown() {
        // Either constraint may be null. The provider receives whatever departure and flight
        // number are chosen so far.
        airlineRoutesProvider.requestArrivalAirports(departureAirport?.iata, flightNumber, {
            view?.showArrivalDropdown(it.toMutableList()) { airport ->
                arrivalAirport = airport
                // The new arrival is stored before validating and auto-filling, so both see it.
                validateAndCheckAutoFill()
                view?.setArrivalAirport(airport, this::clearArrivalAirport)
            }
        }, this::showError)
    }

    private fun showDepartureDropdown() {
        airlineRoutesProvider.requestDepartureAirports(arrivalAirport?.iata, flightNumber, {
            view?.showDepartureDropdown(it.toMutableList()) { airport ->
                departureAirport = airport
                validateAndCheckAutoFill()
                view?.setDepartureAirport(airport, this::clearDepartureAirport)
            }
        }, this::showError)
    }

    private fun showFlightNumberDropdown() {
        airlineRoutesProvider.requestFlightNumbers(departureAirport?.iata, arrivalAirport?.iata, {
            view?.showFlightNumberDropdown(it.toMutableList()) { flightNumber ->
                this.flightNumber = flightNumber
                validateAndCheckAutoFill()
                view?.setFlightNumber(flightNumber, this::clearFlightNumber)
            }
        }, this::showError)
    }

    private fun showError() {
        view?.showError()
    }

    /**
     * Auto-fill runs after validation and calls validateFlight() again for any field it fills.
     */
    private fun validateAndCheckAutoFill() {
        validateFlight()
        checkAutoFill()
    }

    /**
     * Clears only the arrival and reopens its dropdown. The focus listener is rebound to the plain
     * dropdown, replacing the clear-all listener a restored saved flight installs.
     */
    private fun clearArrivalAirport() {
        arrivalAirport = null
        validateFlight()
        showArrivalDropdown()
        view?.setArrivalFocusListener(this::showArrivalDropdown)
    }

    private fun clearDepartureAirport() {
        departureAirport = null
        validateFlight()
        showDepartureDropdown()
        view?.setDepartureFocusListener(this::showDepartureDropdown)
    }

    private fun clearFlightNumber() {
        flightNumber = null
        validateFlight()
        showFlightNumberDropdown()
        view?.setFlightNumberFocusListener(this::showFlightNumberDropdown)
    }

    /**
     * The flight is valid when all four fields are chosen, whether picked, auto-filled or
     * restored.
     */
    private fun isFlightValid(): Boolean {
        return date != null
                && departureAirport != null
                && arrivalAirport != null
                && flightNumber != null
    }

    private fun validateFlight() = view?.setValidFlight(isFlightValid())

    /**
     * Example: departure is chosen, then a flight number whose route has one arrival. The arrival
     * is filled in automatically, while the date is never auto-filled.
     */
    private fun checkAutoFill() {
        checkArrivalAirport()
        checkDepartureAirport()
        checkFlightNumber()
    }

    private fun checkArrivalAirport() {
        // Only an empty field is looked up, so a user's choice is never overwritten.
        if (arrivalAirport == null) {
            airlineRoutesProvider.requestArrivalAirports(departureAirport?.iata, flightNumber, {
                // Exactly one candidate is required. Zero or several leave the field empty for the
                // user to pick.
                if (it.size == 1) {
                    arrivalAirport = it.first()
                    view?.setArrivalAirport(it.first(), this::clearArrivalAirport)
                    validateFlight()
                }
            }, {
                view?.showError()
            })
        }
    }

    private fun checkDepartureAirport() {
        if (departureAirport == null) {
            airlineRoutesProvider.requestDepartureAirports(arrivalAirport?.iata, flightNumber, {
                if (it.size == 1) {
                    departureAirport = it.first()
                    view?.setDepartureAirport(it.first(), this::clearDepartureAirport)
                    validateFlight()
                }
            }, {
                view?.showError()
            })
        }
    }

    private fun checkFlightNumber() {
        if (flightNumber == null) {
            airlineRoutesProvider.requestFlightNumbers(departureAirport?.iata, arrivalAirport?.iata, {
                if (it.size == 1) {
                    flightNumber = it.first()
                    view?.setFlightNumber(it.first(), this::clearFlightNumber)
                    validateFlight()
                }
            }, {
                view?.showError()
            })
        }
    }

    /**
     * Resets both state and view, then reports invalid. The plain listeners are rebound so that
     * the next touch opens a picker instead of clearing again.
     */
    private fun clearAll() {
        departureAirport = null
        arrivalAirport = null
        flightNumber = null
        date = null
        view?.clearAllFields()
        validateFlight()
        setFieldListeners()
    }

    /**
     * Binds the same four listeners as setUpFlightLookupFields(). After clearAll() the caller
     * invokes that one too, binding them a second time.
     */
    private fun setFieldListeners() {
        view?.setArrivalFocusListener(this::showArrivalDropdown)
        view?.setDepartureFocusListener(this::showDepartureDropdown)
        view?.setFlightNumberFocusListener(this::showFlightNumberDropdown)
        view?.setDateClickListener(this::showDateDialog)
    }
}

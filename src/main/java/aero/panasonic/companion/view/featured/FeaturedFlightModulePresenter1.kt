/*
 * Shows the first stored flight, or the add-flights prompt when there is none, on whichever view
 * is attached between attachView and detachView.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.FlightDao
import aero.panasonic.companion.view.config.Module

class FeaturedFlightModulePresenter1(private val flightDao: FlightDao) :
        Module.Presenter<FeaturedFlightModulePresenter1.FlightModuleView> {

    interface FlightModuleView {
        fun showFlight(flight: Flight)
        fun showAddFlights()
    }

    private var view: FlightModuleView? = null

    override fun attachView(v: FlightModuleView) {
        this.view = v
    }

    override fun present() {
        val flight = flightDao.flights

        // A null list and an empty list both lead to showAddFlights. With no view attached, the
        // safe calls make present do nothing.
        if (flight?.isEmpty() == false) {
            view?.showFlight(flight[0])
        } else {
            view?.showAddFlights()
        }
    }

    override fun detachView() {
        view = null
    }

    override fun toString(): String {
        return "HomeFlightModulePresenter1{}"
    }
}

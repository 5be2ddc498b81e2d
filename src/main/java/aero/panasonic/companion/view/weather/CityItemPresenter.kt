/*
 * Pushes one City's name, highlight flags and click callback into any CityItemView, keeping the
 * matching rules out of the view.
 */
package aero.panasonic.companion.view.weather

import aero.panasonic.companion.model.weather.City

class CityItemPresenter {
    fun present(view:CityItemView, city:City, currentCity:City?, currentFlightCity:City?, listener:(City)->Unit){
        view.setName(city.name)
        // Destination uses City equality; selection compares names ignoring case, and a null
        // currentCity never matches.
        view.setCurrentSelection(
            currentDestination = city==currentFlightCity,
            currentSelection= city.name.equals(currentCity?.name, true)
        )
        view.setClickListener{listener(city)}
    }

    interface CityItemView {
        fun setName(name:String)
        fun setCurrentSelection(currentDestination:Boolean, currentSelection:Boolean)
        fun setClickListener(clickListener:()->Unit)
    }
}

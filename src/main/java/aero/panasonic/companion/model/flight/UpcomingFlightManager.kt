/*
 * Keeps the upcoming flight in the persistent entity store under one fixed id, as a map of
 * strings, and exposes it as a stream. setUpcomingRoute writes the fields and the date as text.
 * getSavedFlight reads them back, deletes an entry whose date falls before the start of today, and
 * returns null in that case or when nothing is stored. upcomingFlight emits the current value
 * first, then emits a fresh read after each change the store reports for that id, with the empty
 * sentinel standing in for null.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.userdata.PersistentEntityManager
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

@Singleton
class UpcomingFlightManager @Inject constructor(private val persistentEntityManager: PersistentEntityManager) {

    companion object {
        private const val KEY_DEPARTURE_IATA = "departure_iata"
        private const val KEY_ARRIVAL_IATA = "arrival_iata"
        private const val KEY_FLIGHT_NUMBER = "flight_number"
        private const val KEY_DATE = "date"

        private const val ENTITY_ID = "upcoming_flight"
    }

    /**
     * @return The saved upcoming flight, or null if none is saved.
     * @returns Null if the saved Flight Date has already passed.
     */
    fun getSavedFlight(): UpcomingFlight? {
        val upcomingFlightEntity = persistentEntityManager.get(ENTITY_ID)
        if (upcomingFlightEntity != null) {
            // A missing field reads as an empty string rather than null.
            val departureIata = upcomingFlightEntity.data[KEY_DEPARTURE_IATA] as String? ?: ""
            val arrivalIata = upcomingFlightEntity.data[KEY_ARRIVAL_IATA] as String? ?: ""
            val flightNumber = upcomingFlightEntity.data[KEY_FLIGHT_NUMBER] as String? ?: ""
            val date: Long = java.lang.Long.valueOf(upcomingFlightEntity.data[KEY_DATE] as String? ?: "")

            val flightDate = DateTime(date)
            val today = DateTime.now().withTimeAtStartOfDay()

            // A flight later today is kept. For example, 15:00 today is after today's midnight, so
            // it counts as upcoming, while any time yesterday fails both checks and is removed.
            return if (flightDate.isAfter(today) || flightDate.isEqual(today)) {
                UpcomingFlight(flightNumber, departureIata, arrivalIata, date)
            }
            else {
                //Clean the flight from data store if date is before today
                persistentEntityManager.remove(upcomingFlightEntity.uniqueIdentifier)
                null
            }
        }
        return null
    }

    fun setUpcomingRoute(flight: UpcomingFlight) {
        val data = HashMap<String, String>()
        data[KEY_DEPARTURE_IATA] = flight.departureIata
        data[KEY_ARRIVAL_IATA] = flight.arrivalIata
        data[KEY_FLIGHT_NUMBER] = flight.flightNumber
        // The date is stored as text, and getSavedFlight parses it back into a Long.
        data[KEY_DATE] = flight.date.toString()

        persistentEntityManager.add(PersistentEntityManager.newEntity(ENTITY_ID, data))
    }

    private fun flightObservable() : Observable<UpcomingFlight> {
        return if(getSavedFlight()==null) {
            Observable.just(UpcomingFlight.EMPTY_FLIGHT)
        }else{
            // The store is read again here; the null check above only chose the branch.
            Observable.just(getSavedFlight()!!)
        }

    }

    fun upcomingFlight(): Observable<UpcomingFlight> {
        // concatWith subscribes to the change stream only after the one-item first observable
        // completes, so the current state is always emitted first.
        return flightObservable().concatWith(persistentEntityManager.onChange(ENTITY_ID).flatMap {_ -> flightObservable()})

    }
}

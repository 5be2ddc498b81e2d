/*
 * Turns the in-flight flight data service into a stream of FlightInfo values and answers one-off
 * tail number and flight number requests. Service setup is lazy and shared: init queues callbacks
 * under a lock on initListeners, and only the first queued request starts
 * FlightDataV1.initService. On completion the instance is cached, handed to every queued callback
 * and subscribed for updates. Each update goes through handleFlightData, which pushes None for a
 * closed flight or a Current value into one BehaviorSubject shared by all flightInfo() callers.
 * handleNetworkDisconnected drops the cached instance, so the next request sets the service up
 * again.
 */
package aero.panasonic.companion.model.flight

import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.flightdata.FlightDataV1
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info
import android.content.Context
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentFlightInfoProvider @Inject constructor(
        private val context: Context,
        private val inFlight: InFlight,
        private val cityNameProvider: CityNameProvider,
        private val userDataStore: UserDataStore
) {

    /**
     * Waits for the FlightDataV1 and then returns the shared subject. Only the first subscription
     * pushes the initial data, because the counter is only ever incremented. Later subscribers get
     * the subject's latest value and any updates after it. If setup fails, the stream emits a
     * single None and completes.
     */
    fun flightInfo(): Observable<FlightInfo> {
        return flightData()
                .flatMapObservable { flightData ->
                    flightInfoSubject.doOnSubscribe {
                        // This ensures that if flightInfo() is called multiple times, the FlightDataV1 is only consulted once.
                        if (subscriberCount.getAndIncrement() == 0) {
                            handleFlightData(flightData)
                        }
                    }
                }
                .onErrorReturnItem(FlightInfo.None())
    }

    /**
     * A flightState of "close" means there is no current flight. Any other state is treated as
     * open.
     */
    private fun handleFlightData(flightData: FlightDataV1) {
        if (flightData.flightState == CLOSED_FLIGHT_STATUS) {
            flightInfoSubject.onNext(FlightInfo.None())
        } else {
            handleOpenFlightData(flightData)
        }
    }

    private fun handleOpenFlightData(flightData: FlightDataV1) {
        val originCityName = cityNameProvider.getCityName(flightData.originIata)
        val destinationCityName = cityNameProvider.getCityName(flightData.destinationIata)

        handleCityNames(flightData, originCityName, destinationCityName)
    }

    /**
     * The value is emitted before the flight number check below, so subscribers see it even if the
     * preference write is slow.
     */
    private fun handleCityNames(flightData: FlightDataV1, originCityName: String, destinationCityName: String) {
        val flight = Flight(
                flightNumber = flightData.flightNumber,
                departureIata = flightData.originIata,
                arrivalIata = flightData.destinationIata,
                departureCity = originCityName,
                arrivalCity = destinationCityName,
                departureDateTime = flightData.timeAtTakeOff,
                departureIcao = flightData.originIcao,
                arrivalIcao = flightData.destinationIcao,
                distanceCovered = flightData.distanceCoveredPercentage
        )

        val currentFlightInfo = CurrentFlightInfo(
                flight = flight,
                distanceToOrigin = flightData.distanceToOrigin,
                distanceToDestination = flightData.distanceToDestination,
                timeToDestinationInMinutes = flightData.timeToDestination,
                altitude = flightData.altitude,
                estimatedArrivalTime = flightData.estimatedArrivalTime,
                distanceCoveredPercentage = flightData.distanceCoveredPercentage
        )

        flightInfoSubject.onNext(FlightInfo.Current(currentFlightInfo))


        // reset shownInitialPairPrompt when we detect a new flight number
        if (flightData.flightNumber.isNotEmpty()) { // if there is a flight number available
            val preferenceFlightNumber = preferences.getString("flightNumber", "0")
            val isFlightSame = preferenceFlightNumber.equals(other = flightData.flightNumber, ignoreCase = false)
            if (!isFlightSame) { // detect a new flight number
                val preferenceEditor = preferences.edit()
                preferenceEditor.putString("flightNumber", flightData.flightNumber) // record the new flight number
                userDataStore.setShownInitialPairPrompt(false) // reset shownInitialPairPrompt
                preferenceEditor.commit() // save to disk on this thread
            }
        }
    }

    /**
     * Succeeds at once with the cached instance if there is one. Otherwise it succeeds when the
     * pending setup completes, and fails with the setup error.
     */
    private fun flightData(): Maybe<FlightDataV1> {
        return Maybe.create { emitter ->
            init(
                    listener = { flightDataV1 ->
                        emitter.onSuccess(flightDataV1)
                    },
                    errorListener = { exception ->
                        emitter.onError(exception)
                    }
            )
        }
    }

    /**
     * The listener may run on the caller's thread if the instance is cached, or later from the
     * service callback. In both cases it runs while the lock is held.
     */
    fun getTailNumber(listener: (String) -> Unit, errorListener: (Throwable) -> Unit) {
        init(
                listener = { listener(it.tailNumber) },
                errorListener = errorListener
        )
    }

    fun getFlightNumber(listener: (String) -> Unit, errorListener: (Throwable) -> Unit) {
        init(
                listener = { listener(it.flightNumber) },
                errorListener = errorListener
        )
    }

    /**
     * Stops updates and clears the cache under the same lock init uses. Queued listeners, the
     * subject and the subscriber count are left untouched.
     */
    fun handleNetworkDisconnected() {
        synchronized(initListeners) {
            flightData?.unsubscribe(subscribeList)
            flightData = null
        }
    }

    /**
     * This is the cached service instance. It is read and written only inside
     * synchronized(initListeners).
     */
    private var flightData: FlightDataV1? = null
    private val flightInfoSubject: BehaviorSubject<FlightInfo> = BehaviorSubject.create()
    /**
     * Counts flightInfo() subscriptions, so that the initial data is pushed into the subject just
     * once.
     */
    private val subscriberCount: AtomicInteger = AtomicInteger(0)

    /**
     * Holds the success callbacks waiting for setup, and also serves as the lock for all setup
     * state. Entries pair up by index with initErrorListeners.
     */
    private var initListeners = ArrayList<(flightData: FlightDataV1) -> Unit>()
    private val initErrorListeners = ArrayList<(Throwable) -> Unit>()

    /**
     * Clears both lists before notifying anyone. This way, a listener that calls init again starts
     * a fresh setup rather than joining the failed one.
     */
    private fun failInit(error: Throwable) {
        synchronized(initListeners) {
            val errorListeners = ArrayList(initErrorListeners)
            initListeners.clear()
            initErrorListeners.clear()
            errorListeners.forEach { it(error) }
        }
    }
    private fun init(listener: (flightData: FlightDataV1) -> Unit, errorListener: (Throwable) -> Unit) {
        synchronized(initListeners) {
            val initializedFlightData = flightData
            if (initializedFlightData != null) {
                listener(initializedFlightData)
            } else {
                initListeners.add(listener)
                initErrorListeners.add(errorListener)

                // A size of one means this is the first waiter, so only one initService call is
                // ever in flight at a time. Later callers only queue and wait.
                if (initListeners.size == 1) {
                    FlightDataV1.initService(context, object : IInFlightCallback {

                        @Suppress("UNCHECKED_CAST")
                        override fun onInitServiceComplete(data: Any?, serviceName: String?) {
                            synchronized(initListeners) {
                                // The safe cast yields null for unexpected data, and that case
                                // goes through failInit.
                                flightData = data as? FlightDataV1

                                val flightData = flightData
                                if (flightData != null) {
                                    // Waiters are notified before the lists are cleared and before
                                    // subscribing. Updates after that reach handleFlightData only
                                    // through the listener below.
                                    for (requestTailNumberLister in initListeners) {
                                        requestTailNumberLister.invoke(flightData)
                                    }
                                    initListeners.clear()
                                    initErrorListeners.clear()
                                    flightData.subscribe(subscribeList, object : FlightDataV1.FlightDataListener {
                                        override fun onFlightDataChanged(flightData: FlightDataV1, flightDataInfo: FlightDataV1Info?) {
                                            handleFlightData(flightData)
                                        }
                                    })
                                } else {
                                    // failInit takes the same lock again from inside this block.
                                    // Java monitors allow this because they are reentrant.
                                    failInit(IllegalStateException("Error initializing FlightDataV1"))
                                }
                            }
                        }

                        override fun onInitServiceFailed(serviceName: String?, error: InFlight.Error?) {
                            failInit(IllegalStateException("Error initializing FlightDataV1=${error?.name}"))
                        }
                    }, inFlight)
                }
            }
        }
    }

    /**
     * Stores the last seen flight number under the key "flightNumber".
     */
    private val preferences = context.getSharedPreferences("WelcomeScreenPreferences", Context.MODE_PRIVATE)

    companion object {
        private const val CLOSED_FLIGHT_STATUS = "close"

        // These are the info types the provider subscribes to after setup. The same list is passed
        // when unsubscribing on disconnect.
        internal val subscribeList: ArrayList<FlightDataV1Info> = arrayListOf(
                FlightDataV1Info.FLIGHT_NUMBER,
                FlightDataV1Info.TIME_TO_DESTINATION,
                FlightDataV1Info.DISTANCE_FROM_DEPARTURE,
                FlightDataV1Info.DISTANCE_TO_DESTINATION,
                FlightDataV1Info.ALTITUDE,
                FlightDataV1Info.CURRENT_COORDINATES,
                FlightDataV1Info.OPEN_FLIGHT,
                FlightDataV1Info.CLOSE_FLIGHT,
                FlightDataV1Info.DEPARTURE_ICAO,
                FlightDataV1Info.DESTINATION_ICAO,
                FlightDataV1Info.DEPARTURE_IATA,
                FlightDataV1Info.DESTINATION_IATA,
                FlightDataV1Info.ESTIMATED_ARRIVAL_TIME,
                FlightDataV1Info.TAIL_NUMBER
        )
    }
}

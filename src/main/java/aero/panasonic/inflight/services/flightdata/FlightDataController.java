/*
 * Caches the latest flight data for one client and tells that client which items changed. Data
 * arrives two ways: a full JSON snapshot fetched over a bound service, which FlightDataCallback
 * receives and ParseThread applies, and single-item JSON events from FlightDataEventController,
 * which eventListener applies. Both paths end in the protected setters. Each setter compares the
 * new value with the cached one and, when they differ, posts a FlightDataChangeNotifier to the
 * handler captured in the constructor, so listener calls run on that handler's looper. onStop
 * unregisters the callback, unbinds the service, releases the event controller and drops every
 * reference.
 */
package aero.panasonic.inflight.services.flightdata;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class FlightDataController {

    /**
     * Also used as the log tag by FlightDataCallback and ParseThread.
     */
    static final String TAG = "FlightDataController";

    /**
     * Notified when a fetched snapshot has been applied or has failed, through DataReadyNotifier
     * or ErrorNotifier, which clear readyListener after calling it.
     */
    public interface FlightDataReadyListener {
        void onFlightDataReady();
        void onFlightDataError();
    }

    /**
     * Receives one call per changed item. Every call is posted through handler, so it runs on the
     * looper the constructor captured and never on the parsing thread.
     */
    public interface FlightDataListener {

        /**
         * Called when flight data is changed
         * @param informationType Changed field
         */
        void onFlightDataChanged(FlightDataV1Info informationType);
    }

    /**
     * Created in the constructor and nulled by onStop; eventListener's onConnectionReset uses it
     * to fetch the data again.
     */
    private FlightDataServiceConnection serviceConnection;
    /**
     * Package-visible so the notifiers, FlightDataCallback and ParseThread can read it and clear
     * it. It is null after a posted ready or error notice runs, and after onStop.
     */
    FlightDataReadyListener readyListener;
    /**
     * Set by subscribe and cleared by clearListener or onStop. While it is null the setters still
     * cache values but post nothing, so those changes are never announced later.
     */
    FlightDataListener listener;

    private Context context;
    /**
     * Looper-bound handler for all listener calls. It stays null if the constructor got a null
     * context, and it is nulled by onStop; either way the setters post nothing.
     */
    Handler handler;
    // ID of the thread that owns this data controller
    private long threadId;

    /**
     * Created last in the constructor, with eventListener as the sink for its events; released and
     * nulled by onStop.
     */
    private FlightDataEventController eventController;

    /**
     * The start values mean "not received yet": empty strings, Integer.MIN_VALUE for ints, 0.0 for
     * mach. The getters return them until data arrives, and a first real value differs from them,
     * so it posts a change.
     */
    private String tailNumber = "";
    private String dateTimeUtc = "";
    private int altitude = Integer.MIN_VALUE;
    private FlightDataCoordinate originCoordinates = new FlightDataCoordinate();
    private FlightDataCoordinate destinationCoordinates = new FlightDataCoordinate();
    private int distanceToOrigin = Integer.MIN_VALUE;
    private int distanceToDestination = Integer.MIN_VALUE;
    private String flightNumber = "";
    /**
     * Values that do not name a phase are mapped back to this constant by both parsing paths.
     */
    private FlightDataV1.FlightPhase flightPhase = FlightDataV1.FlightPhase.UNKNOWN_PHASE;
    private int groundSpeed = Integer.MIN_VALUE;
    /**
     * mach starts at 0.0 rather than a sentinel, so a first reading of exactly 0.0 posts no MACH
     * notice.
     */
    private double mach = 0.0;
    private int outsideAirTemp = Integer.MIN_VALUE;
    private FlightDataCoordinate currentCoordinates = new FlightDataCoordinate();
    private String timeAtDestination = "";
    private String timeAtOrigin = "";
    private int timeToDestination = Integer.MIN_VALUE;
    private int trueHeadingDegree = Integer.MIN_VALUE;
    private int windDirection = Integer.MIN_VALUE;
    private int headWindSpeed = Integer.MIN_VALUE;
    private int windSpeed = Integer.MIN_VALUE;
    private String destinationIata = "";
    private String destinationIcao = "";
    private String originIata = "";
    private String originIcao = "";
    private String timeAtTakeOff = "";
    private String estimatedArrivalTime = "";
    private String flightState = "";
    private String flightId = "";
    private String aircraftType = "";
    private int destinationUtcOffset = Integer.MIN_VALUE;
    private int departureUtcOffset = Integer.MIN_VALUE;
    /**
     * Starts at 0, which is also ParseThread's default for a missing key.
     */
    private int distanceCoveredPercentage = 0;

    /**
     * Constructor for Flight Data Controller
     * @param context for binding to service
     * @param readyListener taking the reference of listener to be notified when flight data is ready
     */
    public FlightDataController(Context context, FlightDataReadyListener readyListener) {
        // With a null context the constructor returns early and leaves handler, serviceConnection
        // and eventController null; because handler is null, no setter ever posts a notice.
        if (context == null) {
            Log.e(TAG, "Context is null. Please provide valid context");
            return;
        }

        // Keeping the application context ties the binding to the process rather than to the
        // caller's component, and onStop unbinds through this same context.
        this.context = context.getApplicationContext();
        this.readyListener = readyListener;

        // Java thread IDs are positive, so the check below passes and the block records the
        // constructing thread's ID.
        threadId = -1;
        if (Thread.currentThread().getId() != threadId) {
            // Uses the calling thread's looper when it has one, otherwise the main looper. For
            // example, a controller built on a plain worker thread that never called
            // Looper.prepare() gets its callbacks on the main thread.
            Looper threadLooper = Looper.myLooper();
            if (threadLooper == null) {
                threadLooper = Looper.getMainLooper();
            }
            handler = new Handler(threadLooper);
            threadId = Thread.currentThread().getId();
        }

        //connect to service
        serviceConnection = new FlightDataServiceConnection();
        // Binding is asynchronous: data first flows when onServiceConnected registers the callback
        // and requests a fetch.
        final ServiceUtil serviceUtil = new ServiceUtil(this.context);
        serviceUtil.bindToIfeDataService("flightdata", serviceConnection);
        // eventListener is a field initializer, so it already exists here; instance initializers
        // run before the constructor body.
        eventController = new FlightDataEventController(this.context, eventListener);
    }

    /**
     * Replaces any earlier listener, so one controller serves one listener, and then forwards the
     * item list to the event controller.
     */
    public final void subscribe(List<FlightDataV1Info> itemList, FlightDataListener listener) {
        this.listener = listener;
        eventController.subscribe(itemList);
    }

    /**
     * Only changes which items the event controller follows. The listener stays set, so full
     * snapshots still post notices for every item, subscribed or not.
     */
    public final void unsubscribe(List<FlightDataV1Info> ItemList) {
        eventController.unsubscribe(ItemList);
    }

    /**
     * Subscriptions are kept. Later changes are still cached without a notice, and notifiers
     * already queued find a null listener when they run and do nothing.
     */
    public final void clearListener() {
        listener = null;
    }

    public final List<Integer> getSubscriptions() {
        if (eventController == null) {
            // Return a null value If it does not have an event controller yet
            return null;
        }

        return eventController.getSubscribedEvents();
    }

    /**
     * Tail number of the airplane
     */
    public final String getTailNumber() {
        return tailNumber;
    }

    /**
     * null becomes "" so equals never sees null. For example, "" followed by null posts nothing,
     * while "" followed by "ABC" posts one TAIL_NUMBER notice. Fed by snapshot key tail_number and
     * by TAIL_NUMBER events.
     */
    protected final void setTailNumber(String tailNumber) {
        if (tailNumber == null) {
            tailNumber = "";
        }

        boolean data_changed = (this.tailNumber == null || !this.tailNumber.equals(tailNumber));
        this.tailNumber = tailNumber;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TAIL_NUMBER;

            // The notice is posted, not called directly, so the listener runs on the handler's
            // thread even when this setter runs on ParseThread or the event thread; this check
            // only avoids queuing work that would be dropped.
            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Current UTC date and time
     */
    public final String getDateTimeUtc() {
        return dateTimeUtc;
    }

    /**
     * Same null-to-empty and equality rule as setTailNumber, posting CURRENT_UTC_DATE; the value
     * is the raw text from current_utc_date or a CURRENT_UTC_DATE event.
     */
    protected final void setDateTimeUtc(String dateTimeUtc) {
        if (dateTimeUtc == null) {
            dateTimeUtc = "";
        }

        boolean data_changed = (this.dateTimeUtc == null || !this.dateTimeUtc.equals(dateTimeUtc));
        this.dateTimeUtc = dateTimeUtc;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.CURRENT_UTC_DATE;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Aircraft type classification
     */
    public final String getAirCraftType() {
        return aircraftType;
    }

    /**
     * Stores the value as given, with no null handling, no comparison and no change notice, so
     * listeners never hear about this item.
     */
    protected final void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    /**
     * Height of the airplane
     */
    public final int getAltitude() {
        return altitude;
    }

    /**
     * Plain int comparison. Starting from Integer.MIN_VALUE, a first reading of 35000 posts
     * ALTITUDE, and a repeated 35000 from the next snapshot posts nothing.
     */
    protected final void setAltitude(int altitude) {
        boolean data_changed = (this.altitude != altitude);
        this.altitude = altitude;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.ALTITUDE;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Geographic coordinates of the origin airport
     */
    public final FlightDataCoordinate getOriginCoordinates() {
        return originCoordinates;
    }

    /**
     * null is replaced by a fresh 0,0 coordinate. The change test uses
     * FlightDataCoordinate.equals, so a new object with equal values is stored without posting
     * DEPARTURE_COORDINATES.
     */
    protected final void setOriginCoordinates(FlightDataCoordinate originCoordinates) {
        if (originCoordinates == null) {
            originCoordinates = new FlightDataCoordinate();
            originCoordinates.setLatitude(0);
            originCoordinates.setLongitude(0);
        }

        boolean data_changed;
        if (this.originCoordinates == null) {
            data_changed = true;
        } else {
            data_changed = !this.originCoordinates.equals(originCoordinates);
        }
        this.originCoordinates = originCoordinates;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DEPARTURE_COORDINATES;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Geographic coordinates of the destination airport
     */
    public final FlightDataCoordinate getDestinationCoordinates() {
        return destinationCoordinates;
    }

    /**
     * After the null substitution the argument is never null, so the branches reduce to this: post
     * when the cached value is null or not equal to the new one.
     */
    protected final void setDestinationCoordinates(FlightDataCoordinate destinationCoordinates) {
        if (destinationCoordinates == null) {
            destinationCoordinates = new FlightDataCoordinate();
            destinationCoordinates.setLatitude(0);
            destinationCoordinates.setLongitude(0);
        }

        boolean data_changed;
        if (this.destinationCoordinates == null && destinationCoordinates != null) {
            data_changed = true;
        } else if (this.destinationCoordinates == null || destinationCoordinates == null) {
            data_changed = false;
        } else {
            data_changed = !this.destinationCoordinates.equals(destinationCoordinates);
        }
        this.destinationCoordinates = destinationCoordinates;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DESTINATION_COORDINATES;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * distance from the origin airport in nautical miles
     */
    public final int getDistanceToOrigin() {
        return distanceToOrigin;
    }

    /**
     * Posts DISTANCE_FROM_DEPARTURE, the info type subscribers see for this getter; fed by
     * snapshot key distance_from_departure_nautical_miles.
     */
    protected final void setDistanceToOrigin(int distanceToOrigin) {
        boolean data_changed = (this.distanceToOrigin != distanceToOrigin);
        this.distanceToOrigin = distanceToOrigin;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DISTANCE_FROM_DEPARTURE;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * distance to destination airport in nautical miles
     */
    public final int getDistanceToDestination() {
        return distanceToDestination;
    }

    /**
     * Fed by distance_to_destination_nautical_miles. Equal values from successive snapshots post
     * nothing, so a notice means the number actually moved.
     */
    protected final void setDistanceToDestination(int distanceToDestination) {
        boolean data_changed = (this.distanceToDestination != distanceToDestination);
        this.distanceToDestination = distanceToDestination;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DISTANCE_TO_DESTINATION;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Flight number of current flight
     */
    public final String getFlightNumber() {
        return flightNumber;
    }

    /**
     * null becomes "", then a FLIGHT_NUMBER notice is posted only when the text differs by equals,
     * which is case-sensitive: "ab" then "AB" counts as a change.
     */
    protected final void setFlightNumber(String flightNumber) {
        if (flightNumber == null) {
            flightNumber = "";
        }

        boolean data_changed = (this.flightNumber == null || !this.flightNumber.equals(flightNumber));
        this.flightNumber = flightNumber;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.FLIGHT_NUMBER;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Flight phase
     */
    public final FlightDataV1.FlightPhase getFlightPhase() {
        return flightPhase;
    }

    /**
     * Compared by reference, which is exact for enum constants, so the notice fires only when the
     * phase constant itself changes.
     */
    protected final void setFlightPhase(FlightDataV1.FlightPhase flightPhase) {
        boolean data_changed = (this.flightPhase != flightPhase);
        this.flightPhase = flightPhase;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.FLIGHT_PHASE;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * speed relative to the ground in knots
     */
    public final int getGroundSpeed() {
        return groundSpeed;
    }

    /**
     * Fed by ground_speed_knots or GROUND_SPEED events and posts GROUND_SPEED on any int
     * difference.
     */
    protected final void setGroundSpeed(int groundSpeed) {
        boolean data_changed = (this.groundSpeed != groundSpeed);
        this.groundSpeed = groundSpeed;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.GROUND_SPEED;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * speed relative to local “sound barrier”
     */
    public final double getMach() {
        return mach;
    }

    /**
     * Exact double comparison: "0.80" then "0.800" parse to the same double and post nothing,
     * while 0.80 then 0.81 posts MACH.
     */
    protected final void setMach(double mach) {
        boolean data_changed = (this.mach != mach);
        this.mach = mach;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.MACH;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * temperature outside the airplane in celsius degree
     */
    public final int getOutsideAirTemp() {
        return outsideAirTemp;
    }

    /**
     * Negative readings such as -50 are ordinary values here; only Integer.MIN_VALUE marks the
     * unknown start.
     */
    protected final void setOutsideAirTemp(int outsideAirTemp) {
        boolean data_changed = (this.outsideAirTemp != outsideAirTemp);
        this.outsideAirTemp = outsideAirTemp;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.OUTSIDE_AIR_TEMP;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * current geographic coordinates of airplane
     */
    public final FlightDataCoordinate getCurrentCoordinates() {
        return currentCoordinates;
    }

    /**
     * Same substitution and equals test as setOriginCoordinates, posting CURRENT_COORDINATES.
     */
    protected final void setCurrentCoordinates(FlightDataCoordinate currentCoordinates) {
        if (currentCoordinates == null) {
            currentCoordinates = new FlightDataCoordinate();
            currentCoordinates.setLatitude(0);
            currentCoordinates.setLongitude(0);
        }

        boolean data_changed;
        if (this.currentCoordinates == null) {
            data_changed = true;
        } else {
            data_changed = !this.currentCoordinates.equals(currentCoordinates);
        }
        this.currentCoordinates = currentCoordinates;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.CURRENT_COORDINATES;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Local time at destination
     */
    public final String getFlightdataTimeAtDestination() {
        return timeAtDestination;
    }

    /**
     * Kept as raw text with no time parsing; the null-to-empty rule applies, and a change posts
     * TIME_AT_DESTINATION.
     */
    protected final void setTimeAtDestination(String timeAtDestination) {
        if (timeAtDestination == null) {
            timeAtDestination = "";
        }

        boolean data_changed = (this.timeAtDestination == null || !this.timeAtDestination.equals(timeAtDestination));
        this.timeAtDestination = timeAtDestination;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TIME_AT_DESTINATION;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Local time at current origin
     */
    public final String getFlightdataTimeAtOrigin() {
        return timeAtOrigin;
    }

    /**
     * Mirrors setTimeAtDestination for key time_at_origin and posts TIME_AT_ORIGIN.
     */
    protected final void setTimeAtOrigin(String timeAtOrigin) {
        if (timeAtOrigin == null) {
            timeAtOrigin = "";
        }

        boolean data_changed = (this.timeAtOrigin == null || !this.timeAtOrigin.equals(timeAtOrigin));
        this.timeAtOrigin = timeAtOrigin;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TIME_AT_ORIGIN;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * time in minutes until the airplane arrives at the destination airport
     */
    public final int getTimeToDestination() {
        return timeToDestination;
    }

    /**
     * Fed by time_to_destination_minutes; posts TIME_TO_DESTINATION whenever the count differs
     * from the cached one.
     */
    protected final void setTimeToDestination(int timeToDestination) {
        boolean data_changed = (this.timeToDestination != timeToDestination);
        this.timeToDestination = timeToDestination;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TIME_TO_DESTINATION;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * true heading of the airplane in degrees
     */
    public final int getTrueHeadingDegree() {
        return trueHeadingDegree;
    }

    /**
     * Values are stored as received with no wrap to 0..359, so 360 and 0 count as different and
     * post TRUE_HEADING.
     */
    protected final void setTrueHeadingDegree(int trueHeadingDegree) {
        boolean data_changed = (this.trueHeadingDegree != trueHeadingDegree);
        this.trueHeadingDegree = trueHeadingDegree;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TRUE_HEADING;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * wind direction in degrees
     */
    public final int getWindDirection() {
        return windDirection;
    }

    /**
     * Fed by wind_direction_degree, with the same unchecked int handling as the heading, posting
     * WIND_DIRECTION.
     */
    protected final void setWindDirection(int windDirection) {
        boolean data_changed = (this.windDirection != windDirection);
        this.windDirection = windDirection;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.WIND_DIRECTION;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * wind speed relative to the aircraft in knots
     */
    public final int getHeadWindSpeed() {
        return headWindSpeed;
    }

    /**
     * Fed by head_wind_speed_knots; posts HEAD_WIND_SPEED on any change, including a return to
     * Integer.MIN_VALUE when a snapshot omits the key.
     */
    protected final void setHeadWindSpeed(int headWindSpeed) {
        boolean data_changed = (this.headWindSpeed != headWindSpeed);
        this.headWindSpeed = headWindSpeed;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.HEAD_WIND_SPEED;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * wind speed in knots
     */
    public final int getWindSpeed() {
        return windSpeed;
    }

    /**
     * Fed by wind_speed_knots; posts WIND_SPEED on change.
     */
    protected final void setWindSpeed(int windSpeed) {
        boolean data_changed = (this.windSpeed != windSpeed);
        this.windSpeed = windSpeed;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.WIND_SPEED;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * IATA alphanumeric code of destination airport (eg. LAX)
     */
    public final String getDestinationIata() {
        return destinationIata;
    }

    /**
     * Fed by destination_iata; the null-to-empty and equals rule decides DESTINATION_IATA notices.
     */
    protected final void setDestinationIata(String destinationIata) {
        if (destinationIata == null) {
            destinationIata = "";
        }

        boolean data_changed = (this.destinationIata == null || !this.destinationIata.equals(destinationIata));
        this.destinationIata = destinationIata;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DESTINATION_IATA;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * ICAO alphanumeric code of destination airport (eg. KLAX)
     */
    public final String getDestinationIcao() {
        return destinationIcao;
    }

    /**
     * Fed by destination_icao; posts DESTINATION_ICAO under the same rule.
     */
    protected final void setDestinationIcao(String destinationIcao) {
        if (destinationIcao == null) {
            destinationIcao = "";
        }

        boolean data_changed = (this.destinationIcao == null || !this.destinationIcao.equals(destinationIcao));
        this.destinationIcao = destinationIcao;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DESTINATION_ICAO;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * Flight id
     */
    public final String getFlightId() {
        return flightId;
    }

    /**
     * Also called by openFlight and closeFlight, so an unchanged ID there produces only the
     * OPEN_FLIGHT or CLOSE_FLIGHT notice, with no FLIGHT_ID notice.
     */
    protected final void setFlightId(String flightId) {
        Log.v(TAG, "setFlightId");
        if (flightId == null) {
            flightId = "";
        }

        boolean data_changed = (this.flightId == null || !this.flightId.equals(flightId));
        this.flightId = flightId;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.FLIGHT_ID;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * OPEN_FLIGHT is posted with no equality test, so every open event reaches the listener. The
     * handler runs posts in order, so any FLIGHT_ID notice queued by setFlightId arrives first.
     */
    protected final void openFlight(String flightId) {
        Log.v(TAG, "openFlight");
        setFlightId(flightId);
        FlightDataV1Info itemInfo = FlightDataV1Info.OPEN_FLIGHT;

        if (handler != null && listener != null) {
            handler.post(new FlightDataChangeNotifier(this, itemInfo));
        }
    }

    /**
     * Same as openFlight but posts CLOSE_FLIGHT; repeated close events each produce a notice.
     */
    protected final void closeFlight(String flightId) {
        Log.v(TAG, "closeFlight");
        setFlightId(flightId);
        FlightDataV1Info itemInfo = FlightDataV1Info.CLOSE_FLIGHT;

        if (handler != null && listener != null) {
            handler.post(new FlightDataChangeNotifier(this, itemInfo));
        }
    }

    /**
     * Open / Closed ﬂight status
     */
    public final String getFlightState() {
        return flightState;
    }

    /**
     * No comparison and no notice. Events set "open" or "close", and snapshots pass their
     * flight_state text unchanged.
     */
    protected final void setFlightState(String flightState) {
        this.flightState = flightState;
    }

    public final String getTimeAtTakeOff() {
        return timeAtTakeOff;
    }

    /**
     * Fed by takeoff_time_utc; posts TIME_AT_TAKEOFF when the text changes.
     */
    protected final void setTimeAtTakeOff(String timeAtTakeOff) {
        if (timeAtTakeOff == null) {
            timeAtTakeOff = "";
        }

        boolean data_changed = (this.timeAtTakeOff == null || !this.timeAtTakeOff.equals(timeAtTakeOff));
        this.timeAtTakeOff = timeAtTakeOff;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.TIME_AT_TAKEOFF;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final String getEstimatedArrivalTime() {
        return estimatedArrivalTime;
    }

    /**
     * Fed by estimated_arrival_time_utc; posts ESTIMATED_ARRIVAL_TIME when the text changes.
     */
    protected final void setEstimatedArrivalTime(String estimatedArrivalTime) {
        if (estimatedArrivalTime == null) {
            estimatedArrivalTime = "";
        }

        boolean data_changed = (this.estimatedArrivalTime == null || !this.estimatedArrivalTime.equals(estimatedArrivalTime));
        this.estimatedArrivalTime = estimatedArrivalTime;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.ESTIMATED_ARRIVAL_TIME;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final String getOriginIata() {
        return originIata;
    }

    /**
     * Posts DEPARTURE_IATA, not an origin-named type; fed by departure_iata.
     */
    protected final void setOriginIata(String originIata) {
        if (originIata == null) {
            originIata = "";
        }

        boolean data_changed = (this.originIata == null || !this.originIata.equals(originIata));
        this.originIata = originIata;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DEPARTURE_IATA;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final String getOriginIcao() {
        return originIcao;
    }

    /**
     * Posts DEPARTURE_ICAO; fed by departure_icao.
     */
    protected final void setOriginIcao(String originIcao) {
        if (originIcao == null) {
            originIcao = "";
        }

        boolean data_changed = (this.originIcao == null || !this.originIcao.equals(originIcao));
        this.originIcao = originIcao;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DEPARTURE_ICAO;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final int getDestinationUtcOffset() {
        return destinationUtcOffset;
    }

    /**
     * Fed by destination_utc_offset_minutes, so the value is in minutes; for example, 60 and 90
     * are different offsets.
     */
    protected final void setDestinationUtcOffset(int destinationUtcOffset) {
        boolean data_changed = (this.destinationUtcOffset != destinationUtcOffset);
        this.destinationUtcOffset = destinationUtcOffset;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DESTINATION_UTC_OFFSET;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final int getDepartureUtcOffset() {
        return departureUtcOffset;
    }

    /**
     * Fed by departure_utc_offset_minutes and posts DEPARTURE_UTC_OFFSET on change.
     */
    protected final void setDepartureUtcOffset(int departureUtcOffset) {
        boolean data_changed = (this.departureUtcOffset != departureUtcOffset);
        this.departureUtcOffset = departureUtcOffset;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DEPARTURE_UTC_OFFSET;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    public final int getDistanceCoveredPercentage() {
        return distanceCoveredPercentage;
    }

    /**
     * Because the start value is 0, a first reading of 0 posts no DISTANCE_COVERED_PERCENTAGE
     * notice, while 1 does.
     */
    protected final void setDistanceCoveredPercentage(int distanceCoveredPercentage) {
        boolean data_changed = (this.distanceCoveredPercentage != distanceCoveredPercentage);
        this.distanceCoveredPercentage = distanceCoveredPercentage;

        if (data_changed) {
            FlightDataV1Info itemInfo = FlightDataV1Info.DISTANCE_COVERED_PERCENTAGE;

            if (handler != null && listener != null) {
                handler.post(new FlightDataChangeNotifier(this, itemInfo));
            }
        }
    }

    /**
     * The order matters: unregister needs dataApi still set, so it runs before unbindService,
     * which needs context. Clearing handler and the listeners last makes any setter that runs
     * afterwards, such as one from a ParseThread still running, post nothing. A second call finds
     * serviceConnection and eventController null and only re-nulls the fields.
     */
    final void onStop() {
        Log.v(TAG, "onStop()");
        if (serviceConnection != null) {
            serviceConnection.unregister();
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (eventController != null) {
            eventController.release();
            eventController = null;
        }
        context = null;
        readyListener = null;
        listener = null;
        handler = null;
    }

    /**
     * Runs onStop when the collector finalizes the object; after an explicit onStop this only
     * re-nulls fields.
     */
    @Override
    protected void finalize() throws Throwable {
        Log.v(TAG, "finalize()");
        super.finalize();
        onStop();
    }

    /**
     * Parse a JSONObject to FlightDataCoordinate object
     */
    static FlightDataCoordinate toCoordinates(JSONObject object) {
        FlightDataCoordinate coor = new FlightDataCoordinate();

        coor.setLatitude(object.optDouble("latitude", Double.NEGATIVE_INFINITY));
        coor.setLongitude(object.optDouble("longitude", Double.NEGATIVE_INFINITY));
        return coor;
    }

    /**
     * Post a change notification for the given information type to the listener
     */
    static void notifyListener(FlightDataController dataController, FlightDataV1Info informationType) {
        if (dataController.handler != null && dataController.listener != null) {
            dataController.handler.post(new FlightDataChangeNotifier(dataController, informationType));
        }
    }

    private FlightDataEventController.FlightDataEventListener eventListener =
            new FlightDataEventController.FlightDataEventListener() {

                @Override
                public final void onFlightDataEventUpdate(int informationType, String data) {
                    Log.i(TAG, "onFlightDataEventUpdate(" + informationType + ", " + data + ")");

                    try {
                        JSONObject jsonData = new JSONObject(data);
                        String param;
                        // param1 wins when present. Open and close events may carry flight_id
                        // instead. Any other event without param1 is rewritten into
                        // FLIGHTDATA_ERROR with an empty param.
                        if (jsonData.has("param1")) {
                            param = jsonData.optString("param1", "");
                        }else {
                            if (informationType == FlightDataV1Info.OPEN_FLIGHT.ordinal() ||
                                    informationType == FlightDataV1Info.CLOSE_FLIGHT.ordinal()) {
                                //String from service for open/close flight
                                param = jsonData.optString("flight_id", "");
                            } else {
                                Log.e(TAG, "json data doesn't contain field : param1, data=" + data);
                                informationType = FlightDataV1Info.FLIGHTDATA_ERROR.ordinal();
                                param = "";
                            }
                        }
                        // The integer indexes FlightDataV1Info.values(), so the mapping follows
                        // the enum's declaration order.
                        switch (FlightDataV1Info.values()[informationType]) {
                            case TAIL_NUMBER:
                                setTailNumber(param);
                                break;
                            case CURRENT_UTC_DATE:
                                setDateTimeUtc(param);
                                break;
                            case ALTITUDE:
                                // parseInt rejects text such as "" or "12.5" with
                                // NumberFormatException. The catch below turns that into a
                                // FLIGHTDATA_ERROR notice, and the cached altitude keeps its old
                                // value.
                                setAltitude(Integer.parseInt(param));
                                break;
                            case DEPARTURE_COORDINATES:
                                // param may have text before the JSON object, so it is cut at the
                                // first '{'; "x{...}" becomes "{...}". With no '{', indexOf gives
                                // -1 and substring(-1) throws StringIndexOutOfBoundsException,
                                // which the catch below handles.
                                jsonData = new JSONObject(param.substring(param.indexOf('{')));
                                setOriginCoordinates(toCoordinates(jsonData));
                                break;
                            case DESTINATION_COORDINATES:
                                jsonData = new JSONObject(param.substring(param.indexOf('{')));
                                setDestinationCoordinates(toCoordinates(jsonData));
                                break;
                            case DISTANCE_FROM_DEPARTURE:
                                setDistanceToOrigin(Integer.parseInt(param));
                                break;
                            case DISTANCE_TO_DESTINATION:
                                setDistanceToDestination(Integer.parseInt(param));
                                break;
                            case FLIGHT_NUMBER:
                                setFlightNumber(param);
                                break;
                            case FLIGHT_PHASE:
                                try {
                                    // Upper-casing with Locale.US keeps the lookup independent of
                                    // the device locale; for example, under a Turkish locale "i"
                                    // would not become "I".
                                    setFlightPhase(FlightDataV1.FlightPhase.valueOf(param.toUpperCase(Locale.US)));
                                } catch(IllegalArgumentException e) {
                                    Log.e(TAG, "illegal Flight Phase: " + param);
                                    // Unknown phase text is stored as UNKNOWN_PHASE instead of
                                    // failing the event.
                                    setFlightPhase(FlightDataV1.FlightPhase.UNKNOWN_PHASE);
                                }
                                break;
                            case GROUND_SPEED:
                                setGroundSpeed(Integer.parseInt(param));
                                break;
                            case MACH:
                                // Unlike the int cases, this accepts fractions such as "0.82".
                                setMach(Double.parseDouble(param));
                                break;
                            case OUTSIDE_AIR_TEMP:
                                setOutsideAirTemp(Integer.parseInt(param));
                                break;
                            case CURRENT_COORDINATES:
                                jsonData = new JSONObject(param.substring(param.indexOf('{')));
                                setCurrentCoordinates(toCoordinates(jsonData));
                                break;
                            case TIME_AT_DESTINATION:
                                setTimeAtDestination(param);
                                break;
                            case TIME_AT_ORIGIN:
                                setTimeAtOrigin(param);
                                break;
                            case TIME_TO_DESTINATION:
                                setTimeToDestination(Integer.parseInt(param));
                                break;
                            case TRUE_HEADING:
                                setTrueHeadingDegree(Integer.parseInt(param));
                                break;
                            case WIND_DIRECTION:
                                setWindDirection(Integer.parseInt(param));
                                break;
                            case HEAD_WIND_SPEED:
                                setHeadWindSpeed(Integer.parseInt(param));
                                break;
                            case WIND_SPEED:
                                setWindSpeed(Integer.parseInt(param));
                                break;
                            case DESTINATION_IATA:
                                setDestinationIata(param);
                                break;
                            case DESTINATION_ICAO:
                                setDestinationIcao(param);
                                break;
                            case TIME_AT_TAKEOFF:
                                setTimeAtTakeOff(param);
                                break;
                            case ESTIMATED_ARRIVAL_TIME:
                                setEstimatedArrivalTime(param);
                                break;
                            case DEPARTURE_IATA:
                                setOriginIata(param);
                                break;
                            case DEPARTURE_ICAO:
                                setOriginIcao(param);
                                break;
                            case DESTINATION_UTC_OFFSET:
                                setDestinationUtcOffset(Integer.parseInt(param));
                                break;
                            case DEPARTURE_UTC_OFFSET:
                                setDepartureUtcOffset(Integer.parseInt(param));
                                break;
                            case DISTANCE_COVERED_PERCENTAGE:
                                setDistanceCoveredPercentage(Integer.parseInt(param));
                                break;
                            // Also reached for events that lacked param1, after the rewrite above.
                            case FLIGHTDATA_ERROR:
                                notifyListener(FlightDataController.this, FlightDataV1Info.FLIGHTDATA_ERROR);
                                break;
                            case OPEN_FLIGHT:
                                // flightState is set before openFlight posts its notice, so a
                                // listener reading getFlightState in OPEN_FLIGHT already sees
                                // "open".
                                setFlightState("open");
                                openFlight(param);
                                break;
                            case CLOSE_FLIGHT:
                                setFlightState("close");
                                closeFlight(param);
                                break;
                            case AIRCRAFT_TYPE:
                                // Stored silently; setAircraftType posts no notice.
                                setAircraftType(param);
                                break;
                            // Any constant without a case here is ignored with no notice.
                            default:
                                break;
                        }
                    } catch (JSONException | NumberFormatException | StringIndexOutOfBoundsException e) {
                        Log.e(TAG, e.toString());
                        notifyListener(FlightDataController.this, FlightDataV1Info.FLIGHTDATA_ERROR);
                    }
                }

                @Override
                public final void onConnectionReset() {
                    Log.v(TAG, "FlightDataEventListener.onConnectionReset()");
                    serviceConnection.requestFlightData();
                }
            };

    /**
     * Service connection that registers the flight data callback and requests flight data
     */
    class FlightDataServiceConnection implements ServiceConnection {

        /**
         * The service proxy. It is null until connected and again after a disconnect or
         * unregister, and isConnected tests only this field.
         */
        private IDataApi dataApi = null;
        /**
         * Its hashCode is the ID used to register, fetch and unregister, so the same object must
         * stay in place between those calls.
         */
        private IFlightDataCallback callback;

        public FlightDataServiceConnection() {
            callback = new FlightDataCallback(FlightDataController.this);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, new StringBuilder("onServiceConnected(").append(name).append(", ").append(service.toString()).append(")").toString());
            if (dataApi == null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }
            if (dataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {
                    Log.v(TAG, "FlightDataApi version = " + dataApi.getServiceVersion());
                    // Registration comes before the fetch so the callback is in place when the
                    // snapshot comes back.
                    dataApi.registerFlightData(callback, callback.hashCode());
                    requestFlightData();
                } catch (RemoteException error) {
                    error.printStackTrace();
                    Log.e(TAG, error.toString());
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            Log.v(TAG, new StringBuilder("onServiceDisconnected(").append(componentName).append(")").toString());
            // Only the proxy is dropped and the binding stays; when the platform calls
            // onServiceConnected again, it registers the callback and fetches again.
            dataApi = null;
        }

        private boolean isConnected() {
            return dataApi != null;
        }

        /**
         * Returns at once and runs fetchFlightData on a new thread, so the binder call does not
         * block the caller, which in onServiceConnected is the main thread.
         */
        public void requestFlightData() {
            try {
                if (!isConnected()) {
                    Log.e(TAG, "FlightDataApi invailable");
                } else {
                    // The proxy and ID are copied into finals, so the worker thread uses them even
                    // if unregister nulls the fields meanwhile.
                    final IDataApi api = dataApi;
                    final int callbackId = callback.hashCode();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                api.fetchFlightData(callbackId);
                            } catch (RemoteException error) {
                                Log.exception(error);
                            }
                        }
                    }).start();
                }
            } catch(Exception exception) {
                Log.e(TAG, exception.toString());
            }
        }

        /**
         * Tells the service to drop the callback by its hashCode ID and then nulls both fields,
         * even after a RemoteException; requestFlightData then only logs that the service is
         * unavailable.
         */
        public void unregister() {
            Log.v(TAG, "unregister()");
            if (dataApi != null) {
                try {
                    dataApi.unregisterFlightData(callback.hashCode());
                } catch (RemoteException error) {
                    error.printStackTrace();
                    Log.e(TAG, error.toString());
                }
            }
            callback = null;
            dataApi = null;
        }
    }

}

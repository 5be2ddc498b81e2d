package aero.panasonic.inflight.services.flightdata;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The FlightData v1 service provides flight-related information like flight ID, current
 * flight phase, coordinates, speeds, temperature and distances.
 *
 * <p>
 * The service can be initialized by calling the static
 * {@link #initService(Context context, IInFlightCallback callback, InFlight inFlightInfo)} API.
 * After initialization is complete, it is possible to subscribe to updates using the
 * {@link #subscribe(ArrayList infoList, FlightDataListener listener)} method and request updates
 * of any of the provided information items.
 * Additionally the current values of any of these items can be queried by using the respective
 * {@link #getAirCraftType()} and other getter methods.
 */
public class FlightDataV1 {
  /**
   * The flight phases known by the {@link FlightDataController#getFlightPhase()}
   * method are listed as enum values.
   */
  public enum FlightPhase {
    /**
     * The constants are declared in flight order. Reordering them changes ordinal() and
     * compareTo() results for any code that relies on them.
     */
    UNKNOWN_PHASE,
    POWER_UP    ,
    ENGINES_START,
    TAKE_OFF_POWER,
    ACCELERATING,
    LIFT_OFF,
    CLIMB,
    CRUISING,
    DESCENDING,
    APPROACH,
    GO_AROUND,
    FLARE,
    TOUCHDOWN,
    TAXI_TO_STOP,
    ENGINES_STOP,
    MAINTENANCE
  }

  /**
   * Implement this interface to receive information about the FlightData v1 service's readiness.
   */
  public interface FlightDataReadyListener {
    /**
     * Implement this method to receive information about the FlightData v1 service's readiness.
     *
     * @param flightData The {@link FlightDataV1} service instance that is ready.
     *                   The returned instance is needed when accessing the service functionality.
     */
    void onFlightDataReady( FlightDataV1 flightData );

    /**
     * Implement this method to receive information that the FlightData v1 service could not be
     * initialized due to an error.
     *
     * @param flightData The {@link FlightDataV1} service instance that will not be ready.
     *                   The returned instance should not be used to access the service's
     *                   functionality.
     */
    void onFlightDataError  ( FlightDataV1 flightData );
  }

  /**
   * Implement this interface to receive flight data updates from
   * {@link #subscribe(ArrayList infoList, FlightDataListener listener)} callbacks.
   */
  public interface FlightDataListener {
    /**
     * Called when flight data has changed.
     *
     * Implement this method to receive flight data updates.
     *
     * @param flightData    The {@link FlightDataV1} instance which is providing the flight
     *                      data information to the caller.
     * @param flightDataInfo The flight data {@link FlightDataV1Info} object that has been
     *                       updated.
     */
    void onFlightDataChanged( FlightDataV1 flightData, FlightDataV1Info flightDataInfo );
  }

  /**
   * The InFlight SDK Version of this service.
   */
  public static final String SDK_VERSION = "04.12.00.3";

  /**
   * Set only by the private constructor, to the application context passed from initService.
   */
  private Context               context          = null;
  private FlightDataController  controller       = null;
  private FlightDataListener    flightDataListener;
  private FlightDataReadyListener readyListener;

  /**
   * Returns the flight data listener registered on the given instance.
   *
   * @param flightData The instance whose listener is requested.
   * @return The listener passed through the subscribe method, or null if none is set.
   */
  static FlightDataListener getFlightDataListener( FlightDataV1 flightData ) {
    // Returns null before the first subscribe and after unsubscribe has removed every registered
    // item.
    return flightData.flightDataListener;
  }

  /**
   * Creates the controller and forwards its readiness to the given listener.
   */
  private FlightDataV1(Context context, FlightDataReadyListener listener) {
    this.context = context;
    readyListener = listener;

    // The constructor is private, so readiness from the controller is the only route by which an
    // instance is handed out.
    controller = new FlightDataController(this.context, new FlightDataController.FlightDataReadyListener() {
      // readyListener is read when the controller reports, not when the controller is created.
      final FlightDataV1 self = FlightDataV1.this;
      @Override
      public final void onFlightDataReady() {
        self.readyListener.onFlightDataReady(self);
      }
      @Override
      public final void onFlightDataError() {
        self.readyListener.onFlightDataError(self);
      }
    });
  }

  /**
   * Initializes the FlightData v1 service.
   *
   * If the FlightData v1 service initialization succeeds, {@link IInFlightCallback}
   * is notified via the {@link IInFlightCallback#onInitServiceComplete}
   * method.
   * The InFlightService passed in the callback parameter of the complete method can
   * be used to access the service functionality.
   *
   * @param context        The context in which the service is initialized, mandatory.
   * @param callback       Callback through which the {@link IInFlightCallback#onInitServiceComplete}
   *                       is notified.
   * @param inFlightInfo   An initialized InFlight object that can be used to determine
   *                       InFlight SDK compatibility, optional. If not supplied, the API
   *                       will create its own object to determine compatibility.
   */
  public static void initService(Context context, IInFlightCallback callback, InFlight inFlightInfo) {
    // The same name is used for the compatibility check and for both callback results.
    final String serviceName = InFlightServices.FLIGHTDATA_V1_SERVICE.getServiceName();
    final String sdkVersion = SDK_VERSION;

    // A caller may omit inFlightInfo; a fresh InFlight is then used for the check.
    if(inFlightInfo == null) {
      inFlightInfo = new InFlight();
    }
    // The callback is passed to the compatibility check; on an incompatible result this method
    // returns without creating the service and adds no call of its own.
    if(inFlightInfo.checkCompatibility(context, serviceName, sdkVersion, callback) == false) {
      // Service is incompatible
      return;
    }
    // Create the service and report the result to the callback
    new FlightDataV1(context.getApplicationContext(), new FlightDataReadyListener() {
      @Override
      public void onFlightDataReady(FlightDataV1 flightData) {
        // A null callback is allowed; the service is still created, but nobody receives the
        // instance.
        if(callback != null) {
          callback.onInitServiceComplete(flightData, serviceName);
        }
      }
      @Override
      public void onFlightDataError(FlightDataV1 flightData) {
        if(callback != null) {
          // Every initialization error reaches the caller as ERROR_SERVICE_INTERNAL, whatever the
          // controller's cause.
          callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_INTERNAL);
        }
      }
    });
  }

  /**
   * Request data from the FlightData v1 service.
   *
   * Registers for listening for the requested aircraft information and
   * allows retrieve updates.
   *
   * @param infoList It contains the information requested for receiving
   *                 an update. The listener is notified
   *                 whenever any of the information elements in the request list
   *                 are changed.
   * @param listener Object of the allocated {@link FlightDataListener}
   *                 instance to receive the response.
   */
  public void subscribe( ArrayList<FlightDataV1Info> infoList,
                         FlightDataListener listener) {
    // The listener is stored before the controller registers the request, so an update delivered
    // during that call already finds a listener.
    flightDataListener = listener;
    // Each call hands the controller a new internal listener along with the requested items;
    // infoList is passed on as given.
    controller.subscribe( infoList, new FlightDataController.FlightDataListener() {
      final FlightDataV1 self = FlightDataV1.this;
      @Override
      public final void onFlightDataChanged(FlightDataV1Info flightDataInfo) {
        // The listener is looked up on every change rather than captured here, so the most recent
        // subscribe call's listener receives updates for all earlier requests too.
        getFlightDataListener(self).onFlightDataChanged( self, flightDataInfo );
      }
    });
  }

  /**
   * Stop listening for the given request.
   *
   * If more than one type of information has been registered, only the passed in types
   * will no longer be updated.
   * When all registered IDs have been unregistered by calling this method,
   * the internal listener will be unregistered.
   * As a result, after all of the IDs have been unregistered,
   * a request to restart updates is needed.
   *
   * @param infoList It is list of the information registered for receiving an update.
   *                 An information which is requested in this list can be stopped.
   */
  public void unsubscribe(ArrayList<FlightDataV1Info> infoList) {
    controller.unsubscribe(infoList);
    // After the given items are removed, this list holds what is still registered; null and empty
    // both mean nothing is left.
    List<Integer> list = controller.getSubscriptions();
    if( list == null || list.size() == 0 ) {
      // Clearing the listener and releasing the controller's registration means a later subscribe
      // call is needed to receive updates again.
      flightDataListener = null;
      controller.clearListener();
    }
  }

  /**
   * Get the tail number.
   *
   * Returns a String containing the tail number.
   */
  public String getTailNumber() {
    return controller.getTailNumber();
  }

  /**
   * Get the date and time in UTC.
   *
   * Returns a String containing the date and time in UTC.
   */
  public String getDateTimeUtc() {
    return controller.getDateTimeUtc();
  }

  /**
   * Get the aircraft type.
   *
   * Returns a String containing the aircraft type.
   */
  public String getAirCraftType() {
    return controller.getAirCraftType();
  }

  /**
   * Get the current altitude.
   *
   * Returns an Integer containing the current altitude.
   */
  public int getAltitude() {
    return controller.getAltitude();
  }

  /**
   * Get the coordinates of the origin airport.
   *
   * Returns a coordinate tuple, latitude and longitude of the origin airport.
   */
  public FlightDataCoordinate getOriginCoordinates() {
    return controller.getOriginCoordinates();
  }

  /**
   * Get the coordinates of the destination airport.
   *
   * Returns a coordinate tuple, latitude and longitude of the destination airport.
   */
  public FlightDataCoordinate getDestinationCoordinates() {
    return controller.getDestinationCoordinates();
  }

  /**
   * Get the distance to the origin airport.
   *
   * Returns an Integer containing the distance to the origin airport.
   */
  public int getDistanceToOrigin() {
    return controller.getDistanceToOrigin();
  }

  /**
   * Get the distance to the destination airport.
   *
   * Returns an Integer containing the distance to the destination airport.
   */
  public int getDistanceToDestination() {
    return controller.getDistanceToDestination();
  }

  /**
   * Get the flight number.
   *
   * Returns a String containing the flight number.
   */
  public String getFlightNumber() {
    return controller.getFlightNumber();
  }

  /**
   * Get the flight phase.
   *
   * @return {@link FlightPhase} The flight phase.
   */
  public FlightPhase getFlightPhase() {
    return controller.getFlightPhase();
  }

  /**
   * Get the flight state.
   *
   * Returns a String containing the flight state.
   */
  public String getFlightState() {
    return controller.getFlightState();
  }

  /**
   * Get the flight ID.
   *
   * Returns a String containing the flight ID.
   */
  public String getFlightId() {
    return controller.getFlightId();
  }

  /**
   * Get the percentage of flight covered.
   *
   * Returns an Integer containing the percentage of flight distance covered.
   */
  public int getDistanceCoveredPercentage() {
    return controller.getDistanceCoveredPercentage();
  }

  /**
   * Get the current aircraft speed over ground.
   *
   * Returns an Integer containing the current ground speed.
   */
  public int getGroundSpeed() {
    return controller.getGroundSpeed();
  }

  /**
   * Get the current head-wind speed.
   *
   * Returns an Integer containing the current head-wind speed.
   */
  public int getHeadWindSpeed() {
    return controller.getHeadWindSpeed();
  }

  /**
   * Get the current Mach number.
   *
   * Returns the current Mach value rounded to an Integer.
   */
  public int getFlightdataMach() {
    // The raw Mach value comes back as a double from controller.getMach().
    double machVal = controller.getMach();
    // Math.round rounds half up and returns a long, which is narrowed to int. For example, 0.84
    // gives 1 and 0.49 gives 0, so Mach values below 1.5 come back as 0 or 1.
    return (int) Math.round(machVal);
  }

  /**
   * Get the current outside air temperature.
   *
   * Returns an Integer containing the current outside air temperature.
   */
  public int getOutsideAirTemp() {
    return controller.getOutsideAirTemp();
  }

  /**
   * Get the current aircraft coordinates.
   *
   * @return The current latitude and longitude values, as a FlightDataCoordinate.
   */
  public FlightDataCoordinate getCurrentCoordinates() {
    return controller.getCurrentCoordinates();
  }

  /**
   * Gets the time at destination.
   *
   * Returns a string containing the time at destination.
   */
  public String getFlightdataTimeAtDestination() {
    return controller.getFlightdataTimeAtDestination();
  }

  /**
   * Get the time at origin.
   *
   * Returns a string containing the time at origin.
   */
  public String getFlightdataTimeAtOrigin() {
    return controller.getFlightdataTimeAtOrigin();
  }

  /**
   * Get the estimated remaining flight time.
   *
   * Returns an Integer containing the estimated remaining flight time.
   */
  public int getTimeToDestination() {
    return controller.getTimeToDestination();
  }

  /**
   * Get the current heading of the aircraft.
   *
   * Returns an Integer containing the current aircraft heading.
   */
  public int getTrueHeadingDegree() {
    return controller.getTrueHeadingDegree();
  }

  /**
   * Get the current wind direction.
   *
   * Returns an Integer containing the current wind direction.
   */
  public int getWindDirection() {
    return controller.getWindDirection();
  }

  /**
   * Get the current wind speed.
   *
   * Returns an Integer containing the current wind speed.
   */
  public int getWindSpeed() {
    return controller.getWindSpeed();
  }

  /**
   * Get the IATA code of the destination airport.
   *
   * Returns a String containing the destination airport code.
   */
  public String getDestinationIata() {
    return controller.getDestinationIata();
  }

  /**
   * Get the ICAO code of the destination airport.
   *
   * Returns a String containing the destination airport code.
   */
  public String getDestinationIcao() {
    return controller.getDestinationIcao();
  }

  /**
   * Get the time at take off.
   *
   * Returns a string containing the time at take off.
   */
  public String getTimeAtTakeOff() {
    return controller.getTimeAtTakeOff();
  }

  /**
   * Get the estimated time of arrival.
   *
   * Returns a String containing the estimated time of arrival.
   */
  public String getEstimatedArrivalTime() {
    return controller.getEstimatedArrivalTime();
  }

  /**
   * Get the IATA code of the origin airport.
   *
   * Returns a String containing the origin airport code.
   */
  public String getOriginIata() {
    return controller.getOriginIata();
  }

  /**
   * Get the ICAO code of the origin airport.
   *
   * Returns a String containing the origin airport code.
   */
  public String getOriginIcao() {
    return controller.getOriginIcao();
  }

  /**
   * Get the destination UTC offset.
   */
  public int getDestinationUtcOffset() {
    return controller.getDestinationUtcOffset();
  }

  /**
   * Get the departure UTC offset.
   */
  public int getDepartureUtcOffset() {
    return controller.getDepartureUtcOffset();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void finalize() throws Throwable {
    // The superclass finalizer runs first; the controller is released and the fields are cleared
    // afterwards.
    super.finalize();
    Log.v("FlightDataV1", "finalize()");
    // controller can be null here if the FlightDataController constructor threw, because Java may
    // still finalize a partly constructed object.
    if( controller != null ) {
      controller.onStop();
    }
    // Clearing the references lets the context, controller and listeners be collected even if this
    // object is kept alive.
    context          = null;
    controller       = null;
    readyListener    = null;
    flightDataListener = null;
  }
}

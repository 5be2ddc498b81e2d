/*
 * Exposes aircraft data during a flight by wrapping a FlightDataController. initService checks
 * compatibility, then builds an instance whose controller reports readiness through nested
 * listeners, and hands the instance to the caller's IInFlightCallback. subscribe converts the
 * public FlightDataInfo tokens into FlightDataV2Info tokens for the controller, and converts
 * change events back before passing them to one stored FlightDataListener. unsubscribe clears that
 * listener once the controller reports no subscriptions left. Every public getter reads the
 * controller; several wrap raw numbers in value classes that precompute other units, rounded to a
 * fixed number of significant digits.
 */
package aero.panasonic.inflight.services.flightdata.v2;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The aim of this service is for a user to be able to get data from an aircraft in flight.
 * <br/>
 * Current values can be read through the getters of a FlightData instance, and changes are
 * reported to a FlightDataListener registered via subscribe().
 */
public class FlightData {

	private static final String TAG = "FlightData";

    /**
     * This is the SDK version number of the FlightData Service.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    private Context context = null;
    /**
     * Created in the constructor and the source of every getter's value; finalize stops it and
     * clears this reference.
     */
    private FlightDataController controller;
    /**
     * One listener serves all subscriptions: subscribe sets it, unsubscribe clears it once nothing
     * is subscribed, and the event callbacks read it at the moment each event arrives.
     */
    private FlightDataListener eventListener;

    private FlightDataReadyListener readyListener;

    /**
     * Private, so instances come only from initService. The controller's ready and error callbacks
     * are adapted here into this class's FlightDataReadyListener, each passing this instance.
     */
    private FlightData(Context context, FlightDataReadyListener listener){
    	// The ready listener is stored before the controller is built, so a callback fired while
    	// the controller is being constructed still finds it.
    	readyListener = listener;
    	this.context = context;
    	// Inside the anonymous listener below, this refers to the listener object, so the outer
    	// instance is captured here to be passed on.
    	final FlightData self = this;
    	controller = new FlightDataController(this.context, new FlightDataController.FlightDataReadyListener() {

            @Override
            public final void onFlightDataReady() {
                readyListener.onFlightDataReady(self);

            }

            @Override
            public final void onFlightDataError() {
                readyListener.onFlightDataError(self);

            }
        });

    }

    /**
     * This method must be called in order to instantiate a new FlightData instance.
     * Your instance can then be obtained via the IInFlightCallback.onInitServiceComplete(Object data, String serviceName) method,
     * after which you should cast the Object data to an instance of FlightData.
     * <br>
     * The service's compatibility is checked first; if the check fails, no instance is created.
     *
     * @param context A valid Context.
     * @param callback A callback (or null to not use a callback)
     * @param inFlight the InFlight instance used for the compatibility check, or null to use a new one
     */
    public static void initService(Context context, final IInFlightCallback callback, InFlight inFlight) {
    	// Computed once and captured by the anonymous listener; the same name is used for the
    	// compatibility check and for reporting success or failure.
    	final String serviceName = InFlightServices.FLIGHTDATA_V2_SERVICE.getServiceName();
		// A null InFlight is replaced by a fresh one, so the compatibility check always runs.
		if(inFlight == null){
			inFlight = new InFlight();
		}
		// When the check fails the method returns before any FlightData is built, so neither ready
		// nor error is reported from this class.
		if(!inFlight.checkCompatibility(context, serviceName, SDK_VERSION, callback)){
			return;
		}
    	// The application Context is kept instead of the one passed in, so the long-lived instance
    	// does not hold a shorter-lived Context such as an Activity. The new instance is not
    	// stored here; it reaches the caller only through onInitServiceComplete.
    	new FlightData(context.getApplicationContext(),
    		new FlightDataReadyListener() {

			@Override
			public final void onFlightDataReady(FlightData data) {
				// A null callback is allowed; the instance is then still created but never handed
				// out.
				if(callback!=null){
					callback.onInitServiceComplete(data, serviceName);
				}
			}

			@Override
			public final void onFlightDataError(FlightData data) {
				if(callback!=null){
					// Every controller error is reported as ERROR_SERVICE_INTERNAL, and the
					// FlightData passed to this method is not forwarded.
					callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_INTERNAL);
				}
			}
    	});
    }

    /**
     * Subscribe to changes in flight data.
     * Subscribe to FlightData changes via the FlightDataListener implementation passed to this method.
     *
     * @param listener the FlightDataListener implementation
     * @param flightDataInfoList an ArrayList of flight data tokens you want data for.
     */
    public void subscribe(ArrayList<FlightDataInfo> flightDataInfoList, FlightDataListener listener) {
    	// Replaces any earlier listener, so after a second subscribe, events for tokens subscribed
    	// earlier also go to the new listener.
    	eventListener = listener;
        // FLIGHT_STATE becomes two controller tokens here, so the controller subscription can hold
        // more entries than the caller's list.
        ArrayList<FlightDataV2Info> v2Info = toV2Infos(flightDataInfoList);
        final FlightData self = this;
        controller.subscribe(v2Info, new FlightDataController.FlightDataListener() {

            @Override
            public final void onFlightDataChanged(FlightDataV2Info flightDataV2Info) {

                Log.d(TAG, "FlightDataController.FlightDataListener  onFlightDataChanged :"+flightDataV2Info.name());
                FlightDataInfo flightDataInfo = null;
                // Reverses toV2Info for incoming events. MACH comes back as FLIGHT_SPEED, and both
                // OPEN_FLIGHT and CLOSE_FLIGHT come back as FLIGHT_STATE, so the listener learns
                // only that the state changed and must call getFlightState to read it.
                switch (flightDataV2Info){
                    case TAIL_NUMBER:

                        flightDataInfo = FlightDataInfo.TAIL_NUMBER;
                        break;
                    case ALTITUDE:
                        flightDataInfo = FlightDataInfo.ALTITUDE;
                        break;
                    case DEPARTURE_COORDINATES:
                        flightDataInfo = FlightDataInfo.DEPARTURE_COORDINATES;
                        break;
                    case DESTINATION_COORDINATES:
                        flightDataInfo = FlightDataInfo.DESTINATION_COORDINATES;
                        break;
                    case CURRENT_COORDINATES:
                        flightDataInfo = FlightDataInfo.CURRENT_COORDINATES;
                        break;
                    case DISTANCE_FROM_DEPARTURE:
                        flightDataInfo = FlightDataInfo.DISTANCE_FROM_DEPARTURE;
                        break;
                    case DISTANCE_TO_DESTINATION:
                        flightDataInfo = FlightDataInfo.DISTANCE_TO_DESTINATION;
                        break;
                    case FLIGHT_NUMBER:
                        flightDataInfo = FlightDataInfo.FLIGHT_NUMBER;
                        break;
                    case FLIGHT_PHASE:
                        flightDataInfo = FlightDataInfo.FLIGHT_PHASE;
                        break;
                    case GROUND_SPEED:
                        flightDataInfo = FlightDataInfo.GROUND_SPEED;
                        break;
                    case HEAD_WIND_SPEED:
                        flightDataInfo = FlightDataInfo.HEAD_WIND_SPEED;
                        break;
                    // Matches the FLIGHT_SPEED to MACH mapping in toV2Info, so a FLIGHT_SPEED
                    // event is read through getFlightSpeed.
                    case MACH:
                        flightDataInfo = FlightDataInfo.FLIGHT_SPEED;
                        break;
                    case OUTSIDE_AIR_TEMP:
                        flightDataInfo = FlightDataInfo.OUTSIDE_AIR_TEMP;
                        break;
                    case TIME_AT_DESTINATION:
                        flightDataInfo = FlightDataInfo.TIME_AT_DESTINATION;
                        break;
                    case TIME_AT_ORIGIN:
                        flightDataInfo = FlightDataInfo.TIME_AT_ORIGIN;
                        break;
                    case TIME_TO_DESTINATION:
                        flightDataInfo = FlightDataInfo.TIME_TO_DESTINATION;
                        break;
                    case TRUE_HEADING:
                        flightDataInfo = FlightDataInfo.TRUE_HEADING;
                        break;
                    case WIND_DIRECTION:
                        flightDataInfo = FlightDataInfo.WIND_DIRECTION;
                        break;
                    case WIND_SPEED:
                        flightDataInfo = FlightDataInfo.WIND_SPEED;
                        break;
                    case DEPARTURE_IATA:
                        flightDataInfo = FlightDataInfo.DEPARTURE_IATA;
                        break;
                    case DEPARTURE_ICAO:
                        flightDataInfo = FlightDataInfo.DEPARTURE_ICAO;
                        break;
                    case TIME_AT_TAKEOFF:
                        flightDataInfo = FlightDataInfo.TIME_AT_TAKEOFF;
                        break;
                    case ESTIMATED_ARRIVAL_TIME:
                        flightDataInfo = FlightDataInfo.ESTIMATED_ARRIVAL_TIME;
                        break;
                    case DESTINATION_IATA:
                        flightDataInfo = FlightDataInfo.DESTINATION_IATA;
                        break;
                    case DESTINATION_ICAO:
                        flightDataInfo = FlightDataInfo.DESTINATION_ICAO;
                        break;
                    case DESTINATION_UTC_OFFSET:
                        flightDataInfo = FlightDataInfo.DESTINATION_UTC_OFFSET;
                        break;
                    case DEPARTURE_UTC_OFFSET:
                        flightDataInfo = FlightDataInfo.DEPARTURE_UTC_OFFSET;
                        break;
                    case FLIGHT_ID:
                        flightDataInfo = FlightDataInfo.FLIGHT_ID;
                        break;
                    case OPEN_FLIGHT:
                    case CLOSE_FLIGHT:
                        flightDataInfo = FlightDataInfo.FLIGHT_STATE;
                        break;
                    case DISTANCE_COVERED_PERCENTAGE:
                        flightDataInfo = FlightDataInfo.DISTANCE_COVERED_PERCENTAGE;
                        break;
                    case CURRENT_UTC_DATE:
                        flightDataInfo = FlightDataInfo.CURRENT_UTC_DATE;
                        break;
                    case AIRCRAFT_TYPE:
                        flightDataInfo = FlightDataInfo.AIRCRAFT_TYPE;
                        break;
                    // Controller tokens with no public counterpart map to null and are dropped by
                    // the check below.
                    default:
                        flightDataInfo = null;
                }
                // The listener is checked at event time, so events arriving after unsubscribe has
                // cleared it are dropped.
                if(flightDataInfo!=null && self.eventListener!=null){
                    eventListener.onFlightDataChanged(self, flightDataInfo);

                }

            }

            @Override
            public final void onFlightDataError(String errorToken) {
                // Error tokens are passed through as the controller's string, with no translation.
                if(self.eventListener!=null){
                    eventListener.onFlightDataError(errorToken);
                }

            }

        });
    }

    // Maps a list of FlightDataInfo tokens to their FlightDataV2Info counterparts
    private static ArrayList<FlightDataV2Info> toV2Infos(ArrayList<FlightDataInfo> flightDataInfoList) {
        // The list and each element must be non-null, since the loop iterates the list and calls
        // equals on every element. Order and duplicates are kept.
        ArrayList<FlightDataV2Info> result = new ArrayList<>();
        for(FlightDataInfo flightDataInfo:flightDataInfoList){
            // Example: [ALTITUDE, FLIGHT_STATE] becomes [ALTITUDE, OPEN_FLIGHT, CLOSE_FLIGHT], so
            // both state transitions are subscribed.
            if(flightDataInfo.equals(FlightDataInfo.FLIGHT_STATE)) { // not a one on one mapping
				// Registers all states to be subscribed to
				result.add(FlightDataV2Info.OPEN_FLIGHT);
				result.add(FlightDataV2Info.CLOSE_FLIGHT);
            } else {
                result.add(toV2Info(flightDataInfo));
            }
        }

        return result;
    }

    // Maps a single FlightDataInfo token to its FlightDataV2Info counterpart
    private static FlightDataV2Info toV2Info(FlightDataInfo flightDataInfo) {
        FlightDataV2Info flightDataV2Info = null;
        switch (flightDataInfo){
            case TAIL_NUMBER:
                flightDataV2Info = FlightDataV2Info.TAIL_NUMBER;
                break;
            case ALTITUDE:
                flightDataV2Info = FlightDataV2Info.ALTITUDE;
                break;
            case DEPARTURE_COORDINATES:
                flightDataV2Info = FlightDataV2Info.DEPARTURE_COORDINATES;
                break;
            case DESTINATION_COORDINATES:
                flightDataV2Info = FlightDataV2Info.DESTINATION_COORDINATES;
                break;
            case CURRENT_COORDINATES:
                flightDataV2Info = FlightDataV2Info.CURRENT_COORDINATES;
                break;
            case DISTANCE_FROM_DEPARTURE:
                flightDataV2Info = FlightDataV2Info.DISTANCE_FROM_DEPARTURE;
                break;
            case DISTANCE_TO_DESTINATION:
                flightDataV2Info = FlightDataV2Info.DISTANCE_TO_DESTINATION;
                break;
            case FLIGHT_NUMBER:
                flightDataV2Info = FlightDataV2Info.FLIGHT_NUMBER;
                break;
            case FLIGHT_PHASE:
                flightDataV2Info = FlightDataV2Info.FLIGHT_PHASE;
                break;
            case GROUND_SPEED:
                flightDataV2Info = FlightDataV2Info.GROUND_SPEED;
                break;
            case HEAD_WIND_SPEED:
                flightDataV2Info = FlightDataV2Info.HEAD_WIND_SPEED;
                break;
            // The public FLIGHT_SPEED token is backed by the controller's Mach value, matching
            // getFlightSpeed.
            case FLIGHT_SPEED:
                flightDataV2Info = FlightDataV2Info.MACH;
                break;
            case OUTSIDE_AIR_TEMP:
                flightDataV2Info = FlightDataV2Info.OUTSIDE_AIR_TEMP;
                break;
            case TIME_AT_DESTINATION:
                flightDataV2Info = FlightDataV2Info.TIME_AT_DESTINATION;
                break;
            case TIME_AT_ORIGIN:
                flightDataV2Info = FlightDataV2Info.TIME_AT_ORIGIN;
                break;
            case TIME_TO_DESTINATION:
                flightDataV2Info = FlightDataV2Info.TIME_TO_DESTINATION;
                break;
            case TRUE_HEADING:
                flightDataV2Info = FlightDataV2Info.TRUE_HEADING;
                break;
            case WIND_DIRECTION:
                flightDataV2Info = FlightDataV2Info.WIND_DIRECTION;
                break;
            case WIND_SPEED:
                flightDataV2Info = FlightDataV2Info.WIND_SPEED;
                break;
            case DEPARTURE_IATA:
                flightDataV2Info = FlightDataV2Info.DEPARTURE_IATA;
                break;
            case DEPARTURE_ICAO:
                flightDataV2Info = FlightDataV2Info.DEPARTURE_ICAO;
                break;
            case TIME_AT_TAKEOFF:
                flightDataV2Info = FlightDataV2Info.TIME_AT_TAKEOFF;
                break;
            case ESTIMATED_ARRIVAL_TIME:
                flightDataV2Info = FlightDataV2Info.ESTIMATED_ARRIVAL_TIME;
                break;
            case DESTINATION_IATA:
                flightDataV2Info = FlightDataV2Info.DESTINATION_IATA;
                break;
            case DESTINATION_ICAO:
                flightDataV2Info = FlightDataV2Info.DESTINATION_ICAO;
                break;
            case DESTINATION_UTC_OFFSET:
                flightDataV2Info = FlightDataV2Info.DESTINATION_UTC_OFFSET;
                break;
            case DEPARTURE_UTC_OFFSET:
                flightDataV2Info = FlightDataV2Info.DEPARTURE_UTC_OFFSET;
                break;
            case FLIGHT_ID:
                flightDataV2Info = FlightDataV2Info.FLIGHT_ID;
                break;
            case FLIGHT_STATE:
                flightDataV2Info = FlightDataV2Info.OPEN_FLIGHT;
                break;
            case DISTANCE_COVERED_PERCENTAGE:
                flightDataV2Info = FlightDataV2Info.DISTANCE_COVERED_PERCENTAGE;
                break;
            case CURRENT_UTC_DATE:
                flightDataV2Info = FlightDataV2Info.CURRENT_UTC_DATE;
                break;
			case AIRCRAFT_TYPE:
				flightDataV2Info = FlightDataV2Info.AIRCRAFT_TYPE;
				break;
            // A token without a case becomes FLIGHTDATA_ERROR rather than null, so the converted
            // list never holds null.
            default:
                flightDataV2Info = FlightDataV2Info.FLIGHTDATA_ERROR;
        }
        return flightDataV2Info;
    }

    /**
     *
     * @param flightDataInfoList an ArrayList of FlightDataInfo tokens you don't want data for anymore.
     */
    public void unsubscribe(ArrayList<FlightDataInfo> flightDataInfoList) {
        // Uses the same conversion as subscribe, so unsubscribing FLIGHT_STATE removes both
        // OPEN_FLIGHT and CLOSE_FLIGHT.
        ArrayList<FlightDataV2Info> flightDataV2InfoList = toV2Infos(flightDataInfoList);
        controller.unsubscribe(flightDataV2InfoList);
        //are we done?
        List<Integer> subscriptions = controller.getSubscribedEvents();
        // A null or empty subscription list counts as nothing left. Only then are the stored
        // listener and the controller's listener dropped; a later subscribe sets both again.
        if(subscriptions==null || subscriptions.size()==0){
            // removing the listener
            eventListener = null;
            controller.removeListener();
        }

	}

    /**
     *
     * @return the aircraft's TAIL-NUMBER or null
     */
    public String getTailNumber() {
        return controller.getTailNumber();
    }

    public Date getDateTimeUtc() {
        return controller.getDateTimeUtc();
    }

    public String getAirCraftType (){
        return controller.getAirCraftType();
    }

    /**
     *
     * @return the Altitude, or null if the value is not yet set.
     */
    public Altitude getAltitude() {

        // The controller's Number is read as feet and truncated by intValue, e.g. 35000.7 becomes
        // 35000, before Altitude derives meters.
        Number value = controller.getAltitude();

        return value == null ? null : new Altitude(value.intValue());

	}

    /**
     *
     * @return the departure coordinates
     */
    public FlightDataCoordinates getDepartureCoordinates() {
        return controller.getDepartureCoordinates();
    }

    /**
     *
     * @return the destination coordinates
     */
    public FlightDataCoordinates getDestinationCoordinates() {
        return controller.getDestinationCoordinates();
    }

    /**
     *
     * @return the Distance from departure, or null if the value is not yet set.
     */
    public Distance getDistanceFromDeparture() {

        // Read as nautical miles and truncated to an int before Distance converts it.
        Number value = controller.getDistanceFromDeparture();

        return value == null ? null : new Distance(value.intValue());

	}

    /**
     *
     * @return the Distance to destination, or null if the value is not yet set.
     */
    public Distance getDistanceToDestination() {

		 Number value = controller.getDistanceToDestination();
		 return value == null ? null : new Distance(value.intValue());

	}

    public String getFlightNumber() {
        return controller.getFlightNumber();
    }

    public FlightPhase getFlightPhase() {
        return controller.getFlightPhase();
    }

    public FlightState getFlightState() {
        return controller.getFlightState();
    }

    public FlightDataCoordinates getCurrentCoordinates() {

        return controller.getCurrentCoordinates();
    }

    /**
     *
     * @return the estimated arrival time
     */
    public String getEstimatedArrivalTime() {
        return controller.getEstimatedArrivalTime();
    }


    /**
     *
     * @return the time at destination
     */
    public String getTimeAtDestination() {
        return controller.getTimeAtDestination();
    }

    /**
     *
     * @return the time at origin
     */
    public String getTimeAtOrigin() {
        return controller.getTimeAtOrigin();
    }

    /**
     *
     * @return the time at takeoff
     */
    public Date getTimeAtTakeoff() {
        return controller.getTimeAtTakeoff();
    }

    public Integer getTimeToDestination() {
        return controller.getTimeToDestination();
    }

    public Integer getTrueHeading() {
        return controller.getTrueHeading();
    }


    public Integer getWindDirection() {
        return controller.getWindDirection();
    }

    /**
     *
     * @return the ground Speed in knots,
     * null if the value is not yet set.
     *
     */
    public Speed getGroundSpeed() {

		// Read as knots; Speed derives Mach, mph and km/h from it.
		Number value = controller.getGroundSpeed();
		return value == null ? null : new Speed(value.intValue(), Speed.Unit.KNOT);

	}
    /**
     *
     * @return the head wind Speed in knots,
     * null if the value is not yet set.
     *
     */
    public Speed getHeadWindSpeed() {

        Number value = controller.getHeadWindSpeed();
        return value == null ? null : new Speed(value.intValue(), Speed.Unit.KNOT);

    }

    public Speed getWindSpeed() {

        Number value = controller.getWindSpeed();
        return value == null ? null : new Speed(value.intValue(), Speed.Unit.KNOT);

    }

    /**
     *
     * @return the flight Speed as a Mach number,
     * null if the value is not yet set.
     *
     */
    public Speed getFlightSpeed() {

		// doubleValue keeps the fraction, so a value such as 0.82 is not truncated to 0 the way
		// intValue would truncate it.
		Number value = controller.getMach();
		return value == null ? null : new Speed(value.doubleValue(), Speed.Unit.MACH);

	}

    /**
     *
     * @return the outside air Temperature,
     * null if the value is not yet set.
     */
    public Temperature getOutsideAirTemp() {

		// Truncated to whole degrees Celsius before Temperature derives Fahrenheit.
		Number value = controller.getOutsideAirTemp();
		return value == null ? null : new Temperature(value.intValue());

	}

    /**
     *
     * @return String containing the iata code if available.
     */
    public String getDestinationIata() {
        return controller.getDestinationIata();
    }
    /**
     *
     * @return String containing the icao code if available.
     */
    public String getDestinationIcao() {
        return controller.getDestinationIcao();
    }

    /**
     *
     * @return String containing the iata code if available.
     */
    public String getDepartureIata() {
        // The public departure getters read the controller's origin values.
        return controller.getOriginIata();
    }
    /**
     *
     * @return String containing the icao code if available.
     */
    public String getDepartureIcao() {
        return controller.getOriginIcao();
    }
    public Integer getDestinationUtcOffset(){
        return controller.getDestinationUtcOffset();
    }

    public Integer getDepartureUtcOffset(){
        return controller.getDepartureUtcOffset();
    }
    /**
     *
     * @return flightId - String unique identifier for the current flight
     */
    public String getFlightId() {
        return controller.getFlightId();
    }
    /**
     *
     * @return the percentage of the distance covered
     */
    public Integer getDistanceCoveredPercentage() {
        return controller.getDistanceCoveredPercentage();
    }

    /**
     *
     * @return the value rounded to three significant digits
     */
    static double roundSignificant(double measure)
	{
        // The digit count comes from the rounded absolute value but is used only when measure is
        // at least 1; otherwise digits stays 0 and the value is rounded to three decimal places.
        // Example: 1.2345 gives "1", one digit, power 100, round(123.45)=123, and the result 1.23.
        // Example: 0.72576 gives power 1000 and the result 0.726. A negative measure always gets
        // three decimal places, e.g. -1234.5678 becomes -1234.568.
        String valAbs = String.valueOf(Math.abs(Math.round(measure)));
        double res;
        int digits=0;
        int roundSig = 3;
        if(measure>=1){
            digits=valAbs.length();
        }
        double power = Math.pow(10, roundSig-digits);
        res = Math.round(measure * power) / power;
        return res;

	}


    public static class Temperature {


		private int celsius;
        private int fahrenheit;

		Temperature(int celsius) {


			this.celsius = celsius;
            // Fahrenheit is C*1.8+32 rounded, then cut to two significant digits when it has more
            // than two. Example: 50 °C gives 122, three digits, power 10, round(12.2)=12, and the
            // result 120; -56 °C gives round(-68.8)=-69, which is kept.
            fahrenheit = (int) Math.round(celsius * 1.8 + 32.0);
            int digits = String.valueOf(Math.abs(fahrenheit)).length();
            int roundSig = 2;
            if(digits>roundSig){
                double power = Math.pow(10, digits-roundSig);
                // fahrenheit/power is a double division, and Math.round(power) turns the factor
                // back into a whole number for the multiplication.
                fahrenheit = (int) (Math.round(fahrenheit/power)*Math.round(power));
            }
        }

        public int getDegreesFahrenheit() {return fahrenheit;}

        public int getDegreesCelsius() {
            return celsius;
        }


    }
    public static class Altitude {

        private int meters;
        private int feet;


        /**
         * A negative value leaves both fields at 0. Meters are feet*0.3048 rounded, e.g. 35000
         * feet gives 10668 m; five-significant-digit rounding applies only from 100000 m upward.
         */
        Altitude(int feet){
            if(feet>=0) {
                this.feet = feet;
                this.meters = (int) Math.round(0.3048 * (double) feet);
                int digits = String.valueOf(Math.abs(meters)).length();
                int roundSig = 5;
                if (digits > roundSig) {
                    double power = Math.pow(10, digits - roundSig);
                    meters = (int) (Math.round(meters / power) * Math.round(power));
                }
            }
            }

        public int getMeters(){
            return meters;
        }
        public int getFeet(){
            return feet;
        }
    }

    public static class Speed {


		public enum Unit {
            KNOT, MACH
		}


        private int knots;
        private double mach;
        private int milesPerHour;
        private int kilometersPerHour;

        /**
         * A value of zero or below leaves every field at 0. From knots it derives Mach through
         * roundSignificant, and mph and km/h rounded to three significant digits. Example: 480
         * knots gives Mach 0.726, 552 mph (552.48) and 889 km/h (888.96). Example: 600 knots gives
         * 1111 km/h, four digits, power 10, round(111.1)=111, and the result 1110.
         */
        Speed(double value, Unit unit) {
            if(value>0) {
                switch (unit) {
                    case KNOT:
                        knots = (int) Math.round(value);
                        mach = roundSignificant(0.001512 * value);
                        // The digit count is taken from the same rounded product that is stored
                        // below, so rounding applies only when that product exceeds three digits.
                        int digitsMphKnots = String.valueOf(Math.abs(Math.round(1.151 * value))).length();
                        int roundSigMphKnots = 3;
                        int mphKnots = (int) Math.round(1.151 * value);
                        if (digitsMphKnots > roundSigMphKnots) {
                            double power = Math.pow(10, digitsMphKnots - roundSigMphKnots);
                            mphKnots = (int) (Math.round(mphKnots / power) * Math.round(power));
                        }
                        milesPerHour = mphKnots;

                        int digitsKphKnots = String.valueOf(Math.abs(Math.round(1.852 * value))).length();
                        int roundSigKphKnots = 3;
                        int kphKnots = (int) Math.round(1.852 * value);
                        if (digitsKphKnots > roundSigKphKnots) {
                            double power = Math.pow(10, digitsKphKnots - roundSigKphKnots);
                            kphKnots = (int) (Math.round(kphKnots / power) * Math.round(power));
                        }
                        kilometersPerHour = kphKnots;
                        break;
                    case MACH:
                        // Mach is stored as given, without rounding. Example: 0.85 gives 562 knots
                        // (562.275), 647 mph (647.02), and 1041 km/h rounded to 1040.
                        mach = value;
                        int digitsKnotsMach = String.valueOf(Math.abs(Math.round(661.5 * value))).length();
                        int roundSigKnotsMach = 3;
                        int knotsMach = (int) Math.round(661.5 * value);
                        if (digitsKnotsMach > roundSigKnotsMach) {
                            double power = Math.pow(10, digitsKnotsMach - roundSigKnotsMach);
                            knotsMach = (int) (Math.round(knotsMach / power) * Math.round(power));
                        }
                        knots = knotsMach;
                        int digitsMphMach = String.valueOf(Math.abs(Math.round(761.2 * value))).length();
                        int roundSigMphMach = 3;
                        int mphMach = (int) Math.round(761.2 * value);
                        if (digitsMphMach > roundSigMphMach) {
                            double power = Math.pow(10, digitsMphMach - roundSigMphMach);
                            mphMach = (int) (Math.round(mphMach / power) * Math.round(power));
                        }
                        milesPerHour = mphMach;
                        int digitsKphMach = String.valueOf(Math.abs(Math.round(1225 * value))).length();
                        int roundSigKphMach = 3;
                        int kphMach = (int) Math.round(1225 * value);
                        if (digitsKphMach > roundSigKphMach) {
                            double power = Math.pow(10, digitsKphMach - roundSigKphMach);
                            kphMach = (int) (Math.round(kphMach / power) * Math.round(power));
                        }
                        kilometersPerHour = kphMach;
                        break;
                }
            }
        }

        public int getMilesPerHour() {
            return Math.round(milesPerHour);
        }

        public int getKilometersPerHour() {
            return Math.round(kilometersPerHour);
        }

        public int getKnots() {
            return Math.round(knots);
        }

        public double getMach() {
            return mach;
        }
    }

    public static class Distance{

        private int nauticalMiles;
        private int miles;
        private int kilometers;

        /**
         * A negative value leaves all three fields at 0. Example: 1000 nautical miles gives 1151
         * miles (1150.78) and 1852 km; five-significant-digit rounding applies only from 100000
         * upward.
         */
        Distance(int nauticalMiles){
            if(nauticalMiles>=0) {
                this.nauticalMiles = nauticalMiles;
                this.miles = (int) Math.round(1.15078 * (double) nauticalMiles);
                int digits = String.valueOf(Math.abs(miles)).length();
                int roundSig = 5;
                if (digits > roundSig) {
                    double power = Math.pow(10, digits - roundSig);
                    miles = (int) (Math.round(miles / power) * Math.round(power));
                }
                this.kilometers = (int) Math.round(1.852 * (double) nauticalMiles);
                int digitsKm = String.valueOf(Math.abs(kilometers)).length();
                int roundSigKm = 5;
                if (digitsKm > roundSigKm) {
                    double power = Math.pow(10, digitsKm - roundSigKm);
                    kilometers = (int) (Math.round(kilometers / power) * Math.round(power));
                }
            }
        }

        public int getMiles() {
            return miles;
        }

        public int getKilometers() {
            return kilometers;
        }

        public int getNauticalMiles() {
            return nauticalMiles;
        }
    }

    /**
     * Each phase carries a fixed index from 0 to 15, and getPhase resolves indices through it.
     */
    public enum FlightPhase {

        UNKNOWN_PHASE(0),
        POWER_UP(1),
        ENGINES_START(2),
        TAKE_OFF_POWER(3),
        ACCELERATING(4),
        LIFT_OFF(5),
        CLIMB(6),
        CRUISING(7),
        DESCENDING(8),
        APPROACH(9),
        GO_AROUND(10),
        FLARE(11),
        TOUCHDOWN(12),
        TAXI_TO_STOP(13),
        ENGINES_STOP(14),
        MAINTENANCE(15);

        private int phaseIndex;
        FlightPhase(int i) {
            this.phaseIndex = i;
        }

        /**
         * Linear search over the index values; an index with no match, such as 16 or -1, gives
         * UNKNOWN_PHASE.
         */
        public static FlightPhase getPhase(int phaseIndex) {
            for(FlightPhase availablePhase : FlightPhase.values()){
                if(availablePhase.phaseIndex == phaseIndex){
                	return availablePhase;
                }
            }
            return UNKNOWN_PHASE;
        }

    }

    /**
     * Both coordinates start as null and are set only through the protected setters. The getters
     * and hashCode unbox them, so they must be set first, since unboxing a null Double throws
     * NullPointerException.
     */
    public static class FlightDataCoordinates {

        private Double latitude = null;
        private Double longitude = null;

        public double getLatitude() {
        	return (double) this.latitude;
        }

        protected void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
        	return (double) this.longitude;
        }

        protected void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            long temp;
            temp = Double.doubleToLongBits(this.latitude);
            // Each coordinate's 64-bit pattern is folded to 32 bits by XOR of its halves, then
            // combined with the multiplier 31.
            result = prime * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(this.longitude);
            result = prime * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference is equal even when its coordinates are unset; any other pair with
            // a null coordinate on either side is unequal.
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            if(latitude == null || longitude == null){
            	return false;
            }
            else {
	            FlightDataCoordinates other = (FlightDataCoordinates) obj;
	            if (other.latitude == null || other.longitude == null)
	                return false;
	            // Comparison is by bit pattern, so 0.0 and -0.0 differ while NaN equals NaN,
	            // consistent with hashCode.
	            if (Double.doubleToLongBits(latitude) != Double
	                    .doubleToLongBits(other.latitude))
	                return false;
	            if (Double.doubleToLongBits(longitude) != Double
	                    .doubleToLongBits(other.longitude))
	                return false;
	            return true;
            	}
        }
    }

	/**
	 * toString returns the lowercase literal, e.g. OPEN gives "open", unlike name(), which gives
	 * "OPEN".
	 */
	public enum FlightState {

		OPEN("open"),
		CLOSED("closed");
		private String mFsLiteral;

		/**
		 * @param fsString literal representation of the FlightState
		 */
		FlightState(String fsString) {
			mFsLiteral = fsString;
		}

		public final String toString() {
			return mFsLiteral;
		}
	}

    /**
     * Runs only if and when the garbage collector finalizes this object, so the controller's
     * onStop is tied to collection rather than to any explicit call in this class.
     */
    protected void finalize() throws Throwable{

    	super.finalize();
		Log.v(TAG, "finalize()");
		if (controller != null) {
			controller.onStop();
		}
		context = null;
		controller = null;
		readyListener = null;
		eventListener = null;
    }

    /**
     * onFlightDataChanged gives only the token; the new value is read through the matching getter
     * on the FlightData passed in.
     */
    public interface FlightDataListener {

        void onFlightDataChanged(FlightData who, FlightDataInfo token);

        void onFlightDataError(String errorToken);

    }

    /**
     * Package-private bridge that carries the controller's readiness into initService, which turns
     * it into IInFlightCallback calls.
     */
    interface FlightDataReadyListener {

        void onFlightDataReady(FlightData flightData);

        void onFlightDataError(FlightData flightData);

    }
}

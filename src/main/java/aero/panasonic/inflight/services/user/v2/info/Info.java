package aero.panasonic.inflight.services.user.v2.info;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * User information V2 services. <br>
 *
 * This is a key/value storage with predefined keys. {@link #setGroup(String, JSONObject)} , {@link #getAllGroups()} and
 * {@link #getGroup(String)}.
 * <br>
 * <p>
 * For example info can be set for: Frequent Flyer Info Personally Identifiable Info Passenger specific info Demographic Travel info
 * </p>
 */

public class Info extends Sync {

    /** The Constant PERSONALLY_IDENTIFIABLE_INFO. */
    public static final String PERSONALLY_IDENTIFIABLE_INFO = "pii";

    /** The Constant FREQUENT_FLYER_INFO. */
    public static final String FREQUENT_FLYER_INFO = "frequent_flyer";

    /** The Constant DEMOGRAPHIC. */
    public static final String DEMOGRAPHIC = "demographic";

    /** The Constant TRAVEL_INFO. */
    public static final String TRAVEL_INFO = "travel_info";

    /** The Constant FLIGHT_INFO. */
    public static final String FLIGHT_INFO = "flight_information";

    /** The Constant PASSENGER_INFO. */
    public static final String PASSENGER_INFO = "passenger_info";

    /**
     * Prevent explicit call to constructor. Use static {@link #initService(Context, IInFlightCallback, InFlight)}.
     */
    private Info() {
    }

    /**
     * Starts as the no-op controller. While it is in place, setGroup and removeGroup have no
     * effect and every getter returns null.
     */
    private IInfoController controller = new NullInfoController();

    /**
     * Initializes Skyconnect User Services
     *
     * @param context   The calling {@code Activity} or {@code Service}.
     * @param callback  The callback interface in which to callback the response of init services inside of.
     * @param inFlightV2 The InFlight Library instance to use to init services.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlightV2) {

        String serviceName = InFlightServices.INFO_V2_SERVICE.getServiceName();

        // A null InFlight is replaced by a fresh instance, so the compatibility check still runs.
        if (inFlightV2 == null)
            inFlightV2 = new InFlight();

        // An Info is created only when this check passes. The same version string appears in
        // Custom and in Login.SDK_VERSION, so a change should be made in all three.
        if (inFlightV2.checkCompatibility(context, serviceName, "04.12.00.3", callback)) {
            Info info = new Info();
            // A null callback is accepted, but then the new instance goes nowhere.
            if (callback != null) {
                callback.onInitServiceComplete(info, serviceName);
            }
        }
    }

    /**
     * Info for a particular user. The values are not validated, however all integrators should use the previously defined key names.
     *
     * @param groupName        - the passenger info group name used as a key. Use one of the following constants:
     *                         Info.PERSONALLY_IDENTIFIABLE_INFO / Info.FREQUENT_FLYER_INFO
     *                         Info.DEMOGRAPHIC / Info.TRAVEL_INFO / Info.FLIGHT_INFO / Info.PASSENGER_INFO
     * @param passengerInfoGroup the passenger info group value.
     */
    public void setGroup(String groupName, JSONObject passengerInfoGroup) {
        // Neither the group name nor the value is checked here. Any validation is left to the
        // controller.
        controller.addInfoGroup(groupName, passengerInfoGroup);
    }

    /**
     * Removes the group.
     *
     * @param groupName the group name
     */
    public void removeGroup(String groupName) {
        controller.removeInfoGroup(groupName);
    }

    /**
     * List all groups that currently exist in the Info controller.
     *
     * @return All groups
     */
    public Map<String, JSONObject> getAllGroups() {
        // The map comes straight from the controller, and with the no-op controller it is null.
        return controller.getAllInfoGroups();
    }

    /**
     * Allows retrieval of infogroup by name {@link #PASSENGER_INFO}, {@link #FLIGHT_INFO}, etc.
     *
     * @param groupName the group name
     * @return the group by name
     */
    public JSONObject getGroup(String groupName) {
        return controller.getInfo(groupName);
    }

    /**
     * Sets the sync listener.
     *
     * @param listener the listener
     */
    @Override
    public void setSyncListener(Sync.SyncListener listener) {
        controller.setSyncListener(listener);
    }

    /**
     * Sets the conflict strategy.
     *
     * @param strategy the strategy
     */
    @Override
    public void setConflictStrategy(ConflictStrategy strategy) {
        controller.setConflictStrategy(strategy);
    }

    /**
     * Synchronize.
     */
    @Override
    public void synchronize() {
        controller.synchronize();
    }
}

package aero.panasonic.inflight.services.exconnect.v1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service provides flight personalization of ground connectivity in a standard format.</br>
 * Exposed data includes total remaining ground connectivity coverage (in minutes).</br></br>
 * <p>
 * The ExConnect  service ensures that current flight allows usage of ground connectivity.
 * ExConnect acts like a flag that is set when this flight allows ground connectivity and unset
 * when ground connectivity is disabled during current flight.
 * ExConnect also carries data objects like:</br></br>
 * Boolean:  $global_conn_enabled</br>
 * -  TRUE if ExConnect is set for this flight and FALSE in other case
 *
 * @deprecated
 */
@Deprecated
public class GroundConnectivityStatus
{
	private boolean groundLinkUp;

	/**
	 * Both durations are stored in seconds, as the JSON and the setters give them; the getters
	 * return minutes.
	 */
	private int timeUntilCoverageChange;
	private int totalCoverageRemaining;

	/**
	 * Default constructor that initializes fields with default values
	 */
	GroundConnectivityStatus()
	{
		// All zeros, with the link down, match the state setTotalCoverageRemaining describes for
		// stopped connectivity.
		groundLinkUp = false;
		timeUntilCoverageChange = 0;
		totalCoverageRemaining = 0;
	}

	/**
	 * Converts raw JSON object to data transfer object by parsing values.
	 *
	 * @param jsonObject raw data that came from ExConnect service
	 * @throws JSONException if a required value is missing or has a wrong type
	 */
	GroundConnectivityStatus(JSONObject jsonObject) throws JSONException
	{
		// All four keys must be present with a usable type. Otherwise the JSONException ends
		// construction, and the request reports EXCONNECT_ERROR_BAD_RESPONSE.
		groundLinkUp = jsonObject.getBoolean("global_conn_enabled");

		// only checked for presence, the value is not kept
		jsonObject.getBoolean("internet_connectivity_status");

		timeUntilCoverageChange = jsonObject.getInt("time_until_coverage_change");
		totalCoverageRemaining = jsonObject.getInt("total_coverage_remaining");
	}

	/**
	 * Determine whether ground connectivity is enabled at current flight.
	 *
	 * @return true - if ground connectivity is enabled for this flight, false - otherwise
	 */
	public boolean isGroundLinkUp()
	{
		return groundLinkUp;
	}

	/**
	 * Amount of time until the ground connectivity coverage changes. Measured in minutes.
	 *
	 * @return time until the coverage changes in minutes
	 */
	public int getTimeUntilCoverageChange()
	{
        // Integer division truncates: 150 seconds gives 2 minutes, and anything under 60 gives 0.
        return timeUntilCoverageChange / 60;
    }

	/**
	 * Amount of time remaining that ground connectivity is set for the device. Measured in minutes.
	 *
	 * @return time remaining for current flight in minutes
	 */
	public int getTotalCoverageRemaining()
	{
        // Same truncating seconds-to-minutes conversion, e.g. 3599 seconds gives 59.
        return totalCoverageRemaining / 60;
    }


    /////////////////////////////////////////////
    //                 SETTERS
    /////////////////////////////////////////////

	/**
	 * Setter for choosing is ground link been up
	 *
	 * @param groundLinkUp true if ground link is set, false if otherwise
	 */
	final void setGroundLinkUp(boolean groundLinkUp)
	{
		this.groundLinkUp = groundLinkUp;
	}

	/**
	 * Set the amount of time until the ground connectivity coverage changes.
	 *
	 * @param timeUntilCoverageChange time in seconds until the coverage changes
	 */
	final void setTimeUntilCoverageChange(int timeUntilCoverageChange)
	{
        this.timeUntilCoverageChange = timeUntilCoverageChange;
    }

	/**
	 * Set total amount of time that ground connectivity is set for the device.
	 * If ground connectivity is stopped set it to zero.
	 *
	 * @param totalCoverageRemaining time in seconds that ground connectivity is set for this device
	 */
	final void setTotalCoverageRemaining(int totalCoverageRemaining)
	{
        this.totalCoverageRemaining = totalCoverageRemaining;
    }
}

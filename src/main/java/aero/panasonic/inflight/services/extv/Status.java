package aero.panasonic.inflight.services.extv;

/**
 * The status of an {@link EPGChannel}
 */
public enum Status {
	/**
	 * The channel is active.
	 */
	ACTIVE("active"),
	/**
	 * The channel is inactive.
	 */
	INACTIVE("inactive"),
	/**
	 * The channel is available.
	 */
	AVAILABLE("available"),
	/**
	 * The channel is unavailable.
	 */
	UNAVAILABLE("unavailable");

	/**
	 * Lowercase text form of each constant, for example "active" for ACTIVE.
	 */
	private final String mStatus;

	/**
	 * The status of an {@link EPGChannel}
	 * 
	 * @param status
	 *            The status of the channel.
	 */
	Status(String status) {
		mStatus = status;
	}

}

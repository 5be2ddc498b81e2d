package aero.panasonic.inflight.services.servicecontrol;

import aero.panasonic.inflight.services.utils.RequestType;

/**
 * A single pending request to obtain the available systemServices list from SystemServiceController.
 */
final class AvailableServicesListRequest extends SystemServicesRequestBase {

	/**
	 * The request type is fixed to REQUEST_AVAILABLE_SYSTEM_SERVICES. A null listener is logged,
	 * not rejected.
	 */
	public AvailableServicesListRequest(SystemServiceController controller, SystemServiceV1.AvailableServicesListReadyListener availableServicesListener) {
		super(controller, RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES, availableServicesListener);
	}
}

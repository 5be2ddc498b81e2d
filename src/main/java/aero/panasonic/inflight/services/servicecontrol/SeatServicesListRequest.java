package aero.panasonic.inflight.services.servicecontrol;

import aero.panasonic.inflight.services.utils.RequestType;

/**
 * A single pending request to obtain the seat's system service list from SystemServiceInfoController.
 */
final class SeatServicesListRequest extends SystemServicesRequestBase {

	/**
	 * The request type is fixed to REQUEST_SEAT_SERVICES_LIST. The listener may be null.
	 */
	public SeatServicesListRequest(SystemServiceController controller, SystemServiceV1.AvailableServicesListReadyListener listener) {
		super(controller, RequestType.REQUEST_SEAT_SERVICES_LIST, listener);
	}

}

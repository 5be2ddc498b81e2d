/*
 * Hands a parsed commissioning status to the listener of the request that produced it: when run,
 * it looks up that request's listener and calls it once with the status.
 */
package aero.panasonic.inflight.services.extvmetadata;

final class CommissioningStatusDelivery implements Runnable {
    private CommissioningStatusRequest request;
    private ExtvMetadataV1.CommissioningStatus status;

    CommissioningStatusDelivery(CommissioningStatusRequest request, ExtvMetadataV1.CommissioningStatus status) {
        this.request = request;
        this.status = status;
    }

    @Override
    public final void run() {
        ExtvMetadataV1.CommissioningStatusListener listener = CommissioningStatusRequest.getListener(request);
        listener.onCommissioningStatusReceived(status);
    }

}

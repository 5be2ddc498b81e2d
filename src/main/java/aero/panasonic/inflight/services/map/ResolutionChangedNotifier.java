/*
 * Runnable that, when run, passes the controller's current available-resolution list to its
 * resolution-changed listener, doing nothing if no listener is set.
 */
package aero.panasonic.inflight.services.map;

/**
 * @hide
 */
/* package */final class ResolutionChangedNotifier implements Runnable {
    private BroadcastMapController controller;
    ResolutionChangedNotifier(BroadcastMapController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {

        if (controller.resolutionChangedListener != null) {
            controller.resolutionChangedListener.onFlightMapImageAvailableResolutionChanged(controller.availableResolutions);
        }
    }
}

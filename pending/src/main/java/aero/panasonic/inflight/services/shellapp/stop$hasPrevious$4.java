/*
 * Runnable that passes updateViewport's current progress to stop.access$14800 when the controller
 * and updateViewport both exist.
 */
package aero.panasonic.inflight.services.shellapp;

final class stop$hasPrevious$4 implements Runnable {
    private stop controller;

    stop$hasPrevious$4(stop controller) {
        this.controller = controller;
    }

    public final void run() {
        if ((this.controller != null) && (this.controller.updateViewport != null)) {
            stop.access$14800(this.controller, this.controller.updateViewport.getProgress());
        }
    }
}

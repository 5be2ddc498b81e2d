/*
 * Runnable that dismisses getKeyName and then InFlightServices_2; only the controller is
 * null-checked, so both fields must already be set.
 */
package aero.panasonic.inflight.services.shellapp;

final class stop$hasPrevious$3 implements Runnable {
    private stop controller;

    stop$hasPrevious$3(stop controller) {
        this.controller = controller;
    }

    public final void run() {
        if (this.controller != null) {
            this.controller.getKeyName.dismiss();
            this.controller.InFlightServices_2.dismiss();
        }
    }
}

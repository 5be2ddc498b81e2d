/*
 * Runnable that dismisses InFlightServices_2 and getKeyName, each only when it is non-null and
 * isShowing() is true, so it can run when either is absent or already closed.
 */
package aero.panasonic.inflight.services.shellapp;

final class stop$26 implements Runnable {
    private stop controller;

    stop$26(stop controller) {
        this.controller = controller;
    }

    public final void run() {
        if ((this.controller.InFlightServices_2 != null) && (this.controller.InFlightServices_2.isShowing())) {
            this.controller.InFlightServices_2.dismiss();
        }
        if ((this.controller.getKeyName != null) && (this.controller.getKeyName.isShowing())) {
            this.controller.getKeyName.dismiss();
        }
    }
}

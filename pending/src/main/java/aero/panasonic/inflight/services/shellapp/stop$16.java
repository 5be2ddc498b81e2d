/*
 * Runnable that hides stop's onConnectionReset view and dismisses getKeyName, InFlightServices_2
 * and sendAdLoggerRequest, skipping any that is null.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

final class stop$16 implements Runnable {
    private stop controller;

    stop$16(stop controller) {
        this.controller = controller;
    }

    public final void run() {
        try {
            if (this.controller.onConnectionReset != null) {
                this.controller.onConnectionReset.setVisibility(View.GONE);
                // Messages with code 2 are removed and MediaController$4 is cleared only when the
                // onConnectionReset view existed to hide.
                if (this.controller.playlistAddItemByIndex != null) {
                    this.controller.playlistAddItemByIndex.removeMessages(2);
                }
                this.controller.MediaController$4 = false;
            }
            if (this.controller.getKeyName != null) {
                this.controller.getKeyName.dismiss();
            }
            if (this.controller.InFlightServices_2 != null) {
                this.controller.InFlightServices_2.dismiss();
            }
            if (this.controller.sendAdLoggerRequest != null) {
                this.controller.sendAdLoggerRequest.dismiss();
            }
            return;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from any step is only logged, and every dismiss after
            // the failing step is skipped.
            Log.w(stop.TAG, "already removed");
        }
    }
}

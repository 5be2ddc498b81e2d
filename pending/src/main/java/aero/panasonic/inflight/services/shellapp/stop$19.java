/*
 * Runnable that moves stop's onConnectionReset view into deactivatePlayer, filling it and anchored
 * to the bottom, then calls stop.show with a value taken from stop's state; it only logs when the
 * view is null.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class stop$19 implements Runnable {
    private stop controller;

    stop$19(stop controller) {
        this.controller = controller;
    }

    public final void run() {
        Log.v(stop.TAG, "addAnchorView() : run()");
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.BOTTOM;
        if (this.controller.onConnectionReset != null) {
            // A view may have only one parent, so it is detached first; addView would otherwise
            // throw IllegalStateException.
            if (this.controller.onConnectionReset.getParent() != null) {
                Log.v(stop.TAG, "addAnchorView called. Removing mRoot from parent: ");
                ((ViewGroup) this.controller.onConnectionReset.getParent()).removeView(this.controller.onConnectionReset);
            }
            if (this.controller.deactivatePlayer != null) {
                Log.v(stop.TAG, "addAnchorView called. Adding mRoot to parent: ");
                this.controller.deactivatePlayer.addView(this.controller.onConnectionReset, params);
            }
            // show gets reload when either reload or reloadPage is positive, else 0; so reload 0
            // with reloadPage 5 still calls show(0).
            if ((this.controller.reload > 0) || (this.controller.reloadPage > 0)) {
                this.controller.show(this.controller.reload);
                return;
            }
            this.controller.show(0);
            return;
        }
        Log.d(stop.TAG, "addAnchorView called. mRoot is null");
    }
}

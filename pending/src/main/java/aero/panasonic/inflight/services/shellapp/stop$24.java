/*
 * Listener that passes the chosen selection to Avod$ViewportPosition.setSubtitle and then
 * dismisses InFlightServices_2; both fields must be non-null when it fires.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

final class stop$24 implements PopupRadioGroup.OnCheckedChangeListener {
    private stop controller;

    stop$24(stop controller) {
        this.controller = controller;
    }

    public final void onCheckChanged(String selection) {
        Log.v(stop.TAG, "onCheckChanged() " + selection);
        this.controller.Avod$ViewportPosition.setSubtitle(selection);
        this.controller.InFlightServices_2.dismiss();
    }
}

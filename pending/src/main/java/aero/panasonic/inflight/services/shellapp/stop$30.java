/*
 * Listener that passes the chosen selection to Avod$ViewportPosition.setSubtitle; unlike stop$24
 * it dismisses nothing.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

final class stop$30 implements PopupRadioGroup.OnCheckedChangeListener {
    private stop controller;

    stop$30(stop controller) {
        this.controller = controller;
    }

    public final void onCheckChanged(String selection) {
        Log.e(stop.TAG, "onCheckChanged() " + selection);
        this.controller.Avod$ViewportPosition.setSubtitle(selection);
    }
}

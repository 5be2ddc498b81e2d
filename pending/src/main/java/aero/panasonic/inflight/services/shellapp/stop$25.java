/*
 * Listener that passes the chosen selection to Avod$ViewportPosition.setSoundTrack and then
 * dismisses getKeyName; both fields must be non-null when it fires.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

final class stop$25 implements PopupRadioGroup.OnCheckedChangeListener {
    private stop controller;

    stop$25(stop controller) {
        this.controller = controller;
    }

    public final void onCheckChanged(String selection) {
        Log.e(stop.TAG, "onCheckChanged() " + selection);
        this.controller.Avod$ViewportPosition.setSoundTrack(selection);
        this.controller.getKeyName.dismiss();
    }
}

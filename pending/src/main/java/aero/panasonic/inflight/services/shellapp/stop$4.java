/*
 * Seek bar listener that sets the volume on every progress change. Each change calls
 * stop.access$15200(false), posts the volume update through getCurrentTime, and calls
 * stop.access$14200 with reload. Starting a drag calls stop.access$15200(true) and removes pending
 * message 2, and releasing the bar does nothing.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.widget.SeekBar;

final class stop$4 implements SeekBar.OnSeekBarChangeListener {
    final stop controller;

    stop$4(stop controller) {
        this.controller = controller;
    }

    public final void onProgressChanged(final SeekBar bar, int value, boolean fromUser) {
        if (this.controller.Avod$ViewportPosition == null) {
            return;
        }
        stop.access$15200(false);
        this.controller.getCurrentTime.post(new Runnable() {
            public final void run() {
                // The level is progress divided by getMaxVolume() as a double, so progress 5 with
                // maximum 10 sets 0.5; progress is read when this Runnable runs, not when the
                // change fired.
                double level = bar.getProgress();
                Log.v(stop.TAG, "Setting volume to :" + level / controller.getIntentAction.getMaxVolume());
                controller.getIntentAction.setVolume("", level / controller.getIntentAction.getMaxVolume());
                if (controller.getServiceName != null) {
                    controller.getServiceName.matches();
                }
            }
        });
        stop.access$14200(this.controller, this.controller.reload);
    }

    public final void onStartTrackingTouch(SeekBar bar) {
        stop.access$15200(true);
        if (this.controller.playlistAddItemByIndex != null) {
            this.controller.playlistAddItemByIndex.removeMessages(2);
        }
    }

    public final void onStopTrackingTouch(SeekBar bar) {
    }
}

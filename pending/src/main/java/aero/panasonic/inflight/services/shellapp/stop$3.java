/*
 * Seek bar listener that seeks stop's player when a drag ends. Starting a drag sets
 * onPaStatusChanged and removes pending messages 1 and 2. Ending it clears the flag, posts the
 * seek and label refresh through getCurrentTime, and then calls stop.access$14200 with reload.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.widget.SeekBar;

final class stop$3 implements SeekBar.OnSeekBarChangeListener {
    final stop controller;

    stop$3(stop controller) {
        this.controller = controller;
    }

    /**
     * Progress changes are only logged; seeking waits for the drag to end.
     */
    public final void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        Log.v(stop.TAG, "onProgressChanged : " + value);
    }

    public final void onStartTrackingTouch(SeekBar bar) {
        this.controller.onPaStatusChanged = true;
        Log.v(stop.TAG, "mDragging : " + this.controller.onPaStatusChanged);
        if (this.controller.playlistAddItemByIndex != null) {
            this.controller.playlistAddItemByIndex.removeMessages(2);
            this.controller.playlistAddItemByIndex.removeMessages(1);
        }
    }

    public final void onStopTrackingTouch(SeekBar bar) {
        if (this.controller.Avod$ViewportPosition == null) {
            return;
        }
        this.controller.onPaStatusChanged = false;
        // Progress is read before posting, so the posted Runnable uses the value at release time.
        final int progress = bar.getProgress();
        Log.v(stop.TAG, "mDragging : " + this.controller.onPaStatusChanged);
        this.controller.getCurrentTime.post(new Runnable() {
            public final void run() {
                try {
                    controller.Avod$ViewportPosition.seek(progress);
                } catch (Exception e) {
                    Log.exception(e);
                }
                // Labels are refreshed even when seek throws: unregisterPlayerDone gets
                // createForSource(progress), orientationChange gets createForSource of
                // MediaPlayerV1 minus progress, so 600 and 150 give 450.
                if (controller.unregisterPlayerDone != null) {
                    controller.unregisterPlayerDone.setText(controller.createForSource(progress));
                }
                if (controller.orientationChange != null) {
                    controller.orientationChange.setText(controller.createForSource((int) (controller.MediaPlayerV1 - progress)));
                }
            }
        });
        stop.access$14200(this.controller, this.controller.reload);
    }
}

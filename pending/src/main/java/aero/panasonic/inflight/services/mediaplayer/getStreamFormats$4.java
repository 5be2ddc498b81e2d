/*
 * Scrubs playback with a seek bar. Touch start sets onPaStatusChanged and clears pending messages
 * 1 and 2 from playlistAddItemByIndex. Intermediate progress is only logged. Release posts a seek
 * to the released position on getCurrentTime, refreshes two time labels and calls access$14500
 * with reload.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.widget.SeekBar;

final class getStreamFormats$4 implements SeekBar.OnSeekBarChangeListener {
    final getStreamFormats outer;

    getStreamFormats$4(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.outer.onPaStatusChanged = true;
        Log.v(getStreamFormats.TAG, "mDragging : " + this.outer.onPaStatusChanged);
        if (this.outer.playlistAddItemByIndex != null) {
            this.outer.playlistAddItemByIndex.removeMessages(2);
            this.outer.playlistAddItemByIndex.removeMessages(1);
        }
    }

    /**
     * No seek happens while the thumb is dragged; the position is applied only in
     * onStopTrackingTouch.
     */
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Log.v(getStreamFormats.TAG, "onProgressChanged : " + String.valueOf(i));
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.outer.Avod$ViewportPosition == null) {
            return;
        }
        // Captured once so the posted runnable seeks to the release position even if the bar moves
        // before it runs.
        final int progress = seekBar.getProgress();
        Log.v(getStreamFormats.TAG, "mDragging : " + this.outer.onPaStatusChanged);
        this.outer.getCurrentTime.post(new Runnable() {
            public final void run() {
                try {
                    outer.Avod$ViewportPosition.seek(progress);
                } catch (Exception e) {
                    Log.exception(e);
                }
                if (outer.unregisterPlayerDone != null) {
                    outer.unregisterPlayerDone.setText(getStreamFormats.access$12700(outer, progress, outer.VideoFullScreenOrientationMode));
                }
                if (outer.orientationChange != null) {
                    // The second label gets MediaPlayerV1 minus progress, for example 5400 - 1200
                    // = 4200, cast to int.
                    outer.orientationChange.setText(getStreamFormats.access$12700(outer, (int) (outer.MediaPlayerV1 - progress), outer.getScrubber));
                }
            }
        });
        getStreamFormats.access$14500(this.outer, this.outer.reload);
    }
}

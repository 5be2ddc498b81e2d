/*
 * Listens to a seek bar that is logged as setting volume. Touch start calls access$15400(true) and
 * clears pending messages with code 2 from playlistAddItemByIndex. Each progress change posts the
 * update to getCurrentTime and then calls access$14500 with reload.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.widget.SeekBar;

final class getStreamFormats$1 implements SeekBar.OnSeekBarChangeListener {
    final getStreamFormats outer;

    getStreamFormats$1(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        getStreamFormats.access$15400(true);
        if (this.outer.playlistAddItemByIndex != null) {
            this.outer.playlistAddItemByIndex.removeMessages(2);
        }
    }

    /**
     * The i and z arguments are ignored; the posted runnable re-reads bar.getProgress() when it
     * runs, so it applies the value current at that moment.
     */
    public final void onProgressChanged(final SeekBar bar, int i, boolean z) {
        // Returns before access$15400 or any posting when there is no Avod$ViewportPosition.
        if (this.outer.Avod$ViewportPosition == null) {
            return;
        }
        getStreamFormats.access$15400(false);
        this.outer.getCurrentTime.post(new Runnable() {
            public final void run() {
                int progress = bar.getProgress();
                Log.v(getStreamFormats.TAG, "NativeSkinView Setting volume to :" + String.valueOf(progress));
                outer.onPortalReceivedError.ExoPlaybackException(progress);
                if (outer.scaleMediaView != null) {
                    outer.scaleMediaView.matches();
                }
            }
        });
        getStreamFormats.access$14500(this.outer, this.outer.reload);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}

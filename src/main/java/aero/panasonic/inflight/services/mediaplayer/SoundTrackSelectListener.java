/*
 * Handles a pick in the soundtrack dialog. which indexes the parallel arrays built by
 * showSoundTrackDialog, so keys[which] goes to setSoundTrack and labels[which] is only logged; the
 * dialog closes even without a player.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.DialogInterface;

final class SoundTrackSelectListener implements DialogInterface.OnClickListener {
    private String[] labels, keys;
    private MediaControlWidgets outer;

    SoundTrackSelectListener(MediaControlWidgets outer, String[] labels, String[] keys) {
        this.outer = outer;
        this.labels = labels;
        this.keys = keys;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
            Log.v(MediaControlWidgets.TAG, "Selected Multi-Sound " + labels[which]);
            outer.mediaPlayerRef.get().setSoundTrack(keys[which]);
        }
        dialog.dismiss();
    }
}

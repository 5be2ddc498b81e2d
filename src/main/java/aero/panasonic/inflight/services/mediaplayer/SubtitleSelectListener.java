/*
 * Handles a pick in the subtitle dialog. which indexes the parallel arrays built by
 * showSubtitleDialog, so keys[which] goes to setSubtitle and labels[which] is only logged; the
 * dialog closes even without a player.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.content.DialogInterface;

final class SubtitleSelectListener implements DialogInterface.OnClickListener {
    private String[] labels, keys;
    private MediaControlWidgets outer;

    SubtitleSelectListener(MediaControlWidgets outer, String[] labels, String[] keys) {
        this.outer = outer;
        this.labels = labels;
        this.keys = keys;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
            Log.v(MediaControlWidgets.TAG, "Selected Multi-Text " + labels[which]);
            outer.mediaPlayerRef.get().setSubtitle(keys[which]);
        }
        dialog.dismiss();
    }
}

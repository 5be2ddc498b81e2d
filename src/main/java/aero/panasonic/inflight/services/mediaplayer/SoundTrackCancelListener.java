/*
 * Cancel handler for the soundtrack dialog; it only dismisses it, leaving the track unchanged.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.content.DialogInterface;

final class SoundTrackCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

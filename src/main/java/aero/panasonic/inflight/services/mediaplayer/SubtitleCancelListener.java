/*
 * Cancel handler for the subtitle dialog; it only dismisses it, leaving the current subtitle
 * unchanged.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.content.DialogInterface;

final class SubtitleCancelListener implements DialogInterface.OnClickListener {
    SubtitleCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

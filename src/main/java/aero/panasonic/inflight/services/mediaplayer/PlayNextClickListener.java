/*
 * Click handler for the next button that advances the player's playlist, then refreshes the
 * controls; any exception, including one from the refresh, is logged and swallowed.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

final class PlayNextClickListener implements View.OnClickListener {
    private MediaControlWidgets outer;

    PlayNextClickListener(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
                outer.mediaPlayerRef.get().playlistPlayNext();
                outer.updateControls();
            }
        } catch (Exception e) {
            Log.e(MediaControlWidgets.TAG, "Play exception");
        }
    }
}

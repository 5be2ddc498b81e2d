/*
 * Click handler for the previous button that asks the player for the previous item and logs that
 * call's failure on its own. It then refreshes the controls even if the call failed or no player
 * was set.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;

final class PlayPreviousClickListener implements View.OnClickListener {
    private MediaControlWidgets outer;

    PlayPreviousClickListener(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            try {
                if (outer.mediaPlayerRef != null && outer.mediaPlayerRef.get() != null) {
                    outer.mediaPlayerRef.get().playlistPlayPrevious();
                }
            } catch (Exception e) {
                Log.exception(e);
            }
            outer.updateControls();
        } catch (Exception e) {
            Log.e(MediaControlWidgets.TAG, "Play exception");
        }
    }
}

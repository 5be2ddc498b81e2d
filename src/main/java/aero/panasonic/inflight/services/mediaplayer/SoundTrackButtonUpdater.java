/*
 * Main-thread task from updateControls that shows and enables the soundtrack button when
 * hasSoundTracks is set, and otherwise only hides it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class SoundTrackButtonUpdater implements Runnable {
    private MediaControlWidgets outer;

    SoundTrackButtonUpdater(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.soundTrackButton == null) {
            return;
        }
        if (outer.hasSoundTracks) {
            outer.soundTrackButton.setEnabled(true);
            outer.soundTrackButton.setVisibility(View.VISIBLE);
        } else {
            outer.soundTrackButton.setVisibility(View.GONE);
        }
    }
}

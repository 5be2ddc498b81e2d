/*
 * Main-thread task from updateControls that shows and enables the subtitle button when
 * hasSubtitles is set, and otherwise only hides it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class SubtitleButtonUpdater implements Runnable {
    private MediaControlWidgets outer;

    SubtitleButtonUpdater(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.subtitleButton == null) {
            return;
        }
        if (outer.hasSubtitles) {
            outer.subtitleButton.setEnabled(true);
            outer.subtitleButton.setVisibility(View.VISIBLE);
        } else {
            outer.subtitleButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Main-thread task that detaches the announcement view from its current parent, only while an
 * anchor is set; it is posted before each add.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.ViewGroup;

final class RemovePausedViewRunnable implements Runnable {
    private MediaControlWidgets outer;

    RemovePausedViewRunnable(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.anchorView != null &&
                outer.inflightMessageView.getParent() != null) {
            ((ViewGroup) outer.inflightMessageView.getParent()).removeView(outer.inflightMessageView);
        }

    }
}

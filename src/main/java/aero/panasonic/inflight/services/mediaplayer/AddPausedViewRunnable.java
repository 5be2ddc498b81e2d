/*
 * Main-thread task that adds the widgets' announcement message view to the anchor view and makes
 * it visible, and does nothing while no anchor is set.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class AddPausedViewRunnable implements Runnable {
    private MediaControlWidgets outer;

    AddPausedViewRunnable(MediaControlWidgets outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.anchorView != null) {
            outer.anchorView.addView(outer.inflightMessageView);
            outer.inflightMessageView.setVisibility(View.VISIBLE);
        }
    }
}

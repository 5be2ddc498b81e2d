/*
 * Runnable that shows updateViewport only when Avod$ViewportPosition exists and reports seekable
 * media. If playback is also paused, it passes the current time, cast to int, to access$15200.
 * Nothing is hidden when the media isn't seekable.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class getStreamFormats$27 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$27(getStreamFormats streamFormats) {
       outer = streamFormats;
    }

    public final void run() {
        if (outer.Avod$ViewportPosition != null && outer.Avod$ViewportPosition.isMediaSeekable()) {
            outer.updateViewport.setVisibility(View.VISIBLE);
            if (outer.Avod$ViewportPosition != null && outer.Avod$ViewportPosition.paused()) {
                getStreamFormats.access$15200(outer, (int) outer.Avod$ViewportPosition.getCurrentTime());
            }
        }
    }
}

/*
 * Runnable that makes setVideoFullScreenMode VISIBLE when getMediaClock is true and GONE
 * otherwise, reading the flag when it runs.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class getStreamFormats$13 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$13(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        if (this.outer.getMediaClock) {
            this.outer.setVideoFullScreenMode.setVisibility(View.VISIBLE);
        } else {
            this.outer.setVideoFullScreenMode.setVisibility(View.GONE);
        }
    }
}

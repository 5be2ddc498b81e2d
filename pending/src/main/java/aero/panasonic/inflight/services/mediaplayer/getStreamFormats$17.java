/*
 * Runnable that swaps two views by full-screen state: getMaxVolume is shown and configureGUI is
 * hidden when full screen, and the reverse otherwise. Avod$ViewportPosition isn't null-checked.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;

final class getStreamFormats$17 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$17(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        if (this.outer.Avod$ViewportPosition.isFullScreen()) {
            this.outer.getMaxVolume.setVisibility(View.VISIBLE);
            this.outer.configureGUI.setVisibility(View.GONE);
            return;
        }
        this.outer.configureGUI.setVisibility(View.VISIBLE);
        this.outer.getMaxVolume.setVisibility(View.GONE);
    }
}

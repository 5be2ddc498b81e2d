/*
 * Runnable that passes updateViewport's current progress to access$15200, doing nothing when outer
 * or updateViewport is null.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class getStreamFormats$hasPrevious$3 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$hasPrevious$3(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        if (this.outer != null && this.outer.updateViewport != null) {
            getStreamFormats.access$15200(this.outer, this.outer.updateViewport.getProgress());
        }
    }
}

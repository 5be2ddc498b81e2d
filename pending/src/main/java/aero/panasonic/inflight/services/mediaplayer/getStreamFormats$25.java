/*
 * Runnable that re-enables the view returned by getStreamFormats.C$AudioUsage for the outer
 * instance.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class getStreamFormats$25 implements Runnable {
    private getStreamFormats outer;

    getStreamFormats$25(getStreamFormats streamFormats) {
        this.outer = streamFormats;
    }

    public final void run() {
        getStreamFormats.C$AudioUsage(this.outer).setEnabled(true);
    }
}

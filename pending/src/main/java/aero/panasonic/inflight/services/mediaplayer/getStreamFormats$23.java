/*
 * Runnable that applies a progress value captured at construction to updateViewport.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class getStreamFormats$23 implements Runnable {
    private long progress;
    private getStreamFormats outer;

    getStreamFormats$23(getStreamFormats streamFormats, long j) {
        this.outer = streamFormats;
        this.progress = j;
    }

    public final void run() {
        // The long-to-int cast keeps only the low 32 bits, so 4294967301 becomes 5.
        this.outer.updateViewport.setProgress((int) this.progress);
    }
}

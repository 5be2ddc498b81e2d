/*
 * Runnable that sets stop's updateViewport progress to a captured long, narrowed to int by the
 * cast.
 */
package aero.panasonic.inflight.services.shellapp;

final class stop$20 implements Runnable {
    private stop controller;
    private long progress;

    stop$20(stop controller, long progress) {
        this.controller = controller;
        this.progress = progress;
    }

    public final void run() {
        this.controller.updateViewport.setProgress((int) this.progress);
    }
}

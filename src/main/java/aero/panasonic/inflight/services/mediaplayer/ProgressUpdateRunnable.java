/*
 * Main-thread task posted by setProgress that moves the seek bar to the given position and writes
 * both time labels through formatTime; for example, 75 shows as 01:15.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class ProgressUpdateRunnable implements Runnable {
    private MediaControlWidgets outer;
    private long time;

    ProgressUpdateRunnable(MediaControlWidgets outer, long time) {
        this.outer = outer;
        this.time = time;
    }

    @Override
    public void run() {
        outer.seekBar.setProgress((int) time);
        if (outer.totalTimeView != null) {
            outer.totalTimeView.setText(outer.formatTime((int) outer.duration));
        }

        if (outer.positionText != null) {
            outer.positionText.setText(outer.formatTime((int) time));
        }
    }
}

/*
 * Runnable that calls play() on the player held by its enclosing maybeThrowStreamError$8 object.
 * Any exception is caught and logged twice, first its message under maybeThrowStreamError.TAG and
 * then the exception itself, so none reaches the thread that runs it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

final class maybeThrowStreamError$8$4 implements Runnable {
    private maybeThrowStreamError$8 parent;

    maybeThrowStreamError$8$4(maybeThrowStreamError$8 parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
            this.parent.player.play();
        } catch (Exception e2) {
            Log.e(maybeThrowStreamError.TAG, new StringBuilder(
                    "Error while calling play after load after PA ").append(e2.getMessage())
                    .toString());
            Log.exception(e2);
        }
    }
}

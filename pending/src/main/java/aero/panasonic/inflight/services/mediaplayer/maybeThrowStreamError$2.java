/*
 * Runnable that passes the player's isPausedByOS flag to its saveBookmark through
 * updatePlayerBWStatus. It does nothing when saveBookmark is null, and it logs a RemoteException
 * from that call instead of letting it escape run.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteException;

final class maybeThrowStreamError$2 implements Runnable {
    private maybeThrowStreamError player;

    maybeThrowStreamError$2(maybeThrowStreamError player) {
        this.player = player;
    }

    public final void run() {
        try {
            if (this.player.saveBookmark != null) {
                this.player.saveBookmark.updatePlayerBWStatus(this.player.isPausedByOS);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }
    }
}

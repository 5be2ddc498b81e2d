package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

class ReallocTask implements Runnable {

    private static final String TAG = "isSourceReady";

    private maybeThrowStreamError player;

    protected ReallocTask(maybeThrowStreamError mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public void run() {
        // Acts only when AudioSink() reports 4015, otherwise does nothing. The soundtrack is
        // applied before hasPrevious is called.
        if (player.isMediaSeekable.AudioSink() == 4015) {
            Log.d(TAG, "Calling Realloc in the thread");
            player.isAdvertisement.C$AudioUsage(player.getSoundTrack());
            player.isAdvertisement.hasPrevious(player.enableBackgroundAodNotification.getPropertyByteArray(),
                    player.onResume);
        }
    }
}

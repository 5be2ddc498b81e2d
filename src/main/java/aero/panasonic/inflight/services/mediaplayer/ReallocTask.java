package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

class ReallocTask implements Runnable {

    private static final String TAG = "ReallocTask";

    private MediaPlayerController player;

    protected ReallocTask(MediaPlayerController mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public void run() {
        // Acts only when the player state is 4015, otherwise does nothing. The soundtrack is
        // applied before reallocate is called.
        if (player.playerStateMachine.getCurrentState() == 4015) {
            Log.d(TAG, "Calling Realloc in the thread");
            player.mediaManager.setExtraParam(player.getSoundTrack());
            player.mediaManager.reallocate(player.playlist.getItems(),
                    player.playerTypeName);
        }
    }
}

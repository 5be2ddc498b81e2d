/*
 * Supplies a MediaPlayerV1 asynchronously, returning either the initialized player or the failure
 * through the callback.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

public interface MediaPlayerProvider {
    void provideMediaPlayer(OnMediaPlayerInitializedCallback callback);

    interface OnMediaPlayerInitializedCallback {
        void onMediaPlayerInitialized(MediaPlayerV1 player);
        void onError(Exception ex);
    }
}

package aero.panasonic.companion.view.entertainment.playlist

import aero.panasonic.companion.model.audio.AudioManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1
import android.os.Handler
import javax.inject.Inject

class RemoveItemFromPlayer @Inject constructor(private val audioManager: AudioManager) {

    /**
     * Handler used to play the next song after the current one was removed from the playing queue
     */
    private val removeHandler = Handler()

    /**
     * Method used to remove certain song from playing queue
     *
     * @param media         Certain song to need to be removed
     * @param mediaPlayerV1 MediaPlayer
     */
    fun removeItem(media: Media, mediaPlayerV1: MediaPlayerV1) {
        try {
            // Read before removal, because removing an item shifts the indices of later items.
            val currentPlayingMediaUri = mediaPlayerV1.playlistGetInfo()[mediaPlayerV1.playlistGetCurrentItemIndex()]
            val songIndex = mediaPlayerV1.playlistGetInfo().indexOf(media.mediaUri)
            audioManager.removeMediaFromQueue(songIndex, mediaPlayerV1)
            if (media.mediaUri == currentPlayingMediaUri) {
                // After removal, songIndex points at the item that followed the removed one, which
                // is played in its place. Otherwise playback stops.
                if (mediaPlayerV1.playlistGetInfo().size > 0 && songIndex < mediaPlayerV1.playlistGetInfo().size) {
                    removeHandler.postDelayed(
                        {
                            try {
                                // Runs later on the handler's thread, outside the outer try, so it
                                // catches its own failures.
                                mediaPlayerV1.playlistPlayItemByIndex(songIndex)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 250L)
                } else {
                    mediaPlayerV1.stop()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

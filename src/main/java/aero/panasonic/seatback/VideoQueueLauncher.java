/*
 * Keeps an ordered list of media IDs and opens MediaPlayerActivity for an entry picked either by
 * ID or by position, showing an error toast when no entry fits. replaceQueue fills the list that
 * the play methods read, and removeItems or removeItem shrink it. Play therefore fails until a
 * queue has been supplied.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.player.MediaPlayerActivity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class VideoQueueLauncher implements QueueLauncher.MediaQueueLauncher {

    private List<String> queue = new ArrayList<>();
    private final Context context;

    @Inject
    public VideoQueueLauncher(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void replaceQueue(List<String> newMediaItemIds, final ErrorListener errorListener) {
        // Clearing before adding replaces the whole queue instead of appending to it; duplicate
        // IDs in the input are kept as separate entries.
        queue.clear();
        queue.addAll(newMediaItemIds);
    }

    @Override
    public synchronized void play(String mediaId, @Nullable String title) {
        if (queue.isEmpty()) {
            showError();
            return;
        }
        // Find the matching media ID in the queue
        for (int i = 0; i < queue.size(); i++) {
            String mediaContentId = queue.get(i);
            // Stops at the first match, so a duplicated ID plays its first occurrence. For queue
            // [a, b] and mediaId c, neither index matches, and reaching the last index, i = 1,
            // shows the toast instead.
            if (mediaContentId.equals(mediaId)) {
                MediaPlayerActivity.MediaLoadSpecs mediaLoadSpecs = new MediaPlayerActivity.MediaLoadSpecs(mediaContentId, title, false, false, null, null);
                Intent playIntent = MediaPlayerActivity.newIntent(context, mediaLoadSpecs);
                // Android requires this flag when startActivity is called from a Context that is
                // not an Activity, which the injected context may be.
                playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playIntent);
                break;
            } else if (i == queue.size() - 1) {
                showError(); // display error if media ID does not match any queued item
            }

        }
    }

    @Override
    public void play(int orderPosition, String title) {
        play(orderPosition, title, null, null);
    }

    @Override
    public void play(int orderPosition, String title, String posterUrl, String videoUrl) {
        // Only positions below the queue size launch; with a two-item queue, position 2 shows the
        // toast.
        if (orderPosition < queue.size()) {
            MediaPlayerActivity.MediaLoadSpecs mediaLoadSpecs = new MediaPlayerActivity.MediaLoadSpecs(queue.get(orderPosition), title, false, false, posterUrl, videoUrl);
            Intent playIntent = MediaPlayerActivity.newIntent(context, mediaLoadSpecs);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(playIntent);
        } else {
            showError();
        }
    }

    private void showError() {
        Toast.makeText(context, R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
    }
    @Override
    public synchronized void removeItems(List<String> itemsToRemove) {
        queue.removeAll(itemsToRemove);
    }

    @Override
    public void removeItem(int orderPosition) {
        queue.remove(orderPosition);
    }
}

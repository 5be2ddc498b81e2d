package aero.panasonic.companion.model.seatback.messages.outgoing;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.seatback.messages.InflightMessageIntentConstants;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tells the seat's host (the app running on the seat) about the player and the favorites, as
 * broadcasts in the form the host sends its own messages: the JSON message is the "args" string of
 * the bundle extra EXTRA_ARGS.
 */
public class MediaPlayerControlIntentBroadcaster implements MediaPlayerControlListener {

    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerControlIntentBroadcaster.class);

    static final String ACTION_MEDIA_SET_PROPERTY = InflightMessageIntentConstants.ACTION_PREFEX
            + ".inflight.remotecontrol.media.action.SET_PROPERTY";
    static final String ACTION_PAIR_GET_PROPERTY = InflightMessageIntentConstants.ACTION_PREFEX
            + ".inflight.pairing.action.GET_PROPERTY";
    private static final String EXTRA_ARGS = "EXTRA_ARGS";
    private static final String PLAYER = "MediaQueuePlayer";

    private final Context context;
    private final ObjectMapper objectMapper;

    @Inject
    public MediaPlayerControlIntentBroadcaster(Context context, ObjectMapper objectMapper) {
        this.context = context;
        this.objectMapper = objectMapper;
    }

    public void broadcastFavorites(List<Media> mediaList) {
        broadcast(ACTION_MEDIA_SET_PROPERTY, new SetFavoritesListMessage(mediaList));
    }

    /**
     * The host answers with a pairing SET_PROPERTY broadcast that carries the pair status.
     */
    public void requestPairStateStatus() {
        ObjectNode args = objectMapper.createObjectNode().put("name", "pair_status");
        broadcast(ACTION_PAIR_GET_PROPERTY, objectMapper.createObjectNode().set("args", args));
    }

    @Override
    public void onStop(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime) {
        broadcastPlaybackState("stopped", mediaId, duration, offsetTime);
    }

    @Override
    public void onPause(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime) {
        broadcastPlaybackState("paused", mediaId, duration, offsetTime);
    }

    @Override
    public void onPlay(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime) {
        broadcastPlaybackState("playing", mediaId, duration, offsetTime);
    }

    @Override
    public void onLoad(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime) {
        broadcastPlaybackState("loading", mediaId, duration, offsetTime);
    }

    @Override
    public void onTimeUpdate(String mediaId, String mediaTitle, String mediaUrl, int duration, int offsetTime) {
        broadcastPlaybackState("playing", mediaId, duration, offsetTime);
    }

    @Override
    public void onSubtitleChanged(String code) {
        broadcast(ACTION_MEDIA_SET_PROPERTY, new SubtitleChangedMessage(code));
    }

    @Override
    public void onSoundtrackChanged(String code) {
        broadcast(ACTION_MEDIA_SET_PROPERTY, new SoundtrackChangedMessage(code));
    }

    @Override
    public void onVolumeChange(int level) {
        broadcast(ACTION_MEDIA_SET_PROPERTY, new VolumeChangeMessage(level));
    }

    /**
     * The queue is announced as the seat's favorites list, the list the host shows and plays from.
     */
    @Override
    public void onQueueChanged(List<Media> mediaQueue) {
        broadcastFavorites(mediaQueue);
    }

    /**
     * {"now_playing": {"MediaQueuePlayer": {"identifier", "playback_state", "elapsedTime",
     * "volume"}}}, the player state the seat reports for its own player. The player passes its
     * current time and its volume as the callbacks' 4th and 5th arguments.
     */
    private void broadcastPlaybackState(String state, String mediaId, int elapsedTime, int volume) {
        ObjectNode player = objectMapper.createObjectNode()
                .put("identifier", mediaId)
                .put("playback_state", state)
                .put("elapsedTime", elapsedTime)
                .put("volume", volume);
        ObjectNode nowPlaying = objectMapper.createObjectNode();
        nowPlaying.set(PLAYER, player);
        broadcast(ACTION_MEDIA_SET_PROPERTY, objectMapper.createObjectNode().set("now_playing", nowPlaying));
    }

    private void broadcast(String action, Object message) {
        try {
            Bundle args = new Bundle();
            args.putString("args", objectMapper.writeValueAsString(message));
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ARGS, args);
            context.sendBroadcast(intent);
        } catch (JsonProcessingException e) {
            LOG.error("Failed to write the message for {}", action, e);
        }
    }
}

/*
 * Receives seat-side broadcast intents, decodes their JSON payloads and forwards each request to
 * the app's pairing, playback, queue, favorites and user-profile managers. registerWith builds an
 * IntentFilter of the seat actions and registers one receiver made by the nested factory,
 * restricted to senders that hold the seat-messages permission. onReceive switches on the intent
 * action and calls one handler. Most handlers read the JSON string found at extras, then the
 * EXTRA_ARGS bundle, then its "args" string, parse it with the shared ObjectMapper and call a
 * single manager method. Pairing status arrives either as a plain extra or as a JSON response, and
 * both paths end in handlePairStatus, which sets the pair state manager.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.seatback.messages.incoming.AddFavoritesMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.MediaControlMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.PairStatusResponseMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.PauseMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.PlayMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.PlayNextMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.PlayPreviousMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.QueueChangedMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.SeekToMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.SoundtrackChangedMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.StepBackwardMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.StepForwardMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.StopMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.SubtitleChangedMessage;
import aero.panasonic.companion.model.seatback.messages.incoming.VolumeSetMessage;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;
import aero.panasonic.companion.userdata.UserInfoManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A BroadcastReceiver whose only state is the final collaborators handed in at construction, so
 * one instance can serve every broadcast it gets and no handler keeps anything between calls.
 */
public class SeatbackMessageBroadcastReceiver extends BroadcastReceiver {
    /**
     * Keys of the name fields inside the nested user_profile object that handleSeatPrefSetProperty
     * reads.
     */
    public final static String JSON_KEY_USER_PROFILE_FIRST_NAME = "first_name";
    public final static String JSON_KEY_USER_PROFILE_LAST_NAME = "last_name";

    private static final Logger LOG = LoggerFactory.getLogger(SeatbackMessageBroadcastReceiver.class);
    /**
     * Fixed seek distance in seconds used for every step-forward and step-backward control; the
     * step handlers read no amount from the message itself.
     */
    private static final int SEEK_STEP_SECONDS = 30;
    /**
     * Every action and extra key is built from this prefix, and onReceive compares whole action
     * strings with String.equals, so senders must match each string exactly.
     */
    private static final String PREFIX = "aero.panasonic.android.seat";
    // PAIR INTENTS
    private static final String ACTION_PAIR_STATUS_CHANGED = PREFIX + ".inflight.pairing.action.PAIR_STATUS_CHANGED";
    private static final String ACTION_PAIR_SET_PROPERTY = PREFIX + ".inflight.pairing.action.SET_PROPERTY";

    // REMOTE CONTROL INTENTS
    private static final String ACTION_CONTROL_LAUNCH_MEDIA = PREFIX + ".inflight.remotecontrol.media.action.LAUNCH_MEDIA";
    private static final String ACTION_CONTROL_FAVORITES_LIST = PREFIX + ".inflight.remotecontrol.media.action.CONTROL_FAVORITES_LIST";
    private static final String ACTION_CONTROL_MEDIA = PREFIX + ".inflight.remotecontrol.media.action.CONTROL_MEDIA";
    private static final String ACTION_CONTROL_VOLUME_STEP = PREFIX +".inflight.remotecontrol.media.action.CONTROL_VOLUME_STEP";
    private static final String ACTION_CONTROL_VOLUME_SET = PREFIX + ".inflight.remotecontrol.media.action.VOLUME_SET";

    // MEDIA QUEUE INTENTS
    private static final String ACTION_MEDIA_QUEUE_INDEX_CHANGED = PREFIX + ".inflight.remotecontrol.media.action.MEDIA_QUEUE_INDEX_CHANGED";
    private static final String ACTION_MEDIA_QUEUE_CHANGED = PREFIX + ".inflight.remotecontrol.media.action.MEDIA_QUEUE_CHANGED";
    private static final String ACTION_MEDIA_SUBTITLE_CHANGED = PREFIX + ".inflight.remotecontrol.media.action.MEDIA_QUEUE_SUBTITLE_CHANGED";
    private static final String ACTION_MEDIA_SOUNDTRACK_CHANGED = PREFIX + ".inflight.remotecontrol.media.action.MEDIA_QUEUE_SOUNDTRACK_CHANGED";
    private static final String ACTION_MEDIA_CONTROL_MEDIA_QUEUE = PREFIX + ".inflight.remotecontrol.media.action.CONTROL_MEDIA_QUEUE";
    private static final String ACTION_REQUEST_ADD_TO_SEAT_FAVORITES_LIST = PREFIX + ".inflight.remotecontrol.media.action.REQUEST_ADD_TO_SEAT_FAVORITES_LIST";
    private static final String ACTION_MEDIA_GET_PROPERTY = PREFIX + ".inflight.remotecontrol.media.action.GET_PROPERTY";
    private static final String ACTION_MEDIA_SET_SUBTITLE = PREFIX + ".inflight.remotecontrol.media.action.SET_SUBTITLE";
    private static final String ACTION_MEDIA_SET_SOUNDTRACK = PREFIX + ".inflight.remotecontrol.media.action.SET_SOUNDTRAK";

    // SEATPREF INTENTS
    private static final String ACTION_SEATPREF_SET_PROPERTY = PREFIX + ".inflight.remotecontrol.seatpref.action.SET_PROPERTY";

    // The manifest declares it for apps signed alike and the platform's privileged apps: only
    // senders that hold it reach this receiver.
    private static final String PERMISSION_SEAT_MESSAGES = "aero.panasonic.companion.permission.SEAT_MESSAGES";

    /**
     * Bundle key of the plain pair-status string carried by ACTION_PAIR_STATUS_CHANGED intents;
     * only the value EXTRA_VALUE_PAIRED counts as paired.
     */
    private static final String EXTRA_KEY_PAIR_STATUS = PREFIX + ".extra.PAIR_STATUS";
    private static final String EXTRA_VALUE_PAIRED = "paired";
    /**
     * Passed as the category when launching media from the seat, so play always receives a null
     * category.
     */
    private static final String NULL_CATEGORY_ID = null;

    /**
     * Collaborators supplied by the factory; each handler calls into one or two of them, and none
     * is replaced after construction.
     */
    private final SeatbackPairStateManager pairStateManager;
    private final MediaRemoteControlBus mediaRemoteControlBus;
    private final FavoritesManager favoritesManager;
    private final AudioPlaylistManager audioPlaylistManager;
    private final MediaPlayerControlIntentBroadcaster mediaControlBroadcaster;
    private final ObjectMapper objMapper;
    private final Executor backgroundExecutor;
    private final UserInfoManager userInfoManager;
    private final QueueLauncher mediaQueueLauncherManager;

    public SeatbackMessageBroadcastReceiver(SeatbackPairStateManager pairStateManager,
                                            MediaRemoteControlBus mediaRemoteControlBus,
                                            FavoritesManager favoritesManager,
                                            AudioPlaylistManager audioPlaylistManager,
                                            MediaPlayerControlIntentBroadcaster mediaControlBroadcaster,
                                            ObjectMapper objMapper, Executor backgroundExecutor,
                                            UserInfoManager userInfoManager,
                                            QueueLauncher mediaQueueLauncherManager) {
        this.pairStateManager = pairStateManager;
        this.mediaRemoteControlBus = mediaRemoteControlBus;
        this.favoritesManager = favoritesManager;
        this.audioPlaylistManager = audioPlaylistManager;
        this.mediaControlBroadcaster = mediaControlBroadcaster;
        this.objMapper = objMapper;
        this.backgroundExecutor = backgroundExecutor;
        this.userInfoManager = userInfoManager;
        this.mediaQueueLauncherManager = mediaQueueLauncherManager;
    }

    /**
     * Dispatches on the action string. Actions that the filter accepts but that have no case here,
     * such as the volume-step and set-soundtrack actions, match nothing and leave only the debug
     * log line.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        LOG.debug("Action received: " + action);
        switch(action) {
            case ACTION_PAIR_STATUS_CHANGED:
                handlePairStatusChanged(intent);
                break;
            case ACTION_MEDIA_QUEUE_CHANGED:
                handleMediaQueueChanged(context, intent);
                break;
            case ACTION_MEDIA_QUEUE_INDEX_CHANGED:
                handleMediaQueueIndexChanged(context, intent);
                break;
            case ACTION_CONTROL_LAUNCH_MEDIA:
                handleLaunchMedia(context, intent);
                break;
            case ACTION_CONTROL_MEDIA:
                handleControlMedia(context, intent);
                break;
            case ACTION_CONTROL_VOLUME_SET:
                handleVolumeSet(intent);
                break;
            case ACTION_PAIR_SET_PROPERTY:
                handlePairStatusResponse(intent);
                break;
            case ACTION_MEDIA_SOUNDTRACK_CHANGED:
                handleSoundtrackChanged(intent);
                break;
            case ACTION_MEDIA_SUBTITLE_CHANGED:
                handleSubtitleChanged(intent);
                break;
            case ACTION_REQUEST_ADD_TO_SEAT_FAVORITES_LIST:
                handleAddFavorites(intent);
                break;
            case ACTION_MEDIA_GET_PROPERTY:
                handleGetProperty(intent);
                break;
            case ACTION_SEATPREF_SET_PROPERTY:
                handleSeatPrefSetProperty(intent);
                break;

        }
    }

    /**
     * The payload lists removedItems and addedItems. Both lists are turned into URI lists and
     * handed to the queue launcher, with removals sent first.
     */
    private void handleMediaQueueChanged(final Context context, Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        LOG.debug("Media Queue Changed Intent payload: " + args);

        try {
            QueueChangedMessage msg = objMapper.readValue(args, QueueChangedMessage.class);

            // A missing removedItems or addedItems list throws inside the try and is only logged;
            // removals already sent before the throw stay applied.
            if (!msg.removedItems.isEmpty()) {
                List<String> mediaUrisToRemove = new ArrayList<>();
                for (QueueChangedMessage.Item item : msg.removedItems) {
                    // Each item is keyed by mediaUri, falling back to globalMediaUri when mediaUri
                    // is null, so {mediaUri: null, globalMediaUri: "g1"} contributes "g1". If both
                    // are null, a null entry goes into the list.
                    mediaUrisToRemove.add(item.mediaUri != null ? item.mediaUri : item.globalMediaUri);
                }

                mediaQueueLauncherManager.removeQueueItemsByUri(mediaUrisToRemove);
            }

            if (!msg.addedItems.isEmpty()) {
                List<String> mediaUrisToAdd= new ArrayList<>();
                for (QueueChangedMessage.Item item : msg.addedItems) {
                    mediaUrisToAdd.add(item.mediaUri != null ? item.mediaUri : item.globalMediaUri);
                }

                // The added URIs go to replaceQueueByUris. On failure the listener shows a short
                // toast using the context captured from onReceive, which is why that parameter is
                // final.
                mediaQueueLauncherManager.replaceQueueByUris(mediaUrisToAdd, new ErrorListener() {
                    @Override
                    public void onError() {
                        Toast.makeText(context, R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            LOG.error("Failed to load the pacm_playlist", e);
        }
    }

    private void handleMediaQueueIndexChanged(Context context, Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");

        LOG.debug("Media Queue Index Changed Intent payload: " + args);
    }

    /**
     * Plays the "identifier" field with no category. asText turns a numeric identifier into its
     * decimal text, so {"identifier": 1234} plays "1234". A payload without the field makes get
     * return null, and the resulting exception is caught and logged.
     */
    private void handleLaunchMedia(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        final String args = extras.getBundle("EXTRA_ARGS").getString("args");
        LOG.debug("Launch Media Intent payload: " + args);
        try {
            final JsonNode argsAsJson = objMapper.readTree(args);
            final JsonNode identifier = argsAsJson.get("identifier");
            final String programId = identifier.asText();
            mediaQueueLauncherManager.play(programId, NULL_CATEGORY_ID);
        } catch (Exception e) {
            LOG.error("Failed to launch media", e);
        }
    }

    /**
     * Expects the names two levels deep, as {"user_profile": {"user_profile": {"first_name": ...,
     * "last_name": ...}}}. Each name is set only when its key is present, so a payload holding
     * just last_name leaves the first name as it was.
     */
    private void handleSeatPrefSetProperty(final Intent intent) {
        final Bundle extras = intent.getExtras();
        final String args = extras.getBundle("EXTRA_ARGS").getString("args");
        LOG.debug("Intent payload: " + args);
        try {
            final JsonNode jsonNode = objMapper.readTree(args);
            final JsonNode userProfileContainer = jsonNode.get("user_profile");
            final JsonNode userProfile = userProfileContainer.get("user_profile");
            if (userProfile.has(JSON_KEY_USER_PROFILE_FIRST_NAME)) {
                userInfoManager.setFirstName(userProfile.get(JSON_KEY_USER_PROFILE_FIRST_NAME).asText());
            }
            if (userProfile.has(JSON_KEY_USER_PROFILE_LAST_NAME)) {
                userInfoManager.setLastName(userProfile.get(JSON_KEY_USER_PROFILE_LAST_NAME).asText());
            }
        } catch (final Exception e) {
            // The exception is not passed to the logger, so a missing nesting level, where get
            // returns null, shows up only as this message.
            LOG.error("Failed to parse the user info from the intent");
        }
    }

    /**
     * The request fields sit under an inner "args" object. Only the name seat_favorites_list is
     * answered, by broadcasting a media list; any other name matches no case and sends nothing.
     */
    private void handleGetProperty(Intent intent) {
        final Bundle extras = intent.getExtras();
        final String args = extras.getBundle("EXTRA_ARGS").getString("args");
        LOG.debug("Intent payload: " + args);
        try {
            JsonNode jsonNode = objMapper.readTree(args);
            jsonNode = jsonNode.get("args");
            switch (jsonNode.get("name").asText()) {
                case "seat_favorites_list":
                    final List<Media> mediaList = new ArrayList<>();
                    // With no extras or no tag, the reply holds both lists: video favorites first,
                    // then the audio playlist. Tag "video" or "audio" picks one list, and any
                    // other text tag broadcasts an empty list. For example, extras {"tag":"audio"}
                    // sends only audioPlaylistManager's list.
                    if (jsonNode.get("extras") != null) {
                        final JsonNode tag = jsonNode.get("extras").get("tag");
                        if (tag != null) {
                            // textValue is null for a non-text tag such as a number, so equals
                            // throws and the request is logged as a parse failure with no
                            // broadcast.
                            if (tag.textValue().equals("video")) {
                                mediaList.addAll(favoritesManager.getFavorites());
                            } else if (tag.textValue().equals("audio")) {
                                mediaList.addAll(audioPlaylistManager.getMediaList());
                            }
                        } else { //treat null like both
                            mediaList.addAll(favoritesManager.getFavorites());
                            mediaList.addAll(audioPlaylistManager.getMediaList());
                        }
                    } else { //treat null like both
                        mediaList.addAll(favoritesManager.getFavorites());
                        mediaList.addAll(audioPlaylistManager.getMediaList());
                    }
                    mediaControlBroadcaster.broadcastFavorites(mediaList);
                    break;
            }
        } catch (Exception e) {
            LOG.error("Failed to parse GET_PROPERTY message from the intent: "+ args, e);
        }
    }

    /**
     * Passes the parsed items list straight to the favorites manager; when parsing fails the
     * payload is logged and the manager is not called.
     */
    private void handleAddFavorites(Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        try {
            LOG.debug("Adding favorites: "+ args);
            AddFavoritesMessage msg = objMapper.readValue(args, AddFavoritesMessage.class);
            favoritesManager.addFavoritesByItems(msg.items);
        } catch (Exception e) {
            LOG.error("Failed to parse and add favorites from the intent: "+ args, e);
        }
    }

    /**
     * Forwards only the message's code to the remote-control bus; handleSoundtrackChanged below
     * has the same shape for the soundtrack.
     */
    private void handleSubtitleChanged(Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        try {
            SubtitleChangedMessage msg = objMapper.readValue(args, SubtitleChangedMessage.class);
            mediaRemoteControlBus.setSubtitle(msg.code);
        } catch (Exception e) {
            LOG.error("Failed to parse subtitle changed message from the intent: "+ args, e);
        }
    }

    private void handleSoundtrackChanged(Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        try {
            SoundtrackChangedMessage msg = objMapper.readValue(args, SoundtrackChangedMessage.class);
            mediaRemoteControlBus.setSoundtrack(msg.code);
        } catch (Exception e) {
            LOG.error("Failed to parse soundtrack changed message from the intent: "+ args, e);
        }
    }

    /**
     * Shares handlePairStatus with the plain-extra path, so the JSON status string follows the
     * same mapping; a null status there only logs a warning.
     */
    private void handlePairStatusResponse(Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        try {
            PairStatusResponseMessage msg = objMapper.readValue(args, PairStatusResponseMessage.class);
            handlePairStatus(msg.status);
        } catch (Exception e) {
            LOG.error("Failed to parse pair status response message from the intent: "+ args, e);
        }
    }

    /**
     * No range check is done here: the value from getVolume goes to the bus unchanged.
     */
    private void handleVolumeSet(Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        try {
            VolumeSetMessage msg = objMapper.readValue(args, VolumeSetMessage.class);
            mediaRemoteControlBus.setVolume(msg.getVolume());
        } catch (Exception e) {
            LOG.error("Failed to parse volume set message from the intent: "+ args, e);
        }
    }

    /**
     * accept dispatches to the visit overload for the message's kind, so each control message maps
     * to exactly one bus call.
     */
    private void handleControlMedia(Context context, Intent intent) {
        final String args = intent.getExtras().getBundle("EXTRA_ARGS").getString("args");
        LOG.debug("handleControlMedia payload: {}", args);

        try {
            MediaControlMessage msg = objMapper.readValue(args, MediaControlMessage.class);
            msg.accept(new MediaControlMessage.Visitor() {
                @Override
                public void visit(PlayMessage msg) {
                    mediaRemoteControlBus.play();
                }

                @Override
                public void visit(PauseMessage msg) {
                    mediaRemoteControlBus.pause();
                }

                @Override
                public void visit(StopMessage msg) {
                    mediaRemoteControlBus.stop();
                }

                @Override
                public void visit(SeekToMessage msg) {
                    mediaRemoteControlBus.seekTo(msg.position);
                }

                @Override
                public void visit(StepForwardMessage msg) {
                    // Steps move by the fixed SEEK_STEP_SECONDS, 30 seconds either way, while
                    // seekTo uses the position carried in the message.
                    mediaRemoteControlBus.stepFoward(SEEK_STEP_SECONDS);
                }

                @Override
                public void visit(StepBackwardMessage msg) {
                    mediaRemoteControlBus.stepBackwards(SEEK_STEP_SECONDS);
                }

                @Override
                public void visit(PlayNextMessage msg) {
                    mediaRemoteControlBus.playNext();
                }

                @Override
                public void visit(PlayPreviousMessage msg) {
                    mediaRemoteControlBus.playPrevious();
                }
            });

        } catch (final IOException e) {
            // Only IOException from parsing is caught here; runtime exceptions from accept or from
            // the bus calls leave onReceive uncaught, and this log line omits the exception.
            LOG.error("Failed to parse media control message from the intent: "+ args);
        }
    }

    /**
     * Unlike the other handlers, this one reads a plain string extra rather than JSON; a missing
     * extra defaults to the empty string, which maps to not paired.
     */
    private void handlePairStatusChanged(Intent intent) {
        final String pairStatus = intent.getExtras().getString(EXTRA_KEY_PAIR_STATUS, "");
        handlePairStatus(pairStatus);
    }

    /**
     * Only the exact, case-sensitive value "paired" yields WIFI_YES_PAIRED_YES; every other
     * non-null string, such as "" or "unpaired", yields WIFI_YES_PAIRED_NO. Both states this
     * method can set are WIFI_YES states.
     */
    private void handlePairStatus(String status) {
        if (status != null) {
            PairStateManager.State mobileToSeatbackConnectionState;
            switch(status) {
                case EXTRA_VALUE_PAIRED:
                    mobileToSeatbackConnectionState = PairStateManager.State.WIFI_YES_PAIRED_YES;
                    break;
                default:
                    mobileToSeatbackConnectionState = PairStateManager.State.WIFI_YES_PAIRED_NO;
                    break;
            }
            pairStateManager.setState(mobileToSeatbackConnectionState);
        } else {
            // A null status leaves the pair state as it was.
            LOG.warn("Pair status value was null. Didn't expect that.");
        }
    }

    /**
     * Register a new instance of this receiver.
     * @param context Context to use for registration
     * @param receiverFactory Factory which will be used to create instances
     */
    public static void registerWith(Context context, SeatbackMessageBroadcastReceiverFactory receiverFactory) {
        // Each call builds a new filter and registers a fresh receiver from the factory, so two
        // calls make every matching broadcast get handled twice. Passing a null scheduler means
        // onReceive runs on the main thread of the process.
        final IntentFilter intentFilter = new IntentFilter();

        // register for all intents that we care about

        // pairing
        intentFilter.addAction(ACTION_PAIR_STATUS_CHANGED);

        // queue actions requests
        intentFilter.addAction(ACTION_CONTROL_LAUNCH_MEDIA);
        intentFilter.addAction(ACTION_MEDIA_CONTROL_MEDIA_QUEUE);
        intentFilter.addAction(ACTION_MEDIA_QUEUE_CHANGED);
        intentFilter.addAction(ACTION_CONTROL_MEDIA);
        intentFilter.addAction(ACTION_MEDIA_QUEUE_INDEX_CHANGED);
        intentFilter.addAction(ACTION_MEDIA_SUBTITLE_CHANGED);

        // favorites
        intentFilter.addAction(ACTION_CONTROL_FAVORITES_LIST);
        intentFilter.addAction(ACTION_REQUEST_ADD_TO_SEAT_FAVORITES_LIST);

        // pair status response
        intentFilter.addAction(ACTION_PAIR_SET_PROPERTY);

        // volume
        intentFilter.addAction(ACTION_CONTROL_VOLUME_SET);
        intentFilter.addAction(ACTION_CONTROL_VOLUME_STEP);

        //generic absorb all
        intentFilter.addAction(ACTION_MEDIA_GET_PROPERTY);
        intentFilter.addAction(ACTION_MEDIA_SOUNDTRACK_CHANGED);
        intentFilter.addAction(ACTION_MEDIA_SET_SOUNDTRACK);
        intentFilter.addAction(ACTION_MEDIA_SET_SUBTITLE);

        //seatpref
        intentFilter.addAction(ACTION_SEATPREF_SET_PROPERTY);

        // register this instance of the receiver for these intents, from senders that hold the permission
        context.registerReceiver(receiverFactory.create(), intentFilter, PERMISSION_SEAT_MESSAGES, null);
    }

    /**
     * Used to create (usually for injection) instances of {@link SeatbackMessageBroadcastReceiver}.
     */
    public static class SeatbackMessageBroadcastReceiverFactory {
        private final SeatbackPairStateManager pairStateManager;
        private final MediaRemoteControlBus mediaRemoteControlBus;
        private final ObjectMapper objectMapper;
        private final MediaDao mediaDao;
        private final Executor backgroundExecutor;
        private final UiExecutor foregroundExecutor;
        private final FavoritesManager favoritesManager;
        private final UserInfoManager userInfoManager;
        private final AudioManager audioManager;
        private final AudioPlaylistManager audioPlaylistManager;
        private final MediaPlayerControlIntentBroadcaster mediaControlBroadcaster;
        private final QueueLauncher mediaQueueLauncherManager;

        /**
         * Injected with every dependency; create hands its collaborators to each new receiver.
         */
        @Inject
        public SeatbackMessageBroadcastReceiverFactory(SeatbackPairStateManager pairStateManager,
                                                       MediaRemoteControlBus mediaRemoteControlBus,
                                                       ObjectMapper objectMapper,
                                                       MediaDao mediaDao,
                                                       Executor backgroundExecutor,
                                                       UiExecutor foregroundExecutor,
                                                       FavoritesManager favoritesManager,
                                                       UserInfoManager userInfoManager,
                                                       AudioPlaylistManager audioPlaylistManager,
                                                       MediaPlayerControlIntentBroadcaster mediaControlBroadcaster,
                                                       AudioManager audioManager,
                                                       QueueLauncher mediaQueueLauncherManager) {
            this.pairStateManager = pairStateManager;
            this.mediaRemoteControlBus = mediaRemoteControlBus;
            this.objectMapper = objectMapper;
            this.mediaDao = mediaDao;
            this.backgroundExecutor = backgroundExecutor;
            this.foregroundExecutor = foregroundExecutor;
            this.favoritesManager = favoritesManager;
            this.userInfoManager = userInfoManager;
            this.audioManager = audioManager;
            this.audioPlaylistManager = audioPlaylistManager;
            this.mediaControlBroadcaster = mediaControlBroadcaster;
            this.mediaQueueLauncherManager = mediaQueueLauncherManager;
        }

        /**
         * Returns a new receiver on each call; all receivers from one factory share the same
         * manager, bus, mapper and launcher instances.
         */
        public SeatbackMessageBroadcastReceiver create() {
            return new SeatbackMessageBroadcastReceiver(this.pairStateManager, this.mediaRemoteControlBus, this.favoritesManager, this.audioPlaylistManager, this.mediaControlBroadcaster, this.objectMapper, this.backgroundExecutor, this.userInfoManager, mediaQueueLauncherManager);
        }
    }
}

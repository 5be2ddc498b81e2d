/*
 * Connects a MediaPlayerV1 to a passive MediaPlayerView. User taps, seek gestures and
 * remote-control commands become player calls. Player event broadcasts, received through
 * LocalBroadcastManager, become view updates and mediaPlayerControlListener reports. The intended
 * order is: construct (optionally restoring three flags), attachPlayer, then onStart to register
 * for events and onStop to unregister. onReceive ignores events until a player is attached. Shared
 * state is the controls-visible flag with its delayed auto-hide on a Handler, two seeking flags,
 * and initialLoad, which holds back PAUSE and TIME_UPDATE handling until playback has started.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.playback.Playback;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;
import aero.panasonic.companion.util.VolumeUtil;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1ErrorCodes;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.seatback.MediaRemoteControlBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.IntRange;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaPlayerPresenter extends BroadcastReceiver implements
        MediaRemoteControlBus.MediaRemoteControlListener {

    private static Logger LOG = LoggerFactory.getLogger(MediaPlayerPresenter.class);
    /**
     * Bundle keys for the three flags written by getSaveInstanceBundle and read back by the
     * constructor.
     */
    private static final String EXTRA_CONTROLS_SHOWING = "extra:controls_showing";
    private static final String EXTRA_VIEW_SEEKING = "extra:view_seeking";
    private static final String EXTRA_PLAYER_SEEKING = "extra:player_seeking";
    /**
     * Delay in milliseconds between startHideControlsTimeout and the automatic hiding of the
     * controls.
     */
    private static final int CONTROLS_TIMEOUT_MS = 3000;
    private final AppConfiguration appConfiguration;
    /**
     * True while the controls and action bar are visible; each screen tap flips it, and the
     * auto-hide timeout clears it.
     */
    private boolean isControlsShowing;
    /**
     * Set between notifySeekingStarted and notifySeekingEnded; while set, TIME_UPDATE does not
     * move the view's time, so player ticks do not overwrite the position the user is dragging.
     */
    private boolean isViewSeeking;
    /**
     * Set by the player's SEEKING event and cleared by SEEKED; while set, notifyPausePlayClick
     * does nothing.
     */
    private boolean isPlayerSeeking;
    /**
     * Stays true until the first PLAYING arrives with a view model attached, or until attachPlayer
     * finds the player already playing; until then PAUSE and TIME_UPDATE events are ignored.
     */
    private boolean initialLoad = true;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the auto-hide runnable
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    private OnPlaybackEndedDelegate playbackEndedDelegate;
    private LocalBroadcastManager broadcastManager;
    private MediaPlayerView view;
    private ActionBarVisibilityDelegate actionBarVisibilityDelegate;
    private MediaPlayerV1 player;
    private MediaPlayerActivity.MediaPlayerViewModel mediaPlayerViewModel;
    private PlaybackManager playbackManager;
    private OnPlaylistIndexChangeDelegate playlistIndexChangeDelegate;
    private final MediaPlayerControlListener mediaPlayerControlListener;
    private VolumeControlHandler volumeControlHandler;
    private final AudioManager androidAudioManager;

    /**
     * Runs once the timeout expires; hideControls cancels any pending copy of this runnable, hides
     * the view's controls and action bar, and clears the flag.
     */
    private final Runnable hideControlsTimeoutRunnable = new Runnable() {
        public void run() {
            isControlsShowing = false;
            hideControls(true);
            actionBarVisibilityDelegate.hide(true);
        }
    };

    /**
     * Given to the view in attachPlayer; each tap toggles control visibility through
     * notifyScreenTouched.
     */
    private ClickListener screenTapListener = new ClickListener() {
        @Override
        public void onClick() {
            notifyScreenTouched();
        }
    };

    /**
     * Only stores collaborators and restores flags; player and view model stay null until
     * attachPlayer, and several members dereference player without a null check, so they need
     * attachPlayer first.
     */
    public MediaPlayerPresenter(MediaPlayerView view,
                                ActionBarVisibilityDelegate actionBarVisibilityDelegate,
                                OnPlaybackEndedDelegate playbackEndedDelegate, Bundle savedInstanceState,
                                LocalBroadcastManager broadcastManager, PlaybackManager playbackManager,
                                OnPlaylistIndexChangeDelegate playlistIndexChangeDelegate,
                                MediaPlayerControlListener mediaPlayerControlListener,
                                VolumeControlHandler volumeControlHandler, AudioManager androidAudioManager,
                                AppConfiguration appConfiguration) {
        this.actionBarVisibilityDelegate = actionBarVisibilityDelegate;
        this.playbackEndedDelegate = playbackEndedDelegate;
        this.view = view;
        this.broadcastManager = broadcastManager;
        this.playbackManager = playbackManager;
        this.playlistIndexChangeDelegate = playlistIndexChangeDelegate;
        this.mediaPlayerControlListener = mediaPlayerControlListener;
        this.volumeControlHandler = volumeControlHandler;
        this.androidAudioManager = androidAudioManager;
        this.appConfiguration = appConfiguration;

        // On restore, a missing key yields false, because Bundle.getBoolean defaults to false.
        if (savedInstanceState != null) {
            isControlsShowing = savedInstanceState.getBoolean(EXTRA_CONTROLS_SHOWING);
            isViewSeeking = savedInstanceState.getBoolean(EXTRA_VIEW_SEEKING);
            isPlayerSeeking = savedInstanceState.getBoolean(EXTRA_PLAYER_SEEKING);
        } else {
            // A fresh presenter starts with controls visible and no seek in progress.
            isControlsShowing = true;
            isViewSeeking = false;
            isPlayerSeeking = false;
        }
    }

    /**
     * Saves only the three flags; initialLoad is not saved, so a recreated presenter starts it at
     * true unless attachPlayer finds the player playing.
     */
    public Bundle getSaveInstanceBundle() {
        Bundle b = new Bundle();
        b.putBoolean(EXTRA_CONTROLS_SHOWING, isControlsShowing);
        b.putBoolean(EXTRA_VIEW_SEEKING, isViewSeeking);
        b.putBoolean(EXTRA_PLAYER_SEEKING, isPlayerSeeking);

        return b;
    }

    public void attachPlayer(MediaPlayerV1 player,
                             MediaPlayerActivity.MediaPlayerViewModel mediaPlayerViewModel) {
        this.player = player;
        this.mediaPlayerViewModel = mediaPlayerViewModel;
        // A player that plays already sent its first PLAYING before it was attached, when
        // onReceive drops events: its time updates count from now on.
        if (!player.paused()) {
            // Without this, a player attached mid-playback would never receive the first PLAYING,
            // and TIME_UPDATE would stay ignored.
            initialLoad = false;
        }
        // Pushes the player's current duration, time, ad state and pause state to the view before
        // installing the tap listener.
        updateViewToMatchPlayerState();
        view.setScreenTapListener(screenTapListener);
    }

    /**
     * Registers for the media player event action only; the refresh afterwards covers events
     * missed while unregistered.
     */
    public void onStart() {
        IntentFilter filter = new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction());
        broadcastManager.registerReceiver(this, filter);
        updateViewToMatchPlayerState();
    }

    /**
     * Cancelling the timeout stops the hide runnable from touching the view while the screen is
     * stopped.
     */
    public void onStop() {
        broadcastManager.unregisterReceiver(this);
        cancelHideControlsTimeout();
    }

    /**
     * Does nothing until both view and player are set; duration and time are pushed only when
     * positive, so a zero leaves the view's previous values in place.
     */
    private void updateViewToMatchPlayerState() {
        if (view != null && player != null) {
            if (player.getDuration() > 0) {
                view.updateDuration((int) player.getDuration());
            }

            if (player.getCurrentTime() > 0) {
                view.updateCurrentTime((int) player.getCurrentTime());
            }

            view.updateAdState(player.isAdvertisement());
            updatePausePlay();
        }
    }

    /**
     * Cancelling first keeps at most one pending hide, so each call restarts the full delay: a
     * call at 0 ms and another at 2000 ms hide at 5000 ms.
     */
    public void startHideControlsTimeout() {
        cancelHideControlsTimeout();
        handler.postDelayed(hideControlsTimeoutRunnable, CONTROLS_TIMEOUT_MS);
    }

    private void cancelHideControlsTimeout() {
        handler.removeCallbacks(hideControlsTimeoutRunnable);
    }

    private void updatePausePlay() {
            // Needs an attached player; called from READY, PLAYLIST_CHANGE and
            // PLAYLIST_INDEX_CHANGE, and while syncing the view.
            if (this.player.paused())
                this.view.displayPaused();
            else
                this.view.displayPlaying();
    }

    /**
     * Acts only when the player is playing, then reports the pause with position and volume
     * percent if a view model exists; any exception, including a null player, is logged and
     * swallowed.
     */
    public void pauseMediaPlayer() {
        try {
            if (!this.player.paused()) {
                this.player.pause();
                if (mediaPlayerViewModel != null) {
                    mediaPlayerControlListener.onPause(mediaPlayerViewModel.mediaUri,
                            mediaPlayerViewModel.mediaType,mediaPlayerViewModel.contentType,
                            (int) player.getCurrentTime(), VolumeUtil.getVolumePercent(androidAudioManager));
                }
            }
        } catch (Exception e) {
            LOG.error("Error pausing", e);
        }
    }

    /**
     * Mirror of pauseMediaPlayer: acts only when paused, reports onPlay, and logs instead of
     * throwing.
     */
    public void playMediaPlayer() {
        try {
            if (this.player.paused()) {
                this.player.play();
                if(mediaPlayerViewModel != null) {
                    mediaPlayerControlListener.onPlay(mediaPlayerViewModel.mediaUri,
                            mediaPlayerViewModel.mediaType,
                            mediaPlayerViewModel.contentType, (int) this.player.getCurrentTime(),
                            VolumeUtil.getVolumePercent(androidAudioManager));
                }
            }
        } catch (Exception e) {
            LOG.error("Error playing", e);
        }
    }

    /**
     * Remote-control entry points from MediaRemoteControlBus; they reuse the same play, pause and
     * seek paths as the on-screen controls.
     */
    @Override
    public void playMedia() {
        if (player.paused()) {
            playMediaPlayer();
        }
    }

    @Override
    public void pauseMedia() {
        pauseMediaPlayer();

    }

    @Override
    public void stopMedia() {
        // The view is stopped even when no player is attached; a player stop failure is logged
        // without its exception.
        view.stop();

        if (player != null) {

            try {
                player.stop();
            } catch (Exception e) {
                LOG.error("Error when stopping player");
            }
        }
    }

    @Override
    public void playNext() {
        // unsupported action on mediaplayer
    }

    @Override
    public void playPrevious() {
        // unsupported action on mediaplayer
    }

    @Override
    public void seekTo(int amt) {
        // Remote seeks go through notifySeekingEnded, so they also clear the view-seeking flag and
        // re-arm the auto-hide.
        notifySeekingEnded(amt);
    }

    @Override
    public void setVolume(int amt) {
        // Volume goes to volumeControlHandler, not to the AudioManager used for the reported
        // percent.
        volumeControlHandler.setVolume(amt);
    }

    @Override
    public void stepForward(int amt) {
        // Clamps to one unit before the end: with duration 120, current time 115 and amt 10,
        // min(119, 125) seeks to 119.
        seekTo(Math.min((int) player.getDuration() - 1,(int) player.getCurrentTime() + amt));
    }

    @Override
    public void stepBackward(int amt) {
        // Clamps at zero: with current time 5 and amt 10, max(0, -5) seeks to 0.
        seekTo(Math.max(0, (int) player.getCurrentTime() - amt));
    }

    @Override
    public void setSoundTrack(String soundTrack) {
        player.setSoundTrack(soundTrack);
    }

    @Override
    public void setSubtitle(String subtitle) {
        player.setSubtitle(subtitle);
    }

    public void notifyPausePlayClick() {
        // Taps are ignored while the player reports a seek in progress, so play and pause cannot
        // interleave with it.
        if (isPlayerSeeking) {
            return;
        }

        if (player != null) {
            if (player.paused()) {
                playMediaPlayer();
            } else {
                pauseMediaPlayer();
            }
        }
    }

    public void notifySkipAdClick() {
        if (player != null) {
            player.skipAdvertisement();
        }
    }

    private void notifyScreenTouched() {
        // Showing arms the auto-hide; hiding cancels it and calls the view directly, bypassing
        // this class's hideControls.
        if (!isControlsShowing) {
            view.showControls(true);
            startHideControlsTimeout();
            actionBarVisibilityDelegate.show(true);
            isControlsShowing = true;
        } else {
            cancelHideControlsTimeout();
            view.hideControls(true);
            actionBarVisibilityDelegate.hide(true);
            isControlsShowing = false;
        }
    }

    /**
     * Unlike a screen tap, this does not start the auto-hide timeout.
     */
    public void showControls(boolean animate) {
        view.showControls(animate);
        showActionBar(animate);
        isControlsShowing = true;
    }

    /**
     * Cancels the pending auto-hide first, so it cannot fire after an explicit hide.
     */
    public void hideControls(boolean animate) {
        cancelHideControlsTimeout();
        view.hideControls(animate);
        hideActionBar(animate);
        isControlsShowing = false;
    }

    public boolean isControlsShowing() {
        return isControlsShowing;
    }

    public void setActionbarVisibility(boolean shouldShow) {
        // Always animated.
        setActionBarVisibility(shouldShow, true);
    }

    public void setActionBarVisibility(boolean shouldShow, boolean isAnimated) {
        if (shouldShow) {
            showActionBar(isAnimated);
        } else {
            hideActionBar(isAnimated);
        }
    }

    public void showActionBar(boolean isAnimated) {
        actionBarVisibilityDelegate.show(isAnimated);
    }

    public void hideActionBar(boolean isAnimated) {
        actionBarVisibilityDelegate.hide(isAnimated);
    }

    /**
     * Keeps the controls up while the user drags, and blocks TIME_UPDATE from moving the view's
     * position.
     */
    public void notifySeekingStarted() {
        cancelHideControlsTimeout();
        isViewSeeking = true;
    }

    public void notifySeekingEnded(int progress) {
        // The flag is cleared before the seek, and the timeout is re-armed whether or not the seek
        // threw.
        this.isViewSeeking = false;
        try {
            player.seek(progress);
        } catch (Exception ex) {
            LOG.error("Error on seeking ended", ex);
        }
        startHideControlsTimeout();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Events that arrive before attachPlayer are dropped; the event name extra must be
        // present, because equals is called on it.
        if (player == null) {
            return;
        }

        LOG.debug("duration={}", player.getDuration());
        String eventStr = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
        LOG.debug("Media Player Event: " + eventStr);

        // these event can happen with initial loading, but want to only signal updates after initialLoad is false
        if (eventStr.equals(MediaPlayerV1Events.PAUSE.toString()) && !initialLoad) {
            // Reached only after initialLoad; when initialLoad is true, PAUSE matches no branch
            // and is ignored.
            LOG.debug("Media Player Event: PAUSE");
            view.displayPaused();
            cancelHideControlsTimeout();
        } else if (eventStr.equals(MediaPlayerV1Events.PLAYING.toString())) {
            LOG.debug("Media Player Event: PLAYING");
            // Every PLAYING re-evaluates the audio button, since ad state and view model can
            // change between items.
            refreshAudioButton();
            view.displayPlaying();
            view.hideLoading();
            startHideControlsTimeout();

            // If no view model is attached yet, initialLoad stays true and the onPlay report waits
            // for a later PLAYING.
            if (initialLoad) {
                if (mediaPlayerViewModel != null) {
                    initialLoad = false;
                    mediaPlayerControlListener.onPlay(mediaPlayerViewModel.mediaUri, mediaPlayerViewModel.mediaType, mediaPlayerViewModel.contentType, (int)player.getCurrentTime(), VolumeUtil.getVolumePercent(androidAudioManager));
                }
            }
        } else if (eventStr.equals(MediaPlayerV1Events.LOAD_START.toString())) {
            // Loading starts with the skip button hidden; CAN_SEEK during an ad shows it again.
            view.showLoading();
            if(mediaPlayerViewModel != null) {
                mediaPlayerControlListener.onLoad(mediaPlayerViewModel.mediaUri,
                        mediaPlayerViewModel.mediaType,
                        mediaPlayerViewModel.contentType, (int) player.getCurrentTime(),
                        VolumeUtil.getVolumePercent(androidAudioManager));
            }
            view.hideSkipButton();
        } else if (eventStr.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
            LOG.debug("Media Player Event: DURATION_CHANGE: " + player.getDuration());
            view.updateDuration((int)player.getDuration());
        } else if (eventStr.equals(MediaPlayerV1Events.TIME_UPDATE.toString()) && !initialLoad) {
            // The view gets the time from the event data (0 if absent), but the listener gets
            // player.getCurrentTime(); the event data bundle must be present.
            Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            long timeSeconds = eventData.getLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), 0);
            LOG.debug("Media Player Event: TIME_UPDATE: " + timeSeconds);
            if (!isViewSeeking) {
                view.updateCurrentTime((int) timeSeconds);

                if(mediaPlayerViewModel != null) {
                    mediaPlayerControlListener.onTimeUpdate(mediaPlayerViewModel.mediaUri,
                            mediaPlayerViewModel.mediaType,
                            mediaPlayerViewModel.contentType, (int) player.getCurrentTime(),
                            VolumeUtil.getVolumePercent(androidAudioManager));
                }
            }
        } else if (eventStr.equals(MediaPlayerV1Events.READY.toString())) {
            // Re-reads the paused state so the pause/play button matches the player.
            LOG.debug("Media Player Event: READY");
            updatePausePlay();
        } else if (eventStr.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
            LOG.debug("Media Player Event: PLAYLIST_CHANGE");
            updatePausePlay();
        } else if (eventStr.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
            // The new index defaults to 0 when missing from the event data, and is passed on to
            // the delegate after the button refresh.
            Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            int currentIndex = eventData.getInt(InFlightIntentExtras.CURRENT_INDEX.getKeyName(), 0);
            LOG.debug("Media Player Event: PLAYLIST_INDEX_CHANGE");
            LOG.debug("Index={}", currentIndex);
            updatePausePlay();
            playlistIndexChangeDelegate.playlistIndexChanged(currentIndex);
        } else if (eventStr.equals(MediaPlayerV1Events.SEEKING.toString())) {
            LOG.debug("Media Player Event: SEEKING");
            // Shows loading and blocks pause/play taps until SEEKED.
            this.isPlayerSeeking = true;
            view.showLoading();
        } else if (eventStr.equals(MediaPlayerV1Events.SEEKED.toString())) {
            LOG.debug("Media Player Event: SEEK COMPLETE");
            // After a seek completes, an onPlay report is sent whether or not the player is
            // paused.
            this.isPlayerSeeking = false;
            view.hideLoading();

            if(mediaPlayerViewModel != null) {
                mediaPlayerControlListener.onPlay(mediaPlayerViewModel.mediaUri,
                        mediaPlayerViewModel.mediaType,
                        mediaPlayerViewModel.contentType, (int) player.getCurrentTime(),
                        VolumeUtil.getVolumePercent(androidAudioManager));
            }
        } else if (eventStr.equals(MediaPlayerV1Events.SEEK_RANGE_CHANGE.toString())) {
            // this signals a change in the seek range, currently used for ads statuses
            view.updateAdState(player.isAdvertisement());
        } else if (eventStr.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {
            // CAN_SEEK during an advertisement means the skip button can be shown
            if (player.isAdvertisement()) view.showSkipButton();
        } else if (eventStr.equals(MediaPlayerV1Events.ENDED.toString())) {
            LOG.debug("Media Player Event: ENDED");
            // Informs the delegate first, then records the item as fully watched, then hides the
            // skip button.
            playbackEndedDelegate.playbackEnded();
            saveMediaFinished();
            view.hideSkipButton();
        } else if (eventStr.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
            LOG.debug("Media Player Event: FULL_SCREEN_CHANGE");
        } else if (eventStr.equals(MediaPlayerV1Events.STOP.toString())) {
            LOG.debug("Media Player Event: STOP");
            view.hideSkipButton();
        } else if (eventStr.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {
            LOG.debug("Media Player Event: PLAYLIST_END");
            // Unlike ENDED, the end of a playlist does not save playback progress.
            playbackEndedDelegate.playbackEnded();
        } else if (eventStr.equals(MediaPlayerV1Events.ERROR.toString())) {
            Bundle eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            // The code defaults to 0 if absent, which falls to the default branch; each code
            // selects a title and message pair from string resources, 1006 inserts the media title
            // (empty without a view model), and the default inserts the app name.
            int code = eventData.getInt(InFlightIntentExtras.ERROR_WARNING_CODE.getKeyName());
            LOG.debug("Media Player error code={}", code);

            String title;
            String message;
            switch (code) {
                case 500:
                    title = context.getString(R.string.pacm_error_selection_unavailable);
                    message = context.getResources().getString(R.string.pacm_alert_msg_selection_not_available);
                    break;
                case 1001:
                case 1002:
                case 1003:
                    title = context.getString(R.string.pacm_error_selection_unavailable);
                    message = context.getResources().getString(R.string.pacm_alert_msg_selection_not_available);
                    break;
                case 1004:
                    title = context.getString(R.string.pacm_error_not_supported);
                    message = context.getString(R.string.pacm_error_not_supported_msg);
                    break;
                case 1006:
                    title = context.getString(R.string.pacm_error_unable_to_play);
                    message = context.getString(R.string.pacm_purchase_required_video, mediaPlayerViewModel != null ? mediaPlayerViewModel.title : "");
                    break;
                case 2001:
                    title = context.getString(R.string.pacm_error_media_player_full_support);
                    message = context.getString(R.string.pacm_error_media_player_full_support_msg);
                    break;
                case 2002:
                case 2003:
                    title = context.getString(R.string.pacm_error_selection_unavailable);
                    message = context.getResources().getString(R.string.pacm_alert_msg_selection_not_available);
                    break;
                default:
                    title = context.getString(R.string.pacm_error_unable_to_play);
                    message = context.getString(R.string.pacm_error_unable_to_play_msg, context.getResources().getString(R.string.pacm_app_name));
                    break;
            }
            // The library's description is logged and the code goes to the view with the localized
            // text.
            LOG.error(MediaPlayerV1ErrorCodes.getDescription(code));
            view.displayError(title, message, code);

            view.hideSkipButton();
        } else if (eventStr.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {
            // Forwards the player's current soundtrack and subtitle after a change.
            mediaPlayerControlListener.onSoundtrackChanged(player.getSoundTrack());
        } else if (eventStr.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString())) {
            mediaPlayerControlListener.onSubtitleChanged(player.getSubtitle());
        }
    }

    /**
     * When shown, the audio button opens a selector seeded with the player's current subtitle and
     * soundtrack, and each choice goes straight to the player.
     */
    private void refreshAudioButton() {
        if (shouldShowAudioButton()) {
            view.showAudioControls(new ClickListener() {
                @Override
                public void onClick() {
                    view.showAudioSelector(mediaPlayerViewModel, player.getSubtitle(),
                            player.getSoundTrack(), new AudioSelectionListener() {
                                @Override
                                public void onSubtitleSelected(String subtitle) {
                                    LOG.debug("SELECTOR: set subtitle={}", subtitle);
                                    player.setSubtitle(subtitle);
                                }

                                @Override
                                public void onSoundtrackSelected(String soundtrack) {
                                    LOG.debug("SELECTOR: set soundtrack={}", soundtrack);
                                    player.setSoundTrack(soundtrack);
                                }
                            });
                }
            });
        } else {
            view.hideAudioControls();
        }
    }

    private boolean shouldShowAudioButton() {
        // All three must hold: tracks exist, configuration allows the subtitle option, and no ad
        // is playing.
        return hasSoundtracksOrSubtitle() && appConfiguration.shouldDisplaySubtitleOption() && !player.isAdvertisement();
    }

    private boolean hasSoundtracksOrSubtitle() {
        // False when no view model is attached; otherwise the soundtracks and subtitles lists must
        // be non-null.
        return mediaPlayerViewModel != null &&
                (!mediaPlayerViewModel.soundtracks.isEmpty() || !mediaPlayerViewModel.subtitles.isEmpty());
    }

    private void saveMediaFinished() {
        // Progress is saved only when the view model allows it and has media, and then always as
        // 1.0, a full watch.
        if (mediaPlayerViewModel != null && mediaPlayerViewModel.shouldSavePlaybackProgress && mediaPlayerViewModel.media != null) {
            Playback playback = new Playback();
            playback.setMedia(mediaPlayerViewModel.media);
            playback.setPercentage(1.0);
            playbackManager.setLatestPlayback(playback);
        }
    }

    public void onDestroy() {
        // Sends the final position as onStop; broadcast unregistration is handled by onStop, not
        // here.
        if(player != null && mediaPlayerViewModel != null) {
            mediaPlayerControlListener.onStop(mediaPlayerViewModel.mediaUri,
                    mediaPlayerViewModel.mediaType,
                    mediaPlayerViewModel.contentType, (int) player.getCurrentTime(),
                    VolumeUtil.getVolumePercent(androidAudioManager));
        }
    }

    /**
     * The range annotation documents 0 to 100 but is not checked here.
     */
    public void onVolumeChanged(@IntRange(from = 0, to = 100) int volumePercent) {
        mediaPlayerControlListener.onVolumeChange(volumePercent);
    }

    /**
     * Implemented by the screen to show or hide its action bar.
     */
    public interface ActionBarVisibilityDelegate {
        void show(boolean isAnimated);
        void hide(boolean isAnimated);
    }

    public interface OnPlaybackEndedDelegate {
        void playbackEnded();
    }

    public interface OnPlaylistIndexChangeDelegate {
        void playlistIndexChanged(int index);
    }

    public interface ClickListener {
        void onClick();
    }

    public interface AudioSelectionListener {
        void onSubtitleSelected(String subtitle);
        void onSoundtrackSelected(String soundtrack);
    }

    /**
     * Passive screen contract; the presenter decides state and calls these methods.
     */
    public interface MediaPlayerView {
        void updateCurrentTime(int currentTime);
        void updateDuration(int maxTime);
        void updateAdState(boolean isAdState);
        void showControls(boolean animate);
        void hideControls(boolean animate);
        void displayPlaying();
        void displayPaused();
        void stop();
        void showLoading();
        void hideLoading();
        void showSkipButton();
        void hideSkipButton();
        void setScreenTapListener(ClickListener listener);
        void displayError(String title, String message, int errorCode);
        /**
         * The listener passed in refreshAudioButton opens the audio selector rather than toggling
         * controls.
         */
        void showAudioControls(ClickListener screenTapListener);
        void hideAudioControls();
        void showAudioSelector(MediaPlayerActivity.MediaPlayerViewModel mediaPlayerViewModel,
                               String subtitle,
                               String soundtrack,
                               AudioSelectionListener listener);
    }
}

/*
 * Keeps a media-style notification in step with audio playback for as long as no client is bound
 * to this service. A listener on AudioPlaybackStateManager shows the notification with a pause
 * button while playing or a play button while paused, and dismisses it when playback stops.
 * Binding hides the notification, and unbinding shows it again if media is loaded. Each show looks
 * up the media on the background executor, builds the notification on the UI executor and hands it
 * to the bound IfeAodService to run in the foreground; the artwork arrives later through Picasso.
 * Any show requested before IfeAodService connects waits as a callback on the connection.
 */
package aero.panasonic.companion.view.music;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.mediaplayer.BackgroundAodIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.NotificationReceiver;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AodNotificationService extends Service {

    public static final String NOTIFICATION_CHANNEL_ID = "aero.panasonic.companion_media_notification";
    public static final String MEDIA_TAG = "inlinePlayer";

    /**
     * Only used for the previous button, which goes to InternalNotificationReceiver rather than
     * the player so that it can choose between restarting the track and going back.
     */
    private static final String EVENT_REQUEST_PREVIOUS = "INTERNAL_REQUEST_PREVIOUS";

    private static final Logger LOG = LoggerFactory.getLogger(AodNotificationService.class);

    private static final String EVENT_PLAY = BackgroundAodIntentExtras.REQUEST_PLAY.name();
    private static final String EVENT_PAUSE = BackgroundAodIntentExtras.REQUEST_PAUSE.name();
    private static final String EVENT_PREVIOUS = BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_PREVIOUS.name();
    private static final String EVENT_NEXT = BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_NEXT.name();
    private static final String EVENT_SEEK = BackgroundAodIntentExtras.REQUEST_SEEK.name();

    /**
     * Written by InternalNotificationReceiver.onTimeUpdate and read by its onReceive. The receiver
     * that the system creates for the notification broadcast is a different object from the one
     * registered as a time listener in onCreate, so the playback position has to be shared through
     * a static field.
     */
    private static int currentTrackTime;

    private final IBinder iBinder = new LocalBinder();

    /**
     * True between onServiceConnected and onServiceDisconnected; showing and dismissing check it
     * before they touch ifeAodService.
     */
    private boolean aodServiceBound = false;

    @Inject
    AudioPlaybackStateManager audioStatePlaybackManager;
    @Inject
    Picasso picasso;
    @Inject
    Executor backgroundExecutor;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    MediaDao mediaDao;
    @Inject
    ImageHelper imageHelper;

    private IfeAodService ifeAodService;

    private NotificationCompat.Action playAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action previousAction;
    private NotificationCompat.Action nextAction;

    /**
     * Only registered as a time listener in onCreate, to feed currentTrackTime; it is not
     * registered here as a broadcast receiver.
     */
    private final InternalNotificationReceiver internalNotificationControlReceiver = new InternalNotificationReceiver();
    private final AodServiceConnection aodServiceConnection = new AodServiceConnection();

    /**
     * The latest Picasso target. Keeping it in a field holds a strong reference, which Picasso
     * does not keep for targets. It also lets a finished load tell whether it is still current.
     */
    private Target notificationImageTarget;

    private final AudioPlaybackStateManager.OnStateUpdatedListener audioPlaybackStateUpdatedListener = new AudioPlaybackStateManager.OnStateUpdatedListener() {

        @Override
        public void onStateChanged(final AudioPlaybackStateManager.State state, final String state_description) {
            LOG.debug("state change:  " + state);

            // Stopped only hides the notification, while PlaylistEnd also stops the current audio
            // and asks the player to pause. Any other state leaves the notification as it is.
            switch (state) {
                case Playing:
                    showPlayingNotification();
                    break;
                case Stopped:
                    dismissNotification(false);
                    LOG.debug("dismissing notification: stopped");
                    break;
                case PlaylistEnd:
                    dismissNotification(true);
                    LOG.debug("dismissing notification: playlistEnd");
                    break;
                case Paused:
                    showPausedNotification();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onMediaChanged(String current_uri) {
        }
    };

    @Override
    public IBinder onBind(final Intent intent) {
        // While a client such as an activity is bound, playback controls are on screen, so the
        // notification is removed.
        dismissNotification(false);
        LOG.debug("dismissing notification: onBind");
        return iBinder;
    }

    @Override
    public void onRebind(final Intent intent) {
        dismissNotification(false);
        LOG.debug("dismissing notification: onRebind");
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        // When nothing is loaded the notification stays hidden after the last client unbinds.
        if (audioStatePlaybackManager.isLoaded()) {
            if (audioStatePlaybackManager.isPlaying()) {
                showPlayingNotification();
            } else {
                showPausedNotification();
            }
        }
        // Returning true makes the system call onRebind instead of onBind for the next client, so
        // onRebind has to dismiss as well.
        return true;
    }

    @Override
    public void onCreate() {
        // Injection runs before anything else so that the listener registration below has its
        // manager.
        ContainerManager.getInstance().getComponent().inject(this);
        super.onCreate();

        initActions();

        // Flag 0 omits BIND_AUTO_CREATE, so the connection only completes once IfeAodService has
        // been created elsewhere; until then notifications are deferred through the connection
        // callback.
        bindService(new Intent(this, IfeAodService.class), aodServiceConnection, 0);

        audioStatePlaybackManager.registerListener(audioPlaybackStateUpdatedListener);
        audioStatePlaybackManager.registerTimeListener(internalNotificationControlReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also marks the media stopped and broadcasts a pause to the player, so audio
        // does not keep playing without a notification.
        dismissNotification(true);
        LOG.debug("dismissing notification: onDestroy");
        unbindService(aodServiceConnection);
        audioStatePlaybackManager.unregisterListener(audioPlaybackStateUpdatedListener);
    }

    private void initActions() {
        // Each button has an empty title and shows only its icon. Previous goes to the internal
        // receiver (true); play, pause and next go directly to the player's NotificationReceiver.
        playAction =
                new NotificationCompat.Action(
                        R.drawable.ic_media_play, "",
                        makeActionPendingIntent(EVENT_PLAY, false));

        pauseAction =
                new NotificationCompat.Action(
                        R.drawable.ic_media_pause, "",
                        makeActionPendingIntent(EVENT_PAUSE, false));

        previousAction =
                new NotificationCompat.Action(
                        R.drawable.ic_media_previous, "",
                        makeActionPendingIntent(EVENT_REQUEST_PREVIOUS, true));

        nextAction =
                new NotificationCompat.Action(
                        R.drawable.ic_media_next, "",
                        makeActionPendingIntent(EVENT_NEXT, false));

    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // The service is not recreated by the system after being killed; clients restart it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent intent) {

        // Besides the normal stop, hides the notification without stopping audio and then stops
        // this service.
        boolean result = super.stopService(intent);
        dismissNotification(false);//dismiss notification
        LOG.debug("dismissing notification: stopService");
        stopSelf();
        return result;
    }

    /**
     * While playing, the middle button offered is pause; showPausedNotification offers play.
     */
    public void showPlayingNotification() {
        checkedShowNotification(pauseAction);
    }

    public void showPausedNotification() {
        checkedShowNotification(playAction);
    }

    private void checkedShowNotification(final NotificationCompat.Action action) {
        // When IfeAodService is not yet connected, the show is stored as a one-shot callback. Only
        // one is held, so a later request replaces an earlier one and the last requested button
        // wins.
        if (aodServiceBound) {
            showNotification(action);
        } else {
            aodServiceConnection.setCallback(new ConnectionCallback() {
                @Override
                public void onServiceConnected() {
                    showNotification(action);
                }
            });
        }
    }

    private void showNotification(final NotificationCompat.Action action) {

        // The DAO lookup runs off the main thread; the notification is then built and posted on
        // the UI executor.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String mediaUri = audioStatePlaybackManager.currentMediaUri();
                // A null or empty URI means nothing is loaded, and no notification is posted.
                if (mediaUri != null && !mediaUri.equals("")) {

                    LOG.debug("calling getMediaDetail for uri {}", mediaUri);
                    final Media currentMedia = mediaDao.getMediaDetail(mediaUri);

                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The state is checked again on the UI thread because playback may
                            // have stopped during the lookup; without this a dismissed
                            // notification could reappear.
                            if (currentMedia == null || audioStatePlaybackManager.getState().equals(AudioPlaybackStateManager.State.Stopped)) {
                                LOG.debug("Aborting in showNotification: currentMedia = {}, state = {}", currentMedia, audioStatePlaybackManager.getState());
                                return;
                            }

                            final NotificationCompat.Builder builder = new NotificationCompat.Builder(AodNotificationService.this);

                            builder
                                    .setContentTitle(currentMedia.getTitle())
                                    .setShowWhen(false)
                                    .setSmallIcon(R.drawable.ic_media_play);

                            if (currentMedia instanceof MusicSong) {
                                builder.setContentText(((MusicSong) currentMedia).getArtist());
                            }

                            // Add the buttons
                            builder.addAction(previousAction);
                            // The order previous, toggle, next matches indices 0, 1 and 2 passed
                            // to setShowActionsInCompactView below.
                            builder.addAction(action);
                            builder.addAction(nextAction);

                            builder.setSmallIcon(R.drawable.pacm_ic_notification);

                            builder.setChannelId(NOTIFICATION_CHANNEL_ID);

                            // Set an intent to open the media detail screen
                            final Intent intent = MediaDetailActivity.newIntent(AodNotificationService.this, currentMedia, null, null, true);
                            // CLEAR_TOP with SINGLE_TOP brings an existing detail screen to the
                            // front instead of stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Request code 0 with FLAG_UPDATE_CURRENT means each new notification
                            // overwrites the extras of the same PendingIntent, so it opens the
                            // current media.
                            final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.setContentIntent(pendingIntent);

                            // The compact view shows all three buttons.
                            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                    .setShowActionsInCompactView(0, 1, 2));

                            // The notification is posted at once without artwork, so it does not
                            // wait for the image.
                            ifeAodService.startServiceInForeground(builder.build());

                            // Since loading the notification image is asynchronous, set the image later once loaded
                            loadNotificationImage(builder, currentMedia);
                        }
                    });
                }
            }
        });
    }

    private void loadNotificationImage(final NotificationCompat.Builder builder, Media media) {
        // Asks for an image sized 250 by 250 for the media.
        final String imageUri = imageHelper.getTargetImage(250, 250, media);
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // A newer show or a dismissal has replaced or cleared the field since this load
                // began, so the bitmap belongs to an old notification and is dropped.
                if (notificationImageTarget != this) {
                    return;
                }
                builder.setLargeIcon(bitmap);
                // Reposts the same builder, now with the artwork, replacing the notification that
                // was posted without it.
                ifeAodService.startServiceInForeground(builder.build());
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The field is set before into() because Picasso can call onBitmapLoaded synchronously on
        // a memory-cache hit, and the check there must already see this target.
        notificationImageTarget = target;
        picasso.load(imageUri).error(VectorDrawableUtils.createVectorDrawable(getApplicationContext(), R.drawable.pacm_ic_nav_music, R.color.pacm_placeholder_icon_color)).into(target);
    }

    private void dismissNotification(boolean shutDownCurrentAudio) {
        // Cleared first so that a pending artwork load cannot bring the notification back.
        notificationImageTarget = null;
        // When IfeAodService is not connected nothing happens, even if stopping the audio was
        // requested.
        if (aodServiceBound) {
            if (shutDownCurrentAudio) {
                // The state manager is updated before the pause broadcast goes to the player.
                audioStatePlaybackManager.onMediaStopped();

                //ask the player to pause
                sendBroadcast(makeActionIntent(getApplicationContext(), BackgroundAodIntentExtras.REQUEST_PAUSE.name(), false));
            }
            ifeAodService.stopServiceFromForeground(true);
        }
    }

    /**
     * A one-shot action that AodServiceConnection runs after the next connection.
     */
    private interface ConnectionCallback {
        void onServiceConnected();
    }

    private PendingIntent makeActionPendingIntent(final String eventName, final boolean internalReceiver) {
        // The request code comes from the event name because the play, pause and next intents
        // differ only in their extras, which PendingIntent matching ignores; with the same code
        // they would collapse into one PendingIntent.
        return PendingIntent.getBroadcast(
                getApplicationContext(),
                eventName.hashCode(),
                makeActionIntent(getApplicationContext(), eventName, internalReceiver),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds an explicit broadcast for either receiver, tagged with MEDIA_TAG as the instance ID
     * and the event name, the same keys that the player's broadcasts carry.
     */
    public static Intent makeActionIntent(final Context context, final String eventName, final boolean internalReceiver) {
        final Intent playPauseIntent = new Intent(context, internalReceiver ? InternalNotificationReceiver.class : NotificationReceiver.class);
        playPauseIntent.putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName(), MEDIA_TAG);
        playPauseIntent.putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), eventName);
        return playPauseIntent;
    }

    /**
     * Handles the previous button using the last position reported to onTimeUpdate.
     */
    public static class InternalNotificationReceiver extends BroadcastReceiver implements AudioPlaybackStateManager.TimeUpdateListener {

        /**
         * In seconds.
         */
        private static final int MAX_SEEK_SEC_BEFORE_GOING_TO_PREVIOUS = 3;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // At 5 seconds in, the player gets a seek to position 0 and restarts the track; at 3
            // seconds or less it gets a request for the previous playlist item.
            if (currentTrackTime > MAX_SEEK_SEC_BEFORE_GOING_TO_PREVIOUS) {

                final Intent i = makeActionIntent(context.getApplicationContext(), EVENT_SEEK, false);
                i.putExtra(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), 0);
                context.sendBroadcast(i);

            } else {
                context.sendBroadcast(
                        makeActionIntent(context.getApplicationContext(), EVENT_PREVIOUS, false));
            }
        }

        @Override
        public void onTimeUpdate(int seconds) {
            currentTrackTime = seconds;
        }

        @Override
        public void onDurationChange(int durationSeconds) {

        }
    }

    public class LocalBinder extends Binder {

        AodNotificationService getService() {
            return AodNotificationService.this;
        }

        /**
         * The private constructor lets only the enclosing service create the binder returned from
         * onBind.
         */
        private LocalBinder() {

        }
    }

    /**
     * Records the IfeAodService instance and runs any show that was deferred while it was not
     * connected.
     */
    private class AodServiceConnection implements ServiceConnection {

        private ConnectionCallback callback;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            IfeAodService.LocalBinder b = (IfeAodService.LocalBinder) binder;
            ifeAodService = b.getService();
            aodServiceBound = true;
            // The callback runs once and is then cleared, so a reconnection does not repeat it.
            if (callback != null) {
                callback.onServiceConnected();
                callback = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // After a disconnection, new show requests are queued as a callback again until the
            // service reconnects.
            aodServiceBound = false;
        }

        public void setCallback(final ConnectionCallback callback) {
            this.callback = callback;
        }
    }
}

/*
 * Connects the app to a paired seatback player and drives it. The constructor obtains the
 * seat-pairing service asynchronously, then registers listeners that track the seat's active media
 * controller, its playback state and volume, and the remote media queue. Player-info events update
 * shared state (current media, playback state, cached volume and a pending bookmark), look up
 * media details on a background executor, and post listener refreshes to the UI executor. Public
 * methods pair and unpair, send launch, queue and transport commands, and keep per-media bookmark
 * files that later launches attach so playback can resume. Methods that use the pairing, queue or
 * remote-control objects need service initialization to have succeeded first, because those fields
 * stay null until then.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.Playback;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.seatpairing.SeatBookmarkV1;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;
import aero.panasonic.inflight.services.seatpairing.SeatPropertyTransferV1;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueItem;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueRequestItem;
import aero.panasonic.inflight.services.user.preferences.PreferencesV1;
import aero.panasonic.inflight.services.user.profile.ProfileV1;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One injected instance holds all pairing and playback state, so every screen sees the same
 * current media, volume cache and listener lists. It is also registered with the pairing service
 * as its status listener, which routes pair-status changes to refreshStatusChangeListeners.
 */
@Singleton
public class PairingManager implements PairStateManager, SeatPairingV1.SeatPairingStatusChangedListener
{
    /**
     * Receives a snapshot of the seat player's state from requestSeatInfo, always on the UI
     * executor. It is not called at all when the network ping reports no connection or the seat
     * has no media controller.
     */
    public interface SeatInfoCallback
    {
        void onComplete(@NonNull SeatInfoResponse response);
    }

    /**
     * Reports whether a launch command was accepted by the seat. In the multi-item launchMedia the
     * error argument is always null, because that path gets a queue error type that does not fit
     * this signature.
     */
    public interface SeatbackLaunchMediaCallback
    {
        void onSuccess();
        void onError(SeatRemoteControlV1.Error error);
    }

    private final static Logger LOG = LoggerFactory.getLogger(PairingManager.class);
    /**
     * Pair-state observers; refreshListeners iterates this list on the UI executor, so adding or
     * removing from other threads while a refresh runs can collide with that iteration.
     */
    private final List<PairStateManager.OnStateUpdatedListener> listeners = new ArrayList<>();
    /**
     * Observers of pair status, notified through refreshStatusChangeListeners with the status read
     * from the pairing service at delivery time.
     */
    private final List<PairStatusChangeListener> statusChangeListeners = new ArrayList<>();

    private final SeatClassManager seatClassManager;
    private final UserDataStore userDataStore;
    private final Executor backgroundExecutor;
    private final UiExecutor uiExecutor;
    private final Context context;
    private final MediaDao mediaDao;
    private final AppConfiguration appConfiguration;
    private final PairedLaunchManager pairedLaunchManager;
    private final ParentalControlsManager parentalControlsManager;
    private final PlaybackManager playbackManager;
    private final NetworkDao networkDao;

    /**
     * Set only when initService succeeds; stays null after a failed initialization, so every
     * method that dereferences it throws until then.
     */
    private SeatPairingV1 pairing;
    /**
     * The seat's active player controller: the first entry of the latest controller list, or null
     * when the list is empty. Transport commands other than pause and the seek go through it.
     */
    private SeatMediaRemoteController mediaRemoteController;
    private SeatRemoteMediaQueueV1 queueV1;
    private SeatRemoteControlV1 remoteControl;
    /**
     * Subscription to parental-code changes created on each successful pairing; disposed before a
     * new pairing replaces it and when unpairing completes.
     */
    private Disposable parentalControlDisposable;

    /**
     * Step, in the seat's volume units, applied to the cached volume by each increase or decrease
     * call.
     */
    private final static int VOLUME_INCREMENT = 4;
    /**
     * Last volume reported by the seat, truncated to int, then moved by increaseVolume and
     * decreaseVolume. It is not clamped itself; only the value sent is clamped.
     */
    private int cachedSeatbackVolume;
    /**
     * Media detail for the seat's current URI, written by the background lookup and by
     * requestSeatInfo; cleared when the seat reports STOPPED.
     */
    private Media currentMedia;
    /**
     * Generation counter for media lookups. Each player-info event increments it, and a finished
     * lookup only stores its result if its captured id still equals this value, so an older,
     * slower lookup cannot overwrite a newer one.
     */
    private volatile int mediaLookupId;
    /**
     * Playback state from the most recent player-info event; getCurrentMedia and
     * isCurrentlyPlaying treat STOPPED as no media.
     */
    private SeatMediaRemoteController.MediaPlaybackState currentState;
    /**
     * Media URI paired with a bookmark captured while that media was playing. It is consumed when
     * the seat later reports STOPPED or PAUSED for the same URI and is then saved to, or deleted
     * from, the per-URI bookmark file.
     */
    private Pair<String, SeatBookmarkV1.Bookmark> pendingBookmark;
    /**
     * Fraction of the current media already watched, elapsed seconds over duration, computed just
     * before a bookmark is saved or deleted and copied into the latest Playback record by
     * saveBookmark.
     */
    private float playbackPercentage;

    /**
     * Callback for pair status changes, separate from the generic state listeners so callers can
     * react to PAIRED and unpaired transitions only.
     */
    public interface PairStatusChangeListener
    {
        void onPairStatusChanged(SeatPairingV1.PairStatus status);
    }

    /**
     * Stores collaborators and starts service initialization. Initialization finishes later in a
     * callback, so the object exists before pairing, queueV1 and remoteControl are set.
     */
    @Inject
    public PairingManager(Context context,
                          UserDataStore userDataStore,
                          Executor backgroundExecutor,
                          UiExecutor uiExecutor,
                          AppConfiguration appConfiguration,
                          MediaDao mediaDao,
                          InFlight inFlight,
                          SeatClassManager seatClassManager,
                          PairedLaunchManager pairedLaunchManager,
                          PlaybackManager playbackManager,
                          ParentalControlsManager parentalControlsManager,
                          NetworkDao networkDao)
    {
        this.seatClassManager = seatClassManager;
        this.userDataStore = userDataStore;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.pairedLaunchManager = pairedLaunchManager;
        this.context = context;
        this.playbackManager = playbackManager;
        this.parentalControlsManager = parentalControlsManager;
        this.networkDao = networkDao;

        // Listeners are attached only inside the success callback because the pairing service, and
        // the queue obtained from it, are not available before then. A null service leaves every
        // service field unset without logging.
        SeatPairingV1.initService(context, new IInFlightCallback()
        {
            @Override
            public void onInitServiceComplete(Object service, String serviceName)
            {
                if (service != null)
                {
                    pairing = (SeatPairingV1) service;
                    pairing.setSeatPairingStatusChangedListener(PairingManager.this);
                    // The media queue belongs to the pairing session, so it is taken from the
                    // service instead of being created separately.
                    queueV1 = pairing.getSeatRemoteMediaQueue();

                    // The remote control is created here and bound to the pairing session further
                    // down; its listeners keep mediaRemoteController and the playback fields
                    // current.
                    remoteControl = new SeatRemoteControlV1(context);
                    remoteControl.setSeatMediaRemoteControllerChangedListener(new SeatRemoteControlV1.SeatMediaRemoteControllerChangedListener()
                    {
                        @Override
                        public void onSeatMediaRemoteControllerChanged(ArrayList<SeatMediaRemoteController> seatMediaRemoteControllers)
                        {
                            // The first controller in the list is treated as the seat's player; an
                            // empty, null or null-headed list clears the controller so setVolume
                            // and getSeatInfo see that no player is available.
                            if (seatMediaRemoteControllers != null && seatMediaRemoteControllers.size() > 0 && seatMediaRemoteControllers.get(0) != null)
                            {
                                mediaRemoteController = seatMediaRemoteControllers.get(0);
                            }
                            else
                            {
                                mediaRemoteController = null;
                            }

                            // Observers re-read state after the controller changes, for example to
                            // enable or hide playback controls.
                            refreshListeners();
                        }
                    });

                    remoteControl.setSeatRemoteControllerInfoChangedListener(new SeatRemoteControlV1.SeatRemoteControllerInfoChangedListener()
                    {
                        @Override
                        public void onSeatMediaRemoteControllerInfoChanged(SeatMediaRemoteController seatMediaRemoteController, int key, int value)
                        {
                            // An info event carries the controller it concerns, so it replaces the
                            // stored one even when the list listener has not fired.
                            mediaRemoteController = seatMediaRemoteController;

                            SeatMediaRemoteController.MediaPlaybackState state = seatMediaRemoteController.getSeatPlayerInfo().getMediaPlaybackState();

                            String mediaUri = seatMediaRemoteController.getSeatPlayerInfo().getMediaUri();
                            currentState = state;
                            // The float volume is truncated, e.g. 37.8 becomes 37; the volume
                            // buttons step from this value.
                            cachedSeatbackVolume = (int) seatMediaRemoteController.getSeatPlayerInfo().getVolume();

                            logPlayState(seatMediaRemoteController.getSeatPlayerInfo());

                            // Only allow bookmarking for movie and tv episodes.
                            if (mediaUri != null &&
                                currentMedia != null &&
                                mediaUri.equals(currentMedia.getMediaUri()) &&
                                (currentMedia instanceof Movie || currentMedia instanceof TVEpisode))
                            {
                                // If we were holding onto a recently set bookmark, and the media just stopped or paused, we'll delete or save the bookmark accordingly.
                                if (pendingBookmark != null && (state == SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED || state == SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED))
                                {
                                    // Worked example: elapsed 3000 s over a 6000 s movie gives
                                    // 0.5, below 0.95, so the bookmark is saved; elapsed 5800 s
                                    // gives about 0.967, so the file is deleted and the next
                                    // launch starts from the beginning. A duration of 0 makes the
                                    // float division Infinity or NaN, neither below 0.95, so the
                                    // file is deleted.
                                    float elapsedTime = pendingBookmark.second.getElapsedTime();
                                    float duration = getDuration();
                                    playbackPercentage = elapsedTime / duration;

                                    // Media watched to 95 percent or more is treated as finished
                                    // and keeps no resume point.
                                    if (playbackPercentage < 0.95f)
                                    {
                                        saveBookmark();
                                    }
                                    else
                                    {
                                        deleteBookmark();
                                    }
                                }
                                else
                                {
                                    // Otherwise we'll hold onto a fresh bookmark for the current media.
                                    try
                                    {
                                        // While playing, every info event replaces the held
                                        // bookmark with the queue's current position, so the one
                                        // saved on pause or stop is the latest one taken before
                                        // it.
                                        pendingBookmark = new Pair<>(seatMediaRemoteController.getSeatPlayerInfo().getMediaUri(), queueV1.createBookmark());
                                    }
                                    catch (Exception ex)
                                    {
                                        // A failed capture keeps the previous pending bookmark, if
                                        // any, so an older position may be saved later.
                                        LOG.error("Error updating bookmark for " + currentMedia.getTitle() + ".");
                                    }
                                }
                            }

                            // A stop clears currentMedia right away rather than starting a lookup;
                            // getCurrentMedia already hides media while STOPPED.
                            if (state.equals(SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED))
                            {
                                synchronized (PairingManager.this)
                                {
                                    // Bumping the counter invalidates any lookup still running, so
                                    // it cannot put back the media that just stopped.
                                    mediaLookupId++;
                                    currentMedia = null;
                                }
                            }
                            else
                            {
                                // Load the latest media item.
                                final int lookupId = ++mediaLookupId;
                                // The detail lookup runs off the calling thread. It reads the
                                // media URI from the controller again when it runs, so it may see
                                // a newer URI than the event that scheduled it.
                                backgroundExecutor.execute(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        Media media = mediaDao.getMediaDetail(seatMediaRemoteController.getSeatPlayerInfo().getMediaUri());
                                        // A result from an older update is dropped.
                                        synchronized (PairingManager.this)
                                        {
                                            // Worked example: event A takes id 5 and event B takes
                                            // id 6; if A's lookup finishes after B started, 5 does
                                            // not equal 6 and A's result is discarded.
                                            if (lookupId == mediaLookupId)
                                            {
                                                currentMedia = media;
                                            }
                                        }
                                        // Observers are refreshed again once the lookup ends, even
                                        // when its result was dropped, so they pick up media
                                        // details that were not ready at the first refresh.
                                        refreshListeners();
                                    }
                                });
                            }

                            // This refresh shows the new playback state and volume at once, before
                            // the media lookup completes.
                            refreshListeners();
                        }
                    });

                    // Binds the remote control to the pairing session so its commands target the
                    // paired seat; private launchMedia binds it again before each launch.
                    remoteControl.setSeatPairingSessionObject(pairing);

                    // Queue content changes only trigger a refresh; observers read the queue
                    // themselves through queueV1.
                    queueV1.setSeatRemoteMediaQueueChangeListener(new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueChangeListener()
                    {
                        @Override
                        public void onSeatRemoteMediaQueueChanged()
                        {
                            refreshListeners();
                        }
                    });

                    // The ended URI is not used; observers re-read the state and find out what
                    // plays next.
                    queueV1.setSeatRemoteMediaQueuePlaybackEndedListener(new SeatRemoteMediaQueueV1.SeatRemoteMediaQueuePlaybackEndedListener()
                    {
                        @Override
                        public void onSeatRemoteMediaQueuePlaybackEnded(String mediaUri)
                        {
                            refreshListeners();
                        }
                    });

                    // The active flag is not stored; observers see the change through their own
                    // queries after the refresh.
                    queueV1.setRemoteMediaQueueActiveStatusChangeListener(new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueActiveStatusChangeListener()
                    {
                        @Override
                        public void onSeatRemoteMediaQueueActiveStatusChanged(boolean active)
                        {
                            refreshListeners();
                        }
                    });
                }
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error)
            {
                // After this failure the service fields stay null; no retry is attempted here.
                LOG.error("Error initializing pairing. InFlight error={}", error.name());
            }
        }, inFlight);
    }

    /**
     * Null until service initialization succeeds.
     */
    public SeatRemoteControlV1 getRemoteControl()
    {
        return remoteControl;
    }

    // Bookmark code is here.
    public void saveBookmark()
    {
        // Requires pendingBookmark to be set; a null pair, or any failure writing the file, ends
        // in the catch and is only logged, and then no Playback record is stored either.
        try
        {
            String mediaUri = pendingBookmark.first;
            // The file path comes from the pending URI, not from currentMedia, so the bookmark is
            // filed under the media it was captured for.
            pendingBookmark.second.saveBookmark(getBookmarkPath(mediaUri));

            // Records the stopped item and its watched fraction as the latest playback so other
            // screens can offer to continue it.
            Playback playback = new Playback();
            playback.setMedia(currentMedia);
            playback.setPercentage(playbackPercentage);
            playbackManager.setLatestPlayback(playback);
        }
        catch (Exception e)
        {
            LOG.error("Error attempting to save bookmark.");
        }
    }

    /**
     * Removes the saved resume point for the pending URI; a missing file is left alone, and the
     * result of delete is not checked.
     */
    private void deleteBookmark()
    {
        String mediaUri = pendingBookmark.first;
        File bookmarkFile = new File(getBookmarkPath(mediaUri));

        if (bookmarkFile.exists())
        {
            bookmarkFile.delete();
        }
    }

    /**
     * Bookmarks are kept one file per media URI in the app's private files directory, e.g. the URI
     * m1 maps to <filesDir>/bookmark_m1. The URI is appended as is, so any path characters in it
     * become part of the path.
     */
    private String getBookmarkPath(String mediaUri)
    {
        return context.getFilesDir() + "/bookmark_" + mediaUri;
    }

    /**
     * Returns a bookmark loaded from the URI's file, or null when no file exists; launch requests
     * pass that null through when there is nothing to resume.
     */
    private SeatBookmarkV1.Bookmark getBookmark(String mediaUri)
    {
        File bookmarkFile = new File(getBookmarkPath(mediaUri));
        SeatBookmarkV1.Bookmark bookmark = null;

        if (bookmarkFile.exists())
        {
            bookmark = new SeatBookmarkV1.Bookmark(getBookmarkPath(mediaUri));
        }

        return bookmark;
    }

    /**
     * Null until service initialization succeeds.
     */
    public SeatPairingV1 getPairing() {
        return pairing;
    }

    /**
     * Writes every field of a player-info update to the debug log. It also reads the pairing
     * status info, so it depends on the pairing service being set.
     */
    private void logPlayState(SeatMediaRemoteController.SeatMediaPlayerInfo state)
    {
        LOG.debug("receivedPlayerInfoChangedEvent");
        LOG.debug("remoteControllerId={}", state.getRemoteControllerId());
        LOG.debug("playbackState={}", state.getMediaPlaybackState().name());
        LOG.debug("elapsedTime={}", state.getMediaElapsedTime());
        LOG.debug("mediaUri={}", state.getMediaUri());
        LOG.debug("globalUri={}", state.getGlobalUri());
        LOG.debug("mediaType={}", state.getMediatype().name());
        LOG.debug("contentType={}", state.getContentType());
        LOG.debug("subtitle={}", state.getSubtitle());
        LOG.debug("soundtrack={}", state.getSoundTrack());
        LOG.debug("volume={}", state.getVolume());
        LOG.debug("timeLastUpdated={}", state.getTimeLastUpdated().toString());
        LOG.debug("seat class={}", pairing.getPairingStatusInfo().getSeatClass());
        LOG.debug("seat number={}", pairing.getPairingStatusInfo().getmSeatNumber());
        LOG.debug("-------------------------------");
    }


    /**
     * Answers through the ping listener rather than a return value: no wifi gives WIFI_NO;
     * otherwise the answer depends on isPaired, which runs a second ping of its own.
     */
    @Override
    public void getState(final StateReceivedListener listener)
    {
        networkDao.ping(new NetworkDao.PingListener()
        {
            @Override
            public void onConnectionReceived(boolean isWifiConnected)
            {
                State state;
                if (!isWifiConnected)
                {
                    state = State.WIFI_NO;
                }
                else
                {
                    state = isPaired() ? State.WIFI_YES_PAIRED_YES : State.WIFI_YES_PAIRED_NO;
                }

                listener.onStateReceived(state);
            }
        });

    }


    /**
     * Resolution order: the seat the session is paired with; then a single space in
     * REMOTE_INITIATED mode, where the user does not enter a seat; otherwise the stored number,
     * which is null if none was saved.
     */
    public String getSeatNumber()
    {
        if (isPaired())
        {
            return pairing.getPairingStatusInfo().getmSeatNumber();
        }

        if (appConfiguration.getPairingMode().equals(AppConfiguration.PairingMode.REMOTE_INITIATED))
        {
            return " ";
        }

        return userDataStore.getSeatNumber(null);
    }


    public void setSeatNumber(String seatNumber)
    {
        userDataStore.setSeatNumber(seatNumber);
    }


    /**
     * Saves the seat number first so getSeatNumber returns it while pairing is pending and after a
     * later pairWithSeatback call.
     */
    public void initPair(String seatNumber, SeatPairingV1.SeatInitiatePairingCompleteListener listener)
    {
        setSeatNumber(seatNumber);

        // The device model string identifies this device to the seat.
        pairing.initiatePairingWithSeatNumber(seatNumber, Build.MODEL, "message?", listener);
    }

    /**
     * Sends the passcode for the seat number from getSeatNumber, so initPair or setSeatNumber
     * should have supplied it. On success it syncs seat data and user settings to the seat before
     * notifying status listeners.
     */
    public void pairWithSeatback(String passCode, final SeatPairingV1.SeatPairingCompleteListener callback)
    {
        pairing.pairWithPasscode(passCode, getSeatNumber(), Build.MODEL, "message?", new SeatPairingV1.SeatPairingCompleteListener()
        {
            @Override
            public void onSeatPairingError(SeatPairingV1.Error error)
            {
                callback.onSeatPairingError(error);
            }

            /**
             * The implementing object will receive this call when pairing has been completed successfully
             */
            @Override
            public void onSeatPairingComplete()
            {
                // The caller is notified before the seat class, seat number and profile are
                // stored, so its callback sees the stored seat number from before this pairing.
                callback.onSeatPairingComplete();

                LOG.debug("seat class={}", pairing.getPairingStatusInfo().getSeatClass());
                LOG.debug("seat number={}", pairing.getPairingStatusInfo().getmSeatNumber());

                // The seat class and number reported by the session replace any value typed in
                // earlier.
                seatClassManager.setSeatClass(pairing.getPairingStatusInfo().getSeatClass());
                setSeatNumber(pairing.getPairingStatusInfo().getmSeatNumber());

                // Only the first and last name are sent, with an empty string when none is stored.
                ProfileV1 profile = new ProfileV1();
                profile.setFirstName(userDataStore.getFirstName(""));
                profile.setLastName(userDataStore.getLastName(""));

                pairing.getUserPrefsTransfer().sendRequestToSetSeatProperty(profile.toJson(), new SeatPropertyTransferV1.SeatPropertyTransferListener()
                {

                    @Override
                    public void onSeaPropertyTransferError(aero.panasonic.inflight.services.seatpairing.Error error)
                    {
                        LOG.error("Error syncing user profile={}", error.name());
                    }

                    @Override
                    public void onSeatPropertyTransferSuccess()
                    {
                        LOG.debug("User profile sync success");
                    }
                });

                // Each parental code emission resends the rating while paired. A disabled code is
                // sent as rating 0, and the subscription lasts until unpair completes or a later
                // pairing replaces it.
                if (parentalControlDisposable != null && !parentalControlDisposable.isDisposed()) {
                    // Disposing the previous subscription keeps one parental-code stream active,
                    // so repeated pairings do not send the rating several times.
                    parentalControlDisposable.dispose();
                }
                // The code stream is subscribed on the io scheduler and delivered on the main
                // thread, where the rating is sent to the seat.
                parentalControlDisposable = parentalControlsManager.parentalCode()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ParentalControlsManager.ParentalCode>()
                        {
                            @Override
                            public void accept(ParentalControlsManager.ParentalCode parentalCode) throws Exception {

                                // Emissions that arrive while not paired are ignored; isPaired
                                // also requires a reachable network.
                                if(PairingManager.this.isPaired()) {
                                    // Example: an enabled code 13 is sent as "13"; a disabled code
                                    // is sent as "0" whatever its stored value.
                                    int rating = parentalCode.isEnabled() ? parentalCode.getCode() : 0;

                                    sendUserPreferences(rating);
                                }
                            }
                        });

                // Status listeners are notified last, after the seat data has been stored and the
                // sync requests have been sent.
                refreshStatusChangeListeners();
            }
        });
    }


    /**
     * Pushes only the parental control rating, converted to a decimal string, inside a preferences
     * object built from the context; the result of the transfer is only logged.
     */
    private void sendUserPreferences(int rating)
    {
        PreferencesV1 preferences = new PreferencesV1(context);
        preferences.setParentalControlRating(Integer.toString(rating));
        pairing.getUserPrefsTransfer().sendRequestToSetSeatProperty(preferences.toJson(), new SeatPropertyTransferV1.SeatPropertyTransferListener()
        {
            @Override
            public void onSeaPropertyTransferError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Error syncing user preferences={}", error.name());
            }

            @Override
            public void onSeatPropertyTransferSuccess()
            {
                LOG.debug("User preferences sync success");
            }
        });
    }

    /**
     * Local state changes only after the seat confirms. An unpair error leaves the stored paired
     * flag, listeners and the parental subscription untouched.
     */
    public void unpair()
    {
        pairing.unpairFromSeat(new SeatPairingV1.SeatUnPairingCompleteListener()
        {
            @Override
            public void onSeatUnPairingComplete()
            {
                // Clears the stored paired flag; isPaired itself asks the pairing service, not
                // this flag.
                setPaired(false);

                refreshListeners();
                refreshStatusChangeListeners();

                // Stops parental-code emissions so no rating is sent to a seat that is no longer
                // paired.
                if (parentalControlDisposable != null && !parentalControlDisposable.isDisposed()) {
                    parentalControlDisposable.dispose();
                }
            }

            @Override
            public void onSeatUnpairError(SeatPairingV1.Error error)
            {
            }
        });
    }

    /**
     * Requires the pairing service to be initialized; the listener is passed straight to it.
     */
    public void setInitPairingRejectedListener(SeatPairingV1.SeatPairingInitiatePairRejectedListener rejectedListener)
    {
        pairing.setSeatPairingInitiatePairRejectedListener(rejectedListener);
    }

    /**
     * Records the URI being launched so the paired launch flow can match the seat's response, then
     * queues the item without soundtrack or subtitle overrides.
     */
    public void launchMedia(Media media)
    {
        pairedLaunchManager.setLaunchingUri(media.getMediaUri());

        launchMedia(media.getMediaUri(), null, null, null, media.getCategoryId());
    }

    /**
     * Live channels are launched through the remote control with content type "tvchannel" instead
     * of through the media queue, so no bookmark is attached and the queue is not replaced.
     */
    public void launchTvChannel(LiveTVChannel channel, final SeatbackLaunchMediaCallback callback)
    {
        pairedLaunchManager.setLaunchingUri(channel.getMediaUri());

        remoteControl.launchMedia(channel.getMediaUri(),null,"tvchannel",null,new SeatRemoteControlV1.SeatRemoteControlListener()
        {
            @Override
            public void onSeatRemoteControlCommandSendSuccess()
            {
                callback.onSuccess();
            }

            @Override
            public void onSeatRemoteControlCommandSendError(SeatRemoteControlV1.Error error)
            {
                callback.onError(error);
            }
        });
    }

    /**
     * Same as the single-media launch, but the chosen soundtrack and subtitle codes are sent with
     * the item and set again after the queue is loaded.
     */
    public void launchMedia(Media media, String soundTrack, String subtitle)
    {
        pairedLaunchManager.setLaunchingUri(media.getMediaUri());

        launchMedia(media.getMediaUri(), null, soundTrack, subtitle, media.getCategoryId());
    }

    /**
     * Synchronized with the lookup's write so a caller never reads a half-updated reference;
     * reports null while the seat is STOPPED even if a media object is still held.
     */
    public synchronized Media getCurrentMedia()
    {
        return currentState == SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED ? null : currentMedia;
    }

    /**
     * Compares by media URI, so a different object for the same title still matches; false when
     * nothing is loaded or the seat is STOPPED.
     */
    public boolean isCurrentlyPlaying(Media media)
    {
        return (currentMedia != null) &&
                media.getMediaUri().equals(currentMedia.getMediaUri()) &&
                currentState != SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED;
    }

    /**
     * Returns the duration in seconds for the supported media types and 0 for no media or any
     * other type, such as a live channel. The bookmark decision divides by this value.
     */
    public int getDuration()
    {
        if (currentMedia == null)
        {
            return 0;
        }

        if (currentMedia instanceof Movie)
        {
            return ((Movie) currentMedia).getDurationInSeconds();
        }
        else if (currentMedia instanceof MusicAlbum)
        {
            return ((MusicAlbum) currentMedia).getDurationInSeconds();
        }
        else if (currentMedia instanceof MusicSong)
        {
            return ((MusicSong) currentMedia).getDurationInSeconds();
        }
        else if (currentMedia instanceof TVEpisode)
        {
            return ((TVEpisode) currentMedia).getDurationInSeconds();
        }
        else if (currentMedia instanceof TVSeason)
        {
            return ((TVSeason) currentMedia).getDurationInSeconds();
        }

        return 0;
    }

    /**
     * Replaces the seat queue with one item starting at index 0, with no repeat. The boolean true
     * is passed to the queue call unchanged; its meaning lies with the queue library.
     */
    private void launchMedia(@NonNull String mediaUri, @Nullable String parentUri, @Nullable String soundtrack, @Nullable String subtitle, @Nullable String categoryId)
    {
        // Re-binding the session before each launch makes the commands target the current pairing
        // even if it changed since initialization.
        remoteControl.setSeatPairingSessionObject(pairing);

        LOG.debug("media item soundtrack={}, subtitle={}", soundtrack, subtitle);

        // Check if we have a bookmark saved for this media item.
        MediaQueueRequestItem queueRequestItem = new MediaQueueRequestItem(parentUri, mediaUri, soundtrack, subtitle);
        // A null result means no saved position, so the item starts from the beginning; otherwise
        // the seat resumes from the saved point.
        queueRequestItem.setBookmark(getBookmark(mediaUri));

        if (categoryId != null)
        {
            queueRequestItem.setCategoryId(categoryId);
        }

        List<MediaQueueRequestItem> items = new ArrayList<>();
        items.add(queueRequestItem);

        // Only logs the result; callers of the single-item launch get no success or error
        // callback.
        queueV1.loadMediaQueue(items, 0, SeatRemoteMediaQueueV1.RepeatModeType.NONE, true,
                new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener()
                {
                    @Override
                    public void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject info)
                    {
                        LOG.debug("queue send success");
                    }

                    @Override
                    public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
                    {
                        LOG.error("queue send error: {}", error.name());
                    }
                });


        // Soundtrack and subtitle are set after the load is sent, so they apply to the queue that
        // was just loaded.
        if (soundtrack != null)
        {
            setSoundTrack(soundtrack);
        }

        if (subtitle != null)
        {
            setSubtitle(subtitle);
        }
    }

    /**
     * Replaces the seat queue with the whole list and starts at startPosition, which must be a
     * valid index: mediaItems.get throws for an empty list or an index out of range. The caller's
     * callback follows only the load command's result.
     */
    public void launchMedia(List<Media> mediaItems, int startPosition, boolean wholePlaylist, final SeatbackLaunchMediaCallback callback)
    {
        List<MediaQueueRequestItem> items = new ArrayList<>();

        pairedLaunchManager.setLaunchingUri(mediaItems.get(startPosition).getMediaUri());

        // Every item gets its own saved bookmark, if one exists, so each resumes separately when
        // the seat reaches it.
        for (Media item : mediaItems)
        {
            MediaQueueRequestItem requestItem = new MediaQueueRequestItem(item.getMediaUri());

            if (item.getCategoryId() != null)
            {
                requestItem.setCategoryId(item.getCategoryId());
            }

            requestItem.setBookmark(getBookmark(item.getMediaUri()));

            // Songs carry extras telling the seat whether they come from a playlist or an album,
            // and their parent media URI. A JSON error only prints a stack trace and sends the
            // item without extras.
            if (item instanceof MusicSong)
            {
                JSONObject data = new JSONObject();
                try
                {
                    data.put("source", wholePlaylist ? "playlist" : "album");
                    data.put("parentUri", ((MusicSong) item).getParentMediaUri());
                    requestItem.setExtras(data);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            items.add(requestItem);
        }

        // Clears the current queue first; its result is ignored, and the load below is sent
        // without waiting for this call to finish.
        queueV1.emptyQueue(new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener() {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error) {

            }
        } );

        queueV1.loadMediaQueue(items, startPosition, SeatRemoteMediaQueueV1.RepeatModeType.NONE, true, new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener()
        {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject jsonObject)
            {
                LOG.debug("Launch media list success");
                callback.onSuccess();
            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Launch media list error: {}", error.name());
                // The queue error cannot be passed as a remote-control error, so callers receive
                // null and must handle a null error.
                callback.onError(null);
            }
        });
    }

    /**
     * Removes by index in the seat queue's current order; the result is only logged.
     */
    public void removeFromQueue(int position)
    {
        queueV1.removeItemAtIndex(position, new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener()
        {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject jsonObject)
            {
                LOG.debug("Remove queue item success");
            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Error removing queue item: {}", error.name());
            }
        });
    }

    /**
     * True only if both lists are non-empty, of equal length, and match URI for URI in the same
     * order. Example: checking [a, b] against a queue [b, a] returns false.
     */
    public boolean isInQueue(List<Media> itemsToCheck)
    {
        ArrayList<MediaQueueItem> currentQueue = queueV1.getItems();

        // A size mismatch or an empty list on either side returns false before any URI is
        // compared.
        if((itemsToCheck.size() != currentQueue.size())||
                (itemsToCheck.isEmpty()) ||
                (currentQueue.isEmpty()))
        {
            return false;
        }


        Media mediaItem;
        MediaQueueItem queueItem;
        // run through items to check, and compare with current queue
        for(int i=0; i<itemsToCheck.size(); i++)
        {
            // Items are compared by position, so the order matters as well as the contents.
            mediaItem = itemsToCheck.get(i);
            queueItem = currentQueue.get(i);

            if(mediaItem.getMediaUri().equals(queueItem.getMediaUri()) == false)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Writes only the stored flag; it neither pairs nor unpairs the seat.
     */
    public void setPaired(boolean paired)
    {
        userDataStore.setPaired(paired);
    }

    /**
     * The result is read from a one-element array that the ping callback writes, since an
     * anonymous class cannot assign a local variable. It is true only if that callback has already
     * run with a reachable network and the service reports PAIRED when this method returns.
     */
    @Override
    public boolean isPaired()
    {
        final boolean[] isConnected = {false};

        // Only report paired when the network is reachable.
        networkDao.ping(new NetworkDao.PingListener() {
            @Override
            public void onConnectionReceived(boolean isConnectedStatus) {

                if(isConnectedStatus) {
                     // A null pairing service, before initialization or after it failed, counts as
                     // not paired.
                     isConnected[0] = ((pairing != null) && (pairing.getPairStatus() == SeatPairingV1.PairStatus.PAIRED));
                }
            }
        });
    return isConnected[0];
    }

    /**
     * True only for album and song media; a null or other media type is not treated as audio.
     */
    public boolean isAudio()
    {
        return currentMedia != null && (currentMedia instanceof MusicAlbum || currentMedia instanceof MusicSong);
    }

    /**
     * Sent through the player controller, which must be set; with no controller this throws
     * instead of being skipped as in setVolume.
     */
    public void play()
    {
        mediaRemoteController.sendPlayMediaItemCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback play command success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback play command failed. error={}", error.name());
            }
        });
    }

    /**
     * Pause is sent through the media queue, unlike play and stop, so it works once the queue
     * exists even without a player controller.
     */
    public void pause()
    {
        queueV1.pause(new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueListener()
        {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess()
            {
                LOG.debug("Seatback pause command success");
            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Seatback pause command failed. error={}", error.name());
            }
        });
    }

    /**
     * Needs a player controller like play. The resulting STOPPED event later clears currentMedia
     * and may save or delete the bookmark.
     */
    public void stop()
    {
        mediaRemoteController.sendStopMediaItemCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback stop command success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback stop command failed. error={}", error.name());
            }
        });
    }

    /**
     * Sends a skip-forward command to the seat player; the step size is decided by the seat.
     * Requires a player controller.
     */
    public void skipForward()
    {
        mediaRemoteController.sendSkipForwardCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback skip forward command success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback skip forward command failed. error={}", error.name());
            }
        });
    }


    /**
     * Sends a skip-backward command to the seat player; the step size is decided by the seat.
     * Requires a player controller.
     */
    public void skipBackward()
    {
        mediaRemoteController.sendSkipBackwardCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback skip backward command success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback skip backward failed. error={}", error.name());
            }
        });
    }

    /**
     * Moves to the previous track of the seat's current playback; requires a player controller.
     */
    public void previousTrack()
    {
        mediaRemoteController.sendPlayPreviousTrackCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback sendPlayPreviousTrackCmd success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback sendPlayPreviousTrackCmd failed. error={}", error.name());
            }
        });
    }


    /**
     * Moves to the next track of the seat's current playback; requires a player controller.
     */
    public void nextTrack()
    {
        mediaRemoteController.sendPlayNextTrackCmd(new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback sendPlayNextTrackCmd success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback sendPlayNextTrackCmd failed. error={}", error.name());
            }
        });
    }


    /**
     * Seeks the seat player to the given position; the value is passed through unchecked. Requires
     * a player controller.
     */
    public void updateElapsedTime(int elapsedTime)
    {
        mediaRemoteController.sendSeekToCmd(elapsedTime, new SeatMediaRemoteController.SeatMediaRemoteControlListener()
        {
            @Override
            public void onSeatMediaRemoteControlCommandSendSuccess()
            {
                LOG.debug("Seatback set elapsed time command success");
            }

            @Override
            public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
            {
                LOG.error("Seatback set elapsed time command failed. error={}", error.name());
            }
        });
    }

    /**
     * Sets the subtitle code on the seat queue; the result is only logged.
     */
    public void setSubtitle(String subtitleCode)
    {
        LOG.debug("set queue subtitle code={}", subtitleCode);
        queueV1.setSubtitleCode(subtitleCode, new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueListener()
        {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess()
            {
                LOG.debug("Seatback set subtitle command success");
            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Seatback set subtitle command failed. error={}", error.name());
            }
        });
    }

     /**
      * Reads the subtitle code held by the queue object.
      */
     public String getSubtitle() {
         return queueV1.getSubtitleCode();
    }

    /**
     * Reads the soundtrack code held by the queue object.
     */
    public String getSoundTrack() {
      return queueV1.getSoundtrack();
    }

    /**
     * Sets the soundtrack code on the seat queue; the result is only logged.
     */
    public void setSoundTrack(String soundtrackCode)
    {
        LOG.debug("set queue soundtrack code={}", soundtrackCode);
        queueV1.setSoundtrackCode(soundtrackCode, new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueListener()
        {
            @Override
            public void onSeatRemoteMediaQueueCommandSendSuccess()
            {
                LOG.debug("Seatback set soundtrack command success");
            }

            @Override
            public void onSeatRemoteMediaQueueCommandSendError(aero.panasonic.inflight.services.seatpairing.Error error)
            {
                LOG.error("Seatback set soundtrack command failed. error={}", error.name());
            }
        });
    }

    /**
     * Example: a cached 98 becomes 102 and 100 is sent; the cache stays at 102 until the seat
     * reports its volume again.
     */
    public void increaseVolume()
    {
        cachedSeatbackVolume += VOLUME_INCREMENT;
        setVolume(cachedSeatbackVolume);
    }

    /**
     * Example: a cached 2 becomes -2 and 0 is sent. The cache changes even when no controller
     * exists and nothing is sent.
     */
    public void decreaseVolume()
    {
        cachedSeatbackVolume -= VOLUME_INCREMENT;
        setVolume(cachedSeatbackVolume);
    }

    /**
     * Does nothing without a player controller. Otherwise it clamps to 0..100 before sending, e.g.
     * 130 is sent as 100 and -5 as 0.
     */
    public void setVolume(int volume)
    {
        if (mediaRemoteController != null)
        {
            if (volume > 100)
            {
                volume = 100;
            }

            if (volume < 0)
            {
                volume = 0;
            }

            mediaRemoteController.sendSetVolumeCmd(volume, new SeatMediaRemoteController.SeatMediaRemoteControlListener()
            {
                @Override
                public void onSeatMediaRemoteControlCommandSendSuccess()
                {
                    LOG.debug("Seatback set volume command success");
                }

                @Override
                public void onSeatMediaRemoteControlCommandSendError(SeatMediaRemoteController.Error error)
                {
                    LOG.error("Seatback set volume command failed. error={}", error.name());
                }
            });
        }
    }


    /**
     * Returns the controller's live player info, or null when no controller is set.
     */
    public SeatMediaRemoteController.SeatMediaPlayerInfo getSeatInfo()
    {
        return (mediaRemoteController == null) ? null : mediaRemoteController.getSeatPlayerInfo();
    }

    /**
     * The callback only runs when the ping reports a connection and player info exists; otherwise
     * it is never called, so callers must not wait on it.
     */
    public void requestSeatInfo(final SeatInfoCallback callback)
    {
        // Requests state from seat asynchronously and then calls listener from main thread.
        backgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Only proceed when the network is reachable.
                networkDao.ping(new NetworkDao.PingListener() {
                    @Override
                    public void onConnectionReceived(boolean isConnected) {

                        if(isConnected) {

                            // The player info is read once here, so the callback's snapshot and
                            // the media lookup use the same URI.
                            final SeatMediaRemoteController.SeatMediaPlayerInfo state = getSeatInfo();

                            if (state != null) {
                                String mediaUri = state.getMediaUri();

                                // If the currentMedia doesn't match the media URI from the player info, we'll update it.
                                if (currentMedia == null || !currentMedia.getMediaUri().equals(mediaUri)) {
                                    // The detail lookup runs on the background thread, so the UI
                                    // thread is not blocked. This write to currentMedia does not
                                    // pass through the lookup counter, and a failure keeps the old
                                    // value.
                                    try {
                                        currentMedia = mediaDao.getMediaDetail(mediaUri);
                                    } catch (Exception e) {
                                        LOG.error("Failed to update current media");
                                    }
                                }

                                // The response is built on the UI thread from the captured info,
                                // so the callback sees the info's values as they are at that
                                // moment.
                                uiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onComplete(new SeatInfoResponse(state));
                                    }
                                });
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice per refresh.
     */
    @Override
    public void registerListener(PairStateManager.OnStateUpdatedListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(PairStateManager.OnStateUpdatedListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Posts one task that notifies every listener on the UI executor; it is called from service,
     * background and queue callbacks, so notification always happens on the UI executor.
     */
    private void refreshListeners()
    {
        uiExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                for (PairStateManager.OnStateUpdatedListener listener : listeners)
                {
                    listener.onStateUpdated();
                }
            }
        });
    }

    /**
     * Duplicates are not checked; a listener added twice receives each status change twice.
     */
    public void registerStatusChangeListener(PairStatusChangeListener listener)
    {
        statusChangeListeners.add(listener);
    }

    public void unregisterStatusChangeListener(PairStatusChangeListener listener)
    {
        statusChangeListeners.remove(listener);
    }


    /**
     * Posts one task per listener, and each reads the pair status when it runs, so listeners get
     * the newest status rather than the one at the moment of posting.
     */
    private void refreshStatusChangeListeners()
    {
        for (final PairStatusChangeListener statusChangeListener : statusChangeListeners)
        {
            uiExecutor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    statusChangeListener.onPairStatusChanged(pairing.getPairStatus());
                }
            });
        }
    }

    /**
     * Called by the pairing service on any status change; forwarded to the status listeners on the
     * UI executor.
     */
    @Override
    public void onSeatPairingStatusChange()
    {
        refreshStatusChangeListeners();
    }

    /**
     * Holds copies of the player-info fields at construction, so the values do not change when the
     * seat reports new info. It is an inner class and keeps a reference to its outer manager.
     */
    public class SeatInfoResponse
    {
        private String mediaUri;
        private String globalUri;
        private SeatMediaRemoteController.MediaPlaybackState playbackState;
        private float mediaElapsedTime;
        private float volume;
        private String remoteControllerId;
        private Date timeLastUpdated;
        private String soundtrack;
        private String subtitle;
        private SeatRemoteControlV1.MediaType mediaType;
        private String contentType;

        /**
         * Copies every field from the given info, which must not be null; requestSeatInfo only
         * builds a response after checking for that.
         */
        public SeatInfoResponse(SeatMediaRemoteController.SeatMediaPlayerInfo state)
        {
            this.mediaUri = state.getMediaUri();
            this.globalUri = state.getGlobalUri();
            this.playbackState = state.getMediaPlaybackState();
            this.mediaElapsedTime = state.getMediaElapsedTime();
            this.volume = state.getVolume();
            this.remoteControllerId = state.getRemoteControllerId();
            this.timeLastUpdated = state.getTimeLastUpdated();
            this.soundtrack = state.getSoundTrack();
            this.subtitle = state.getSubtitle();
            this.mediaType = state.getMediatype();
            this.contentType = state.getContentType();
        }

        public String getMediaUri()
        {
            return mediaUri;
        }

        public String getGlobalUri()
        {
            return globalUri;
        }

        public SeatMediaRemoteController.MediaPlaybackState getMediaPlaybackState()
        {
            return playbackState;
        }

        public float getMediaElapsedTime()
        {
            return mediaElapsedTime;
        }

        public float getVolume()
        {
            return volume;
        }

        public String getRemoteControllerId()
        {
            return remoteControllerId;
        }

        public Date getTimeLastUpdated()
        {
            return timeLastUpdated;
        }

        public String getSoundtrack()
        {
            return soundtrack;
        }

        public String getSubtitle()
        {
            return subtitle;
        }

        public SeatRemoteControlV1.MediaType getMediaType()
        {
            return mediaType;
        }

        public String getContentType()
        {
            return contentType;
        }

        /**
         * Only playback state, URI, elapsed time and volume go into the string, which keeps log
         * lines short.
         */
        @Override
        public String toString()
        {
            return "playbackState = " + playbackState + ", " +
                    "mediaUri = " + mediaUri + ", " +
                    "elapsed time = " + mediaElapsedTime + ", " +
                    "volume = " + volume;
        }
    }
}

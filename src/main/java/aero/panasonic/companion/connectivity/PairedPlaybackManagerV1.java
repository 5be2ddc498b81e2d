/*
 * Tracks what the paired seat is playing and passes changes on to registered playback listeners.
 * The constructor subscribes to the pairing manager, so every pairing update requests seat info.
 * Each response sends elapsed time and volume out directly. Media and playback-state notifications
 * come from comparing the response with the URI and state cached here. Media for a URI comes from
 * the live TV channel list or, on the background executor, from the media DAO, with the DAO result
 * posted back through the UI executor.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PairedPlaybackManagerV1 implements PairedPlaybackManager,
        PairStateManager.OnStateUpdatedListener {

    private static final Logger LOG = LoggerFactory.getLogger(PairedPlaybackManagerV1.class);
    private final Executor backgroundExecutor;
    private final UiExecutor uiExecutor;

    /**
     * This is a plain list: a listener registered twice is notified twice, and remove drops one
     * occurrence.
     */
    private final List<PlaybackChangeListener> listeners = new ArrayList<>();
    private final PairingManager pairingManager;
    private final MediaDao mediaDao;
    private final ExtvMetadataProvider extvMetadataProvider;

    /**
     * Set only when a lookup for a new URI completes, and cleared when the seat reports STOPPED.
     * Each response is compared with it to decide whether to fetch the media again.
     */
    private String currentMediaUri;
    /**
     * Last state seen in a seat response, written at the end of every response.
     */
    private SeatMediaRemoteController.MediaPlaybackState currentPlaybackState;

    @Inject
    public PairedPlaybackManagerV1(PairingManager pairingManager,
                                   Executor backgroundExecutor,
                                   UiExecutor uiExecutor,
                                   MediaDao mediaDao,
                                   ExtvMetadataProvider extvMetadataProvider) {
        this.pairingManager = pairingManager;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.extvMetadataProvider = extvMetadataProvider;

        // Registering here routes every pairing update to onStateUpdated from construction on.
        pairingManager.registerListener(this);
    }

    @Override
    public void registerListener(PlaybackChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(PlaybackChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isInQueue(List<Media> mediaItems) {
        return pairingManager.isInQueue(mediaItems);
    }

    @Override
    public String getCurrentMediaUri() {
        return currentMediaUri;
    }

    @Override
    public SeatMediaRemoteController.MediaPlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    @Override
    public void onStateUpdated() {
        // Each pairing update issues a fresh seat info request, and the callback does all the
        // work.
        pairingManager.requestSeatInfo(new PairingManager.SeatInfoCallback() {
            @Override
            public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
                LOG.debug("seat response: " + response.toString());
                final String seatMediaUri = response.getMediaUri();
                final SeatMediaRemoteController.MediaPlaybackState seatPlaybackState = response.getMediaPlaybackState();

                // Elapsed time and volume go out on every response, whether changed or not, cast
                // to int.
                notifyElapsedTimeChange((int) response.getMediaElapsedTime());
                notifyVolumeChange((int) response.getVolume());

                // Example: the cache holds URI A and the seat reports STOPPED on A. The cache is
                // cleared, A is looked up, and listeners get the media, then STOPPED. If the next
                // response is PLAYING on A, null differs from A, so the branch below fetches A
                // again and announces it again.
                if (seatPlaybackState == SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) {
                    currentMediaUri = null;

                    requestMedia(seatMediaUri, response.getContentType().equals("tvchannel"), new MediaRequestListener() {
                        @Override
                        public void onReceived(Media media) {
                            if (media != null)
                                notifyMediaChanged(media);
                            notifyPlaybackStateChanged(seatPlaybackState);
                        }
                    });
                } else if (!TextUtils.equals(currentMediaUri, seatMediaUri)) {
                    // For a new URI the lookup runs first, and the cache changes only inside the
                    // callback. Until then, a response with the same URI also starts a lookup.
                    requestMedia(seatMediaUri, response.getContentType().equals("tvchannel"), new MediaRequestListener() {
                        @Override
                        public void onReceived(Media media) {
                            currentMediaUri = seatMediaUri;
                            // A lookup that finds nothing still updates the URI and announces the
                            // state, but announces no media.
                            if (media != null)
                                notifyMediaChanged(media);
                            notifyPlaybackStateChanged(seatPlaybackState);
                        }
                    });
                } else if (seatPlaybackState != currentPlaybackState) {
                    // Same URI with a changed state: only the state is announced, and no lookup
                    // runs.
                    notifyPlaybackStateChanged(seatPlaybackState);
                }

                // This runs before any lookup above completes, so the next response is compared
                // with this state even while its notification is still pending.
                currentPlaybackState = seatPlaybackState;
            }
        });
    }

    private void requestMedia(final String mediaUri, boolean liveTvMedia, MediaRequestListener listener) {
        // A tvchannel content type goes to the live channel list; any other type goes to the media
        // DAO.
        if (liveTvMedia) {
            requestLiveTVMedia(mediaUri, listener);
        } else {
            requestMedia(mediaUri, listener);
        }
    }

    /**
     * Reports each channel whose URI equals mediaUri; with no match, or when the channel list
     * cannot be fetched, the listener receives null.
     */
    private void requestLiveTVMedia(final String mediaUri, final MediaRequestListener listener) {
        // Unlike the DAO path, these callbacks are not posted through uiExecutor.
        extvMetadataProvider.requestChannelList(new Function1<List<LiveTVChannel>, Unit>() {
            @Override
            public Unit invoke(List<LiveTVChannel> channelList) {
                boolean found = false;
                // The loop does not stop at the first match, so each channel with an equal URI
                // reaches the listener.
                for (LiveTVChannel channel : channelList) {
                    if (channel.getMediaUri().equals(mediaUri)) {
                        found = true;
                        listener.onReceived(channel);
                    }
                }
                if (!found)
                    listener.onReceived(null);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Failure reports null, which onStateUpdated treats as no media while still
                // announcing the state.
                listener.onReceived(null);
                return null;
            }
        });
    }

    private void requestMedia(final String mediaUri, final MediaRequestListener listener) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The DAO lookup runs on the background executor, and a null result is passed on
                // unchanged.
                final Media media = mediaDao.getMediaDetail(mediaUri);

                // Posting through uiExecutor makes the listener, and the field writes in
                // onStateUpdated, run there.
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReceived(media);
                    }
                });
            }
        });
    }

    private void notifyMediaChanged(Media media) {
        for (PlaybackChangeListener listener : listeners) {
            listener.onRemoteMediaChanged(media);
        }
    }

    private void notifyPlaybackStateChanged(SeatMediaRemoteController.MediaPlaybackState state) {
        for (PlaybackChangeListener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    private void notifyElapsedTimeChange(int elapsedTimeInSeconds) {
        for (PlaybackChangeListener listener : listeners) {
            listener.onElapsedTimeChanged(elapsedTimeInSeconds);
        }
    }

    private void notifyVolumeChange(@IntRange(from = 0, to = 100) int percentage) {
        for (PlaybackChangeListener listener : listeners) {
            listener.onVolumeChanged(percentage);
        }
    }

    private void notifyDurationChange(int durationInSeconds) {
        for (PlaybackChangeListener listener : listeners) {
            listener.onDurationChanged(durationInSeconds);
        }
    }

    /**
     * Receives the media that was found, or null when no channel matched, the channel list failed
     * or the DAO returned null.
     */
    interface MediaRequestListener {
        void onReceived(Media media);
    }

}

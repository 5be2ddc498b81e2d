/*
 * Obtains one MediaPlayerV1 service on demand, initializes it for AOD playback bound to a given
 * view, and hands it to callers through callbacks. The State field gates the work. The first
 * request in IDLE starts the service lookup and moves to INITIALIZING, and requests made during
 * that time are queued in callbacks. Once INITIALIZED, callers get the cached player at once. A
 * failure notifies and empties the queue and returns to IDLE, so the next request starts a new
 * attempt.
 */
package aero.panasonic.companion.view.player;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AodMediaPlayerProvider implements MediaPlayerProvider {

    enum State {
        IDLE, INITIALIZING, INITIALIZED
    }

    private static final Logger LOG = LoggerFactory.getLogger(AodMediaPlayerProvider.class);
    private static final String MEDIA_TAG_INLINE = "inlinePlayer";

    private final Activity activity;

    private final InFlight inFlight;

    private final List<OnMediaPlayerInitializedCallback> callbacks = new ArrayList<>();

    private State state = State.IDLE;

    private MediaPlayerV1 mediaPlayerV1;

    private final ViewGroup viewToBindTo;

    /**
     * Copies and clears the queue and resets to IDLE before notifying, so a callback that calls
     * provideMediaPlayer again starts a fresh attempt instead of joining the failed one.
     */
    private void failPending(final Exception e) {
        final List<OnMediaPlayerInitializedCallback> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        state = State.IDLE;
        for (final OnMediaPlayerInitializedCallback callback : pending) {
            callback.onError(e);
        }
    }

    AodMediaPlayerProvider(final InFlight inFlight, final Activity activity,
            final ViewGroup viewToBindTo) {
        this.inFlight = inFlight;
        this.activity = activity;
        this.viewToBindTo = viewToBindTo;
    }

    @Override
    public void provideMediaPlayer(final OnMediaPlayerInitializedCallback onMediaPlayerInitializedCallback) {
        if (state.equals(State.INITIALIZED)) {
            onMediaPlayerInitializedCallback.onMediaPlayerInitialized(mediaPlayerV1);
        } else {
            callbacks.add(onMediaPlayerInitializedCallback);
            // Only IDLE starts initService; while INITIALIZING, the new callback just waits in the
            // queue for the pending result.
            if (state.equals(State.IDLE)) {
                state = State.INITIALIZING;
                MediaPlayerV1.initService(activity, MEDIA_TAG_INLINE, new IInFlightCallback() {
                    @Override
                    public void onInitServiceComplete(final Object service, final String s) {
                        if (service != null) {
                            mediaPlayerV1 = (MediaPlayerV1) service;
                            try {
                                mediaPlayerV1.initialize(MediaPlayerType.AOD, null, null, viewToBindTo);
                                // Each callback is removed only after it has been served. If one
                                // throws, the catch sends onError to that callback and to those
                                // not yet served.
                                for (final Iterator<OnMediaPlayerInitializedCallback> iterator = callbacks
                                        .iterator(); iterator.hasNext(); ) {
                                    final OnMediaPlayerInitializedCallback callback = iterator
                                            .next();
                                    callback.onMediaPlayerInitialized(mediaPlayerV1);
                                    iterator.remove();

                                }
                                callbacks.clear();
                                state = State.INITIALIZED;
                            } catch (Exception e) {
                                LOG.warn("Error initializing MediaPlayerV1", e);
                                failPending(e);
                            }
                        } else {
                            // A null service is treated as a failure, just like
                            // onInitServiceFailed.
                            failPending(new RuntimeException("MediaPlayerV1 service not provided"));
                        }
                    }

                    @Override
                    public void onInitServiceFailed(String s, InFlight.Error error) {
                        failPending(new RuntimeException(InFlight.Error
                                .getErrorMessage(error)));
                    }
                }, inFlight);
            }
        }
    }
}

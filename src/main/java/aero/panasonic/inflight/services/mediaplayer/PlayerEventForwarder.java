/*
 * Listens to player, renderer, media-source and internal load-control events, and passes a chosen
 * subset to one client listener. Forwarded events are mostly passed through unchanged: timeline,
 * loading, player state, seek, position discontinuity, errors, prepared and view creation. Most
 * renderer, DRM and load callbacks only log. The one real transformation is onTracksChanged. It
 * asks the client's player for renderer indices and track groups, and builds a TrackInfo with
 * soundtrack and subtitle maps plus the selected indices. The client must be set through
 * setClientListener before anything is forwarded.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import aero.panasonic.inflight.services.utils.Log;


import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class implements multiple listeners from external library so that client events can be forwarded
 * to the client through IExoPlayerClientEventListener interface.
 */

class PlayerEventForwarder implements Player.EventListener, AudioRendererEventListener, MediaSourceEventListener, VideoRendererEventListener, ExoPlayerInternalStateChangedListener {
    private static final String TAG = PlayerEventForwarder.class.getSimpleName();

    // Media source types reported by the player
    private static final int STREAM_DASH = 0;
    /**
     * Compared with the player's getMediaSourceType(). For any other value, onTracksChanged adds
     * no soundtrack entries and no subtitle entries except "Off" and closed captions.
     */
    private static final int STREAM_HLS = 2;

    /**
     * Null until setClientListener runs; while it is null, the guarded callbacks only log.
     */
    private IExoPlayerClientEventListener clientListener;

    /**
     * Sets the client listener
     * @param listener The listener
     */
    final void setClientListener(IExoPlayerClientEventListener listener) {
        this.clientListener = listener;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason){
        Log.v(TAG, "onTimelineChanged.Received manifest: " + timeline);
        // An empty timeline with no windows never reaches the client, and the reason argument is
        // not passed on.
        if (timeline.getWindowCount() > 0) {
            if (clientListener != null) {
                Log.v(TAG, "onTimelineChanged.Received manifest: " + timeline.getPeriodCount());
                Log.v(TAG, "onTimelineChanged.Received manifest: " + timeline.getWindowCount());
                clientListener.onTimelineChanged(timeline, manifest);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections){
        Log.v(TAG, "onTracksChanged: " + trackGroupArray );
        if (clientListener != null) {
            final Map<String, String> subtitleOptions = new LinkedHashMap<>();
            final Map<String, String> soundtrackOptions = new LinkedHashMap<>();
            final TrackInfo tracks = new TrackInfo();

            // trackSelections is indexed by renderer, so these same indices are used below both to
            // fetch groups and to look up each renderer's selection.
            final int AudioRendererIndex = clientListener.getPlayer().getAudioRendererIndex();
            final int textRendererIndex = clientListener.getPlayer().getTextRendererIndex();
            final int videoRendererIndex = clientListener.getPlayer().getVideoRendererIndex();
            final int mediaSourceType = clientListener.getPlayer().getMediaSourceType();

            Log.v(TAG, "AudioRendererIndex: " + AudioRendererIndex);
            Log.v(TAG, "textRendererIndex: " + textRendererIndex);
            Log.v(TAG, "videoRendererIndex: " + videoRendererIndex);
            Log.v(TAG, "MediaSourceType: " + mediaSourceType);

            TrackGroupArray audioTrackGroupArray = clientListener.getPlayer().getTrackGroups(AudioRendererIndex);
            Log.v(TAG, "Audio track group array: " + audioTrackGroupArray);
            TrackGroupArray textTrackGroupArray = clientListener.getPlayer().getTrackGroups(textRendererIndex);
            Log.v(TAG, "Text track group array: " + textTrackGroupArray);
            TrackGroupArray videoTrackGroupArray = clientListener.getPlayer().getTrackGroups(videoRendererIndex);
            Log.v(TAG, "Video track group array: " + videoTrackGroupArray);

            // A null array skips the whole section, and the matching TrackInfo fields keep
            // whatever values TrackInfo starts with.
            if (videoTrackGroupArray != null) {
                final int videoTrackGroupArrayLength = videoTrackGroupArray.length;
                for (int i = 0; i < videoTrackGroupArrayLength; i++) {
                    TrackGroup trackGroup = videoTrackGroupArray.get(i);

                    for (int j = 0; j < trackGroup.length; j++) {
                        Format format = trackGroup.getFormat(j);
                        TrackSelection selection = trackSelections.get(videoRendererIndex);

                        // A selection matches when it sits on this same group and includes track
                        // j; the group index i is stored, not the track index j.
                        if (selection != null && ((selection.getTrackGroup().equals(trackGroup)) && selection.indexOf(j) != -1)) {
                            android.util.Log.v(TAG, "Selected video index: " + i);
                            tracks.videoIndex = i;
                        }
                    }
                }
            }

            if (audioTrackGroupArray != null) {
                final int audioTrackGroupArrayLength = audioTrackGroupArray.length;
                for (int i = 0; i < audioTrackGroupArrayLength; i++) {
                    TrackGroup trackGroup = audioTrackGroupArray.get(i);

                    for (int j = 0; j < trackGroup.length; j++) {
                        Log.v(TAG, "Audio track index: " + j + ", track length: " + trackGroup.length );
                        Format format = trackGroup.getFormat(j);

                        if (format != null) {
                            Log.v(TAG, "Audio id: " + format.id );
                            Log.v(TAG, "Audio codes: " + format.codecs );
                            Log.v(TAG, "Audio containerMimeType: " + format.containerMimeType );
                            Log.v(TAG, "Audio sampleMimeType: " + format.sampleMimeType );
                        }

                        // Audio tracks with no language are skipped entirely, so they neither
                        // appear in the map nor can be marked as selected.
                        if ( format != null && format.language != null) {
                            // Normalizing lets tracks whose codes differ only in form share one
                            // map key; a later track with the same key replaces the earlier value
                            // but keeps the key's first position.
                            String language = Util.normalizeLanguageCode(format.language);
                            if (format.id != null && mediaSourceType == STREAM_HLS) {
                                // For HLS, the value is the format id with everything up to and
                                // including the first colon removed, so id "1:English" gives
                                // "English"; an id with no colon is used whole.
                                soundtrackOptions.put(language, format.id.contains(":") ? format.id.substring(format.id.indexOf(":") + 1) : format.id);
                            } else if (mediaSourceType == STREAM_DASH) {
                                // DASH maps the language to itself. HLS without an id, or any
                                // other source type, adds no entry, but the track can still be
                                // marked as selected below.
                                soundtrackOptions.put(language, language);
                            }
                            TrackSelection selection = trackSelections.get(AudioRendererIndex);
                            // Audio is matched by comparing the selection's selected Format with
                            // this format, and then checking that j is part of the selection;
                            // getSelectedFormat comes from ExoTrackSelection, hence the cast.
                            if (selection != null && (((ExoTrackSelection) selection).getSelectedFormat().equals(format)) && selection.indexOf(j) != -1) {
                                Log.v(TAG, "Selected audio index at " +  i + " is " + language );
                                // Stores the group index together with the normalized language as
                                // the current audio code.
                                tracks.soundtrackIndex = i;
                                tracks.audioCode = language;
                            }
                        }
                    }
                }
            }

            if (textTrackGroupArray != null) {
                final int textTrackGroupArrayLength = textTrackGroupArray.length;
                for (int i = 0; i < textTrackGroupArrayLength; i++) {
                    TrackGroup trackGroup = textTrackGroupArray.get(i);

                    for (int j = 0; j < trackGroup.length; j++) {
                        Format format = trackGroup.getFormat(j);
                        if (format != null) {
                            Log.v(TAG, "Text language: " + format.language );
                            Log.v(TAG, "Text id: " + format.id );
                            Log.v(TAG, "Text codes: " + format.codecs );
                            Log.v(TAG, "Text containerMimeType: " + format.containerMimeType );
                            Log.v(TAG, "Text sampleMimeType: " + format.sampleMimeType );
                        }

                        // Because && binds tighter than ||, this reads as (format has a language)
                        // or (format is closed captions).
                        if (format != null && format.language != null || ExoUtil.isCCFormat(format)) {
                            String language;
                            language = Util.normalizeLanguageCode(format.language);

                            // The "Off" entry is keyed by null, which LinkedHashMap allows. It is
                            // put before any other subtitle entry, and putting it again keeps its
                            // first position, so it appears once and leads the map.
                            subtitleOptions.put(null, "Off");
                            // The closed-caption check comes first, so a caption track always goes
                            // under the fixed key "closedcaption", whatever its language or the
                            // source type.
                            if (ExoUtil.isCCFormat(format)) {
                                subtitleOptions.put("closedcaption", "Closed Caption");
                            } else if (format.id != null && mediaSourceType == STREAM_HLS) {
                                // Unlike audio, the HLS subtitle value is the whole format id,
                                // with no colon stripping.
                                subtitleOptions.put(language, format.id);
                            } else if (mediaSourceType == STREAM_DASH && language != null) {
                                subtitleOptions.put(language, language);
                            }

                            TrackSelection selection = trackSelections.get(textRendererIndex);
                            // Subtitles are matched like video: same group, and j inside the
                            // selection. On a match the group index and language are stored, and
                            // the closed-caption flag is also set when the track is a caption
                            // format.
                            if (selection != null && (selection.getTrackGroup().equals(trackGroup)) && selection.indexOf(j) != -1) {
                                android.util.Log.v(TAG, "Selected text index: " + i + " is " + language );
                                tracks.subtitleIndex = i;
                                tracks.subtitleCode = language;
                                if (ExoUtil.isCCFormat(format)) {
                                    tracks.setClosedCaptionSelected(true);
                                }
                            }
                        }
                    }
                }
            }

            Log.v(TAG, "Subtitle Map: " + subtitleOptions);
            Log.v(TAG, "SoundtrackMap Map: " + soundtrackOptions);
            Log.v(TAG, "Selected subtitle: " + tracks.subtitleIndex);
            Log.v(TAG, "Selected soundtrack: " + tracks.soundtrackIndex);

            // The maps are attached only after every loop has finished, so the client gets them
            // complete and in insertion order.
            tracks.soundtracks = soundtrackOptions;
            tracks.subtitles = subtitleOptions;
            clientListener.onTracksReceived(tracks);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.v(TAG, "onLoadingChanged");
        if (clientListener != null) {
            Log.v(TAG, "Call client onLoadingChanged");
            clientListener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.v(TAG, "onPlayerStateChanged: playWhenReady= " + playWhenReady + ", playbackState= " + playbackState);
        if (clientListener != null) {
            Log.v(TAG, "call client onPlayerStateChanged");
            // Both values are passed on unchanged; mapping playbackState to client states is left
            // to the client.
            clientListener.onPlayerStateChanged( playWhenReady,  playbackState);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Repeat and shuffle changes are only logged, never forwarded.
        Log.v(TAG, "onRepeatModeChanged.Received repeatMode: " + repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.v(TAG, "onShuffleModeEnabledChanged.Received shuffleModeEnabled: " + shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.v(TAG, "onPlayerError.Received error: " + error.getMessage());
        if (clientListener != null) {
            // Only the error type and message reach the client; the exception object itself,
            // including its cause, stays here.
            clientListener.onPlayerError(error.type, error.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason){
        Log.v(TAG,"On Position discontinued");
        // Seek discontinuities (reasons 1 and 2) are not forwarded
        if (reason != 1 && reason != 2 && clientListener != null) {
            // Every other reason is forwarded without the reason value itself, so the client
            // cannot tell those reasons apart.
            clientListener.onPositionDiscontinued();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Speed and pitch changes are only logged.
        Log.v(TAG, "onPlaybackParametersChanged");
    }

    @Override
    public void onSeekProcessed() {
        Log.v(TAG, "onSeekProcessed");
        if (clientListener != null) {
            // Forwarded with no arguments; the client reads any position it needs from the player.
            clientListener.onSeekProcessed();
        }
    }
    
    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        // This and the renderer and DRM callbacks that follow only log; none of them reaches the
        // client.
        Log.v(TAG, "onAudioEnabled.Received counters: " + counters);
    }

    public void onAudioSessionId(int audioSessionId) {
        Log.v(TAG, "onAudioSessionId.Received audioSessionId: " + audioSessionId);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.v(TAG, "onAudioDecoderInitialized.Received decoderName: " + decoderName);
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        Log.v(TAG, "onAudioInputFormatChanged.Received format: " + format.codecs);
    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        Log.v(TAG, "onAudioSinkUnderrun.Received bufferSize: " + bufferSize);
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        Log.v(TAG, "onAudioDisabled.Received counters.droppedBufferCount: " + counters.droppedBufferCount);
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        Log.v(TAG, "onVideoEnabled.Received counters.droppedBufferCount: " + counters.droppedBufferCount);
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        Log.v(TAG, "onVideoDecoderInitialized.Received decoderName: " + decoderName);
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        Log.v(TAG, "onVideoInputFormatChanged.Received format: " + format.codecs);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        Log.v(TAG, "onDroppedFrames.Received count: " + count);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Log.v(TAG, "onVideoSizeChanged.Received width: " + videoSize.width + ", height: " + videoSize.height);
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        Log.v(TAG, "onRenderedFirstFrame.Received");
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        Log.v(TAG, "onVideoDisabled.Received");
    }

    @Override
    public void onDrmKeysLoaded() {
        Log.v(TAG, "onDrmKeysLoaded.Received");
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        Log.v(TAG, "onDrmSessionManagerError.Received");
    }

    @Override
    public void onDrmKeysRestored() {
        Log.v(TAG, "onDrmKeysRestored.Received");
    }

    @Override
    public void onDrmKeysRemoved() {
        Log.v(TAG, "onDrmKeysRemoved.Received");
    }

    @Override
    public void onLoadControlPrepared() {
        if (clientListener != null) {
            clientListener.onPrepared();
        }
    }

    @Override
    public void onLoadControlReleased() {

    }

    @Override
    public void onLoadControlTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadControlStopped() {

    }

    @Override
    public void onExoPlayerViewCreated() {
        Log.v(TAG, "ExoPlayerView changed");
        if (clientListener != null) {
            clientListener.onExoPlayerViewChanged();
        }
    }

    @Override
    public void onExoPlayerViewDestroyed() {
        Log.v(TAG, "onExoPlayerViewDestroyed.Received");
    }

    //All the method below are part of MediaSourceEventListener class
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        // Media period creation and release are logged but never forwarded.
        Log.v(TAG, "onMediaPeriodCreated.Received");
    }

    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Log.v(TAG, "onMediaPeriodReleased.Received");
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Load start, completion and cancellation are logged only; failures are handled in
        // onLoadError.
        Log.v(TAG, "onLoadStarted.Received");
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Log.v(TAG, "onLoadCompleted.Received");
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Log.v(TAG, "onLoadCanceled.Received");
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Log.e(TAG, "loadError" + error + ", wasCanceled: " + wasCanceled);
        if (wasCanceled) {
            clientListener.onPlayerError(0, "Load error");
            Log.exception(error);
        }
    }

    /**
     * Reading-started, upstream-discard and downstream-format events carry no behaviour.
     */
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }
}

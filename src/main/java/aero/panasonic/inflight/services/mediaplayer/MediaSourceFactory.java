/*
 * Builds ExoPlayer media sources for a URI, choosing DASH, HLS or progressive loading from the
 * inferred content type. Every source shares the one DataSource.Factory made at construction and
 * uses the DRM session manager set most recently. Each source also reports its events to the
 * forwarder on the given handler. The last inferred type is kept for getType.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

final class MediaSourceFactory {

    private PlayerEventForwarder listener;

    private Handler eventHandler;

    private DataSource.Factory dataSourceFactory;

    /**
     * -1 until the first createMediaSource call; afterwards, the type inferred by the latest call.
     */
    private int type = -1;

    private DrmSessionManager drmSessionManager;

    MediaSourceFactory(Context context, Handler handler, PlayerEventForwarder l) {
        eventHandler = handler;
        listener = l;
        dataSourceFactory = new DataSourceFactoryProvider(context).createDataSourceFactory();
    }

    /**
     * The DRM session manager of the sources created after this; null plays clear content.
     */
    final void setDrmSessionManager(DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    final MediaSource createMediaSource(String uri, String extension) {

        MediaSource mediaSource;

        Uri mediaUri = Uri.parse(uri);
        // A non-empty extension overrides the URI, and prefixing a dot lets inferContentType read
        // it as a file name, so "m3u8" becomes ".m3u8" and selects HLS even when the URI lacks
        // that suffix.
        type = TextUtils.isEmpty(extension) ? Util.inferContentType(mediaUri) :
                Util.inferContentType("." + extension);

        // type is stored before the switch, so getType reports it even when the default branch
        // throws.
        switch (type) {
            case 0: // DASH
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(mediaUri);

                mediaSource.addEventListener(eventHandler, listener);
                break;
            case 2: // HLS
                // Only HLS sources get CustomLoadErrorHandlingPolicy; DASH and progressive sources
                // keep the library's default policy.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new CustomLoadErrorHandlingPolicy())
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(mediaUri);

                mediaSource.addEventListener(eventHandler, listener);
                break;
            case 4: // other (progressive)
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(mediaUri);

                mediaSource.addEventListener(eventHandler, listener);
                break;
            // Any type other than the three handled ones ends creation with an
            // IllegalStateException naming the inferred value.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        return mediaSource;
    }

    final int getType() {
        return type;
    }

}

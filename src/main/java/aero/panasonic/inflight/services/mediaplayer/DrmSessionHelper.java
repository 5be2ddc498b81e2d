/*
 * Creates a Widevine DrmSessionManager that fetches licenses over HTTP from the given server URL,
 * and relays DRM session events to an ExoPlayerInternalStateChangedListener. All setup happens in
 * the constructor, and getDrmSessionManager then hands out the result, which is null when the URL
 * is empty or Widevine is unsupported. The four DrmSessionEventListener callbacks drop the window
 * index and media period id and pass only the event on.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;

import java.util.UUID;

/**
 * Builds a Widevine DRM session manager for a license server URL and forwards
 * the DRM events of the media source it plays to the given listener.
 **/
class DrmSessionHelper implements DrmSessionEventListener {
    private static final String TAG = "DrmSessionHelper";
    private DrmSessionManager drmSessionManager = null;
    private Context context;
    private Handler eventHandler;
    private ExoPlayerInternalStateChangedListener listener;
    private FrameworkMediaDrm mediaDrm;

    /**
     * drmServerUrl must not be null, since isEmpty is called on it; an empty URL skips setup and
     * leaves the manager null.
     */
    DrmSessionHelper(Context context, Handler eventHandler, String drmServerUrl, ExoPlayerInternalStateChangedListener listener) {
        this.context = context;
        this.eventHandler = eventHandler;
        this.listener = listener;
        final UUID drmSchemeUuid = C.WIDEVINE_UUID;
        if (drmSchemeUuid != null && !drmServerUrl.isEmpty()) {
            try {
                Log.v(TAG, "buildDrmSessionManagerV18: " + drmServerUrl);
                final boolean multiSession = true;
                final DataSourceFactoryProvider httpDataSourceFactory =
                        new DataSourceFactoryProvider(this.context);
                BandwidthMeterHolder.getInstance(this.context);
                // The HTTP data source uses the bandwidth meter from BandwidthMeterHolder, read
                // after getInstance has been called with the context.
                final HttpDataSource.Factory dataSourceFactory =
                        httpDataSourceFactory.createHttpDataSourceFactory(BandwidthMeterHolder.getBandwidthMeter());
                // The true flag makes license requests always go to drmServerUrl, even when the
                // media names its own license URL.
                final HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmServerUrl, true, dataSourceFactory);
                if(mediaDrm != null){
                    mediaDrm.release();
                    mediaDrm = null;
                }
                mediaDrm = FrameworkMediaDrm.newInstance(drmSchemeUuid);
                // Null means no extra key request parameters; multiSession is true.
                final DefaultDrmSessionManager manager =
                        new DefaultDrmSessionManager(drmSchemeUuid, mediaDrm, drmCallback, null, multiSession);
                drmSessionManager = manager;
            } catch (final UnsupportedDrmException e) {
                Log.exception(e);
            }
        }
    }

    final DrmSessionManager getDrmSessionManager(){
        return drmSessionManager;
    }

    /**
     * Each forwarding callback checks listener for null, so a helper built with a null listener
     * ignores DRM events.
     */
    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (listener != null)
            listener.onDrmKeysLoaded();
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception e) {
        if (listener != null)
            listener.onDrmSessionManagerError(e);
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (listener != null)
            listener.onDrmKeysRestored();
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        if (listener != null)
            listener.onDrmKeysRemoved();
    }
}

package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;

import java.util.UUID;

/**
 * Builds a Widevine DRM session manager for a license server URL and forwards
 * its DRM events to the given listener.
 **/
class DrmSessionHelper implements DefaultDrmSessionEventListener {
    private static final String TAG = "getCurrentTag";
    private DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
    private Context context;
    private Handler eventHandler;
    private ExoPlayerInternalStateChangedListener listener;
    private FrameworkMediaDrm mediaDrm;

    /**
     * Builds the session manager only when the URL is non-empty. drmServerUrl must be non-null. On
     * an empty URL or an UnsupportedDrmException, getDrmSessionManager() returns null.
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
                final getContentDuration httpDataSourceFactory =
                        new getContentDuration(this.context);
                isCurrentWindowSeekable.seekTo(this.context);
                final HttpDataSource.Factory dataSourceFactory =
                        httpDataSourceFactory.seekToDefaultPosition(isCurrentWindowSeekable.onAudioSinkUnderrun());
                // true makes the callback always use drmServerUrl, even when the content names its
                // own license URL.
                final HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmServerUrl, true, dataSourceFactory);
                if(mediaDrm != null){
                    mediaDrm.release();
                    mediaDrm = null;
                }
                mediaDrm = FrameworkMediaDrm.newInstance(drmSchemeUuid);
                final DefaultDrmSessionManager<FrameworkMediaCrypto> manager =
                        new DefaultDrmSessionManager<>(drmSchemeUuid, mediaDrm, drmCallback, null, multiSession);
                // DRM events arrive on eventHandler's thread, which is the thread the forwarding
                // methods below run on.
                manager.addListener(this.eventHandler, this);
                drmSessionManager = manager;
            } catch (final UnsupportedDrmException e) {
                Log.exception(e);
            }
        }
    }

    /**
     * Null when the constructor skipped or failed the DRM setup.
     */
    final DrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager(){
        return drmSessionManager;
    }

    /**
     * Events are dropped while no listener was given. The same applies to the other three
     * forwarders.
     */
    @Override
    public void onDrmKeysLoaded() {
        if (listener != null)
            listener.onDrmKeysLoaded();
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        if (listener != null)
            listener.onDrmSessionManagerError(e);
    }

    @Override
    public void onDrmKeysRestored() {
        if (listener != null)
            listener.onDrmKeysRestored();
    }

    @Override
    public void onDrmKeysRemoved() {
        if (listener != null)
            listener.onDrmKeysRemoved();
    }
}

/*
 * Builds ExoPlayer's default renderers with extension renderers switched off and keeps the array
 * they come in. The audio, video and text renderer positions can then be found by scanning each
 * renderer's track type. ExoPlayer keys its per-renderer track groups and selection parameters by
 * these positions, which is how the track selector reaches the text renderer. Each index getter
 * reads the stored array, so createRenderers must have run first.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the renderers from the last createRenderers call, so renderer indexes can be looked up
 * after creation.
 */
class CustomRenderersFactory extends DefaultRenderersFactory {

    private static final String TAG = CustomRenderersFactory.class.getSimpleName();

    /**
     * Each index keeps the last value found and starts at -1; a scan that finds no matching
     * renderer leaves it unchanged.
     */
    private int audioRendererIndex = -1;
    private int textRendererIndex = -1;
    private int videoRendererIndex = -1;

    private Renderer[] renderers;

    CustomRenderersFactory(Context context) {
        super(context);
        // Only the core renderers are built, so the array holds no extension renderers.
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_OFF);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        Log.v(TAG, "createRenderers: ");

        // Stored so the index getters scan the same array that is handed to the player; a later
        // call replaces it.
        renderers = super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);

        Log.v(TAG, "createRenderers: " + renderers);
        return renderers;
    }

    final int getAudioRendererIndex() {
        Log.v(TAG, "Audio renderer length: " + renderers.length);
        // The loop stops at the first match, so with several audio renderers the lowest position
        // wins.
        for (int i = 0; i < renderers.length; i++) {
            Renderer renderer = renderers[i];
            Log.v(TAG, "renderer.getTrackType(): " + renderer.getTrackType());
            if (renderer.getTrackType() == C.TRACK_TYPE_AUDIO) {
                audioRendererIndex = i;
                break;
            }
        }
        Log.v(TAG, "getAudioRendererIndex : audioRendererIndex = " + audioRendererIndex);
        return audioRendererIndex;
    }

    final int getVideoRendererIndex() {
        Log.v(TAG, "Video renderer length: " + renderers.length);
        for (int i = 0; i < renderers.length; i++) {
            Renderer renderer = renderers[i];
            Log.v(TAG, "renderer.getTrackType(): " + renderer.getTrackType());
            if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
                videoRendererIndex = i;
                break;
            }
        }
        Log.v(TAG, "getVideoRendererIndex : videoRendererIndex = " + videoRendererIndex);
        return videoRendererIndex;
    }

    final int getTextRendererIndex() {
        Log.v(TAG, "Text renderer length: " + renderers.length);
        for (int i = 0; i < renderers.length; i++) {
            Renderer renderer = renderers[i];
            Log.v(TAG, "renderer.getTrackType(): " + renderer.getTrackType());
            // With no text renderer present, the previous value or -1 is returned, and callers use
            // that number as the renderer index.
            if (renderer.getTrackType() == C.TRACK_TYPE_TEXT) {
                textRendererIndex = i;
                break;
            }
        }
        Log.v(TAG, "getTextRendererIndex : textRendererIndex = " + textRendererIndex);
        return textRendererIndex;
    }

}

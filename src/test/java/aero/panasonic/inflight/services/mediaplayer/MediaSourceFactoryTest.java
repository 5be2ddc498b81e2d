/*
 * Checks that MediaSourceFactory picks the media source class from the stream URL, or from a
 * non-empty extension argument when one is given, and that getType reports the container it
 * recognised on the last call, even when that call then throws.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The container of a stream is chosen from its URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaSourceFactoryTest {

    @Test
    public void theUrlChoosesHlsDashOrAProgressiveFile() {
        MediaSourceFactory factory = new MediaSourceFactory(RuntimeEnvironment.getApplication(),
                new Handler(Looper.getMainLooper()), new PlayerEventForwarder());
        // Before any createMediaSource call getType is -1; each call below then leaves its own
        // value, so every getType check must follow the call it belongs to.
        assertEquals(-1, factory.getType());

        assertTrue(factory.createMediaSource("http://s/media/hls/video/m1/index.m3u8", "") instanceof HlsMediaSource);
        assertEquals(2, factory.getType());
        assertTrue(factory.createMediaSource("http://s/movie/manifest.mpd", "") instanceof DashMediaSource);
        assertEquals(0, factory.getType());
        // A plain file URL gives a progressive source; getType is not checked after it or after
        // the extension case.
        assertTrue(factory.createMediaSource("http://s/song.mp4", "") instanceof ProgressiveMediaSource);
        // A given extension wins over the URL.
        assertTrue(factory.createMediaSource("http://s/stream", "m3u8") instanceof HlsMediaSource);
        // An .ism URL is recognised, so getType becomes 1 before createMediaSource throws
        // IllegalStateException instead of returning a source.
        try {
            factory.createMediaSource("http://s/movie.ism", "");
            // Reached only if no exception was thrown, which turns the missing rejection into a
            // test failure.
            fail("Smooth Streaming is not played");
        } catch (IllegalStateException expected) {
            assertEquals(1, factory.getType());
        }
    }
}

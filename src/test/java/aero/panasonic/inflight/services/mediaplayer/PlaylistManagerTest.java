package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The playlist: the soundtrack and subtitle it picks from a stream's options, and its order. */
public class PlaylistManagerTest {

    @Test
    public void theRequestedLanguagePicksTheStreamsOption() {
        // The player lists its options by language code; the labels carry the IFE language tag.
        Map<String, String> subtitles = new HashMap<>();
        subtitles.put(null, "Off");
        subtitles.put("fr", "subs:Francais (fra_sub)");
        subtitles.put("de", "subs:Deutsch (deu_sub)");
        Map<String, String> soundtracks = new HashMap<>();
        soundtracks.put("en", "English (eng_2ch)");

        PlaylistManager playlist = new PlaylistManager();
        // A tag picks the option that carries it.
        playlist.setKey("Deutsch (deu_sub)");
        assertEquals("de", playlist.updateMap(subtitles));
        // Failing the whole tag, its language does.
        playlist.setAltKey("(eng_5ch)");
        assertEquals("en", playlist.updateAltMap(soundtracks));
        // An option key chosen before stays chosen when the options come again.
        playlist.setKey("fr");
        assertEquals("fr", playlist.updateMap(subtitles));
        // Anything else is kept as given.
        playlist.setKey("ita");
        assertEquals("ita", playlist.updateMap(subtitles));
    }

    @Test
    public void itemsPlayInOrderAndCanBeMoved() {
        PlaylistManager playlist = new PlaylistManager();
        playlist.initialize();
        playlist.addItems(new ArrayList<>(Arrays.asList(item("a"), item("b"), item("c"))));
        assertEquals("a", playlist.getCurrentItem().getMediaId());
        assertFalse(playlist.playlistHasPrevious());

        assertEquals(1, playlist.advanceIndex(false));
        assertEquals("b", playlist.getCurrentItem().getMediaId());
        // Moving "c" before "a" keeps "b" playing.
        assertTrue(playlist.moveItems(2, 1, 1));
        assertEquals(Arrays.asList("c", "a", "b"), playlist.getValues("mediaURI"));
        assertEquals(2, playlist.playlistGetCurrentItemIndex());
        assertFalse(playlist.playlistHasNext());
        // Repeat-all wraps to the first item.
        playlist.playlistSetRepeatMode(2);
        assertTrue(playlist.playlistHasNext());
        assertEquals(0, playlist.advanceIndex(false));

        assertTrue(playlist.playlistRemoveItemByIndex(0));
        assertEquals(Arrays.asList("a", "b"), playlist.getValues("mediaURI"));
        assertFalse(playlist.playlistRemoveItemByIndex(5));
    }

    private static MediaItem item(String uri) {
        return new MediaItem(uri, "http://s/" + uri + ".m3u8", "", "none", "");
    }
}

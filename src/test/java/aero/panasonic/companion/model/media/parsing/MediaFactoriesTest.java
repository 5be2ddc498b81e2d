/*
 * Checks the factories that turn catalogue JSON nodes into Movie, MusicSong, RadioCategory,
 * Audiobook and TV season objects. Each test writes its JSON with single quotes. node() turns
 * these into double quotes and parses the text with Jackson. A factory, built with the Robolectric
 * application and the shared InflightParsingHelper, then creates the object. The assertions fix
 * the duration format of each list, the audiobook fallbacks, which fields a season's equality
 * uses, and how the soundtrack and subtitle arrays are read.
 */
package aero.panasonic.companion.model.media.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import aero.panasonic.companion.configuration.ConfigDefaults;
import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.ImageMetaProvider;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.Soundtrack;
import aero.panasonic.companion.model.media.Subtitle;

import android.app.Application;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** How the catalogue's media nodes become the titles the detail and track lists show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFactoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One helper is built per test instance from ConfigDefaults' default image map, and every
     * factory in the class shares it.
     */
    private final InflightParsingHelper helper =
            new InflightParsingHelper(new ImageMetaProvider(ConfigDefaults.DEFAULT_IMAGE_MAP_PROVIDER));

    private static JsonNode node(String json) throws Exception {
        // Every ' becomes ", so the JSON needs no escapes in Java strings; as a result, no value
        // in a test node can hold a literal apostrophe.
        return new ObjectMapper().readTree(json.replace('\'', '"'));
    }

    private Movie movie(String duration) throws Exception {
        // The smallest movie node: media_uri, content_type and an hh:mm:ss duration that the
        // caller splices in.
        return (Movie) new MovieFactory(context, helper).create(node("{'media_uri':'m1','content_type':'movie','duration':'" + duration + "'}"));
    }

    private String trackDuration(String duration) throws Exception {
        return ((MusicSong) new MusicSongFactory(context, helper)
                .create(node("{'media_uri':'t1','content_type':'track','duration':'" + duration + "'}"))).getDuration();
    }

    private String radioDuration(String duration) throws Exception {
        return ((RadioCategory) new RadioCategoryFactory(context, helper)
                .create(node("{'media_uri':'r1','content_type':'radio_listing','duration':'" + duration + "'}"))).getDuration();
    }

    @Test
    public void durationsLeaveOutZeroHoursAndPadAsEachListShowsThem() throws Exception {
        // The detail's duration: hours only when there are some, minutes always.
        assertEquals("2h 0m", movie("02:00:00").getDuration());
        // "00:25:00" has no hours, so only "25m" is shown, while "02:00:00" keeps its "0m".
        assertEquals("25m", movie("00:25:00").getDuration());
        // The long form takes the singular or plural word of each field.
        assertEquals("1 hour 30 minutes", movie("01:30:00").getLongDuration());
        // A count of 1 takes the singular word, and 2 and 30 take the plural.
        assertEquals("2 hours 1 minute", movie("02:01:00").getLongDuration());
        // A track's duration drops the leading zero.
        assertEquals("3:45", trackDuration("00:03:45"));
        // With an hour present, the minutes are padded to two digits after it: 01:03:45 becomes
        // 1:03:45.
        assertEquals("1:03:45", trackDuration("01:03:45"));
        // A radio channel's keeps two-digit minutes and its seconds as they are.
        assertEquals("04:45", radioDuration("00:04:45"));
        // For the same "00:04:45", a radio channel shows "04:45" where a track shows "4:45".
        assertEquals("1:02:05", radioDuration("01:02:05"));
    }

    private Audiobook audiobook(String duration) throws Exception {
        // The argument is spliced in after content_type, so "" gives a node with no duration key,
        // and ",'duration':'90'" adds one.
        return (Audiobook) new AudiobookFactory(context, helper).create(node("{'media_uri':'b1','content_type':'album'" + duration + "}"));
    }

    @Test
    public void anAudiobookWithoutAClockDurationOrAnArtistCountsZero() throws Exception {
        assertNull(audiobook("").getArtist());
        // A missing duration gives a short form of "0:00".
        assertEquals("0:00", audiobook("").getShortDuration());
        // "90" has no colons, so it reads as zero: a short form of 0:00 and 0 seconds.
        assertEquals("0:00", audiobook(",'duration':'90'").getShortDuration());
        assertEquals(0, (int) audiobook(",'duration':'90'").getDurationInSeconds());
        // 01:10:00 is 1 × 3600 + 10 × 60 = 4200 seconds.
        assertEquals(4200, (int) audiobook(",'duration':'01:10:00'").getDurationInSeconds());
    }

    @Test
    public void aSeasonIsHeldOnceWhateverItsYear() throws Exception {
        // The HashSet keeps both seasons only if equals or hashCode tells them apart, so one entry
        // shows that the year takes part in neither.
        Set<Media> seasons = new HashSet<>();
        for (String year : new String[]{"2020", "2021"}) {
            seasons.add(new TVSeasonFactory(context, helper).create(node(
                    "{'media_uri':'s1','content_type':'tvseason','title':'Season 1','duration':'01:00:00','year':'" + year + "'}")));
        }
        assertEquals(1, seasons.size());
    }

    @Test
    public void soundtracksComeFromBothKeysAndSubtitlesKeepTheirChoice() throws Exception {
        // Languages come from two keys, soundtrack and soundtracks; only the first subtitle
        // carries a selectable flag.
        Movie movie = (Movie) new MovieFactory(context, helper).create(node("{'media_uri':'m1','content_type':'movie','duration':'01:00:00',"
                + "'soundtrack':[{'language_code':'fr','language_iso':'fra','language_name':{'eng':'French','fra':'Français'}}],"
                + "'soundtracks':[{'language_code':'tl','language_iso':'tlh','language_name':{'eng':'Klingon'}}],"
                + "'subtitles':[{'language_code':'en','language_iso':'eng','language_name':{'eng':'English'},'selectable':'true'},"
                + "{'language_code':'de','language_iso':'deu','language_name':{'deu':'Deutsch'}}]}"));
        // A language is named in its own language where the catalogue has that name, else in the app's.
        List<String> soundtracks = new ArrayList<>();
        for (Soundtrack soundtrack : movie.getSoundtracks()) {
            // Each entry is recorded as its display name and its language_code, so the assertion
            // checks both.
            soundtracks.add(soundtrack.getLanguage() + "/" + soundtrack.getCode());
        }
        // French has a name under 'fra', its own language_iso, and so shows as Français; Klingon
        // has only an 'eng' name and shows that. The soundtrack entry comes before the soundtracks
        // entry.
        assertEquals(Arrays.asList("Français/fr", "Klingon/tl"), soundtracks);
        List<String> subtitles = new ArrayList<>();
        for (Subtitle subtitle : movie.getSubtitles()) {
            subtitles.add(subtitle.getLanguage() + "/" + subtitle.isSelectable());
        }
        // German shows its 'deu' name, and a subtitle without a selectable field reads as false.
        assertEquals(Arrays.asList("English/true", "Deutsch/false"), subtitles);
        // A title without subtitles has an empty list.
        assertEquals(0, movie("01:00:00").getSubtitles().size());
    }
}

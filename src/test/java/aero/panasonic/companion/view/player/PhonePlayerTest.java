package aero.panasonic.companion.view.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.featured.FeaturedContinueWatchingModule;
import aero.panasonic.companion.view.featured.FeaturedDisplayParams;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone's own players as the app opens them, against the stand-in's media manager and
 * streams. The media manager's credentials header has a name the code hides (empty here), which
 * no HTTP server accepts: the players run without the airline key, the path that needs no hidden
 * value.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
        HttpAuthConnection.getInstance().setAirlineKey(run.app, null);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * P2: a film played on the phone asks the media manager for its stream and hands it to the
     * player; the screen shows the state the player reports and the soundtrack and subtitle
     * choice.
     */
    @Test
    public void aFilmPlayedOnThePhoneShowsThePlayersStateAndTheSoundtrackAndSubtitleChoice() throws Exception {
        MediaPlayerActivity player = run.launch(MediaPlayerActivity.class,
                MediaPlayerActivity.newIntent(run.app, "m1001", "movies_new", false));
        run.await(20000, () -> run.standIn.media().sessionOf(AppRun.PHONE_ID).contains("m1001"));
        run.waitFor(player, "Northern Lights");
        View pausePlay = player.findViewById(R.id.pausePlay);
        run.await(20000, () -> "Pause".contentEquals(pausePlay.getContentDescription()));

        player.findViewById(R.id.audio).performClick();
        Dialog selector = ShadowDialog.getLatestDialog();
        View choices = selector.getWindow().getDecorView();
        run.await(5000, () -> !AppRun.visibleTexts(choices).isEmpty());
        assertEquals("[Audio and subtitles, Audio, English, Deutsch, Subtitles, None, English, Deutsch]",
                AppRun.visibleTexts(choices).toString());
    }

    /**
     * P5: a film left half-way is offered to continue (Home's continue-watching module), and
     * played again it goes on from where it was left.
     */
    @Test
    public void aFilmLeftHalfWayIsOfferedToContinueAndGoesOnFromThere() throws Exception {
        Intent film = MediaPlayerActivity.newIntent(run.app, "m1001", "movies_new", false);
        ActivityController<MediaPlayerActivity> first = Robolectric.buildActivity(MediaPlayerActivity.class, film).setup();
        SeekBar elapsed = first.get().findViewById(R.id.scrubber);
        run.await(20000, () -> elapsed.getProgress() >= 2);
        first.pause().stop().destroy();
        assertTrue(offeredToContinue(first.get()));

        MediaPlayerActivity again = run.launch(MediaPlayerActivity.class, film);
        SeekBar elapsedAgain = again.findViewById(R.id.scrubber);
        // From the start, the elapsed time would show 1 second first.
        run.await(20000, () -> elapsedAgain.getProgress() > 0);
        assertTrue(String.valueOf(elapsedAgain.getProgress()), elapsedAgain.getProgress() >= 2);
    }

    /** P5: a film watched to its end closes its player and is not offered to continue. */
    @Test
    public void aFilmWatchedToItsEndIsNotOfferedToContinue() throws Exception {
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class,
                MediaPlayerActivity.newIntent(run.app, "m1001", "movies_new", false)).setup();
        run.await(30000, () -> player.get().isFinishing());
        player.pause().stop().destroy();
        assertFalse(offeredToContinue(player.get()));
    }

    /** Whether Home's continue-watching module, were the airline to show it, would show. */
    private static boolean offeredToContinue(MediaPlayerActivity player) {
        return new FeaturedContinueWatchingModule(player.playbackManager, player.mediaDao)
                .shouldDisplay(new FeaturedDisplayParams(true, true)).blockingFirst();
    }
}

package aero.panasonic.companion.view.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.featured.FeaturedContinueWatchingModule;
import aero.panasonic.companion.view.featured.FeaturedDisplayParams;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdEventType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The phone's own players as the app opens them, against the stand-in's media manager and
 * streams, with the airline key the app sets.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePlayerTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * P2: a film played on the phone asks the media manager for its stream and hands it to the
     * player; the screen shows the state the player reports, the soundtrack and subtitle choice
     * and the elapsed time.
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

        TextView elapsed = player.findViewById(R.id.controlsFrame).findViewById(R.id.timePlayed);
        run.await(20000, () -> elapsed.getText().toString().matches("00:0[1-9]"));
    }

    /**
     * P2: a film with a pre-roll ad plays the ad first: the screen shows the ad's progress in
     * place of the controls and the ad's skip button, which goes on to the film.
     */
    @Test
    public void aFilmsPreRollAdPlaysFirstAndItsSkipButtonGoesOnToTheFilm() throws Exception {
        MediaPlayerActivity player = run.launch(MediaPlayerActivity.class,
                MediaPlayerActivity.newIntent(run.app, "m1002", "movies_new", false));
        View adProgress = player.findViewById(R.id.adProgressContainer);
        View skip = player.findViewById(R.id.skipAd);
        run.await(20000, () -> adProgress.getVisibility() == View.VISIBLE && skip.getVisibility() == View.VISIBLE);

        // The skip is logged with the ad server as the ad's impression.
        skip.performClick();
        run.await(20000, () -> adProgress.getVisibility() == View.GONE && run.standIn.received().stream()
                .anyMatch(log -> log.path("entry").path("event_type").asInt(-1) == AdEventType.SKIPPED.ordinal()));
    }

    /**
     * P2: the screen hands its presenter the player only with the title's details, and the
     * presenter drops the player's events until then: a player that already plays by then
     * (its first PLAYING dropped) has its time updates shown.
     */
    @Test
    public void aPlayerPlayingBeforeTheTitlesDetailsComeHasItsTimeShown() throws Exception {
        MediaPlayerActivity screen = run.launch(MediaPlayerActivity.class,
                MediaPlayerActivity.newIntent(run.app, "m1001", "movies_new", false));
        MediaPlayerV1[] player = new MediaPlayerV1[1];
        run.await(20000, () -> (player[0] = (MediaPlayerV1) screen.getFragmentManager().findFragmentByTag("AMPService")) != null
                && !player[0].paused());

        List<Integer> shown = new ArrayList<>();
        MediaPlayerPresenter.MediaPlayerView view = (MediaPlayerPresenter.MediaPlayerView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediaPlayerPresenter.MediaPlayerView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateCurrentTime")) {
                        shown.add((Integer) args[0]);
                    }
                    return null;
                });
        MediaPlayerPresenter presenter = new MediaPlayerPresenter(view, null, null, null,
                LocalBroadcastManager.getInstance(screen), screen.playbackManager, null, screen.mediaPlayerControlListener,
                screen.volumeControlHandler, screen.androidAudioManager, screen.appConfiguration);
        presenter.onReceive(screen, event(MediaPlayerV1Events.PLAYING, new Bundle()));
        presenter.attachPlayer(player[0], new MediaPlayerActivity.MediaPlayerViewModel("m1001", Observable.just("Northern Lights"),
                new ArrayList<>(), new ArrayList<>(), false, null, null, null));
        shown.clear();
        Bundle time = new Bundle();
        time.putLong(InFlightIntentExtras.CURRENT_TIME.getKeyName(), 4);
        presenter.onReceive(screen, event(MediaPlayerV1Events.TIME_UPDATE, time));
        assertEquals(Collections.singletonList(4), shown);
    }

    /** The player's event as the SDK broadcasts it. */
    private static Intent event(MediaPlayerV1Events name, Bundle data) {
        return new Intent(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction())
                .putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), name.toString())
                .putExtra(InFlightIntentExtras.EVENT_DATA.getKeyName(), data);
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

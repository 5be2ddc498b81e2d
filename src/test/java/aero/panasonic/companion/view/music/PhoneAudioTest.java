package aero.panasonic.companion.view.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.settings.AllSettingsApplication;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.BackgroundAodIntentExtras;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Audio on the phone, as an airline whose titles play on the device (the configuration's default
 * playback mode) has it: the song plays behind the screens with the app's notification, and the
 * mini player follows and controls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AllSettingsApplication.class)
public class PhoneAudioTest {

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
     * P3, P4: a song tapped on its album's detail plays on the phone and goes on behind the
     * screens once the album is left; the notification shows it with its pause button, and the
     * mini player of the screen left open follows the song and pauses and plays it.
     */
    @Test
    public void aSongPlayedOnThePhoneGoesOnBehindTheScreensAndTheMiniPlayerFollowsAndControlsIt() throws Exception {
        MediaActivity section = playTakeOff();

        TextView miniPlayerTitle = section.findViewById(R.id.minimizedTitle);
        run.await(20000, () -> "Take Off".contentEquals(miniPlayerTitle.getText()));
        // With the album left, the song goes on; the mini player pauses and plays it.
        ProgressBar elapsed = section.findViewById(R.id.minimizedProgress);
        run.await(20000, () -> elapsed.getProgress() >= 2);
        View playPause = section.findViewById(R.id.minimizedPlayPauseFrame);
        assertEquals("Pause", playPause.getContentDescription());
        playPause.performClick();
        run.await(20000, () -> actionIcon(notifications()) == R.drawable.ic_media_play
                && "Play".contentEquals(playPause.getContentDescription()));
        playPause.performClick();
        run.await(20000, () -> actionIcon(notifications()) == R.drawable.ic_media_pause
                && "Pause".contentEquals(playPause.getContentDescription()));
        // Played again, the time moves on from where it stopped (or, the song over, the next starts).
        int paused = elapsed.getProgress();
        run.await(20000, () -> elapsed.getProgress() != paused);
    }

    /** P3: the album whose songs play on the phone shows no Play button on its detail. */
    @Test
    public void theAlbumPlayingOnThePhoneShowsNoPlayButton() throws Exception {
        MediaActivity section = playTakeOff();

        MediaDetailActivity album = run.launch(MediaDetailActivity.class, run.tap(section, "Blue Skies"));
        View play = album.findViewById(R.id.mediaPlayButton);
        run.await(20000, () -> play.getVisibility() != View.VISIBLE);
    }

    /**
     * P3: the notification's buttons, as the system sends them: pause pauses the song (the
     * button turns to play), next plays the album's next song.
     */
    @Test
    public void theNotificationsButtonsPauseTheSongAndSkipToTheNext() throws Exception {
        playTakeOff();

        notification().actions[1].actionIntent.send();
        run.await(20000, () -> actionIcon(notifications()) == R.drawable.ic_media_play);
        // The songs are short: the one paused may already be the album's second.
        List<String> album = Arrays.asList("Take Off", "Jet Stream", "Final Approach");
        String next = album.get(album.indexOf(title()) + 1);

        notification().actions[2].actionIntent.send();
        run.await(20000, () -> actionIcon(notifications()) == R.drawable.ic_media_pause && next.equals(title()));
    }

    /**
     * P3: the notification's previous button goes back to the song before while the song has
     * played 3 seconds or less, and starts the song again after that.
     */
    @Test
    public void previousGoesBackNearTheSongsStartAndRestartsItLater() throws Exception {
        AodNotificationService.InternalNotificationReceiver previous = new AodNotificationService.InternalNotificationReceiver();
        previous.onTimeUpdate(3);
        previous.onReceive(run.app, new Intent());
        previous.onTimeUpdate(4);
        previous.onReceive(run.app, new Intent());
        previous.onTimeUpdate(0);

        List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
        String event = InFlightIntentExtras.EVENT_NAME.getKeyName();
        assertEquals(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_PREVIOUS.name(), sent.get(sent.size() - 2).getStringExtra(event));
        assertEquals(BackgroundAodIntentExtras.REQUEST_SEEK.name(), sent.get(sent.size() - 1).getStringExtra(event));
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName(), -1));
    }

    /**
     * Taps the song "Take Off" on its album's detail, waits for its notification and leaves the
     * album, as a passenger goes back; returns the music section.
     */
    private MediaActivity playTakeOff() throws Exception {
        MediaScreenIntentDefinition music = new MediaScreenIntentDefinition.Builder()
                .rootCategory("music").title("music").isTopLevel(true).build();
        MediaActivity section = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app, music));
        ActivityController<MediaDetailActivity> album = Robolectric.buildActivity(MediaDetailActivity.class,
                run.tap(section, "Blue Skies")).setup();
        run.tap(album.get(), "Take Off");

        run.await(20000, () -> actionIcon(notifications()) == R.drawable.ic_media_pause);
        assertEquals("Take Off", title());
        album.pause().stop().destroy();
        return section;
    }

    private NotificationManager notifications() {
        return (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification() {
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    private String title() {
        return notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** The icon of the notification's middle button (play or pause), or 0 while none is shown. */
    private static int actionIcon(NotificationManager notifications) {
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() || shown.get(0).actions == null ? 0 : shown.get(0).actions[1].icon;
    }
}

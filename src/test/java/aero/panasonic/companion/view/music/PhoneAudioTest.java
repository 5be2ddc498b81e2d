package aero.panasonic.companion.view.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.settings.AllSettingsApplication;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Audio on the phone, as an airline whose titles play on the device (the configuration's default
 * playback mode) has it: the song plays behind the screens with the app's notification, and the
 * mini player follows it. The media manager's credentials header has a name the code hides: the
 * player runs without the airline key, the path that needs no hidden value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AllSettingsApplication.class)
public class PhoneAudioTest {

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
     * P3, P4: a song tapped on its album's detail plays on the phone; the notification shows it
     * with its pause button, and the mini player of the screens shows the song.
     */
    @Test
    public void aSongPlayedOnThePhoneShowsItsNotificationAndTheMiniPlayerShowsIt() throws Exception {
        MediaScreenIntentDefinition music = new MediaScreenIntentDefinition.Builder()
                .rootCategory("music").title("music").isTopLevel(true).build();
        MediaActivity section = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app, music));
        MediaDetailActivity album = run.launch(MediaDetailActivity.class, run.tap(section, "Blue Skies"));
        run.tap(album, "Take Off");

        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        run.await(20000, () -> actionIcon(notifications) == R.drawable.ic_media_pause);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Take Off", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        TextView miniPlayerTitle = section.findViewById(R.id.minimizedTitle);
        run.await(20000, () -> "Take Off".contentEquals(miniPlayerTitle.getText()));
    }

    /** The icon of the notification's middle button (play or pause), or 0 while none is shown. */
    private static int actionIcon(NotificationManager notifications) {
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() || shown.get(0).actions == null ? 0 : shown.get(0).actions[1].icon;
    }
}

package aero.panasonic.companion.view.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.EpgScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.epg.EPGItemView;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rules live TV rests on: the guide's error and empty states, the player's channel stepping
 * and program guide, and the channel source that the airline's live TV mode chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvRulesTest {

    private static final String TIME = "h:mm a";
    private static final List<String> SPORTS_PROGRAMS = Arrays.asList("Football Highlights", "Tennis Open");

    private AppRun run;
    /** The times the player told of playing: a screen is closed only once its player has answered. */
    private final AtomicInteger playing = new AtomicInteger();
    private final BroadcastReceiver playerEvents = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MediaPlayerV1Events.PLAYING.toString().equals(intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName()))) {
                playing.incrementAndGet();
            }
        }
    };

    @After
    public void tearDown() {
        if (run != null) {
            LocalBroadcastManager.getInstance(run.app).unregisterReceiver(playerEvents);
            run.stop();
        }
    }

    private EpgActivity openGuide(JsonNode data, boolean serverDown) throws Exception {
        run = new AppRun(data);
        run.splash();
        if (serverDown) {
            run.standIn.stop();
        }
        return run.launch(EpgActivity.class, EpgActivity.createIntent(run.app, new EpgScreenIntentDefinition.Builder().build()));
    }

    private LiveTVMediaPlayerActivity play(String channelUri) throws Exception {
        run = new AppRun();
        run.splash();
        LocalBroadcastManager.getInstance(run.app).registerReceiver(playerEvents,
                new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
        LiveTVMediaPlayerActivity player = run.launch(LiveTVMediaPlayerActivity.class,
                LiveTVMediaPlayerActivity.newIntent(run.app, channelUri));
        run.await(20000, () -> run.standIn.media().sessionOf(AppRun.PHONE_ID).contains(channelUri) && playing.get() >= 1);
        return player;
    }

    /**
     * The guide begins at the half hour of now, its header in half-hour steps; a program on since
     * before then is clipped to the guide's start and runs flush from it, while one that begins
     * at the guide's start keeps its margin: Sports Live's programs (60 and 90 minutes) repeat
     * from midnight UTC and begin on the half hour.
     */
    @Test
    public void theGuideBeginsAtTheHalfHourOfNowWithTheProgramOnNowClippedToIt() throws Exception {
        long openedAt = System.currentTimeMillis();
        String slotBefore = halfHourOfNow();
        EpgActivity guide = openGuide(AppRun.standInData(), false);
        run.waitFor(guide, "Football Highlights");
        String slotAfter = halfHourOfNow();

        ViewGroup header = guide.findViewById(R.id.timeHolder);
        String first = ((TextView) header.getChildAt(0)).getText().toString();
        assertTrue(first, Arrays.asList(slotBefore, slotAfter).contains(first));
        LocalTime slot = LocalTime.parse(first, DateTimeFormat.forPattern(TIME));
        for (int i = 1; i < header.getChildCount(); i++) {
            slot = slot.plusMinutes(30);
            assertEquals(slot.toString(TIME), ((TextView) header.getChildAt(i)).getText().toString());
        }
        long start = (first.equals(slotBefore) ? openedAt : System.currentTimeMillis()) / 1800000 * 1800000 % 86400000 / 60000 % 150;
        boolean onSinceBefore = start != 0 && start != 60;
        ViewGroup grid = guide.findViewById(R.id.grid);
        int margin = guide.getResources().getDimensionPixelSize(R.dimen.pacm_epg_margin);
        int onNow = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell instanceof EPGItemView && !Collections.disjoint(AppRun.visibleTexts(cell), SPORTS_PROGRAMS)) {
                // The program on now (the one a tap plays) runs flush from the guide's start if it began before it; later ones keep their margin.
                onNow += cell.isClickable() ? 1 : 0;
                assertEquals(cell.isClickable() && onSinceBefore ? 0 : margin, ((ViewGroup.MarginLayoutParams) cell.getLayoutParams()).leftMargin);
            }
        }
        assertEquals(1, onNow);
    }

    private static String halfHourOfNow() {
        return new LocalTime(System.currentTimeMillis() / 1800000 * 1800000).toString(TIME);
    }

    @Test
    public void theGuideTellsWhenTheServerCannotBeReached() throws Exception {
        openGuide(AppRun.standInData(), true);

        run.await(20000, () -> run.app.getString(R.string.pacm_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theGuideTellsWhenNoChannelIsOn() throws Exception {
        JsonNode data = AppRun.standInData();
        ((ObjectNode) data).putArray("channels");
        openGuide(data, false);

        run.await(20000, () -> run.app.getString(R.string.pacm_no_current_programs).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last channel has no channel up; channel down plays the one before it in the guide's order. */
    @Test
    public void theChannelButtonsStepThroughTheChannelsInTheGuidesOrder() throws Exception {
        LiveTVMediaPlayerActivity player = play("ch503");
        View up = player.findViewById(R.id.channelUp);
        View down = player.findViewById(R.id.channelDown);
        run.await(20000, () -> up.getVisibility() == View.INVISIBLE && down.getVisibility() == View.VISIBLE);

        down.performClick();

        run.await(20000, () -> run.standIn.media().sessionOf(AppRun.PHONE_ID).contains("ch502") && playing.get() >= 2);
        run.await(20000, () -> SPORTS_PROGRAMS.contains(player.getTitle().toString()));
        assertEquals(View.VISIBLE, up.getVisibility());
    }

    /** The program guide of the channel shows the program on now as live, and the next one as up next. */
    @Test
    public void theProgramGuideShowsTheProgramOnNowAndWhatIsUpNext() throws Exception {
        LiveTVMediaPlayerActivity player = play("ch502");
        run.await(20000, () -> SPORTS_PROGRAMS.contains(player.getTitle().toString()));

        assertTrue(shadowOf(player).clickMenuItem(R.id.programGuide));

        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        run.await(5000, () -> !AppRun.visibleTexts(guide).isEmpty());
        List<String> entries = AppRun.visibleTexts(guide);
        assertEquals("Live", entries.get(0));
        assertEquals(player.getTitle().toString(), entries.get(2));
        assertTrue(entries.toString(), entries.stream().anyMatch(text -> text.startsWith("Up next in")));
    }

    /** In channel list mode the player takes the channel from the ExTV station list, which has no programs. */
    @Test
    @Config(application = ChannelListApplication.class)
    public void inChannelListModeThePlayerShowsTheChannelWithoutAProgramGuide() throws Exception {
        LiveTVMediaPlayerActivity player = play("ch502");

        run.await(20000, () -> "Sports Live".contentEquals(player.getTitle()));
        assertEquals(View.GONE, player.findViewById(R.id.progressHolder).getVisibility());
        Toolbar toolbar = player.findViewById(R.id.toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.programGuide));
    }
}

package aero.panasonic.companion.view.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.EpgScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.epg.EPGItemView;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.companion.view.widget.epg.EPGGridLayout;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live TV as the drawer's items open it, against the stand-in's channels, program guide, media
 * manager and live streams: the channel list (L1), the program guide (L2) and a channel played on
 * the phone (L3).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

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

    /** L1: the drawer's TV channels item lists the channels; a tapped channel opens the live player. */
    @Test
    public void theChannelListShowsTheChannelsAndATappedChannelOpensThePlayer() throws Exception {
        MediaActivity channels = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().isLiveTV(true).title("TV channels").isTopLevel(true).build()));
        run.waitFor(channels, "News 24");
        run.waitFor(channels, "Kids TV");

        Intent player = run.tap(channels, "Sports Live");
        assertEquals(LiveTVMediaPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(LiveTVMediaPlayerActivity.newIntent(run.app, "ch502").getExtras().toString(),
                player.getExtras().toString());
    }

    /** L2: the guide shows each channel's program of now and those that follow; the program on now opens its channel. */
    @Test
    public void theGuideShowsTheProgramsOfNowAndLater() throws Exception {
        EpgActivity guide = run.launch(EpgActivity.class, EpgActivity.createIntent(run.app,
                new EpgScreenIntentDefinition.Builder().titleSource(new SimpleStringSource("Live TV")).isTopLevel(true).build()));
        run.waitFor(guide, "Football Highlights");
        assertTrue(AppRun.texts(guide).containsAll(Arrays.asList("World News", "Business Today", "Weather Map",
                "Tennis Open", "Little Plane", "Cloud Friends")));

        // Sports Live's programs begin on the half hour: one of them is on now, and opens the channel.
        EPGGridLayout grid = guide.findViewById(R.id.grid);
        List<EPGItemView> onNow = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).isClickable() && !Collections.disjoint(AppRun.visibleTexts(grid.getChildAt(i)),
                    Arrays.asList("Football Highlights", "Tennis Open"))) {
                onNow.add((EPGItemView) grid.getChildAt(i));
            }
        }
        assertEquals(1, onNow.size());
        onNow.get(0).performClick();
        Intent player = run.awaitStartedActivity(5000);
        assertEquals(LiveTVMediaPlayerActivity.newIntent(run.app, "ch502").getExtras().toString(),
                player.getExtras().toString());
    }

    /**
     * L3: a channel played on the phone asks the media manager for its stream, the player plays
     * it, and the screen shows the program on now with its elapsed and remaining time.
     */
    @Test
    public void aChannelPlaysOnThePhoneWithTheProgramOnNow() throws Exception {
        AtomicBoolean playing = new AtomicBoolean();
        BroadcastReceiver events = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                playing.compareAndSet(false, MediaPlayerV1Events.PLAYING.toString()
                        .equals(intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName())));
            }
        };
        LocalBroadcastManager.getInstance(run.app).registerReceiver(events,
                new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
        try {
            LiveTVMediaPlayerActivity player = run.launch(LiveTVMediaPlayerActivity.class,
                    LiveTVMediaPlayerActivity.newIntent(run.app, "ch502"));

            run.await(20000, () -> run.standIn.media().sessionOf(AppRun.PHONE_ID).contains("ch502"));
            run.await(20000, playing::get);
            run.await(5000, () -> Arrays.asList("Football Highlights", "Tennis Open").contains(player.getTitle().toString()));
            run.waitFor(player, player.getTitle().toString());
            assertTrue(((TextView) player.findViewById(R.id.remainingTime)).getText().toString().startsWith("-"));
        } finally {
            LocalBroadcastManager.getInstance(run.app).unregisterReceiver(events);
        }
    }
}

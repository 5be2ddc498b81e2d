package aero.panasonic.companion.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.ModuleInitializer;
import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.userdata.SharedPreferenceUserDataStore;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.pairing.SeatbackPairActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The example host (module mode, ST5) against the stand-in server: its Application initialises the
 * module, its screen opens the module's screens and shows the module's pairing line and mini
 * player, and leaving the module closes the module's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleHostApplication.class, qualifiers = "h1400dp")
public class ExampleHostTest {

    private AppRun run;
    private ExampleHostActivity host;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The host shows its screen once the module reports the aircraft's network.
        run.await(20000, () -> ContainerManager.getInstance().getConnectivityHelper().getCurrentStatus()
                == IFEConnectivityHelper.Status.IFE_CONNECTED);
        host = run.launch(ExampleHostActivity.class, new Intent(run.app, ExampleHostActivity.class));
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
        // The next test's host is a new process, which initialises the module again.
        Field graphCreated = ModuleInitializer.class.getDeclaredField("objectGraphCreated");
        graphCreated.setAccessible(true);
        ((AtomicBoolean) graphCreated.get(ModuleInitializer.getInstance())).set(false);
        ContainerManager.getInstance().setComponent(null);
    }

    @Test
    public void theHostInitialisesTheModuleOpensHomeAndLeavingTheModuleClosesIt() throws Exception {
        ExampleHostApplication app = (ExampleHostApplication) run.app;
        run.await(5000, () -> app.moduleReady);
        assertTrue(ModuleInitializer.getInstance().isInitialized());
        assertEquals("business", new SharedPreferenceUserDataStore(app).getSeatClass(null));

        FeaturedActivity home = run.launch(FeaturedActivity.class, run.tap(host, "Entertainment"));
        // The current flight's route, from the stand-in.
        run.waitFor(home, "FRA");
        run.waitFor(home, "JFK");
        // The featured categories' tiles and, a swipe past the home zone's banner, the showcase.
        run.waitFor(home, "The Long Runway");
        run.await(20000, () -> home.findViewById(R.id.headerPager) != null
                && ((RecyclerView) home.findViewById(R.id.headerPager)).getAdapter() != null);
        ((RecyclerView) home.findViewById(R.id.headerPager)).scrollToPosition(1);
        run.waitFor(home, "Northern Lights");

        ContainerManager.getInstance().getNavHelper().exitModules(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse(host.isFinishing());
    }

    /** Of the header's shortcuts, only those whose category holds media show; then the kids' tiles. */
    @Test
    public void theKidsZoneShowsItsConfiguredSections() throws Exception {
        KidsZoneActivity kids = run.launch(KidsZoneActivity.class, run.tap(host, "Kids"));
        run.waitFor(kids, kids.getString(R.string.pacm_movies));
        assertFalse(AppRun.texts(kids).contains(kids.getString(R.string.pacm_tv_kids)));
        assertFalse(AppRun.texts(kids).contains(kids.getString(R.string.pacm_music)));
        run.waitFor(kids, "Little Plane");
    }

    @Test
    public void theHostsPairingLineAndMiniPlayerFollowTheSeat() throws Exception {
        View miniPlayer = host.findViewById(R.id.example_mini_player);
        Intent pairing = run.tap(host, "Flight LH400, pair with your seat");
        assertEquals(SeatbackPairActivity.class.getName(), pairing.getComponent().getClassName());
        SeatbackPairActivity pairingScreen = run.launch(SeatbackPairActivity.class, pairing);
        pairingScreen.initPairWithSeatNumber("31C");
        run.await(10000, () -> run.standIn.seats().passcodeShownOn("31C") != null);
        pairingScreen.pairWithCode(run.standIn.seats().passcodeShownOn("31C"));
        run.waitFor(host, "Paired with seat 31C");
        assertEquals(View.GONE, miniPlayer.getVisibility());

        MediaScreenIntentDefinition movies = new MediaScreenIntentDefinition.Builder()
                .rootCategory("movies").title("Movies").isTopLevel(true).build();
        MediaActivity section = run.launch(MediaActivity.class, MediaActivity.createIntent(host, movies));
        MediaDetailActivity detail = run.launch(MediaDetailActivity.class, run.tap(section, "Northern Lights"));
        View play = detail.findViewById(R.id.mediaPlayButton);
        run.await(20000, play::hasOnClickListeners);
        play.performClick();
        // The host's mini player shows what the seat plays.
        run.waitFor(host, "Northern Lights");
        assertEquals(View.VISIBLE, miniPlayer.getVisibility());
    }
}

package aero.panasonic.companion.analytics;

import static org.junit.Assert.assertEquals;

import aero.panasonic.companion.LufthansaApplication;
import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screen and app-lifecycle analytics (AN1): what the app reports, from its start, reaches the
 * stand-in's analytics sink.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenAnalyticsTest.App.class)
public class ScreenAnalyticsTest {

    /**
     * The airline's app, whose analytics bind the SDK's data service as the Application starts:
     * the stand-in and the SDK's services answer from the moment the app's graph exists, before
     * that bind.
     */
    public static class App extends LufthansaApplication {
        AppRun run;

        @Override
        protected AirlineAppComponent instantiateDaggerComponent() {
            AirlineAppComponent component = graph();
            ContainerManager.getInstance().setComponent(component);
            try {
                run = new AppRun();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return component;
        }

        AirlineAppComponent graph() {
            return super.instantiateDaggerComponent();
        }
    }

    /**
     * An app whose configuration turns analytics off (and ground mode on, so that its splash
     * hands over as the airline's app does).
     */
    public static class AnalyticsOffApp extends App {
        @Override
        AirlineAppComponent graph() {
            return DaggerAirlineAppComponent.builder()
                    .appModule(new AppModule(this, new AppConfiguration.Builder()
                            .isAnalyticsOn(false).supportsGroundMode(true).build()))
                    .build();
        }
    }

    private AppRun run;

    @Before
    public void setUp() {
        run = ((App) RuntimeEnvironment.getApplication()).run;
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The data of the analytics logs of the type that the stand-in received, in order. */
    private List<JsonNode> logs(String type) {
        List<JsonNode> logs = new ArrayList<>();
        for (JsonNode received : run.standIn.received()) {
            for (JsonNode log : received.path("entry").path("logs")) {
                if (type.equals(log.path("type").asText())) {
                    logs.add(log.path("data"));
                }
            }
        }
        return logs;
    }

    /** The reported screen changes, each as "from > to". */
    private List<String> screenChanges() {
        List<String> changes = new ArrayList<>();
        for (JsonNode log : logs("screen_change")) {
            changes.add(log.path("current_screen").asText() + " > " + log.path("requested_screen").asText());
        }
        return changes;
    }

    private void awaitScreenChange(String change) throws Exception {
        try {
            run.await(20000, () -> screenChanges().contains(change));
        } catch (AssertionError e) {
            throw new AssertionError(change + " not reported; reported: " + screenChanges());
        }
    }

    /** The reported application states: 1 started, 0 stopped. */
    private List<String> appStates() {
        List<String> states = new ArrayList<>();
        for (JsonNode log : logs("application_state")) {
            states.add(log.path("state").asText());
        }
        return states;
    }

    private MediaActivity openMovies() {
        return run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
    }

    @Test
    public void theAppsStartAndItsFirstScreenReachTheServer() throws Exception {
        run.startApp();

        // The start screen is the server's first menu item, under the name the server gives it.
        awaitScreenChange(" > home");
        run.await(20000, () -> !appStates().isEmpty());
        JsonNode start = logs("application_state").get(0);
        assertEquals(run.app.getString(R.string.pacm_app_name), start.path("app_name").asText());
        assertEquals("1", start.path("state").asText());
    }

    /**
     * A screen's own name is not reported again when it only differs in case from the last one;
     * media screens are named after their category, a category under a parent after both, and a
     * title's detail after the title.
     */
    @Test
    public void screensAreReportedUnderTheirScreenNames() throws Exception {
        run.startApp();
        awaitScreenChange(" > home");

        run.launch(FeaturedActivity.class, new Intent(run.app, FeaturedActivity.class));
        MediaActivity movies = openMovies();
        awaitScreenChange("home > Movies");

        run.launch(MediaDetailActivity.class, run.tap(movies, "Northern Lights"));
        awaitScreenChange("Movies > Movies Detail - Northern Lights");

        // A category opened from its parent's row, as the row's more link opens it.
        run.launch(MediaActivity.class, MediaActivity.createIntent(run.app, new MediaScreenIntentDefinition.Builder()
                .categoryIdentifier(new CategoryIdentifier.UriCategoryIdentifier("movies_new"))
                .title("New releases").parentTitle("Movies").build()));
        awaitScreenChange("Movies Detail - Northern Lights > Movies Category - New releases");
    }

    /** Moving between screens reports nothing; leaving the last one reports a stop, coming back a start. */
    @Test
    public void leavingTheAppReportsItsStopAndComingBackItsStart() throws Exception {
        run.startApp();
        openMovies();
        awaitScreenChange("home > Movies");

        run.closeScreens();
        run.await(20000, () -> appStates().contains("0"));
        assertEquals(Arrays.asList("1", "0"), appStates());

        run.launch(FeaturedActivity.class, new Intent(run.app, FeaturedActivity.class));
        run.await(20000, () -> appStates().size() > 2);
        assertEquals(Arrays.asList("1", "0", "1"), appStates());
    }

    /** With analytics off, the app's screens report nothing. */
    @Test
    @Config(application = AnalyticsOffApp.class)
    public void anAppWithAnalyticsOffReportsNothing() throws Exception {
        run.splash();
        MediaActivity movies = openMovies();
        run.waitFor(movies, "Northern Lights");

        assertEquals(Collections.emptyList(), run.standIn.received());
    }
}

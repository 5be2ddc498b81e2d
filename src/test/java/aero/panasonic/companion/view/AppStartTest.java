/*
 * Checks the app's start-up end to end under Robolectric. Each test builds an AppRun from JSON
 * server data, often edited first, then launches SplashActivity and inspects the Intent the splash
 * starts next. The @After method stops whatever run the test left in the field, so a test must
 * assign run before anything can fail. The ping helper turns NetworkDao's callback into a polled
 * one-element array. withFirstMenuItem edits the categories array in place so that a chosen item
 * becomes the first main-menu entry.
 */
package aero.panasonic.companion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.LufthansaApplication;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.model.network.ListTailNumberValidator;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.view.entertainment.MediaActivity;

import android.app.NotificationManager;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

/**
 * The app's start (ST1-ST3) against the stand-in server, through the manifest's Application and
 * launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The current test's app run. It stays null until a test builds one, which is why stop checks
     * it.
     */
    private AppRun run;

    @After
    public void stop() {
        if (run != null) {
            run.stop();
        }
    }

    @Test
    public void applicationBuildsItsConfigurationGraphAndPlaybackChannel() throws Exception {
        run = new AppRun(AppRun.standInData());

        assertTrue(run.app instanceof LufthansaApplication);
        // Reads the configuration through ContainerManager's singleton component rather than
        // through the Application object.
        AppConfiguration configuration = ContainerManager.getInstance().getComponent().getAppConfiguration();
        assertTrue(configuration.isDynamicMenu());
        assertTrue(configuration.supportsGroundMode());
        NotificationManager notifications = run.app.getSystemService(NotificationManager.class);
        // The media notification channel must already exist after the Application is created,
        // before any screen has been launched.
        assertNotNull(notifications.getNotificationChannel("aero.panasonic.companion_media_notification"));
    }

    @Test
    public void splashChecksTheAircraftLoadsTheFontsAndGoesOn() throws Exception {
        run = new AppRun(AppRun.standInData());

        SplashActivity splash = run.launch(SplashActivity.class, new Intent(run.app, SplashActivity.class));
        // Waits up to 15 seconds for the splash to start its next screen. The returned Intent
        // records where the splash decided to go.
        Intent start = run.awaitStartedActivity(15000);

        assertNotNull(start.getComponent());
        // By the time the splash has moved on, the fonts have loaded and the aircraft check
        // answers true for the default data's tail number.
        assertTrue(splash.typefaceLoader.isLoaded());
        assertTrue(ping(splash.networkDao));
    }

    @Test
    public void startScreenIsTheFirstItemOfTheServersMainMenu() throws Exception {
        // menu_movies is moved to the head of the main menu, so the splash should route to the
        // movies root category.
        run = new AppRun(withFirstMenuItem(AppRun.standInData(), "menu_movies"));

        run.launch(SplashActivity.class, new Intent(run.app, SplashActivity.class));
        Intent start = run.awaitStartedActivity(15000);

        assertEquals(MediaActivity.class.getName(), start.getComponent().getClassName());
        CategoryIdentifier root = (CategoryIdentifier) start.getSerializableExtra(MediaActivity.EXTRA_ROOT_CATEGORY);
        assertEquals(new CategoryIdentifier.RootCategoryIdentifier("movies"), root);
    }

    @Test
    public void anUnlistedAircraftIsNotTheAirlinesNetworkButGroundModeGoesOn() throws Exception {
        JsonNode data = AppRun.standInData();
        ((ObjectNode) data.get("flight")).put("tail_number", "N12345");
        // N12345 is neither listed nor matched by the airline's pattern. ping then reports false,
        // yet the splash still starts a screen.
        run = new AppRun(data);

        SplashActivity splash = run.launch(SplashActivity.class, new Intent(run.app, SplashActivity.class));
        assertNotNull(run.awaitStartedActivity(15000));
        assertFalse(ping(splash.networkDao));
        // Off the aircraft's network the ground server is pinged: the answer comes also where the
        // phone's ping program can't run, or every ground-mode metadata lookup waits for ever.
        Boolean[] reached = new Boolean[1];
        splash.networkDao.pingExternal(isReachable -> reached[0] = isReachable);
        // The assert follows the call with no wait, so the listener must be invoked before
        // pingExternal returns.
        assertNotNull(reached[0]);
    }

    @Test
    public void withTheServerDownTheStartScreenIsHome() throws Exception {
        run = new AppRun(AppRun.standInData());
        // Stopping the server before launch leaves every request unanswered. The splash must still
        // fall back to FeaturedActivity within the longer 20-second wait.
        run.standIn.stop();

        run.launch(SplashActivity.class, new Intent(run.app, SplashActivity.class));
        Intent start = run.awaitStartedActivity(20000);

        assertEquals(FeaturedActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void aMenuWithoutItemsStartsAtHomeWithTheMenu() throws Exception {
        JsonNode data = AppRun.standInData();
        // Removes every direct child of ped_mainmenu. Iterator.remove keeps the loop valid while
        // deleting.
        for (Iterator<JsonNode> it = data.get("categories").elements(); it.hasNext(); ) {
            if ("ped_mainmenu".equals(it.next().path("parent_id").asText())) {
                it.remove();
            }
        }
        run = new AppRun(data);

        // splash() yields the Intent of the screen the splash opened.
        Intent start = run.splash();

        assertEquals(FeaturedActivity.class.getName(), start.getComponent().getClassName());
        // The flag defaults to false when absent, so true here means Home was asked to show the
        // menu.
        assertTrue(start.getBooleanExtra("extra_show_menu", false));
    }

    @Test
    public void aFirstMenuItemOfAnUnknownModuleIsSkipped() throws Exception {
        JsonNode data = withFirstMenuItem(AppRun.standInData(), "menu_movies");
        // The added item's only module, teleport, is not one the app knows.
        ObjectNode unknown = ((ArrayNode) data.get("categories")).addObject()
                .put("id", "menu_unknown").put("parent_id", "ped_mainmenu");
        unknown.putObject("title").put("eng", "Unknown");
        unknown.putObject("attributes").putArray("ped_app_module").add("teleport");
        // Moves menu_unknown ahead of menu_movies, so the splash must skip it and land on the
        // movies screen.
        run = new AppRun(withFirstMenuItem(data, "menu_unknown"));

        Intent start = run.splash();

        assertEquals(MediaActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void theAirlinesAircraftAreListedOrMatchThePatternAndAnEmptyListTakesAny() throws Exception {
        run = new AppRun(AppRun.standInData());
        TailNumberValidator airline = ContainerManager.getInstance().getComponent().getAppConfiguration().tailNumberValidator();

        // D-AIXA is a listed tail number and LUFT-TEST matches the pattern. Each is accepted by a
        // different rule.
        assertTrue(airline.isTailNumberValid("D-AIXA"));
        assertTrue(airline.isTailNumberValid("LUFT-TEST"));
        // The pattern matches the whole tail number, and listed ones match exactly.
        assertFalse(airline.isTailNumberValid("XLUFT"));
        assertFalse(airline.isTailNumberValid("D-AIX"));
        // A ListTailNumberValidator with no entries accepts any tail number, N12345 included.
        assertTrue(new ListTailNumberValidator().isTailNumberValid("N12345"));
    }

    /**
     * The array lets the lambda store the answer, and await polls for up to 10 seconds. If the
     * callback never comes, unboxing the still-null Boolean throws and the test fails.
     */
    private boolean ping(NetworkDao networkDao) throws Exception {
        Boolean[] connected = new Boolean[1];
        networkDao.ping(isConnected -> connected[0] = isConnected);
        run.await(10000, () -> connected[0] != null);
        return connected[0];
    }

    /**
     * The main menu with the given item moved to the front, right after the menu's root entry.
     */
    private static JsonNode withFirstMenuItem(JsonNode data, String id) {
        ArrayNode categories = (ArrayNode) data.get("categories");
        JsonNode item = null;
        // Detaches every category with the given id and keeps the last one. If none matches, item
        // stays null.
        for (Iterator<JsonNode> it = categories.elements(); it.hasNext(); ) {
            JsonNode category = it.next();
            if (id.equals(category.path("id").asText())) {
                item = category;
                it.remove();
            }
        }
        // Inserts at the index of the first main-menu child, so the item lands just before it. For
        // example, [root, a, b] with a and b under ped_mainmenu becomes [root, item, a, b].
        for (int i = 0; i < categories.size(); i++) {
            if ("ped_mainmenu".equals(categories.get(i).path("parent_id").asText())) {
                categories.insert(i, item);
                break;
            }
        }
        // The same tree is returned after in-place edits, so calls can be nested, as
        // aFirstMenuItemOfAnUnknownModuleIsSkipped does.
        return data;
    }
}

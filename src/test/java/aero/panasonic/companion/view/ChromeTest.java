/*
 * Exercises the chrome shared by the app's screens through a real app start on AppRun. Most tests
 * open the navigation drawer with the toolbar button and read its labels from the inflated item
 * views. Server data is edited first to switch a service off or add items of a given module. The
 * tests then check what is listed and which Intent a tap starts. The last two tests cover the
 * screen guard: a changed parental passcode recreates the activity, and an unloaded font flag
 * sends a screen back to the splash with its task cleared.
 */
package aero.panasonic.companion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chrome of every screen against the stand-in server: the drawer's menu (ST4) and the screen
 * guard (ST6).
 */
@RunWith(RobolectricTestRunner.class)
public class ChromeTest {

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
    public void theDrawerListsTheServersMenuAndATappedItemOpensItsScreen() throws Exception {
        run = new AppRun(AppRun.standInData());
        Activity home = run.startApp().get();

        openDrawer(home);
        // Waits until more than three labels show, because subList(0, 4) below needs at least
        // four.
        run.await(20000, () -> menu(home).size() > 3);

        // Home leads, ahead of the items that come from the server's main menu.
        assertEquals(Arrays.asList("Home", "Movies", "TV", "Live TV"), menu(home).subList(0, 4));
        // tap returns the Intent that tapping the labelled row started.
        Intent movies = run.tap(home, "Movies");
        assertEquals(MediaActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals(new CategoryIdentifier.RootCategoryIdentifier("movies"),
                movies.getSerializableExtra(MediaActivity.EXTRA_ROOT_CATEGORY));
        // A top-level screen takes the place of the one it was opened from.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDrawerHidesItemsWhoseServiceIsOffOrThatAreForTheGroundOnly() throws Exception {
        JsonNode data = AppRun.standInData();
        for (JsonNode service : data.get("system_services")) {
            // Disables the service with code svcPedVOD. The drawer must then drop Movies, which
            // depends on it.
            if ("svcPedVOD".equals(service.get("code").asText())) {
                ((ObjectNode) service).put("enabled", false);
            }
        }
        ObjectNode groundOnly = ((ArrayNode) data.get("categories")).addObject()
                .put("id", "menu_ground_news").put("parent_id", "ped_mainmenu");
        groundOnly.putObject("title").put("eng", "News on the ground");
        ObjectNode attributes = groundOnly.putObject("attributes");
        attributes.putArray("ped_app_module").add("news");
        // ped_hide_airmode set to true marks the item as ground-only, so it must not show on the
        // aircraft.
        attributes.putArray("ped_hide_airmode").add("true");
        run = new AppRun(data);
        Activity home = run.startApp().get();

        openDrawer(home);
        // Music showing and Movies gone together mean the services' answer has reached the drawer.
        run.await(20000, () -> menu(home).contains("Music") && !menu(home).contains("Movies"));

        List<String> menu = menu(home);
        // The services' answer (a services change) fills the drawer's one menu again: no second
        // menu is stacked over it.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.drawer_menu_container)).getChildCount());
        assertFalse(menu.contains("News on the ground"));
        // On the airline's aircraft: the items hidden in ground mode show.
        assertTrue(menu.containsAll(Arrays.asList("Home", "TV", "Crew call", "Remote control")));
    }

    @Test
    public void aBrowserItemOpensItsAddressOverTheScreenAndAWebItemTheAppsWebScreen() throws Exception {
        JsonNode data = AppRun.standInData();
        ArrayNode categories = (ArrayNode) data.get("categories");
        ObjectNode browser = categories.addObject().put("id", "menu_browser").put("parent_id", "ped_mainmenu");
        browser.putObject("title").put("eng", "Airline site");
        ObjectNode attributes = browser.putObject("attributes");
        attributes.putArray("ped_app_module").add("url_browser");
        attributes.putArray("url_eng").add("https://airline.example/en");
        ObjectNode web = categories.addObject().put("id", "menu_web").put("parent_id", "ped_mainmenu");
        web.putObject("title").put("eng", "Travel guide");
        attributes = web.putObject("attributes");
        attributes.putArray("ped_app_module").add("url_webview");
        attributes.putArray("url_eng").add("https://guide.example/en");
        run = new AppRun(data);
        Activity home = run.startApp().get();

        openDrawer(home);
        Intent site = run.tap(home, "Airline site");

        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://airline.example/en", site.getDataString());
        // The browser item hands the address to another app and leaves this screen open, while the
        // web item's WebActivity replaces it.
        assertFalse(home.isFinishing());
        Intent guide = run.tap(home, "Travel guide");
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aChangedParentalStateRecreatesTheScreen() throws Exception {
        run = new AppRun(AppRun.standInData());
        ActivityController<? extends Activity> screen = run.startApp();
        Activity before = screen.get();

        ((LifeCycleHookActivity) before).parentalControlsManager.setPasscode("1234");
        // Setting a passcode changes the parental state. The pause and resume give the screen a
        // lifecycle pass in which that change makes it recreate itself.
        screen.pause().resume();
        // Recreation swaps the instance the controller returns, so comparing it with before
        // detects the change.
        run.await(5000, () -> screen.get() != before);

        assertNotSame(before, screen.get());
    }

    @Test
    public void aScreenOfARestartedProcessWhoseFontsArentLoadedGoesBackToTheSplash() throws Exception {
        run = new AppRun(AppRun.standInData());
        // A new process: nothing has loaded the fonts yet.
        Field loaded = TypefaceLoader.class.getDeclaredField("loaded");
        // loaded is a static AtomicBoolean, so earlier tests in the same JVM may have set it.
        // Reflection clears it to mimic a fresh process.
        loaded.setAccessible(true);
        ((AtomicBoolean) loaded.get(null)).set(false);

        run.launch(FeaturedActivity.class, new Intent(run.app, FeaturedActivity.class));

        Intent next = run.awaitStartedActivity(5000);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the stale screen so the splash starts a fresh task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Opens the drawer as a passenger does, with the toolbar's menu button. Robolectric draws no
     * frames, so the drawer's slide is moved on as each frame would move it.
     */
    private void openDrawer(Activity screen) throws Exception {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, and the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Each poll calls computeScroll to move the drawer's slide one step, until the start
        // drawer reports open or 5 seconds pass.
        run.await(5000, () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /**
     * The labels of the drawer's menu as the passenger sees it.
     */
    private static List<String> menu(Activity screen) {
        // Each child of menu_item_container is one row, and its label view holds the text shown.
        ViewGroup items = screen.findViewById(R.id.drawer_menu_container).findViewById(R.id.menu_item_container);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            labels.add(((TextView) items.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return labels;
    }
}

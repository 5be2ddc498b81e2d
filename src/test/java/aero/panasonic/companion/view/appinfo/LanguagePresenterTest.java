/*
 * Tests LanguagePresenter directly, with a recording LanguageView. Lists passed to showResults are
 * kept in shown, and each restartActivity call increments restarts. @Before saves the JVM default
 * Locale and @After restores it, because changeLanguage and one test change that default for the
 * whole process.
 */
package aero.panasonic.companion.view.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The language screen's rules: which language is marked, and what a change does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguagePresenterTest {

    private final LanguagePresenter presenter = new LanguagePresenter();
    private final List<List<LanguageItem>> shown = new ArrayList<>();
    private int restarts;
    private Locale before;

    @Before
    public void attach() {
        before = Locale.getDefault();
        presenter.attach(new LanguageView() {
            @Override
            public void showResults(List<LanguageItem> results) {
                shown.add(results);
            }

            @Override
            public void restartActivity() {
                restarts++;
            }
        });
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static List<LanguageItem> languages() {
        // English starts marked as the default and German does not, so the tests can watch the
        // mark move.
        return Arrays.asList(new LanguageItem("English", "English", "en", true),
                new LanguageItem("German", "Deutsch", "de"));
    }

    @Test
    public void changingToGermanSwitchesTheAppsLocaleAndRestartsTheScreen() {
        Application app = RuntimeEnvironment.getApplication();

        presenter.changeLanguage(app, "de");

        assertEquals("de", Locale.getDefault().getLanguage());
        // The ISO3 code deu confirms that a full German Locale was set, not only the language
        // string.
        assertEquals("deu", Locale.getDefault().getISO3Language());
        // The app's resource configuration is switched as well, not only the JVM default.
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(1, restarts);
    }

    @Test
    public void theSavedLanguageIsMarkedAndTheOldMarkMoves() {
        List<LanguageItem> items = languages();

        presenter.loadLanguage(items, "de");

        assertFalse(items.get(0).isDefaultLang());
        assertTrue(items.get(1).isDefaultLang());
        // The first list the view received equals the list that was just marked.
        assertEquals(items, shown.get(0));
    }

    @Test
    public void withNoSavedLanguageTheDevicesLanguageIsMarked() {
        Locale.setDefault(Locale.GERMANY);
        List<LanguageItem> items = languages();

        // An empty saved code makes the presenter fall back to the default Locale, set to Germany
        // above, so German is marked.
        presenter.loadLanguage(items, "");

        assertFalse(items.get(0).isDefaultLang());
        assertTrue(items.get(1).isDefaultLang());
    }
}

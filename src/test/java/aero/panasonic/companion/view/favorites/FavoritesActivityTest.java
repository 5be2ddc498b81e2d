/*
 * Drives the older favorites screen through the shared AppRun helper, with a fresh run per test
 * that has passed the splash screen and is stopped afterwards. The one test pairs the favorites
 * screen's own pairing manager with seat 31C. It then opens the movies section, taps a title and
 * marks it from the detail's menu, waiting for the confirming toast. Last, it runs the favorites
 * screen's sync and waits for both the title in the list and the success text inside the sync
 * dialog.
 */
package aero.panasonic.companion.view.favorites;

import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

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
     * F4: a title marked on its detail while the phone is paired goes to the seat; the older
     * favorites screen's sync brings the seat's favorites in and lists the title.
     */
    @Test
    public void favoriteSetWhilePairedIsListedAfterSync() throws Exception {
        FavoritesActivity favorites = run.launch(FavoritesActivity.class, FavoritesActivity.createIntent(run.app,
                new FavoritesScreenIntentDefinition.Builder().title("Favorites").isTopLevel(true).build()));
        // Pairing happens before the title is marked, so the mark is made while the phone is
        // already paired.
        run.pair(favorites.pairingManager, "31C");

        MediaActivity movies = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
        MediaDetailActivity detail = run.launch(MediaDetailActivity.class, run.tap(movies, "Northern Lights"));
        run.waitFor(detail, "Mara Lind, Tom Berger");
        // The expected toast is built from the same string resource with the title filled in, so
        // the wait below matches the text the detail actually shows.
        String added = detail.getString(R.string.pacm_added_to_favorites, "Northern Lights");
        shadowOf(detail).clickMenuItem(R.id.favorite_icon);
        // The toast is the only sign that the toggle was handled; waiting for it keeps the sync
        // from starting before the mark exists.
        run.await(20000, () -> added.equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(favorites).clickMenuItem(R.id.sync);
        run.waitFor(favorites, "Northern Lights");
        // The sync's dialog tells of its end.
        String done = favorites.getString(R.string.pacm_sync_success);
        // The dialog is found by type among the screen's fragments; its view stays null until it
        // has been created, so that is checked before its texts are read.
        run.await(20000, () -> favorites.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FavoriteSyncDialogFragment && f.getView() != null
                        && AppRun.visibleTexts(f.getView()).contains(done)));
    }
}

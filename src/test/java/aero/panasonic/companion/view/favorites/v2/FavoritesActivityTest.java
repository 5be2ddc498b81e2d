package aero.panasonic.companion.view.favorites.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.model.favorites.v2.FavoriteEntity;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.view.Screens;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.inflight.services.FacadeStandIn;

import android.app.Activity;
import android.content.Intent;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    private FacadeStandIn standIn;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = new FacadeStandIn();
        Screens.startApp(standIn.app);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        Screens.stopApp();
        standIn.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private FavoritesActivity openFavorites() {
        return open(FavoritesActivity.class, FavoritesActivity.Companion.createIntent(standIn.app,
                new FavoritesScreenIntentDefinition.Builder().title("Favorites").isTopLevel(true).build()));
    }

    private void toggleFavorite(MediaDetailActivity detail, int message) throws Exception {
        String shown = detail.getString(message, "Northern Lights");
        shadowOf(detail).clickMenuItem(R.id.favorite_icon);
        Screens.await(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * F2 and F1: a title marked on its detail shows on the favorites screen and stays stored for
     * the next start; unmarked, it is gone from the screen.
     */
    @Test
    public void markedTitleIsListedAndStoredAndGoneWhenUnmarked() throws Exception {
        MediaActivity movies = open(MediaActivity.class, MediaActivity.createIntent(standIn.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
        MediaDetailActivity detail = open(MediaDetailActivity.class, Screens.tap(movies, "Northern Lights"));
        Screens.waitFor(detail, "Mara Lind, Tom Berger");

        toggleFavorite(detail, R.string.pacm_added_to_favorites);
        Screens.waitFor(openFavorites(), "Northern Lights");
        FavoritesDatabase afterRestart = Room.databaseBuilder(standIn.app, FavoritesDatabase.class, "favorites")
                .allowMainThreadQueries().build();
        List<FavoriteEntity> stored = afterRestart.favoritesDao().getAll().blockingFirst();
        afterRestart.close();
        assertEquals(1, stored.size());
        assertEquals("m1001", stored.get(0).getMediaUri());

        toggleFavorite(detail, R.string.pacm_removed_from_favorites);
        FavoritesActivity favorites = openFavorites();
        Screens.waitFor(favorites, "Favorites");
        assertFalse(Screens.texts(favorites).contains("Northern Lights"));
    }
}

package aero.panasonic.companion.view.favorites.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.favorites.v2.FavoriteEntity;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private FavoritesActivity openFavorites() {
        return run.launch(FavoritesActivity.class, FavoritesActivity.Companion.createIntent(run.app,
                new FavoritesScreenIntentDefinition.Builder().title("Favorites").isTopLevel(true).build()));
    }

    /**
     * The cast text is what the helper waits for as proof that the detail has loaded; only titles
     * shown in the movies section can be opened this way.
     */
    private MediaDetailActivity openDetail(String title, String cast) throws Exception {
        MediaActivity movies = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
        MediaDetailActivity detail = run.launch(MediaDetailActivity.class, run.tap(movies, title));
        run.waitFor(detail, cast);
        return detail;
    }

    /**
     * The same menu click adds or removes, so the caller names the toast it expects; the message
     * resource takes the detail's title as its one argument, and a wrong guess fails only after
     * the 20-second wait.
     */
    private void toggleFavorite(MediaDetailActivity detail, int message) throws Exception {
        String shown = detail.getString(message, detail.getTitle());
        shadowOf(detail).clickMenuItem(R.id.favorite_icon);
        run.await(20000, () -> shown.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * F2 and F1: a title marked on its detail shows on the favorites screen and stays stored for
     * the next start; unmarked, it is gone from the screen.
     */
    @Test
    public void markedTitleIsListedAndStoredAndGoneWhenUnmarked() throws Exception {
        MediaDetailActivity detail = openDetail("Northern Lights", "Mara Lind, Tom Berger");

        toggleFavorite(detail, R.string.pacm_added_to_favorites);
        run.waitFor(openFavorites(), "Northern Lights");
        // A second database on the same "favorites" name reads what the app wrote, standing in for
        // the store seen on the next start; main-thread queries are allowed because the test reads
        // it synchronously.
        FavoritesDatabase afterRestart = Room.databaseBuilder(run.app, FavoritesDatabase.class, "favorites")
                .allowMainThreadQueries().build();
        // blockingFirst takes the DAO stream's first emission, the rows stored at the moment of
        // reading.
        List<FavoriteEntity> stored = afterRestart.favoritesDao().getAll().blockingFirst();
        afterRestart.close();
        assertEquals(1, stored.size());
        assertEquals("m1001", stored.get(0).getMediaUri());

        toggleFavorite(detail, R.string.pacm_removed_from_favorites);
        FavoritesActivity favorites = openFavorites();
        // Waiting for the screen's title text makes sure it has rendered, so the missing movie is
        // checked on a drawn screen and not on an empty one.
        run.waitFor(favorites, "Favorites");
        assertFalse(AppRun.texts(favorites).contains("Northern Lights"));
    }

    /** F2 while paired: the seat's list follows; unmarking one title removes that one alone from it. */
    @Test
    public void unmarkingOneTitleWhilePairedRemovesOnlyItFromTheSeat() throws Exception {
        // The activity is only an injection target used to get the app's pairing manager; it is
        // never launched.
        ConciergeActivity graph = new ConciergeActivity();
        ContainerManager.getInstance().getComponent().inject(graph);
        run.pair(graph.getPairingManager(), "31C");
        MediaDetailActivity northernLights = openDetail("Northern Lights", "Mara Lind, Tom Berger");
        toggleFavorite(northernLights, R.string.pacm_added_to_favorites);
        toggleFavorite(openDetail("The Long Runway", "Ben Okafor, Lea Stein"), R.string.pacm_added_to_favorites);
        // Both marks must reach the seat as m1001 then m1002 before one is removed, so the removal
        // acts on a list of two.
        run.await(20000, () -> seatFavorites().equals(Arrays.asList("m1001", "m1002")));

        toggleFavorite(northernLights, R.string.pacm_removed_from_favorites);
        run.await(20000, () -> !seatFavorites().contains("m1001"));
        // After m1001 has gone, the list must be exactly m1002: removing one title must leave the
        // other on the seat.
        assertEquals(Arrays.asList("m1002"), seatFavorites());
    }

    private List<String> seatFavorites() {
        List<String> uris = new ArrayList<>();
        run.standIn.seats().favorites("31C").forEach(item -> uris.add(item.path("media_uri").asText()));
        return uris;
    }
}

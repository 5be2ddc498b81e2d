package aero.panasonic.companion.view.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.configuration.VideoPlaylistScreenIntentDefinition;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.playlist.AudioPlaylistDao;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.MediaItemView1;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistItemView1;
import aero.panasonic.companion.view.settings.AllSettingsApplication;
import aero.panasonic.companion.view.widget.RearrangeAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The audio playlist (PL1) and the video playlist (PL2) as a passenger uses them: titles are added
 * where the app offers it, and the playlist screen lists, reorders, removes and plays them, on
 * the paired seat as the airline plays its titles, or on the phone where a configuration does.
 * The airline leaves the video playlist off; the configuration that plays on the phone turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    private AppRun run;
    private PairingManager pairingManager;

    @Before
    public void setUp() throws Exception {
        // The playlist is loaded from the phone's store once a process.
        AudioPlaylistDao.isItemAddedFirst = true;
        run = new AppRun();
        run.splash();
        // The app's PairingManager, as its graph injects it.
        ConciergeActivity graph = new ConciergeActivity();
        ContainerManager.getInstance().getComponent().inject(graph);
        pairingManager = graph.getPairingManager();
    }

    @After
    public void tearDown() {
        run.stop();
        AudioPlaylistDao.isItemAddedFirst = true;
    }

    private MediaActivity openSection(String root) {
        MediaScreenIntentDefinition section = new MediaScreenIntentDefinition.Builder()
                .rootCategory(root).title(root).isTopLevel(true).build();
        return run.launch(MediaActivity.class, MediaActivity.createIntent(run.app, section));
    }

    /** Each song added with its button on the album's page, which tells so. */
    private void addSongsOnTheAlbum(String... songs) throws Exception {
        MediaDetailActivity album = run.launch(MediaDetailActivity.class, run.tap(openSection("music"), "Blue Skies"));
        for (String song : songs) {
            run.waitFor(album, song);
            row(album, song, ViewGroup.class).findViewById(R.id.addToFavoritePlaylist).performClick();
            String added = album.getString(R.string.pacm_added_to_playlist, song);
            run.await(20000, () -> added.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private PlaylistActivity openAudioPlaylist() {
        return run.launch(PlaylistActivity.class, PlaylistActivity.createAudioPlaylistIntent(run.app,
                new AudioPlaylistScreenIntentDefinition.Builder().build()));
    }

    /** The row of the screen that shows the text: its nearest ancestor of the type. */
    private static <V extends View> V row(Activity screen, String text, Class<V> type) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (view != null && !type.isInstance(view)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        return type.cast(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles the playlist lists, top to bottom. */
    private static List<String> listed(PlaylistActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }

    private void awaitListed(PlaylistActivity screen, String... titles) throws Exception {
        try {
            run.await(20000, () -> listed(screen).equals(Arrays.asList(titles)));
        } catch (AssertionError e) {
            throw new AssertionError("listed " + listed(screen) + ", not " + Arrays.asList(titles));
        }
    }

    /** A drag of the row one step, as the list's touch helper hands it on. */
    private static void drag(PlaylistActivity screen, int from, int to) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        ((RearrangeAdapter<?>) list.getAdapter()).onItemMoved(from, to);
        list.getAdapter().notifyItemMoved(from, to);
    }

    /** Picks the entry of the row's menu (its three dots), or of the latest menu opened. */
    private static void pick(String entry) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = menu.getMenu();
        for (int i = 0; i < items.size(); i++) {
            if (entry.contentEquals(items.getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(items.getItem(i));
                return;
            }
        }
        throw new AssertionError("the menu has no " + entry);
    }

    /** Removes the title with its row's menu; done when the screen's subtitle counts the titles left. */
    private void removeFromPlaylist(PlaylistActivity screen, String title, String left) throws Exception {
        row(screen, title, PlaylistItemView1.class).findViewById(R.id.overflow).performClick();
        pick(screen.getString(R.string.pacm_remove_from_playlist));
        run.waitFor(screen, left);
    }

    /** The title the seat's player plays. */
    private String seatPlays(String player) {
        return run.standIn.seats().nowPlaying("31C").path(player).path("identifier").asText();
    }

    /** Whether the listed title's row shows the playing animation. */
    private static boolean marked(PlaylistActivity screen, String title, int animation) {
        View shown = find(screen.findViewById(R.id.recycler), title);
        return shown != null && row(screen, title, PlaylistItemView1.class).findViewById(animation).getVisibility() == View.VISIBLE;
    }

    /** The title of the phone's playback notification. */
    private String notified() {
        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() ? null : String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static Dialog shownDialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shown = dialog.isShowing() ? dialog.findViewById(androidx.appcompat.R.id.alertTitle) : null;
            if (shown != null && title.contentEquals(shown.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * PL1 as the airline has it: three songs added on their album's page while paired go to the
     * seat's list and are listed; the last is dragged above the second, the second removed, and
     * the play button queues the rest on the seat in that order and plays them so, the playing
     * song marked.
     */
    @Test
    public void songsAddedOnTheAlbumAreReorderedRemovedAndPlayedOnThePairedSeat() throws Exception {
        run.pair(pairingManager, "31C");
        addSongsOnTheAlbum("Take Off", "Jet Stream", "Final Approach");
        run.await(20000, () -> run.standIn.seats().favorites("31C").toString().contains("t3003"));

        PlaylistActivity playlist = openAudioPlaylist();
        awaitListed(playlist, "Take Off", "Jet Stream", "Final Approach");
        drag(playlist, 2, 1);
        awaitListed(playlist, "Take Off", "Final Approach", "Jet Stream");
        removeFromPlaylist(playlist, "Jet Stream", "2 songs,");
        awaitListed(playlist, "Take Off", "Final Approach");

        playlist.findViewById(R.id.fab).performClick();
        run.await(20000, () -> "t3001".equals(seatPlays("audio")));
        assertEquals(Arrays.asList("t3001", "t3003"), run.standIn.seats().queue("31C"));
        run.await(20000, () -> marked(playlist, "Take Off", R.id.audioAnimation));
        assertFalse(marked(playlist, "Final Approach", R.id.audioAnimation));
        // The seat's next, as the mini player sends it, skips the removed song.
        pairingManager.nextTrack();
        run.await(20000, () -> "t3003".equals(seatPlays("audio")));
        run.await(20000, () -> marked(playlist, "Final Approach", R.id.audioAnimation));
    }

    /**
     * PL2 where a configuration turns it on: films added from their tile's menu are listed in the
     * video playlist; dragged into another order, its play button queues and plays them so on the
     * paired seat, the playing one marked, and a removed film leaves the list.
     */
    @Test
    @Config(application = AllSettingsApplication.class)
    public void filmsAddedFromTheirMenuArePlayedOnThePairedSeat() throws Exception {
        run.pair(pairingManager, "31C");
        MediaActivity movies = openSection("movies");
        for (String film : Arrays.asList("Northern Lights", "The Long Runway")) {
            run.waitFor(movies, film);
            // The tile's menu is offered once the tile knows whether the film is a favorite.
            View menu = row(movies, film, MediaItemView1.class).findViewById(R.id.overflow);
            run.await(20000, menu::hasOnClickListeners);
            menu.performClick();
            pick(movies.getString(R.string.pacm_add_to_playlist));
            String added = movies.getString(R.string.pacm_added_to_playlist, film);
            run.await(20000, () -> added.equals(ShadowToast.getTextOfLatestToast()));
        }

        PlaylistActivity playlist = run.launch(PlaylistActivity.class, PlaylistActivity.createVideoPlaylistIntent(run.app,
                new VideoPlaylistScreenIntentDefinition.Builder().build()));
        awaitListed(playlist, "Northern Lights", "The Long Runway");
        drag(playlist, 1, 0);
        awaitListed(playlist, "The Long Runway", "Northern Lights");
        playlist.findViewById(R.id.fab).performClick();
        run.await(20000, () -> "m1002".equals(seatPlays("video")));
        assertEquals(Arrays.asList("m1002", "m1001"), run.standIn.seats().queue("31C"));
        run.await(20000, () -> marked(playlist, "The Long Runway", R.id.videoAnimation));
        pairingManager.nextTrack();
        run.await(20000, () -> "m1001".equals(seatPlays("video")));
        run.await(20000, () -> marked(playlist, "Northern Lights", R.id.videoAnimation));

        removeFromPlaylist(playlist, "The Long Runway", "1 video,");
        awaitListed(playlist, "Northern Lights");
    }

    /**
     * On the phone the playlist plays in its order: a drag moves the player's queue too, and the
     * playing song removed gives way to the one now after it.
     */
    @Test
    @Config(application = AllSettingsApplication.class)
    public void onThePhoneTheQueueFollowsTheDragAndARemovedPlayingSongGivesWayToTheNext() throws Exception {
        addSongsOnTheAlbum("Take Off", "Jet Stream", "Final Approach");
        PlaylistActivity playlist = openAudioPlaylist();
        awaitListed(playlist, "Take Off", "Jet Stream", "Final Approach");

        playlist.findViewById(R.id.fab).performClick();
        run.await(20000, () -> "Take Off".equals(notified()));
        run.await(20000, () -> marked(playlist, "Take Off", R.id.audioAnimation));

        drag(playlist, 2, 1);
        removeFromPlaylist(playlist, "Take Off", "2 songs,");
        awaitListed(playlist, "Final Approach", "Jet Stream");
        run.await(20000, () -> "Final Approach".equals(notified()));
        run.await(20000, () -> marked(playlist, "Final Approach", R.id.audioAnimation));
    }

    /**
     * Sync asks to pair first; paired, it sends the songs added before pairing to the seat and
     * tells when it is done.
     */
    @Test
    public void syncAsksToPairFirstAndThenSendsThePlaylistToTheSeat() throws Exception {
        addSongsOnTheAlbum("Take Off", "Jet Stream");
        PlaylistActivity playlist = openAudioPlaylist();
        awaitListed(playlist, "Take Off", "Jet Stream");

        // Sync is offered once the phone has reached the aircraft's network.
        Toolbar bar = AppRun.first(playlist.getWindow().getDecorView(), Toolbar.class);
        run.await(20000, () -> bar.getMenu().findItem(R.id.sync) != null && bar.getMenu().findItem(R.id.sync).isVisible());
        shadowOf(playlist).clickMenuItem(R.id.sync);
        String pairFirst = playlist.getString(R.string.pacm_pair_with_seatback_title);
        run.await(20000, () -> shownDialog(pairFirst) != null);
        shownDialog(pairFirst).dismiss();

        run.pair(pairingManager, "31C");
        shadowOf(playlist).clickMenuItem(R.id.sync);
        run.await(20000, () -> run.standIn.seats().favorites("31C").toString().contains("t3001")
                && run.standIn.seats().favorites("31C").toString().contains("t3002"));
        DialogFragment syncing = (DialogFragment) playlist.getSupportFragmentManager().findFragmentByTag("SyncDialog");
        String done = playlist.getString(R.string.pacm_sync_success);
        run.await(20000, () -> AppRun.visibleTexts(syncing.getDialog().getWindow().getDecorView()).contains(done));
        awaitListed(playlist, "Take Off", "Jet Stream");
        // Done, the passenger taps the dialog away.
        syncing.getDialog().cancel();
        run.await(20000, () -> !syncing.isAdded());
    }
}

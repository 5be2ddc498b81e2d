/*
 * Hosts an audio or video playlist screen. The static helpers pack a mode, a top-level flag, a
 * zone path, a title and an analytics name into an Intent. onCreateInternal reads them back to
 * build the chrome, toolbar, announcement and connectivity delegates and to pick one
 * PlaylistDelegate. Lifecycle and menu callbacks are then forwarded to that delegate. Injection
 * must run before any factory field is used. Within this class the chosen delegate is assigned
 * only in onCreateInternal.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition;
import aero.panasonic.companion.configuration.VideoPlaylistScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegate;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import javax.inject.Inject;

public class PlaylistActivity extends BaseActivity {
    /**
     * Intent extra keys. createIntent writes the title and analytics name under literal keys
     * instead of constants here, so any reader of those extras must use the same strings.
     */
    public static final String EXTRA_PLAYLIST_MODE = "extra:playlist_mode";
    public static final String EXTRA_IS_TOP_LEVEL = "extra:top_level";
    public static final String EXTRA_ZONE_PATH = "extra:zone_path";

    /**
     * Values for EXTRA_PLAYLIST_MODE. onCreateInternal reads the extra with a default of -1, which
     * matches neither, so a missing or unknown mode keeps the placeholder delegate.
     */
    public static final int PLAYLIST_MODE_AUDIO = 0;
    public static final int PLAYLIST_MODE_VIDEO = 1;

    /**
     * These are filled by the component injection in onCreateInternal and stay null until that
     * call, so none of them may be touched earlier.
     */
    @Inject ChromeDelegateFactory chromeDelegateFactory;
    @Inject ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory;
    @Inject AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject AudioPlaylistDelegateFactory audioPlaylistDelegateFactory;
    @Inject VideoPlaylistDelegateFactory videoPlaylistDelegateFactory;
    @Inject MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject ZoneNameProvider zoneNameProvider;
    @Inject NavToolbarDelegateFactory navToolbarDelegateFactory;

    /**
     * Starts as the object from NullObject.create, so the forwarding calls below still have a
     * target when the mode extra matches no case and no real delegate is built.
     */
    private PlaylistDelegate playlistDelegate = NullObject.create(PlaylistDelegate.class);
    /**
     * Created from the chrome delegate and also handed to whichever playlist delegate factory
     * runs, so both share one toolbar instance.
     */
    private ToolbarDelegate toolbarDelegate;

    @Override protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);

        // Must follow super and come before the factory calls below, since every factory field is
        // empty until injection.
        ContainerManager.getInstance().getComponent().inject(this);

        // A missing extra counts as not top level, which enables the back arrow and leaves out the
        // parental indicator delegate.
        final boolean isTopLevel = getIntent().getBooleanExtra(EXTRA_IS_TOP_LEVEL, false);

        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_playlist);
        chromeDelegate.setEnableBackNavigationArrow(!isTopLevel);
        // The toolbar is built from the chrome delegate and then set back on it, and the same
        // instance is later passed to the playlist delegate factory.
        toolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate);
        chromeDelegate.setToolbarDelegate(toolbarDelegate);

        // Intents from createVideoPlaylistIntent store a null zone path, so they always take the
        // zoneNameProvider fallback. Audio intents take it only when their definition's zonePath
        // is null.
        String zonePath = getIntent().getStringExtra(EXTRA_ZONE_PATH);
        if (zonePath == null) {
            zonePath = zoneNameProvider.getZoneName(this);
        }
        chromeDelegate.setAdvertisingZoneName(zonePath);

        ConnectivityDelegate connectivityDelegate= connectivityDelegateFactory.create(this);

        // Top-level screens register four delegates, adding the parental indicator. Nested screens
        // register three.
        if (isTopLevel) {
            setDelegates(chromeDelegate, announcementDelegate, parentalIndicatorDelegateFactory.create(this), connectivityDelegate);
        }
        else {
            setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate);
        }

        // Example: an intent from createAudioPlaylistIntent carries 0 and gets the audio delegate.
        // An intent with no mode extra reads -1, matches no case, and keeps the placeholder.
        int playlistMode = getIntent().getIntExtra(EXTRA_PLAYLIST_MODE, -1);
        switch (playlistMode) {
            case PLAYLIST_MODE_AUDIO:
                playlistDelegate = audioPlaylistDelegateFactory.create(this, toolbarDelegate);
                break;

            case PLAYLIST_MODE_VIDEO:
                playlistDelegate = videoPlaylistDelegateFactory.create(this, toolbarDelegate);
                break;
        }

        // Called last, once the chrome, toolbar and base delegates are set and the playlist
        // delegate has been chosen.
        playlistDelegate.onCreate();
    }

    @Override public void onResumeInternal() {
        super.onResumeInternal();
        // Runs on every resume, including the first one straight after onCreateInternal, so the
        // delegate refreshes each time the screen returns.
        playlistDelegate.onRefresh();
    }

    @Override public void onPauseInternal() {
        super.onPauseInternal();
    }

    @Override protected void onDestroyInternal() {
        super.onDestroyInternal();
        playlistDelegate.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The playlist menu resource is inflated before the delegate sees the menu, so the
        // delegate can adjust its items.
        getMenuInflater().inflate(R.menu.pacm_playlist, menu);
        playlistDelegate.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate is told of every selected item, but the returned value comes from super
        // alone.
        playlistDelegate.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    public static Intent createVideoPlaylistIntent(final Context context, final VideoPlaylistScreenIntentDefinition definition) {
        // Only the mode and the top-level flag carry data here. The title, zone path and analytics
        // name are stored as null extras.
        return createIntent(context, PLAYLIST_MODE_VIDEO, definition.isTopLevel, null, null, null);
    }

    public static Intent createAudioPlaylistIntent(final Context context, final AudioPlaylistScreenIntentDefinition definition) {
        return createIntent(context, PLAYLIST_MODE_AUDIO, definition.isTopLevel, definition.title, definition.zonePath, definition.analyticsName);
    }

    /**
     * Null strings are stored as extras as well. getStringExtra then returns null, which triggers
     * the zone-name fallback in onCreateInternal.
     */
    private static Intent createIntent(final Context context, final int playlistMode, final boolean isTopLevel, final String title, final String zonePath, final String analyticsName) {
        final Intent intent = new Intent(context, PlaylistActivity.class);
        intent.putExtra(EXTRA_PLAYLIST_MODE, playlistMode);
        intent.putExtra(EXTRA_IS_TOP_LEVEL, isTopLevel);
        intent.putExtra(EXTRA_ZONE_PATH, zonePath);
        intent.putExtra("extra:title", title);
        intent.putExtra("extra:analytics_name", analyticsName);
        return intent;
    }

    /**
     * The audio or video behaviour the activity forwards to. onCreate runs once per creation,
     * onRefresh on each resume, onDestroy at teardown, and the two menu methods on each menu
     * callback.
     */
    interface PlaylistDelegate {
        void onCreate();

        void onDestroy();

        void onRefresh();

        void onCreateOptionsMenu(Menu menu);

        void onOptionsItemSelected(MenuItem item);
    }
}

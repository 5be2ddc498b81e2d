/*
 * Airline-specific screen-name manager that adds URL and category keys to the inherited maps and
 * overrides some labels. Its constructor runs after the parent's, so entries it puts under
 * existing keys replace the defaults. Several visit overloads return airline labels in place of
 * the default templates, and playlist screens are split by an intent flag.
 */
package aero.panasonic.companion.analytics;

import aero.panasonic.companion.LufthansaUrlConstants;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;

import android.content.Context;

import com.lufthansa.android.ifecompanion.R;

import java.util.Locale;

import javax.inject.Inject;

public class LufthansaScreenNameManager extends DefaultScreenNameManager {

    /**
     * Airline wording that replaces or adds to the default ScreenNames labels; the entries with %s
     * are filled with a title or subcategory name.
     */
    private enum CustomStrings {

        PREFLIGHT_SERVICES("Browser - Preflight Services"),
        TRAVEL_SERVICES("Browser - Travel Services"),
        TV_CATEGORIES("Best of TV"),
        TV_CATEGORY("Best of TV Category - %s"),
        TV_DETAIL("Best of TV Detail - %s"),
        MY_FAVORITES("My Videos"),
        MUSIC_CATEGORIES("Album Selection"),
        MUSIC_CATEGORY("Album Selection Category - %s"),
        MUSIC_DETAIL("Album Section Detail - %s"),
        AUDIO_PLAYLIST("My Music"),
        EXTV_VIDEO_PLAYER("LiveTV Player"),
        EXTV_CHANNEL_SELECTOR("LiveTV Channel Selector"),
        EXTV("Live TV"),
        EPG("Live TV - EPG");

        public final String val;

        CustomStrings(String val) {
            this.val = val;
        }
    }

    @Inject
    public LufthansaScreenNameManager(final Context context) {

        // URL keys must match WebActivity.getUrl() exactly for these labels to win over the
        // "Browser - title" fallback.
        stringScreenMappings.put(LufthansaUrlConstants.URL_PREFLIGHT, CustomStrings.PREFLIGHT_SERVICES.val);
        stringScreenMappings.put(LufthansaUrlConstants.URL_TRAVEL, CustomStrings.TRAVEL_SERVICES.val);
        stringScreenMappings.put(LufthansaUrlConstants.URL_FLYNET_AIR, DefaultScreenNameManager.ScreenNames.FLY_NET.val);
        stringScreenMappings.put(LufthansaUrlConstants.URL_WORLDSHOP, DefaultScreenNameManager.ScreenNames.WORLD_SHOP.val);
        stringScreenMappings.put(LufthansaUrlConstants.URL_ENROLLMENT, DefaultScreenNameManager.ScreenNames.ENROLLMENT.val);

        // Tag based events
        stringScreenMappings.put(context.getResources().getString(R.string.pacm_albums).toLowerCase(), CustomStrings.MUSIC_CATEGORIES.val);
        // The suffix is added before lowercasing; the suffix is already lowercase, so the key
        // matches the one that lookup builds.
        stringScreenMappings.put((context.getResources().getString(R.string.pacm_albums) + DefaultScreenNameManager.CATEGORY_IDENTIFIER).toLowerCase(), CustomStrings.MUSIC_CATEGORY.val);
        // Category "Best of TV" lowercases to "best of tv", so it reports "Best of TV" rather than
        // having no mapping.
        stringScreenMappings.put("best of tv", CustomStrings.TV_CATEGORIES.val);
        stringScreenMappings.put("best of tv" + DefaultScreenNameManager.CATEGORY_IDENTIFIER, CustomStrings.TV_CATEGORY.val);
    }

    @Override
    public String visit(PlaylistActivity activity) {
        final String screenName;
        // The flag defaults to false, so a playlist opened without the extra is reported as the
        // popup screen.
        final boolean topLevel = activity.getIntent().getBooleanExtra("extra:top_level", false);

        if (topLevel) {
            screenName = CustomStrings.AUDIO_PLAYLIST.val;
        } else {
            screenName = DefaultScreenNameManager.ScreenNames.AUDIO_PLAYLIST_POP_UP.val;
        }

        return screenName;
    }

    @Override
    public String visit(TVEpisode tvEpisode) {
        return String.format(Locale.ENGLISH, CustomStrings.TV_DETAIL.val, tvEpisode.getTitle());
    }

    @Override
    public String visit(FavoritesActivity activity) {
        return CustomStrings.MY_FAVORITES.val;
    }

    @Override
    public String visit(MusicAlbum musicAlbum) {
        return String.format(Locale.ENGLISH, CustomStrings.MUSIC_DETAIL.val, musicAlbum.getTitle());
    }

    @Override
    public String visit(LiveTVMediaPlayerActivity activity) {
        // Returns the default "eXTV Player" label from the parent enum, not the airline "LiveTV
        // Player" wording.
        return DefaultScreenNameManager.ScreenNames.EXTV_VIDEO_PLAYER.val;
    }
}

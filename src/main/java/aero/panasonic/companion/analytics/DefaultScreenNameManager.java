/*
 * Turns screens, media items, URLs, category tags and event types into analytics screen names.
 * Activities, fragments and media models call back into the visit overloads through accept(), and
 * each overload returns a fixed label, a label formatted with the item's title, or null when the
 * screen is not tracked. String lookups go through stringScreenMappings, which holds category keys
 * and URLs, and eventScreenMappings, which holds event types. Subclasses fill or override these
 * maps in their own constructors, and those run after this one. Every formatted label uses
 * Locale.ENGLISH.
 */
package aero.panasonic.companion.analytics;

import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Magazine;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MediaBundle;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.ShowcaseCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.KidsZoneActivity;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.appinfo.EditMyAccountFragment;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.entertainment.livetv.EpgActivity;
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.flights.AddFlightActivity;
import aero.panasonic.companion.view.maps.MapsActivity;
import aero.panasonic.companion.view.news.ArticleViewActivity;
import aero.panasonic.companion.view.news.NewsActivity;
import aero.panasonic.companion.view.player.MediaPlayerActivity;
import aero.panasonic.companion.view.player.livetv.LiveTVMediaPlayerActivity;
import aero.panasonic.companion.view.search.SearchActivity;
import aero.panasonic.companion.view.weather.WeatherActivity;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Provides a default implementation of ScreenNameManager that can be extended to cover specific airline use cases
 */
public class DefaultScreenNameManager implements AnalyticsVisitor, ScreenNameManager {

    /**
     * Suffix added to a lowercased category name to form the key for its subcategory template, for
     * example "tv" becomes "tv:category".
     */
    protected static final String CATEGORY_IDENTIFIER = ":category";

    /**
     * Keys are lowercased category names, the same names with the category suffix, or exact URLs.
     * Values are labels, and some are templates with a %s for a title or subcategory name.
     */
    protected final Map<String, String> stringScreenMappings = new HashMap<>();
    /**
     * Event types with no entry here produce null from getScreenNameForEvent.
     */
    protected final Map<AnalyticsManager.EventType, String> eventScreenMappings = new HashMap<>();

    /**
     * Screen labels, several holding a %s placeholder that callers fill with String.format.
     * BASE_MEDIA_CATEGORY holds two placeholders and needs two arguments.
     */
    enum ScreenNames {

        NO_CONNECTION("No Wifi"),
        LOGIN("Login"),
        HOME("Home"),
        SELECT_FLIGHT("Upcoming Flight"),
        MAIN_MENU("Menu"),
        FLIGHT_INFO("Flight Tracker Detail"),
        SEARCH("Search"),
        PREFLIGHT_SERVICES("Browser - %s"),
        TRAVEL_SERVICES("Browser - %s"),
        MOVIE_CATEGORIES("Movies"),
        MOVIE_CATEGORY("Movies Category - %s"),
        MOVIE_DETAIL("Movies Detail - %s"),
        CATEGORY_PICKER("Category Drop Down"),
        EXTV_VIDEO_PLAYER("eXTV Player"),
        EXTV_CHANNEL_SELECTOR("eXTV Channel Selector"),
        AUDIO_AND_SUBTITLES("Audio & Subtitle Selector"),
        TV_CATEGORIES("TV"),
        TV_CATEGORY("TV Category - %s"),
        TV_DETAIL("TV - %s"),
        MY_FAVORITES("My Favorites"),
        EXTV("eXTV"),
        EPG("eXTV EPG"),
        MUSIC_CATEGORIES("Music Categories"),
        MUSIC_CATEGORY("Music - Category - %s"),
        MUSIC_DETAIL("Music Detail - %s"),
        RADIO_CATEGORIES("Radio"),
        RADIO_CATEGORY("Radio Category - %s"),
        RADIO_DETAIL("Radio Detail - %s"),
        AUDIO_PLAYLIST("Audio Playlist"),
        AUDIO_PLAYLIST_POP_UP("Audio Playlist Popup"),
        AUDIO_BOOKS("Audio Books"),
        AUDIO_BOOKS_CATEGORY("Audio Books Category - %s"),
        AUDIO_BOOKS_DETAIL("Audio Books Detail - %s"),
        FLY_NET("Browser - FlyNet"),
        MAPS("Maps"),
        VIDEO_NEWS("Video - News"),
        NEWS_LISTING("News Listing"),
        NEWS_ARTICLE("News Article"),
        NEWS_CATEGORY_PICKER("News - Select Category"),
        KIDS_HOME("Kids"),
        KIDS_MOVIE_CATEGORY("Kids - Movies Category - %s"),
        KIDS_MOVIE_DETAILS("Kids - Movies Details - %s"),
        KIDS_TV_CATEGORY("Kids - TV Category - %s"),
        KIDS_TV_DETAIL("Kids - TV Details - %s"),
        KIDS_MUSIC_CATEGORY("Kids - Music Category - %s"),
        KIDS_MUSIC_DETAIL("Kids - Music Detail- %s"),
        GAMES("Games"),
        GAMES_CATEGORIES("Games Category - %s"),
        GAMES_DETAIL("Games Detail - %s"),
        WORLD_SHOP("Webview - World Shop"),
        SURVEY("Webview - Surveys"),
        ENROLLMENT("Webview - Enrollment / Membership"),
        SETTINGS("Settings"),
        ACCOUNT_SETTINGS("My Account"),
        TERMS_OF_SERVICE("Terms of Service"),
        PRIVACY_POLICY("Privacy"),
        PARENTAL_CONTROL("Parental Controls"),
        SEAT_PAIRING_SEAT_NUMBER_ENTRY("Pairing - Seat Number"),
        SEAT_PARING_KEYPAD("Pairing - PIN Code"),
        SYNC_FAVORITES("Pairing - Sync Prompt"),

        MINI_PLAYER_VIDEO_MAX("Mini Player Video Min"),
        MINI_PLAYER_VIDEO_MIN("Mini Player Video Max"),
        MINI_PLAYER_AUDIO_MAX("Mini Player Audio Min"),
        MINI_PLAYER_AUDIO_MIN("Mini Player Audio Max"),
        BROWSER_DEFAULT("Browser - %s"),
        WEATHER("Weather"),
        BASE_MEDIA_CATEGORIES("%s Categories"),
        BASE_MEDIA_CATEGORY("%s Category - %s");

        public final String val;

        ScreenNames(String val) {
            this.val = val;
        }
    }

    @Inject
    public DefaultScreenNameManager() {

        // Tag based events
        stringScreenMappings.put("tv", ScreenNames.TV_CATEGORIES.val);
        stringScreenMappings.put("tv" + CATEGORY_IDENTIFIER, ScreenNames.TV_CATEGORY.val);
        stringScreenMappings.put("movies", ScreenNames.MOVIE_CATEGORIES.val);
        stringScreenMappings.put("movies" + CATEGORY_IDENTIFIER, ScreenNames.MOVIE_CATEGORY.val);
        stringScreenMappings.put("music", ScreenNames.MUSIC_CATEGORIES.val);
        stringScreenMappings.put("music" + CATEGORY_IDENTIFIER, ScreenNames.MUSIC_CATEGORY.val);
        stringScreenMappings.put("radio", ScreenNames.RADIO_CATEGORIES.val);
        stringScreenMappings.put("radio" + CATEGORY_IDENTIFIER, ScreenNames.RADIO_CATEGORY.val);
        stringScreenMappings.put("kids_movies", ScreenNames.KIDS_MOVIE_CATEGORY.val);
        stringScreenMappings.put("kids_tv", ScreenNames.KIDS_TV_CATEGORY.val);
        stringScreenMappings.put("kids_music", ScreenNames.KIDS_MUSIC_CATEGORY.val);
        stringScreenMappings.put("games", ScreenNames.GAMES.val);
        stringScreenMappings.put("games" + CATEGORY_IDENTIFIER, ScreenNames.GAMES_CATEGORIES.val);
        stringScreenMappings.put("kids", ScreenNames.KIDS_HOME.val);
        stringScreenMappings.put("audio books", ScreenNames.AUDIO_BOOKS.val);
        stringScreenMappings.put("audio books" + CATEGORY_IDENTIFIER, ScreenNames.AUDIO_BOOKS_CATEGORY.val);
        stringScreenMappings.put("privacy policy", ScreenNames.PRIVACY_POLICY.val);
        stringScreenMappings.put("terms of service", ScreenNames.TERMS_OF_SERVICE.val);

        // Class based events
        eventScreenMappings.put(AnalyticsManager.EventType.FAVORITES_SYNC, ScreenNames.SYNC_FAVORITES.val);
        eventScreenMappings.put(AnalyticsManager.EventType.FLIGHT_TRACKER_DETAIL, ScreenNames.FLIGHT_INFO.val);
        eventScreenMappings.put(AnalyticsManager.EventType.NEWS_SELECT_CATEGORY, ScreenNames.NEWS_CATEGORY_PICKER.val);
        eventScreenMappings.put(AnalyticsManager.EventType.PAIRING_KEYPAD, ScreenNames.SEAT_PARING_KEYPAD.val);
    }

    @Nullable
    @Override
    public String getScreenName(AnalyticsVisitable analyticsVisitable) {
        // Double dispatch: the visitable's accept() calls back whichever visit overload matches
        // its runtime type and returns that overload's result.
        return analyticsVisitable.accept(this);
    }

    @Nullable
    @Override
    public String getScreenNameForUrl(String url) {
        // Exact, case-sensitive match; an unknown URL gives null, and WebActivity then falls back
        // to a title-based name.
        return stringScreenMappings.get(url);
    }

    @Override
    public String getScreenNameForCategory(String category, @Nullable String categorySubName) {
        // Lowercased with the default locale so tags match the lowercase keys. Example: category
        // "Movies" with sub-name "Action" builds key "movies:category", finds "Movies Category -
        // %s" and returns "Movies Category - Action". With no sub-name the key is "movies" and the
        // result is "Movies".
        String name = category.toLowerCase();
        // TextUtils.isEmpty treats both null and "" as no sub-name, so either one selects the
        // top-level lookup.
        if (!TextUtils.isEmpty(categorySubName)) {
            String key = new StringBuilder(name).append(CATEGORY_IDENTIFIER).toString();
            String subCategoryScreenMapping = stringScreenMappings.get(key);

            // A missing subcategory template gives null; there is no fallback to the top-level
            // category name.
            return subCategoryScreenMapping != null ?
                    String.format(Locale.ENGLISH, subCategoryScreenMapping, categorySubName) : null;
        } else {
            return stringScreenMappings.get(name);
        }
    }

    @Override
    public String getScreenNameForEvent(AnalyticsManager.EventType eventType) {
        return eventScreenMappings.get(eventType);
    }

    @Override
    public String visit(FeaturedActivity activity) {
        return ScreenNames.HOME.val;
    }

    @Override
    public String visit(SearchActivity activity) {
        return ScreenNames.SEARCH.val;
    }

    @Override
    public String visit(FavoritesActivity activity) {
        return ScreenNames.MY_FAVORITES.val;
    }

    @Override
    public String visit(BaseActivity activity) {
        // Null tells callers that a plain BaseActivity has no screen name of its own.
        return null;
    }

    @Override
    public String visit(EpgActivity activity) {
        return ScreenNames.EPG.val;
    }

    @Override
    public String visit(MapsActivity activity) {
        return ScreenNames.MAPS.val;
    }

    @Override
    public String visit(NewsActivity activity) {
        return ScreenNames.NEWS_LISTING.val;
    }

    @Override
    public String visit(ArticleViewActivity activity) {
        return ScreenNames.NEWS_ARTICLE.val;
    }

    @Override
    public String visit(AppInfoActivity activity) {
        return ScreenNames.SETTINGS.val;
    }

    @Override
    public String visit(WebActivity activity) {
        // Example: an unmapped URL with the title "Deals" yields "Browser - Deals". A null title
        // is formatted as the text "null".
        final String val = getScreenNameForUrl(activity.getUrl());

        // Known URLs use their mapped name, others fall back to the page title
        return val != null ? val : String.format(Locale.ENGLISH, ScreenNames.BROWSER_DEFAULT.val, activity.getTitle());
    }

    @Override
    public String visit(AddFlightActivity activity) {
        return ScreenNames.SELECT_FLIGHT.val;
    }

    @Override
    public String visit(MediaPlayerActivity activity) {
        // Player screens return null here, so they produce no screen name from this visitor.
        return null;
    }

    @Override
    public String visit(LiveTVMediaPlayerActivity activity) {
        return null;
    }

    @Override
    public String visit(PlaylistActivity activity) {
        return ScreenNames.AUDIO_PLAYLIST.val;
    }

    @Override
    public String visit(KidsZoneActivity activity) {
        return ScreenNames.KIDS_HOME.val;
    }

    @Override
    public String visit(WeatherActivity activity) {
        return ScreenNames.WEATHER.val;
    }

    @Override
    public String visit(MediaDetailActivity activity) {

        // Reads the media item that was serialized into the intent under "extra:media", then
        // dispatches it to the model visitors below. With no extra there is no item, and the
        // result is null.
        final Media media = (Media) activity.getIntent().getSerializableExtra("extra:media");

        if (media != null) {
            return media.accept(this);
        }

        return null;
    }

    @Override
    public String visit(NoticeActivity activity) {
        // The notice title serves as a category key, so a title such as "Privacy Policy"
        // lowercases to "privacy policy" and maps to "Privacy". An empty or null title is never
        // looked up and gives null.
        final String title = activity.getTitleString();
        String screenName = null;

        if (!TextUtils.isEmpty(title)) {
            screenName = getScreenNameForCategory(title, null);
        }

        return screenName;
    }

    // region Model visitors

    @Override
    public String visit(Magazine magazine) {
        // Magazines, bundles, songs and live TV items return null and are not reported as screens.
        return null;
    }

    @Override
    public String visit(MusicAlbum musicAlbum) {
        // Detail names embed the item's title in the matching template, for example "Music Detail
        // - " followed by the album title.
        return String.format(Locale.ENGLISH, ScreenNames.MUSIC_DETAIL.val, musicAlbum.getTitle());
    }


    @Override
    public String visit(Audiobook audiobook) {
        return String.format(Locale.ENGLISH, ScreenNames.AUDIO_BOOKS_DETAIL.val, audiobook.getTitle());
    }


    @Override
    public String visit(TVEpisode tvEpisode) {
        return String.format(Locale.ENGLISH, ScreenNames.TV_DETAIL.val, tvEpisode.getTitle());
    }

    @Override
    public String visit(Movie movie) {
        return String.format(Locale.ENGLISH, ScreenNames.MOVIE_DETAIL.val, movie.getTitle());
    }

    @Override
    public String visit(MediaBundle mediaBundle) {
        return null;
    }

    @Override
    public String visit(Game game) {
        return String.format(Locale.ENGLISH, ScreenNames.GAMES_DETAIL.val, game.getTitle());
    }

    @Override
    public String visit(EditMyAccountFragment fragment) {
        return ScreenNames.ACCOUNT_SETTINGS.val;
    }

    @Override
    public String visit(TVSeason season) {
        // Seasons share the TV detail template with episodes, so both report "TV - " plus their
        // title.
        return String.format(Locale.ENGLISH, ScreenNames.TV_DETAIL.val, season.getTitle());
    }

    @Override
    public String visit(MusicSong musicSong) {
        return null;
    }

    @Override
    public String visit(RadioCategory category) {
        // A radio category uses the detail template, not the category template.
        return String.format(Locale.ENGLISH, ScreenNames.RADIO_DETAIL.val, category.getTitle());
    }

    @Override
    public String visit(LiveTVChannel liveTVChannel) {
        return null;
    }

    @Override
    public String visit(LiveTVShow liveTVShow) {
        return null;
    }

    @Override
    public String visit(GenericCategory genericCategory) {
        // Generic and showcase categories both report the player label, whatever their own title.
        return ScreenNames.EXTV_VIDEO_PLAYER.val;
    }

    @NotNull
    @Override
    public String visit(@NotNull ShowcaseCategory showcaseCategory) {
        return ScreenNames.EXTV_VIDEO_PLAYER.val;
    }

    // endregion

    @Nullable
    private String getScreenNameFromActivity(final Activity activity) {
        // Returns the string extra, or null when the intent does not carry it.
        return activity.getIntent().getStringExtra("extra:analytics_name");
    }
}

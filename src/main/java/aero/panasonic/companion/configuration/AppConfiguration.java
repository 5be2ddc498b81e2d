/*
 * Holds the app's settings in one object that is filled once from a nested Builder and then only
 * read. Callers either chain Builder setters and call build(), or call from(ModuleConfiguration),
 * which maps a module configuration onto a fresh Builder and adds featured and kids-zone screen
 * definitions. The private constructor copies every builder field one to one, so any setting that
 * is never set keeps the default declared on its builder field. Getters hand back the stored
 * references, and a few derive their answer: the four playlist-button getters and
 * favoriteTVSeason. Jackson annotations give some accessors their JSON names and keep the three
 * view objects out of serialization.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.DefaultScreenNameManager;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.configuration.pacm.FeaturedScreenWidgetSource;
import aero.panasonic.companion.configuration.pacm.ModuleConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;
import aero.panasonic.companion.model.advertising.DefaultAdLanguageProvider;
import aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.ImageMapProvider;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.network.ListTailNumberValidator;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.util.AssetsProvider;
import aero.panasonic.companion.util.DefaultAssetsProvider;
import aero.panasonic.companion.util.DefaultEmptyIconProvider;
import aero.panasonic.companion.util.EmptyIconProvider;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.LoginActivity;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.appinfo.AppInfoConfiguration;
import aero.panasonic.companion.view.appinfo.BrowserLaunchInfoItem;
import aero.panasonic.companion.view.appinfo.InfoItem;
import aero.panasonic.companion.view.appinfo.LanguageItem;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.search.SearchFilter;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition;
import aero.panasonic.companion.view.weather.WeatherPresenter;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppConfiguration {
    /**
     * True when the object comes from from(ModuleConfiguration), which calls
     * configureAsModules(true). A plain Builder leaves it false unless configureAsModules is
     * called.
     */
    private final boolean isConfiguredAsModules;
    private final boolean isSeatback;
    private final String appId;
    /**
     * Taken from the builder by reference, so the list is shared with the builder and with any
     * other configuration built from it. favoriteTVSeason iterates this list and tolerates null.
     */
    private final List<FavoritesConfiguration.FavoritesCategory> favoriteCategories;
    /**
     * The builder starts this as an empty HashSet. from() fills it from the module configuration's
     * navMenuDefinition.
     */
    private final Set<MenuItem.Definition> navigationMenuItemDefinitions;
    private final boolean supportsUserAccounts;
    private final boolean supportsInlinePlayback;
    private final boolean supportsSectionsIcons;
    private final boolean supportsServicesCheck;
    private final boolean supportsClassificationsCell;
    private final boolean supportsScrollingEntertainmentCategories;
    private final boolean supportsGroundMode;
    private final boolean supportsAudioPlaylist;
    /**
     * The raw builder value. The matching getter ANDs it with supportsAudioPlaylist, so reading
     * the field directly can disagree with what the getter reports.
     */
    private final boolean showAudioPlaylistButtonOnMediaCategory;
    private final boolean showAudioPlaylistButtonOnMediaDetail;
    private final boolean hideRating;
    private final boolean hideLoyaltyNumber;
    private final boolean supportsVideoPlaylist;
    /**
     * Like the audio button flags, these two raw values only count when supportsVideoPlaylist is
     * true. from() never sets supportsVideoPlaylist, so for module-built configurations both video
     * button getters return false.
     */
    private final boolean showVideoPlaylistButtonOnMediaCategory;
    private final boolean showVideoPlaylistButtonOnMediaDetail;
    private final boolean supportsQrCodePairing;
    private final boolean syncFavoritesOnPair;
    /**
     * Both playback modes default to LOCAL_ONLY in the builder. from() copies playbackMode and
     * tvStationPlaybackMode separately, so the two can differ.
     */
    private final PlaybackMode playbackMode;
    private final PlaybackMode tvStationPlaybackMode;
    /**
     * Null unless crewPasscodes is set, because the builder field has no initializer. Callers of
     * getCrewPasscodes must handle null.
     */
    private final List<String> crewPasscodes;
    /**
     * Android drawable resource ids. The builder defaults are the small and 144-pixel heart
     * drawables from R.
     */
    private final int favoritesIconResId;
    private final int favoritesIconLargeResId;
    /**
     * Defaults to 50 in the builder. from() copies the module configuration's value.
     */
    private final int maxFavoriteSyncItems;
    private final PairingMode pairingMode;
    private final boolean canInitiateFavoritesSyncing;
    private final boolean canInitiateVideoPlaylistSyncing;
    /**
     * Integer keys map to Integer values. The default is the shared
     * ConfigDefaults.DEFAULT_WEATHER_IMAGE_MAP instance, so every configuration built without a
     * custom map holds the same map object.
     */
    private final Map<Integer, Integer> weatherImageMap;
    /**
     * Defaults to 6. from() fills it from weatherForecastNumDays.
     */
    private final int forecastLength;
    /**
     * A builder that is never given a manager creates one DefaultScreenNameManager, and each
     * configuration built from that builder holds that same instance.
     */
    private final ScreenNameManager screenNameManager;
    private final String pairingHelpUrl;
    private final boolean canEditPairingMode;
    private final FlightTrackerMode flightTrackerMode;
    private final boolean isAnalyticsOn;
    /**
     * Defaults to a DefaultAssetsProvider created by the builder. from() does not change it, and
     * no other method here does either.
     */
    private final AssetsProvider assetsProvider;
    /**
     * Defaults to ConfigDefaults.DEFAULT_ZONE_NAME_MAP. from() replaces it with
     * advertisingZoneNameMap.
     */
    private final Map<MappedZoneNameNameProvider.Zone, String> zoneNameMap;
    private final boolean requireLoginFields;
    private final boolean hideFlightNumber;
    private final boolean ignoreWebviewPreStyle;
    private final boolean defaultToFirstImage;
    private final boolean showMediaBadge;
    private final boolean isDynamicMenu;
    /**
     * from() does not map a live TV mode, so module-built configurations keep EPG.
     */
    private final LiveTvMode liveTvMode;
    private final boolean selectLanguageOnLaunch;
    /**
     * Null unless setOnExitModulesHandler is called. from() passes through whatever the module
     * configuration holds, null included.
     */
    private final OnExitModulesHandler onExitModulesHandler;
    private final FlightTrackerStyle flightTrackerStyle;
    private final boolean useLargeKidsTitle;
    private final boolean favoriteTVEpisodeInline;
    private final EmptyIconProvider emptyIconProvider;
    private final TermsAndPolicyFormat termsAndPolicyFormat;
    /**
     * The builder's default implementation throws UnsupportedOperationException on every call. An
     * app that reads category images through this provider has to set its own with
     * categoryImageResProvider first.
     */
    private final CategoryImageResProvider categoryImageResProvider;
    private final boolean useLocalCategoryImages;
    private final boolean shouldDisplaySubtitleOption;
    private final boolean payPerViewEnabled;
    /**
     * Nullable by contract, as the getter's annotation states. The builder field has no default.
     */
    private final String ppvThemeId;
    /**
     * Defaults to the string economy. from() overrides it with the module configuration's
     * defaultSeatClass.
     */
    private final String defaultSeatClass;
    /**
     * A set of language codes, defaulting to ConfigDefaults.SUPPORTED_LANGUAGE_CODES. It is kept
     * separately from supportedLanguagesList, and the two are set through different builder
     * methods.
     */
    private final Set<String> supportedLanguages;
    private final TailNumberValidator tailNumberValidator;
    private final boolean requireDrmProvisioning;
    private final boolean requestDefaultFlightParams;
    private final boolean disableDynamicMenuColorFilter;
    private final PairingHelpType pairingHelpType;
    private final AdvertisingLanguageProvider adLanguageProvider;
    private final boolean loadAdsInWebview;
    private final List<SearchFilter> searchCategories;
    private final WeatherPresenter.TempUnit defaultWeatherTempUnit;
    private final InfoItem loginPrivacyPolicyInfoItem;
    /**
     * Zero unless set, since the builder field has no initializer.
     */
    private final int remoteControlSwipeThreshold;
    /**
     * Null unless set. The setter stores the caller's array itself and the getter returns that
     * same array, so any change to its elements shows through every holder.
     */
    private final long[] remoteControlLongpressTimeInterval;
    private final boolean disableShoppingBag;
    private final Set<String> supportedCurrencies;
    /**
     * A list of LanguageItem objects, defaulting to ConfigDefaults.SUPPORTED_LANGUAGE. from() does
     * not set it.
     */
    private final List<LanguageItem> supportedLanguagesList;
    private final LanguageMode languageMode;


    /**
     * These seven fields are not final, unlike the rest, but within this class only the
     * constructor assigns them.
     */
    private ImageMapProvider imageMapProvider;
    private Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions;
    private List<FilterOption> filterOptions;
    private NavDrawerModuleInflator.Style navDrawerStyle;
    private FeaturedScreenDefinition featuredScreenDefinition;
    private FeaturedScreenDefinition kidsZoneScreenDefinition;
    private AppInfoConfiguration appInfoConfiguration;


    @JsonIgnore
    private final SplashActivity.View splashView;

    @JsonIgnore
    private final FeaturedActivity.FeaturedView featuredView;

    @JsonIgnore
    private final LoginActivity.View loginView;


    /**
     * Only Builder.build() reaches this constructor. It copies each builder field without checks
     * or copies, so a null passed to a setter ends up stored here. Adding a setting takes five
     * coordinated edits: the field, the builder field with its default, a builder setter, one
     * assignment here, and a getter.
     */
    private AppConfiguration(Builder builder) {
        this.isConfiguredAsModules = builder.isConfiguredAsModules;
        this.isSeatback = builder.isSeatback;
        this.appId = builder.appId;
        this.imageMapProvider = builder.imageMapProvider;
        this.favoriteCategories = builder.favoriteCategories;
        this.navigationMenuItemDefinitions = builder.navigationMenuItemDefinitions;
        this.supportsUserAccounts = builder.supportsUserAccounts;
        this.supportsInlinePlayback = builder.supportsInlinePlayback;
        this.supportsSectionsIcons = builder.supportsSectionsIcons;
        this.supportsServicesCheck = builder.supportsServicesCheck;
        this.supportsClassificationsCell = builder.supportsClassificationsCell;
        this.supportsScrollingEntertainmentCategories = builder.supportsScrollingEntertainmentCategories;
        this.supportsGroundMode = builder.supportsGroundMode;
        this.supportsAudioPlaylist = builder.supportsAudioPlaylist;
        this.showAudioPlaylistButtonOnMediaCategory = builder.showAudioPlaylistButtonOnMediaCategory;
        this.showAudioPlaylistButtonOnMediaDetail = builder.showAudioPlaylistButtonOnMediaDetail;
        this.hideRating = builder.hideRating;
        this.hideLoyaltyNumber = builder.hideLoyaltyNumber;
        this.supportsVideoPlaylist = builder.supportsVideoPlaylist;
        this.showVideoPlaylistButtonOnMediaCategory = builder.showVideoPlaylistButtonOnMediaCategory;
        this.showVideoPlaylistButtonOnMediaDetail = builder.showVideoPlaylistButtonOnMediaDetail;
        this.supportsQrCodePairing = builder.supportsQrCodePairing;
        this.syncFavoritesOnPair = builder.syncFavoritesOnPair;
        this.playbackMode = builder.playbackMode;
        this.tvStationPlaybackMode = builder.tvStationPlaybackMode;
        this.crewPasscodes = builder.crewPasscodes;
        this.splashView = builder.splashView;
        this.featuredView = builder.featuredView;
        this.loginView = builder.loginView;
        this.favoritesIconResId = builder.favoritesIconResId;
        this.favoritesIconLargeResId = builder.favoritesIconLargeResId;
        this.maxFavoriteSyncItems = builder.maxFavoriteSyncItems;
        this.pairingMode = builder.pairingMode;
        this.canInitiateFavoritesSyncing = builder.canInitiateFavoritesSyncing;
        // The builder names this field canInitiatePlaylistSyncing. The builder shown has no setter
        // for it, so it keeps its declared default of false.
        this.canInitiateVideoPlaylistSyncing = builder.canInitiatePlaylistSyncing;
        this.weatherImageMap = builder.weatherImageMap;
        this.forecastLength = builder.forecastLength;
        this.screenNameManager = builder.screenNameManager;
        this.pairingHelpUrl = builder.pairingHelpUrl;
        this.canEditPairingMode = builder.canEditPairingMode;
        this.flightTrackerMode = builder.flightTrackerMode;
        this.typefaceFamilyDefinitions = builder.typefaceFamilyDefinitions;
        this.isAnalyticsOn = builder.isAnalyticsOn;
        this.filterOptions = builder.filterOptions;
        this.navDrawerStyle = builder.navDrawerStyle;
        this.featuredScreenDefinition = builder.featuredScreenDefinition;
        this.kidsZoneScreenDefinition = builder.kidsZoneScreenDefinition;
        this.assetsProvider = builder.assetsProvider;
        this.zoneNameMap = builder.zoneNameMap;
        this.requireLoginFields = builder.requireLoginFields;
        this.hideFlightNumber = builder.hideFlightNumber;
        this.ignoreWebviewPreStyle = builder.ignoreWebviewPreStyle;
        this.defaultToFirstImage = builder.defaultToFirstImage;
        this.showMediaBadge = builder.showMediaBadge;
        this.isDynamicMenu = builder.isDynamicMenu;
        this.liveTvMode = builder.liveTvMode;
        this.selectLanguageOnLaunch = builder.selectLanguageOnLaunch;
        this.onExitModulesHandler = builder.onExitModulesHandler;
        this.flightTrackerStyle = builder.flightTrackerStyle;
        this.useLargeKidsTitle = builder.useLargeKidsTitle;
        this.favoriteTVEpisodeInline = builder.favoriteTVEpisodeInline;
        this.emptyIconProvider = builder.emptyIconProvider;
        this.termsAndPolicyFormat = builder.termsAndPolicyFormat;
        this.categoryImageResProvider = builder.categoryImageResProvider;
        this.useLocalCategoryImages = builder.useLocalCategoryImages;
        this.shouldDisplaySubtitleOption = builder.shouldDisplaySubtitleOption;
        // The builder keeps the app info configuration under the name settingsConfig, which its
        // setter settingsConfig() fills.
        this.appInfoConfiguration = builder.settingsConfig;
        this.payPerViewEnabled = builder.payPerViewEnabled;
        this.ppvThemeId = builder.ppvThemeId;
        this.defaultSeatClass = builder.defaultSeatClass;
        this.supportedLanguages = builder.supportedLanguages;
        this.tailNumberValidator = builder.tailNumberValidator;
        this.requireDrmProvisioning = builder.requireDrmProvisioning;
        this.requestDefaultFlightParams = builder.requestDefaultFlightParams;
        this.disableDynamicMenuColorFilter = builder.disableDynamicMenuColorFilter;
        this.pairingHelpType = builder.pairingHelpType;
        this.adLanguageProvider = builder.adLanguageProvider;
        this.loadAdsInWebview = builder.loadAdsInWebview;
        this.searchCategories = builder.searchCategories;
        this.defaultWeatherTempUnit = builder.defaultWeatherTempUnit;
        this.loginPrivacyPolicyInfoItem = builder.loginPrivacyPolicyInfoItem;
        this.remoteControlSwipeThreshold = builder.remoteControlSwipeThreshold;
        this.remoteControlLongpressTimeInterval = builder.remoteControlLongpressTimeInterval;
        this.disableShoppingBag = builder.disableShoppingBag;
        this.supportedCurrencies = builder.supportedCurrencies;
        // The builder field is named supportedLanguageList, singular, while this field is
        // supportedLanguagesList.
        this.supportedLanguagesList = builder.supportedLanguageList;
        this.languageMode = builder.languageMode;
    }

    public String getAppId() {
        return appId;
    }

    public List<FavoritesConfiguration.FavoritesCategory> getFavoriteCategories() {
        return favoriteCategories;
    }

    @JsonProperty("isConfiguredAsModules")
    public boolean isConfiguredAsModules() {
        return isConfiguredAsModules;
    }

    @JsonProperty("supportsUserAccounts")
    public boolean supportsUserAccounts() {
        return supportsUserAccounts;
    }

    @JsonProperty("supportsInlinePlayback")
    public boolean supportsInlinePlayback() {
        return supportsInlinePlayback;
    }

    /**
     * The JSON key is supportsSettingsIcons even though the field and the method say Sections.
     * Renaming either side changes what serialized output contains.
     */
    @JsonProperty(("supportsSettingsIcons"))
    public boolean supportsSectionsIcons() {
        return supportsSectionsIcons;
    }

    @JsonProperty(("supportsServicesCheck"))
    public boolean supportsServicesCheck() {
        return supportsServicesCheck;
    }

    @JsonProperty(("supportsClassificationsCell"))
    public boolean supportsClassificationsCell() {
        return supportsClassificationsCell;
    }

    @JsonProperty(("supportsScrollingEntertainmentCategories"))
    public boolean supportsScrollingEntertainmentCategories() {
        return supportsScrollingEntertainmentCategories;
    }

    @JsonProperty(("supportsGroundMode"))
    public boolean supportsGroundMode() {
        return supportsGroundMode;
    }

    @JsonProperty(("supportsAudioPlaylist"))
    public boolean supportsAudioPlaylist() {
        return supportsAudioPlaylist;
    }

    /**
     * Example: with the builder defaults, supportsAudioPlaylist is false and the category button
     * flag is true, so this returns false. The button is reported only when both flags are true.
     */
    @JsonProperty(("showAudioPlaylistButtonOnMediaCategory"))
    public boolean showAudioPlaylistButtonOnMediaCategory() {
        return this.supportsAudioPlaylist && showAudioPlaylistButtonOnMediaCategory;
    }

    /**
     * Returns the detail-screen button flag ANDed with supportsAudioPlaylist. It follows the same
     * rule as the category variant.
     */
    @JsonProperty(("showAudioPlaylistButtonOnMediaDetail"))
    public boolean showAudioPlaylistButtonOnMediaDetail() {
        return this.supportsAudioPlaylist && showAudioPlaylistButtonOnMediaDetail;
    }

    @JsonProperty(("supportsVideoPlaylist"))
    public boolean supportsVideoPlaylist() {
        return supportsVideoPlaylist;
    }

    /**
     * True only when supportsVideoPlaylist and the category button flag are both true.
     */
    @JsonProperty(("showVideoPlaylistButtonOnMediaCategory"))
    public boolean showVideoPlaylistButtonOnMediaCategory() {
        return this.supportsVideoPlaylist && showVideoPlaylistButtonOnMediaCategory;
    }

    /**
     * True only when supportsVideoPlaylist and the detail button flag are both true.
     */
    @JsonProperty(("showVideoPlaylistButtonOnMediaDetail"))
    public boolean showVideoPlaylistButtonOnMediaDetail() {
        return this.supportsVideoPlaylist && showVideoPlaylistButtonOnMediaDetail;
    }

    @JsonProperty("hideRating")
    public boolean hideRating() {
        return hideRating;
    }

    /**
     * Returns the login privacy-policy item. By default this is a BrowserLaunchInfoItem built from
     * two string resources.
     */
    public InfoItem loginPrivacyPolicyInfoConfiguration() {
        return loginPrivacyPolicyInfoItem;
    }

    public int getRemoteControlSwipeThreshold() {
        return remoteControlSwipeThreshold;
    }

    /**
     * Returns the stored array itself, or null when nothing was set.
     */
    public long[] getRemoteControlLongpressTimeInterval() {
        return remoteControlLongpressTimeInterval;
    }

    @JsonProperty("hideLoyaltyNumber")
    public boolean hideLoyaltyNumber() {
        return hideLoyaltyNumber;
    }

    @JsonProperty(("supportsQrCodePairing"))
    public boolean supportsQrCodePairing() {
        return supportsQrCodePairing;
    }

    @JsonProperty(("syncFavoritesOnPair"))
    public boolean syncFavoritesOnPair() {
        return syncFavoritesOnPair;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public PlaybackMode getTvStationPlaybackMode() {
        return this.tvStationPlaybackMode;
    }

    /**
     * May return null, because the builder does not initialize crewPasscodes.
     */
    public List<String> getCrewPasscodes() {
        return this.crewPasscodes;
    }

    public SplashActivity.View getSplashView() {
        return this.splashView;
    }

    /**
     * The builder default is the EMPTY instance exposed by FeaturedActivity.FeaturedView's
     * companion.
     */
    public FeaturedActivity.FeaturedView getFeaturedView() {
        return this.featuredView;
    }

    public LoginActivity.View getLoginView() {
        return this.loginView;
    }

    public PairingMode getPairingMode() {
        return this.pairingMode;
    }

    public int getFavoritesIconResId() {
        return this.favoritesIconResId;
    }

    public int getFavoritesIconLargeResId() {
        return this.favoritesIconLargeResId;
    }

    public int getMaxFavoriteSyncItems() {
        return this.maxFavoriteSyncItems;
    }

    public OnExitModulesHandler getOnExitModulesHandler() {
        return this.onExitModulesHandler;
    }

    @JsonProperty(("canInitiateFavoritesSyncing"))
    public boolean canInitiateFavoritesSyncing() {
        return this.canInitiateFavoritesSyncing;
    }

    @JsonProperty(("canInitiateVideoPlaylistSyncing"))
    public boolean canInitiateVideoPlaylistSyncing() {
        return this.canInitiateVideoPlaylistSyncing;
    }

    public Map<Integer, Integer> getWeatherImageMap() {
        return this.weatherImageMap;
    }

    public int getForecastLength() {
        return this.forecastLength;
    }

    public ScreenNameManager getScreenNameManager() {
        return this.screenNameManager;
    }

    public String getPairingHelpUrl() {
        return this.pairingHelpUrl;
    }

    @JsonProperty(("canEditPairingMode"))
    public boolean canEditPairingMode() {
        return this.canEditPairingMode;
    }

    @NotNull
    public FlightTrackerMode getFlightTrackerMode() {
        return this.flightTrackerMode;
    }

    public Set<MenuItem.Definition> getNavigationMenuItemDefinitions() {
        return this.navigationMenuItemDefinitions;
    }

    public ImageMapProvider getImageMapProvider() {
        return imageMapProvider;
    }

    public Set<TypefaceFamilyDefinition> getTypefaceFamilyDefinitions() {
        return typefaceFamilyDefinitions;
    }

    /**
     * Defaults to true in the builder. from() copies the module configuration's analyticsEnabled.
     */
    public boolean isAnalyticsOn() {
        return isAnalyticsOn;
    }

    /**
     * from() does not map this flag, so module-built configurations report false.
     */
    public boolean isSeatback() {
        return this.isSeatback;
    }

    public List<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public NavDrawerModuleInflator.Style getNavDrawerStyle() {
        return navDrawerStyle;
    }

    /**
     * Null for a configuration built directly by Builder without featuredScreenDefinition. from()
     * always supplies one.
     */
    public FeaturedScreenDefinition getFeaturedScreenDefinition() {
        return featuredScreenDefinition;
    }

    public AssetsProvider getAssetsProvider() {
        return this.assetsProvider;
    }

    public Map<MappedZoneNameNameProvider.Zone, String> getZoneNameMap() {
        return this.zoneNameMap;
    }

    /**
     * Null for a configuration built directly by Builder without kidsZoneScreenDefinition. from()
     * always supplies one, with padding after each widget.
     */
    public FeaturedScreenDefinition getKidsZoneScreenDefinition() {
        return kidsZoneScreenDefinition;
    }

    public boolean requireLoginFields() {
        return this.requireLoginFields;
    }

    public boolean hideFlightNumber() {
        return this.hideFlightNumber;
    }

    public boolean ignoreWebviewPreStyle() {
        return this.ignoreWebviewPreStyle;
    }

    public boolean defaultToFirstImage() {
        return this.defaultToFirstImage;
    }

    public boolean showMediaBadge() {
        return this.showMediaBadge;
    }

    public boolean isDynamicMenu() {
        return this.isDynamicMenu;
    }

    public LiveTvMode liveTvMode() {
        return liveTvMode;
    }

    public boolean selectLanguageOnLaunch() {
        return this.selectLanguageOnLaunch;
    }

    public FlightTrackerStyle getFlightTrackerStyle() {
        return this.flightTrackerStyle;
    }

    public boolean useLargeKidsTitle() {
        return this.useLargeKidsTitle;
    }

    public boolean favoriteTVEpisodeInline() {
        return this.favoriteTVEpisodeInline;
    }

    public EmptyIconProvider getEmptyIconProvider() {
        return this.emptyIconProvider;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean disableShoppingBag() {
        return disableShoppingBag;
    }

    /**
     * Scans the favorite categories in list order and returns true at the first category whose
     * favorite types include TV_SEASON. A null or empty category list gives false. Example:
     * categories [MOVIE], [TV_SEASON, TV_EPISODE] gives true when it reaches the second category.
     * getFavoriteTypes returns an array, which Arrays.asList wraps so that contains can be used.
     */
    public boolean favoriteTVSeason() {
        if (getFavoriteCategories() != null) {
            for (FavoritesConfiguration.FavoritesCategory cat : getFavoriteCategories()) {
                if (Arrays.asList(cat.getFavoriteTypes()).contains(FavoritesConfiguration.Type.TV_SEASON)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The builder default is HTML_FILE.
     */
    public TermsAndPolicyFormat termsAndPolicyFormat() {
        return this.termsAndPolicyFormat;
    }

    /**
     * The default provider throws UnsupportedOperationException on every lookup. The
     * useLocalCategoryImages flag alone does not change that.
     */
    public CategoryImageResProvider categoryImageResProvider() {
        return this.categoryImageResProvider;
    }

    public boolean useLocalCategoryImages() {
        return this.useLocalCategoryImages;
    }

    public boolean shouldDisplaySubtitleOption() {
        return this.shouldDisplaySubtitleOption;
    }

    public AppInfoConfiguration getAppInfoConfiguration() {
        return appInfoConfiguration;
    }

    public boolean payPerViewEnabled() {
        return payPerViewEnabled;
    }

    /**
     * May return null when no theme id was set.
     */
    @Nullable
    public String ppvThemeId() {
        return ppvThemeId;
    }

    public String defaultSeatClass() {
        return this.defaultSeatClass;
    }

    public Set<String> supportedLanguages() {
        return this.supportedLanguages;
    }

    /**
     * The builder creates a ListTailNumberValidator by default. from() replaces it with the module
     * configuration's validator.
     */
    public TailNumberValidator tailNumberValidator() {
        return this.tailNumberValidator;
    }

    public boolean requireDrmProvisioning() {
        return this.requireDrmProvisioning;
    }

    public boolean requestDefaultFlightParams() {
        return this.requestDefaultFlightParams;
    }

    public boolean disableDynamicMenuColorFilter() {
        return this.disableDynamicMenuColorFilter;
    }

    /**
     * The builder default is POP_UP. from() does not map this setting.
     */
    public PairingHelpType pairingHelpType() {
        return this.pairingHelpType;
    }

    /**
     * The builder default is a DefaultAdLanguageProvider, which can be replaced through
     * advertisingLanguageProvider().
     */
    public AdvertisingLanguageProvider adLanguageProvider() {
        return this.adLanguageProvider;
    }

    public boolean loadAdsInWebview() {
        return loadAdsInWebview;
    }

    public List<SearchFilter> getSearchCategories() {
        return searchCategories;
    }

    /**
     * The builder default is CELSIUS.
     */
    public WeatherPresenter.TempUnit getDefaultWeatherTempUnit() {
        return defaultWeatherTempUnit;
    }

    public Set<String> getSupportedCurrencies() {
        return supportedCurrencies;
    }

    public List<LanguageItem> getSupportedLanguagesList() {
        return supportedLanguagesList;
    }

    public LanguageMode languageMode() {
        return languageMode;
    }

    /**
     * Builds a configuration from a module configuration, first through a chain of setters and
     * then by adding the two screen definitions. Some values are renamed or inverted on the way.
     * supportsInlinePlayback comes from showPlayButtonOnMediaListItems. supportsSectionsIcons
     * comes from showIconsForMediaSections. hideRating is the negation of showMediaRating, so
     * showMediaRating=true gives hideRating=false. forecastLength comes from
     * weatherForecastNumDays. filterOptions comes from parentalControlFilterOptions.
     * navMenuDefinition, featuredScreenWidgetSources and kidsZoneScreenWidgetSources are
     * dereferenced, so none of them can be null. Settings that are not mapped keep their builder
     * defaults.
     */
    public static AppConfiguration from(ModuleConfiguration configuration) {
        AppConfiguration.Builder builder = new AppConfiguration.Builder()
                .configureAsModules(true)
                .appId(configuration.appId)
                .supportsInlinePlayback(configuration.showPlayButtonOnMediaListItems)
                .supportsSectionsIcons(configuration.showIconsForMediaSections)
                .supportsServicesCheck(configuration.supportsServicesCheck)
                .supportsGroundMode(configuration.supportsGroundMode)
                .supportsAudioPlaylist(configuration.supportsAudioPlaylist)
                .showAudioPlaylistButtonOnMediaDetail(configuration.showAudioPlaylistButtonOnMediaDetail)
                .showAudioPlaylistButtonOnMediaCategory(configuration.showAudioPlaylistButtonOnMediaCategory)
                .hideRating(!configuration.showMediaRating)
                .pairingMode(configuration.pairingMode)
                .supportsQrCodePairing(configuration.supportsQrCodePairing)
                .syncFavoritesOnPair(configuration.syncFavoritesOnPair)
                .playbackMode(configuration.playbackMode)
                .tvStationPlaybackMode(configuration.tvStationPlaybackMode)
                .crewPasscodes(configuration.crewPasscodes)
                .maxFavoriteSyncItems(configuration.maxFavoriteSyncItems)
                .canInitiateFavoritesSyncing(configuration.canInitiateFavoritesSyncing)
                .weatherImageMap(configuration.weatherImageMap)
                .forecastLength(configuration.weatherForecastNumDays)
                .screenNameManager(configuration.screenNameManager)
                .pairingHelpUrl(configuration.pairingHelpUrl)
                .flightTrackerMode(configuration.flightTrackerMode)
                .filterOptions(configuration.parentalControlFilterOptions)
                .zoneNameMap(configuration.advertisingZoneNameMap)
                .isAnalyticsOn(configuration.analyticsEnabled)
                .typefaceFamilyDefinitions(configuration.typefaceFamilyDefinitions)
                .imageMapProvider(configuration.imageMapProvider)
                .favoriteCategories(configuration.favoriteCategories)
                .navDrawerStyle(configuration.navMenuDefinition.navMenuStyle)
                .navigationMenuItemDefinitions(configuration.navMenuDefinition.menuItemDefinitions)
                .selectLanguageOnLaunch(configuration.selectLanguageOnLaunch)
                .setOnExitModulesHandler(configuration.onExitModulesHandler)
                .flightTrackerStyle(configuration.flightTrackerStyle)
                .useLargeKidsTitle(configuration.useLargeKidsTitle)
                .displaySubtitleOption(configuration.shouldDisplaySubtitleOption)
                .useLargeKidsTitle(configuration.useLargeKidsTitle)
                .payPerViewEnabled(configuration.payPerViewEnabled)
                .ppvThemeId(configuration.ppvThemeId)
                .isDynamicMenu(configuration.isDynamicMenu)
                .settingsConfig(configuration.appInfoConfiguration)
                .defaultSeatClass(configuration.defaultSeatClass)
                .favoriteTVEpisodeInline(configuration.favoriteTVEpisodeInline)
                .tailNumberValidator(configuration.tailNumberValidator)
                .supportsUserAccounts(configuration.supportsUserAccounts)
                .hideLoyaltyNumber(configuration.hideLoyaltyNumber)
                .requireDrmProvisioning(configuration.requireDrmProvisioning)
                .loadAdsInWebview(configuration.loadAdsInWebview)
                .searchCategories(configuration.searchCategories)
                .defaultWeatherTempUnit(configuration.defaultWeatherTempUnit)
                .loginPrivacyPolicyInfoItem(configuration.loginPrivacyPolicyInfoItem)
                .setRemoteControlSwipeThreshold(configuration.remoteControlSwipeThreshold)
                .setRemoteControlLongpressTimeInterval(configuration.remoteControlLongpressTimeInterval)
                .requestDefaultFlightParams(configuration.requestDefaultFlightParams)
                .disableDynamicMenuColorFilter(configuration.disableDynamicMenuColorFilter)
                .disableShoppingBag(configuration.disableShoppingBag)
                .supportedLanguages(configuration.supportedLanguages)
                .supportedCurrencies(configuration.supportedCurrencies);

        // This variable is reused for the kids zone. The second list is newly allocated rather
        // than cleared, so the two screen definitions never share a list.
        List<FeaturedModuleSource> featuredModuleSources;

        featuredModuleSources = new ArrayList<>();
        // Each widget source contributes exactly one module source, and the list keeps the same
        // order as featuredScreenWidgetSources.
        for (FeaturedScreenWidgetSource src : configuration.featuredScreenWidgetSources) {
            featuredModuleSources.add(src.getModuleSource());
        }
        // Both screen definitions use the fixed STYLE_2, whatever the module configuration holds.
        builder.featuredScreenDefinition(
                new FeaturedScreenDefinition(FeaturedScreenDefinition.ScreenStyle.STYLE_2, featuredModuleSources)
        );

        // Kids zone widgets are separated by padding modules
        featuredModuleSources = new ArrayList<>();
        // A padding module is appended after every widget, including the last one. Example:
        // sources A, B give [A, pad, B, pad], so n widgets yield 2n entries, and an empty source
        // list yields an empty screen.
        for (FeaturedScreenWidgetSource src : configuration.kidsZoneScreenWidgetSources) {
            featuredModuleSources.add(src.getModuleSource());
            featuredModuleSources.add(new FeaturedPaddingModuleSource());
        }
        builder.kidsZoneScreenDefinition(
                new FeaturedScreenDefinition(
                        FeaturedScreenDefinition.ScreenStyle.STYLE_2, featuredModuleSources
                )
        );

        // Only after both screen definitions are set does build() copy the builder into a new
        // AppConfiguration.
        return builder.build();

    }

    /**
     * Used for playbackMode and tvStationPlaybackMode. LOCAL_ONLY is the builder default for both.
     */
    public enum PlaybackMode {
        REMOTE_ONLY,
        REMOTE_AND_LOCAL,
        LOCAL_ONLY
    }

    /**
     * LOCAL_INITIATED is the builder default. canEditPairingMode is a separate flag, and from()
     * does not set it.
     */
    public enum PairingMode {
        LOCAL_INITIATED,
        REMOTE_INITIATED
    }

    /**
     * CURRENT_ONLY is the builder default.
     */
    public enum FlightTrackerMode {
        CURRENT_AND_FUTURE,
        CURRENT_ONLY
    }

    /**
     * EPG is the builder default. Only the liveTvMode() setter changes it.
     */
    public enum LiveTvMode {
        EPG, //Electronic Program Guide
        CHANNEL_LIST
    }

    /**
     * FLIGHT_TRACKER_WHITE_BG is the builder default.
     */
    public enum FlightTrackerStyle {
        FLIGHT_TRACKER_MAP_BG,
        FLIGHT_TRACKER_WHITE_BG
    }

    /**
     * HTML_FILE is the builder default, which matches the inline note on that constant.
     */
    public enum TermsAndPolicyFormat {
        HTML_FILE, //Same as the code will do upon no setting
        BROWSER_URL,
        WEB_VIEW_URL
    }

    /**
     * POP_UP is the builder default.
     */
    public enum PairingHelpType {
        POP_UP,
        ACTIVITY
    }

    /**
     * ENGLISH_LANGUAGE is the builder default. It can only be changed through languageMode();
     * from() leaves it unchanged.
     */
    public enum LanguageMode {
        NATIVE_LANGUAGE,
        ENGLISH_LANGUAGE
    }

    /**
     * Every setter assigns one field and returns this, so calls chain in any order, and a later
     * call for the same setting overwrites an earlier one. build() can be called repeatedly. Each
     * result holds the same collection and provider objects that the builder currently references,
     * including the default instances the builder created.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    public static final class Builder {

        private String appId;
        // Starts as a new empty list for each builder, so an unset builder yields an empty list
        // rather than null.
        private List<FavoritesConfiguration.FavoritesCategory> favoriteCategories = new ArrayList<>();
        private Set<MenuItem.Definition> navigationMenuItemDefinitions = new HashSet<>();
        private boolean supportsUserAccounts;
        private boolean supportsInlinePlayback;
        private boolean supportsSectionsIcons;
        private boolean supportsServicesCheck;
        private boolean supportsClassificationsCell;
        private boolean supportsScrollingEntertainmentCategories;
        private boolean supportsGroundMode;
        private boolean supportsAudioPlaylist;
        // The four playlist button flags default to true. They only matter once the matching
        // supports flag is enabled, because the getters AND the two together.
        private boolean showAudioPlaylistButtonOnMediaCategory = true;
        private boolean showAudioPlaylistButtonOnMediaDetail = true;
        private boolean hideRating;
        private boolean hideLoyaltyNumber;
        private boolean supportsVideoPlaylist;
        private boolean showVideoPlaylistButtonOnMediaCategory = true;
        private boolean showVideoPlaylistButtonOnMediaDetail = true;
        private boolean supportsQrCodePairing;
        private PlaybackMode playbackMode = PlaybackMode.LOCAL_ONLY;
        private PlaybackMode tvStationPlaybackMode = PlaybackMode.LOCAL_ONLY;
        private List<String> crewPasscodes;
        private boolean syncFavoritesOnPair = true;
        // The view defaults are EMPTY instances rather than null, so callers can use them without
        // a null check unless a setter passes null.
        private SplashActivity.View splashView = SplashActivity.View.EMPTY;
        // Reads the EMPTY default through the companion's generated getter.
        private FeaturedActivity.FeaturedView featuredView = FeaturedActivity.FeaturedView.Companion.getEMPTY();
        private LoginActivity.View loginView = LoginActivity.View.EMPTY;
        private PairingMode pairingMode = PairingMode.LOCAL_INITIATED;
        // The defaults are pacm heart drawables from the library's R class. Override them with
        // favoriteIconResId and favoriteIconLargeResId.
        private int favoritesIconResId = R.drawable.pacm_ic_favorite_heart;
        private int favoritesIconLargeResId = R.drawable.pacm_ic_favorite_heart_144;
        private int maxFavoriteSyncItems = 50;
        private boolean canInitiateFavoritesSyncing = false;
        private boolean canInitiatePlaylistSyncing = false;
        // Assigns the shared default map instance, so mutating it would affect every configuration
        // that kept this default.
        private Map<Integer, Integer> weatherImageMap = ConfigDefaults.DEFAULT_WEATHER_IMAGE_MAP;
        private int forecastLength = 6;
        private ScreenNameManager screenNameManager = new DefaultScreenNameManager();
        // The fixed fallback for pairingHelpUrl when no URL is supplied. from() replaces it with
        // the module configuration's value.
        private static final String PAIRING_HELP_URL_DEFAULT = "http://pairing-help.example";
        private String pairingHelpUrl = PAIRING_HELP_URL_DEFAULT;
        private boolean canEditPairingMode;
        private FlightTrackerMode flightTrackerMode = FlightTrackerMode.CURRENT_ONLY;
        // The default image map is built once per builder from seven ConfigDefaults size tables,
        // passed in the order the ImageMapProvider constructor expects: video, audio, category and
        // TV.
        private ImageMapProvider imageMapProvider = new ImageMapProvider(
                ConfigDefaults.VIDEO_POSTER_SIZES, ConfigDefaults.VIDEO_SYNOPSIS_SIZES,
                ConfigDefaults.AUDIO_POSTER_SIZES, ConfigDefaults.AUDIO_SYNOPSIS_SIZES,
                ConfigDefaults.CATEGORY_POSTER_SIZES, ConfigDefaults.TV_POSTER_SIZES,
                ConfigDefaults.TV_SYNOPSIS_SIZES);

        // Defaults to the shared ConfigDefaults typeface set. from() replaces it with the module
        // configuration's definitions.
        private Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions = ConfigDefaults.DEFAULT_TYPEFACE_FAMILY_DEFINITIONS;
        private boolean isAnalyticsOn = true;
        private List<FilterOption> filterOptions = new ArrayList<>();
        // The screen definitions have no default and stay null unless set. from() sets both.
        private FeaturedScreenDefinition featuredScreenDefinition;
        private FeaturedScreenDefinition kidsZoneScreenDefinition;
        // This field is public, so it can be assigned directly as well as through
        // navDrawerStyle(). The default is MENU_1.
        public NavDrawerModuleInflator.Style navDrawerStyle = NavDrawerModuleInflator.Style.MENU_1;
        private AssetsProvider assetsProvider = new DefaultAssetsProvider();
        private Map<MappedZoneNameNameProvider.Zone, String> zoneNameMap = ConfigDefaults.DEFAULT_ZONE_NAME_MAP;
        private boolean requireLoginFields = false;
        private boolean hideFlightNumber = false;
        private boolean ignoreWebviewPreStyle;
        private boolean defaultToFirstImage;
        private boolean isSeatback;
        private boolean showMediaBadge = true;
        private boolean isDynamicMenu;
        private LiveTvMode liveTvMode = LiveTvMode.EPG;
        private boolean isConfiguredAsModules;
        private boolean selectLanguageOnLaunch;
        private OnExitModulesHandler onExitModulesHandler;
        private FlightTrackerStyle flightTrackerStyle = FlightTrackerStyle.FLIGHT_TRACKER_WHITE_BG;
        private boolean useLargeKidsTitle = true;
        private boolean favoriteTVEpisodeInline;
        private EmptyIconProvider emptyIconProvider = new DefaultEmptyIconProvider();

        private TermsAndPolicyFormat termsAndPolicyFormat = TermsAndPolicyFormat.HTML_FILE;
        // The default category image provider never returns a value. Every call throws
        // UnsupportedOperationException with a message saying category images are not configured.
        private CategoryImageResProvider categoryImageResProvider = new CategoryImageResProvider() {
            @Override
            public int getCategoryImageRes(@NotNull GenericCategory category) {
                throw new UnsupportedOperationException("App is not configured to supply category"
                                                        + " images");
            }
        };

        private boolean useLocalCategoryImages;
        private boolean shouldDisplaySubtitleOption = true;
        // Defaults to ConfigDefaults.DEFAULT_APP_INFO_CONFIG. build() copies it into
        // appInfoConfiguration.
        private AppInfoConfiguration settingsConfig = ConfigDefaults.DEFAULT_APP_INFO_CONFIG;
        private boolean payPerViewEnabled;
        private String ppvThemeId;
        private String defaultSeatClass = "economy";
        private TailNumberValidator tailNumberValidator = new ListTailNumberValidator();
        private Set<String> supportedLanguages = ConfigDefaults.SUPPORTED_LANGUAGE_CODES;
        private boolean requireDrmProvisioning;
        private boolean requestDefaultFlightParams;
        private boolean disableDynamicMenuColorFilter;
        private PairingHelpType pairingHelpType = PairingHelpType.POP_UP;
        private AdvertisingLanguageProvider adLanguageProvider = new DefaultAdLanguageProvider();
        private boolean loadAdsInWebview = false;
        private List<SearchFilter> searchCategories = new ArrayList<>();
        private WeatherPresenter.TempUnit defaultWeatherTempUnit = WeatherPresenter.TempUnit.CELSIUS;

        // The default privacy-policy item launches a browser with a label and target drawn from
        // the two pacm string resources.
        private InfoItem loginPrivacyPolicyInfoItem = new BrowserLaunchInfoItem(
                new ResourceStringSource(R.string.pacm_privacy_policy),
                new ResourceStringSource(R.string.pacm_url_privacy_policy)
        );

        // Neither remote-control setting has an initializer, so they default to 0 and null. from()
        // copies both from the module configuration.
        private int remoteControlSwipeThreshold;
        private long[] remoteControlLongpressTimeInterval;
        private boolean disableShoppingBag;
        // The currency set and the language list default to shared ConfigDefaults instances. Only
        // supportedCurrencies is mapped by from().
        private Set<String> supportedCurrencies = ConfigDefaults.SUPPORTED_CURRENCIES;
        private List<LanguageItem> supportedLanguageList = ConfigDefaults.SUPPORTED_LANGUAGE;
        private LanguageMode languageMode = LanguageMode.ENGLISH_LANGUAGE;


        public Builder() {
        }

        public Builder isSeatback(boolean isSeatback) {
            this.isSeatback = isSeatback;
            return this;
        }

        public Builder imageMapProvider(ImageMapProvider imageMapProvider) {
            this.imageMapProvider = imageMapProvider;
            return this;
        }

        public Builder favoriteCategories(List<FavoritesConfiguration.FavoritesCategory> favoriteCategories) {
            this.favoriteCategories = favoriteCategories;
            return this;
        }

        public Builder navigationMenuItemDefinitions(Set<MenuItem.Definition> navigationMenuItemDefinitions) {
            this.navigationMenuItemDefinitions = navigationMenuItemDefinitions;
            return this;
        }

        public Builder supportsUserAccounts(boolean supportsUserAccounts) {
            this.supportsUserAccounts = supportsUserAccounts;
            return this;
        }

        public Builder supportsInlinePlayback(boolean supportsInlinePlayback) {
            this.supportsInlinePlayback = supportsInlinePlayback;
            return this;
        }

        public Builder supportsSectionsIcons(boolean supportsSectionsIcons) {
            this.supportsSectionsIcons = supportsSectionsIcons;
            return this;
        }

        public Builder supportsServicesCheck(boolean supportsServicesCheck) {
            this.supportsServicesCheck = supportsServicesCheck;
            return this;
        }

        public Builder supportsClassificationsCell(boolean supportsClassificationsCell) {
            this.supportsClassificationsCell = supportsClassificationsCell;
            return this;
        }

        public Builder supportsScrollingEntertainmentCategories(boolean supportsScrollingEntertainmentCategories) {
            this.supportsScrollingEntertainmentCategories = supportsScrollingEntertainmentCategories;
            return this;
        }

        public Builder supportsGroundMode(boolean supportsGroundMode) {
            this.supportsGroundMode = supportsGroundMode;
            return this;
        }

        public Builder supportsAudioPlaylist(boolean supportsAudioPlaylist) {
            this.supportsAudioPlaylist = supportsAudioPlaylist;
            return this;
        }

        public Builder showAudioPlaylistButtonOnMediaCategory(boolean showAudioPlaylistButtonOnMediaCategory) {
            this.showAudioPlaylistButtonOnMediaCategory = showAudioPlaylistButtonOnMediaCategory;
            return this;
        }

        public Builder showAudioPlaylistButtonOnMediaDetail(boolean showAudioPlaylistButtonOnMediaDetail) {
            this.showAudioPlaylistButtonOnMediaDetail = showAudioPlaylistButtonOnMediaDetail;
            return this;
        }

        public Builder hideRating(boolean hideRating) {
            this.hideRating = hideRating;
            return this;
        }

        public Builder hideLoyaltyNumber(boolean hideLoyaltyNumber) {
            this.hideLoyaltyNumber = hideLoyaltyNumber;
            return this;
        }

        public Builder supportsVideoPlaylist(boolean supportsVideoPlaylist) {
            this.supportsVideoPlaylist = supportsVideoPlaylist;
            return this;
        }

        public Builder showVideoPlaylistButtonOnMediaCategory(boolean showVideoPlaylistButtonOnMediaCategory) {
            this.showVideoPlaylistButtonOnMediaCategory = showVideoPlaylistButtonOnMediaCategory;
            return this;
        }

        public Builder showVideoPlaylistButtonOnMediaDetail(boolean showVideoPlaylistButtonOnMediaDetail) {
            this.showVideoPlaylistButtonOnMediaDetail = showVideoPlaylistButtonOnMediaDetail;
            return this;
        }

        public Builder supportsQrCodePairing(boolean supportsQrCodePairing) {
            this.supportsQrCodePairing = supportsQrCodePairing;
            return this;
        }

        public Builder syncFavoritesOnPair(boolean syncFavoritesOnPair) {
            this.syncFavoritesOnPair = syncFavoritesOnPair;
            return this;
        }

        public Builder playbackMode(PlaybackMode playbackMode) {
            this.playbackMode = playbackMode;
            return this;
        }

        public Builder tvStationPlaybackMode(PlaybackMode tvStationPlaybackMode) {
            this.tvStationPlaybackMode = tvStationPlaybackMode;
            return this;
        }

        public Builder crewPasscodes(List<String> crewPasscodes) {
            this.crewPasscodes = crewPasscodes;
            return this;
        }

        public Builder splashView(SplashActivity.View splashView) {
            this.splashView = splashView;
            return this;
        }

        public Builder featuredView(FeaturedActivity.FeaturedView featuredView) {
            this.featuredView = featuredView;
            return this;
        }

        public Builder loginView(LoginActivity.View loginView) {
            this.loginView = loginView;
            return this;
        }

        public Builder pairingMode(PairingMode pairingMode) {
            this.pairingMode = pairingMode;
            return this;
        }

        // Sets favoritesIconResId. The method name drops the s in favorites.
        public Builder favoriteIconResId(int iconResId) {
            this.favoritesIconResId = iconResId;
            return this;
        }

        // Sets favoritesIconLargeResId, replacing the 144-pixel heart default.
        public Builder favoriteIconLargeResId(int iconResId) {
            this.favoritesIconLargeResId = iconResId;
            return this;
        }

        public Builder maxFavoriteSyncItems(int maxFavoriteSyncItems) {
            this.maxFavoriteSyncItems = maxFavoriteSyncItems;
            return this;
        }

        public Builder canInitiateFavoritesSyncing(boolean canInitiateFavoritesSyncing) {
            this.canInitiateFavoritesSyncing = canInitiateFavoritesSyncing;
            return this;
        }

        // Stores the given map itself. Passing null replaces the default with null.
        public Builder weatherImageMap(Map<Integer, Integer> map) {
            this.weatherImageMap = map;
            return this;
        }

        // Stored without range checks. The default is 6.
        public Builder forecastLength(int forecastLength) {
            this.forecastLength = forecastLength;
            return this;
        }

        public Builder screenNameManager(ScreenNameManager screenNameManager) {
            this.screenNameManager = screenNameManager;
            return this;
        }

        // Stores the URL as given, so null replaces the fallback constant.
        public Builder pairingHelpUrl(String url) {
            this.pairingHelpUrl = url;
            return this;
        }

        public Builder canEditPairingMode(boolean canEditPairingMode) {
            this.canEditPairingMode = canEditPairingMode;
            return this;
        }

        public Builder flightTrackerMode(FlightTrackerMode flightTrackerMode) {
            this.flightTrackerMode = flightTrackerMode;
            return this;
        }

        public Builder typefaceFamilyDefinitions(Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions) {
            this.typefaceFamilyDefinitions = typefaceFamilyDefinitions;
            return this;
        }

        // Stores the list itself. from() supplies the module configuration's
        // parentalControlFilterOptions.
        public Builder filterOptions(List<FilterOption> filterOptions) {
            this.filterOptions = filterOptions;
            return this;
        }

        public Builder assetsProvider(AssetsProvider assetsProvider) {
            this.assetsProvider = assetsProvider;
            return this;
        }

        public Builder zoneNameMap(Map<MappedZoneNameNameProvider.Zone, String> zoneNameMap) {
            this.zoneNameMap = zoneNameMap;
            return this;
        }

        public Builder isAnalyticsOn(boolean isAnalyticsOn) {
            this.isAnalyticsOn = isAnalyticsOn;
            return this;
        }

        // Has the same effect as assigning the public navDrawerStyle field directly.
        public Builder navDrawerStyle(NavDrawerModuleInflator.Style style) {
            this.navDrawerStyle = style;
            return this;
        }

        public Builder requireLoginFields(boolean requireLoginFields) {
            this.requireLoginFields = requireLoginFields;
            return this;
        }

        public Builder hideFlightNumber(boolean hideFlightNumber) {
            this.hideFlightNumber = hideFlightNumber;
            return this;
        }

        public Builder ignoreWebviewPreStyle(boolean ignoreWebviewPreStyle) {
            this.ignoreWebviewPreStyle = ignoreWebviewPreStyle;
            return this;
        }

        // No validation happens here. Every builder value, nulls included, is copied by the
        // private constructor into a new AppConfiguration on each call.
        public AppConfiguration build() {
            return new AppConfiguration(this);
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder featuredScreenDefinition(FeaturedScreenDefinition featuredScreenDefinition) {
            this.featuredScreenDefinition = featuredScreenDefinition;
            return this;
        }

        public Builder kidsZoneScreenDefinition(FeaturedScreenDefinition screenDefinition) {
            this.kidsZoneScreenDefinition = screenDefinition;
            return this;
        }

        public Builder defaultToFirstImage(boolean defaultToFirstImage) {
            this.defaultToFirstImage = defaultToFirstImage;
            return this;
        }

        public Builder showMediaBadge(boolean showMediaBadge) {
            this.showMediaBadge = showMediaBadge;
            return this;
        }

        // Only from() sets this to true within this class. It is false otherwise.
        public Builder configureAsModules(boolean isConfiguredAsModules) {
            this.isConfiguredAsModules = isConfiguredAsModules;
            return this;
        }

        public Builder isDynamicMenu(boolean isDynamicMenu) {
            this.isDynamicMenu = isDynamicMenu;
            return this;
        }

        public Builder liveTvMode(LiveTvMode liveTvMode) {
            this.liveTvMode = liveTvMode;
            return this;
        }

        public Builder selectLanguageOnLaunch(boolean selectLanguageOnLaunch) {
            this.selectLanguageOnLaunch = selectLanguageOnLaunch;
            return this;
        }

        // Unlike most setters here, this one carries a set prefix. It accepts null, which is also
        // the default.
        public Builder setOnExitModulesHandler(OnExitModulesHandler onExitModulesHandler) {
            this.onExitModulesHandler = onExitModulesHandler;
            return this;
        }

        public Builder flightTrackerStyle(FlightTrackerStyle style) {
            this.flightTrackerStyle = style;
            return this;
        }

        public Builder favoriteTVEpisodeInline(boolean favoriteTVEpisodeInline) {
            this.favoriteTVEpisodeInline = favoriteTVEpisodeInline;
            return this;
        }

        public Builder emptyIconProvider(EmptyIconProvider emptyIconProvider) {
            this.emptyIconProvider = emptyIconProvider;
            return this;
        }

        public Builder termsAndPolicyFormat(TermsAndPolicyFormat termsAndPolicyFormat) {
            this.termsAndPolicyFormat = termsAndPolicyFormat;
            return this;
        }

        // Replaces the default provider that throws on every lookup.
        public Builder categoryImageResProvider(CategoryImageResProvider provider) {
            this.categoryImageResProvider = provider;
            return this;
        }

        public Builder useLocalCategoryImages(boolean enabled) {
            this.useLocalCategoryImages = enabled;
            return this;
        }

        // from() calls this twice with the same value, so the second call leaves the result
        // unchanged. The default is true.
        public Builder useLargeKidsTitle(boolean isLargeTitle) {
            this.useLargeKidsTitle = isLargeTitle;
            return this;
        }

        // Stored as shouldDisplaySubtitleOption. The default is true.
        public Builder displaySubtitleOption(boolean shouldDisplaySubtitleOption) {
            this.shouldDisplaySubtitleOption = shouldDisplaySubtitleOption;
            return this;
        }

        // Stored as settingsConfig here and exposed as getAppInfoConfiguration() on the built
        // object.
        public Builder settingsConfig(AppInfoConfiguration appInfoConfig) {
            this.settingsConfig = appInfoConfig;
            return this;
        }

        public Builder payPerViewEnabled(boolean enabled) {
            this.payPerViewEnabled = enabled;
            return this;
        }

        // A null id is allowed. It matches the @Nullable getter.
        public Builder ppvThemeId(String id) {
            this.ppvThemeId = id;
            return this;
        }

        public Builder defaultSeatClass(String defaultSeatClass) {
            this.defaultSeatClass = defaultSeatClass;
            return this;
        }

        // Sets the language code set, not the LanguageItem list, which has its own setter,
        // supportedLanguageList.
        public Builder supportedLanguages(Set<String> languages) {
            this.supportedLanguages = languages;
            return this;
        }

        public Builder tailNumberValidator(TailNumberValidator validator) {
            this.tailNumberValidator = validator;
            return this;
        }

        public Builder requireDrmProvisioning(boolean require) {
            this.requireDrmProvisioning = require;
            return this;
        }

        public Builder requestDefaultFlightParams(boolean requestDefaultFlightParams) {
            this.requestDefaultFlightParams = requestDefaultFlightParams;
            return this;
        }

        public Builder disableDynamicMenuColorFilter(boolean disable) {
            this.disableDynamicMenuColorFilter = disable;
            return this;
        }

        public Builder disableShoppingBag(boolean disable) {
            this.disableShoppingBag = disable;
            return this;
        }

        public Builder pairingHelpType(PairingHelpType type) {
            this.pairingHelpType = type;
            return this;
        }

        // Stored as adLanguageProvider and read back through adLanguageProvider().
        public Builder advertisingLanguageProvider(AdvertisingLanguageProvider provider) {
            this.adLanguageProvider = provider;
            return this;
        }

        public Builder loadAdsInWebview(boolean loadAdsInWebview) {
            this.loadAdsInWebview = loadAdsInWebview;
            return this;
        }

        public Builder searchCategories(List<SearchFilter> searchCategories) {
            this.searchCategories = searchCategories;
            return this;
        }

        public Builder defaultWeatherTempUnit(WeatherPresenter.TempUnit unit) {
            this.defaultWeatherTempUnit = unit;
            return this;
        }

        public Builder loginPrivacyPolicyInfoItem(InfoItem loginPrivacyPolicyInfoItem) {
            this.loginPrivacyPolicyInfoItem = loginPrivacyPolicyInfoItem;
            return this;
        }

        // Stored as given. The builder default is 0.
        public Builder setRemoteControlSwipeThreshold(int remoteControlSwipeThreshold) {
            this.remoteControlSwipeThreshold = remoteControlSwipeThreshold;
            return this;
        }

        // Keeps a reference to the caller's array rather than a copy, so later changes to its
        // elements are visible through the built configuration.
        public Builder setRemoteControlLongpressTimeInterval(long[] remoteControlLongpressTimeInterval) {
            this.remoteControlLongpressTimeInterval = remoteControlLongpressTimeInterval;
            return this;
        }

        public Builder supportedCurrencies(Set<String> currencies) {
            this.supportedCurrencies = currencies;
            return this;
        }

        // Stored as supportedLanguageList and exposed as getSupportedLanguagesList() on the built
        // object.
        public Builder supportedLanguageList(List<LanguageItem> languageList) {
            this.supportedLanguageList = languageList;
            return this;
        }

        // The only way to move away from the ENGLISH_LANGUAGE default, since from() does not map a
        // language mode.
        public Builder languageMode(LanguageMode languageMode) {
            this.languageMode = languageMode;
            return this;
        }
    }


}

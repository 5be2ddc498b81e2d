/*
 * Holds one app's module settings in final public fields, filled in through a fluent Builder. A
 * caller creates a Builder, whose fields start at the defaults declared on them, overrides values
 * with chained setters, then calls build(). build() hands the Builder to the package-private
 * constructor, which copies every field across by plain assignment. Collections, arrays and helper
 * objects are stored by reference, not copied, so a built configuration shares them with its
 * Builder and with whoever supplied them. The nested NavigationMenuDefinitionBuilder collects menu
 * items and three display flags, and NavigationMenuDefinition turns those flags into a single nav
 * drawer style when it is constructed.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.DefaultScreenNameManager;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.ConfigDefaults;
import aero.panasonic.companion.configuration.OnExitModulesHandler;
import aero.panasonic.companion.model.advertising.MappedZoneNameNameProvider;
import aero.panasonic.companion.model.media.ImageMapProvider;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.network.ListTailNumberValidator;
import aero.panasonic.companion.model.network.TailNumberValidator;
import aero.panasonic.companion.view.appinfo.AppInfoConfiguration;
import aero.panasonic.companion.view.appinfo.BrowserLaunchInfoItem;
import aero.panasonic.companion.view.appinfo.InfoItem;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.search.SearchFilter;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition;
import aero.panasonic.companion.view.weather.WeatherPresenter;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerModuleInflator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@link ModuleConfiguration} defines which modules will be enabled or added, what standard
 * configuration will be applied, and whether to use some default components provided by the base
 * project.
 *
 * <p>Optional items have defaults which will be applied when they are not supplied.
 */
public class ModuleConfiguration {


    /**
     * Has no Builder default, so it is null unless setAppId is called before build().
     */
    public final String appId;

    public final boolean showPlayButtonOnMediaListItems;
    public final boolean showIconsForMediaSections;
    public final boolean supportsServicesCheck;
    public final boolean supportsGroundMode;
    public final boolean supportsAudioPlaylist;

    public final boolean showAudioPlaylistButtonOnMediaDetail;
    public final boolean showAudioPlaylistButtonOnMediaCategory;
    public final boolean showMediaRating;

    public final AppConfiguration.PairingMode pairingMode;
    public final boolean supportsQrCodePairing;
    public final boolean syncFavoritesOnPair;
    /**
     * Like pairingMode, this comes from the Builder's non-null default unless a setter replaced
     * it, possibly with null, since setters do no checks.
     */
    public final AppConfiguration.PlaybackMode playbackMode;
    /**
     * Playback mode for live tv stations.
     */
    public final AppConfiguration.PlaybackMode tvStationPlaybackMode;
    /**
     * Starts as an empty list created by each Builder; a list passed to setCrewPasscodes replaces
     * it and is kept by reference.
     */
    public final List<String> crewPasscodes;
    /**
     * Defaults to 50; nothing checks the range, so zero or negative values pass through unchanged.
     */
    public final int maxFavoriteSyncItems;
    public final boolean canInitiateFavoritesSyncing;

    /**
     * Defaults to an empty HashMap, so lookups find nothing unless the caller supplies a map.
     */
    public final Map<Integer, Integer> weatherImageMap;
    /**
     * Defaults to 6 and, like the other ints here, is not range-checked.
     */
    public final int weatherForecastNumDays;
    public final ScreenNameManager screenNameManager;
    /**
     * Null unless set, since the Builder gives it no initializer.
     */
    public final String pairingHelpUrl;
    public final AppConfiguration.FlightTrackerMode flightTrackerMode;
    public final List<FilterOption> parentalControlFilterOptions;
    public final Map<MappedZoneNameNameProvider.Zone, String> advertisingZoneNameMap;
    public final boolean analyticsEnabled;
    public final Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions;
    public final ImageMapProvider imageMapProvider;
    public final List<FavoritesConfiguration.FavoritesCategory> favoriteCategories;


    /**
     * Featured screen and kids zone sources are separate collections; each defaults to its own
     * empty list.
     */
    public final Collection<FeaturedScreenWidgetSource> featuredScreenWidgetSources;
    /**
     * Comes from ConfigDefaults unless replaced through navigationMenuDefinition or the deprecated
     * navigationMenuItemDefinitions; the Builder calls this field navigationMenuDefinition.
     */
    public final Builder.NavigationMenuDefinition navMenuDefinition;
    public final Collection<FeaturedScreenWidgetSource> kidsZoneScreenWidgetSources;
    public final boolean selectLanguageOnLaunch;
    public final OnExitModulesHandler onExitModulesHandler;
    public final AppConfiguration.FlightTrackerStyle flightTrackerStyle;
    public final boolean useLargeKidsTitle;
    public final boolean shouldDisplaySubtitleOption;
    public final boolean payPerViewEnabled;
    /**
     * Null unless ppvThemeId(...) is called; payPerViewEnabled is stored independently and is not
     * tied to this value.
     */
    public final String ppvThemeId;
    public final boolean isDynamicMenu;
    public final AppInfoConfiguration appInfoConfiguration;
    /**
     * Defaults to the string "economy".
     */
    public final String defaultSeatClass;
    public final TailNumberValidator tailNumberValidator;
    public final boolean requireDrmProvisioning;
    public final boolean loadAdsInWebview;
    public final List<SearchFilter> searchCategories;
    public final WeatherPresenter.TempUnit defaultWeatherTempUnit;
    public final InfoItem loginPrivacyPolicyInfoItem;
    /**
     * With no setter call, the threshold is 0 and the long-press interval array is null, the Java
     * defaults for fields without initializers.
     */
    public final int remoteControlSwipeThreshold;
    public final long[] remoteControlLongpressTimeInterval;
    public final boolean requestDefaultFlightParams;
    public final boolean disableDynamicMenuColorFilter;
    public final boolean disableShoppingBag;
    /**
     * Both sets default to shared ConfigDefaults constants rather than per-Builder copies.
     */
    public final Set<String> supportedCurrencies;
    public final Set<String> supportedLanguages;
    public final boolean favoriteTVEpisodeInline;
    public final boolean supportsUserAccounts;
    public final boolean hideLoyaltyNumber;


    /**
     * Package-private, so code outside this package gets instances only through Builder.build().
     * Each option needs a field in both classes, an assignment here and a setter; a final field
     * left unassigned here will not compile.
     */
    ModuleConfiguration(Builder builder) {
        appId = builder.appId;
        showPlayButtonOnMediaListItems = builder.showPlayButtonOnMediaListItems;
        showIconsForMediaSections = builder.showIconsForMediaSections;
        supportsServicesCheck = builder.supportsServicesCheck;
        supportsGroundMode = builder.supportsGroundMode;
        supportsAudioPlaylist = builder.supportsAudioPlaylist;
        showAudioPlaylistButtonOnMediaDetail = builder.showAudioPlaylistButtonOnMediaDetail;
        showAudioPlaylistButtonOnMediaCategory = builder.showAudioPlaylistButtonOnMediaCategory;
        showMediaRating = builder.showMediaRating;
        pairingMode = builder.pairingMode;
        supportsQrCodePairing = builder.supportsQrCodePairing;
        syncFavoritesOnPair = builder.syncFavoritesOnPair;
        playbackMode = builder.playbackMode;
        tvStationPlaybackMode = builder.tvStationPlaybackMode;
        // Lists, maps, sets and the long-press array are assigned by reference, so changes made to
        // a supplied collection after build() show through this configuration.
        crewPasscodes = builder.crewPasscodes;
        maxFavoriteSyncItems = builder.maxFavoriteSyncItems;
        canInitiateFavoritesSyncing = builder.canInitiateFavoritesSyncing;
        weatherImageMap = builder.weatherImageMap;
        weatherForecastNumDays = builder.weatherForecastNumDays;
        screenNameManager = builder.screenNameManager;
        pairingHelpUrl = builder.pairingHelpUrl;
        flightTrackerMode = builder.flightTrackerMode;
        parentalControlFilterOptions = builder.parentalControlFilterOptions;
        advertisingZoneNameMap = builder.advertisingZoneNameMap;
        analyticsEnabled = builder.analyticsEnabled;
        typefaceFamilyDefinitions = builder.typefaceFamilyDefinitions;
        imageMapProvider = builder.imageMapProvider;
        favoriteCategories = builder.favoriteCategories;

        featuredScreenWidgetSources = builder.featuredScreenWidgetSources;
        // The Builder field is named navigationMenuDefinition while the public field is
        // navMenuDefinition.
        navMenuDefinition = builder.navigationMenuDefinition;
        kidsZoneScreenWidgetSources = builder.kidsZoneScreenWidgetSources;
        selectLanguageOnLaunch = builder.selectLanguageOnLaunch;
        onExitModulesHandler = builder.onExitModulesHandler;
        flightTrackerStyle = builder.flightTrackerStyle;
        useLargeKidsTitle = builder.useLargeKidsTitle;
        shouldDisplaySubtitleOption = builder.shouldDisplaySubtitleOption;
        payPerViewEnabled = builder.payPerViewEnabled;
        ppvThemeId = builder.ppvThemeId;
        isDynamicMenu = builder.isDynamicMenu;
        appInfoConfiguration = builder.appInfoConfiguration;
        defaultSeatClass = builder.defaultSeatClass;
        tailNumberValidator = builder.tailNumberValidator;
        requireDrmProvisioning = builder.requireDrmProvisioning;
        loadAdsInWebview = builder.loadAdsInWebview;
        searchCategories = builder.searchCategories;
        defaultWeatherTempUnit = builder.defaultWeatherTempUnit;
        loginPrivacyPolicyInfoItem = builder.loginPrivacyPolicyInfoItem;
        remoteControlSwipeThreshold = builder.remoteControlSwipeThreshold;
        remoteControlLongpressTimeInterval = builder.remoteControlLongpressTimeInterval;
        requestDefaultFlightParams = builder.requestDefaultFlightParams;
        disableDynamicMenuColorFilter = builder.disableDynamicMenuColorFilter;
        disableShoppingBag = builder.disableShoppingBag;
        supportedCurrencies = builder.supportedCurrencies;
        supportedLanguages = builder.supportedLanguages;
        favoriteTVEpisodeInline = builder.favoriteTVEpisodeInline;
        supportsUserAccounts = builder.supportsUserAccounts;
        hideLoyaltyNumber = builder.hideLoyaltyNumber;
    }

    /**
     * Fields start at the values in their initializers, and each Builder instance creates its own
     * fresh lists, maps, screen name manager, tail number validator and privacy info item. build()
     * can be called at any time and more than once.
     */
    public static class Builder {

        private String appId;
        private boolean showPlayButtonOnMediaListItems;
        private boolean showIconsForMediaSections;
        private boolean supportsServicesCheck;
        private boolean supportsGroundMode;
        private boolean supportsAudioPlaylist;
        private boolean showAudioPlaylistButtonOnMediaDetail;
        private boolean showAudioPlaylistButtonOnMediaCategory;
        private boolean showMediaRating;
        /**
         * Pairing defaults to LOCAL_INITIATED and both playback modes to LOCAL_ONLY, so a Builder
         * with no setter calls still yields non-null enums.
         */
        private AppConfiguration.PairingMode pairingMode = AppConfiguration.PairingMode.LOCAL_INITIATED;
        private boolean supportsQrCodePairing;
        private boolean syncFavoritesOnPair;
        private AppConfiguration.PlaybackMode playbackMode = AppConfiguration.PlaybackMode.LOCAL_ONLY;
        private AppConfiguration.PlaybackMode tvStationPlaybackMode = AppConfiguration.PlaybackMode.LOCAL_ONLY;
        /**
         * A fresh list for each Builder, but calling build() twice on the same Builder gives
         * configurations that share this one list object.
         */
        private List<String> crewPasscodes = new ArrayList<>();
        private int maxFavoriteSyncItems = 50;
        private boolean canInitiateFavoritesSyncing;
        private Map<Integer, Integer> weatherImageMap = new HashMap<>();
        private int weatherForecastNumDays = 6;
        /**
         * A new DefaultScreenNameManager per Builder, replaced wholesale by setScreenNameManager.
         */
        private ScreenNameManager screenNameManager = new DefaultScreenNameManager();
        private String pairingHelpUrl;
        private AppConfiguration.FlightTrackerMode flightTrackerMode =
                AppConfiguration.FlightTrackerMode.CURRENT_ONLY;
        private List<FilterOption> parentalControlFilterOptions = new ArrayList<>();
        /**
         * These defaults are shared ConfigDefaults objects, so every Builder that keeps them
         * refers to the same instances.
         */
        private Map<MappedZoneNameNameProvider.Zone, String> advertisingZoneNameMap =
                ConfigDefaults.DEFAULT_ZONE_NAME_MAP;
        private boolean analyticsEnabled;
        private Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions =
                ConfigDefaults.DEFAULT_TYPEFACE_FAMILY_DEFINITIONS;
        private ImageMapProvider imageMapProvider = ConfigDefaults.DEFAULT_IMAGE_MAP_PROVIDER;
        private List<FavoritesConfiguration.FavoritesCategory> favoriteCategories =
                new ArrayList<>();

        private Collection<FeaturedScreenWidgetSource> featuredScreenWidgetSources =
                new ArrayList<>();
        private NavigationMenuDefinition navigationMenuDefinition =
                ConfigDefaults.DEFAULT_NAVIGATION_MENU_DEFINITION;
        private Collection<FeaturedScreenWidgetSource> kidsZoneScreenWidgetSources
                = new ArrayList<>();
        private boolean selectLanguageOnLaunch;
        private OnExitModulesHandler onExitModulesHandler;
        private AppConfiguration.FlightTrackerStyle flightTrackerStyle =
                AppConfiguration.FlightTrackerStyle.FLIGHT_TRACKER_WHITE_BG;
        /**
         * These two booleans default to true, while the other booleans default to false.
         */
        private boolean useLargeKidsTitle = true;
        private boolean shouldDisplaySubtitleOption = true;
        private boolean payPerViewEnabled;
        private String ppvThemeId;
        private boolean isDynamicMenu;
        private AppInfoConfiguration appInfoConfiguration = ConfigDefaults.DEFAULT_APP_INFO_CONFIG;
        private String defaultSeatClass = "economy";
        /**
         * A new ListTailNumberValidator for each Builder unless tailNumberValidator(...) supplies
         * another validator.
         */
        private TailNumberValidator tailNumberValidator = new ListTailNumberValidator();
        private boolean requireDrmProvisioning;
        private boolean loadAdsInWebview = false;
        private List<SearchFilter> searchCategories = new ArrayList<>();
        private WeatherPresenter.TempUnit defaultWeatherTempUnit = WeatherPresenter.TempUnit.CELSIUS;
        /**
         * The default privacy policy item is built from two string resources and opens through a
         * BrowserLaunchInfoItem; a new one is made per Builder.
         */
        private InfoItem loginPrivacyPolicyInfoItem = new BrowserLaunchInfoItem(
                new ResourceStringSource(R.string.pacm_privacy_policy),
                new ResourceStringSource(R.string.pacm_url_privacy_policy));
        /**
         * No initializers here, so the swipe threshold stays 0 and the long-press interval stays
         * null unless their setters run.
         */
        private int remoteControlSwipeThreshold;
        private long[] remoteControlLongpressTimeInterval;
        private boolean requestDefaultFlightParams;
        private boolean disableDynamicMenuColorFilter = false;
        private boolean disableShoppingBag;
        private Set<String> supportedLanguages = ConfigDefaults.SUPPORTED_LANGUAGE_CODES;
        private Set<String> supportedCurrencies = ConfigDefaults.SUPPORTED_CURRENCIES;
        private boolean favoriteTVEpisodeInline = false;
        private boolean supportsUserAccounts = false;
        private boolean hideLoyaltyNumber = false;

        /**
         * Each setter stores its argument as given, with no null or range check, and returns this
         * for chaining; calling one twice keeps the last value.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }


        public Builder setShowPlayButtonOnMediaListItems(boolean showPlayButtonOnMediaListItems) {
            this.showPlayButtonOnMediaListItems = showPlayButtonOnMediaListItems;
            return this;
        }


        public Builder setShowIconsForMediaSections(boolean showIconsForMediaSections) {
            this.showIconsForMediaSections = showIconsForMediaSections;
            return this;
        }


        public Builder setSupportsServicesCheck(boolean supportsServicesCheck) {
            this.supportsServicesCheck = supportsServicesCheck;
            return this;
        }


        public Builder setSupportsGroundMode(boolean supportsGroundMode) {
            this.supportsGroundMode = supportsGroundMode;
            return this;
        }

        public Builder setSupportsAudioPlaylist(boolean supportsAudioPlaylist) {
            this.supportsAudioPlaylist = supportsAudioPlaylist;
            return this;
        }

        public Builder setShowAudioPlaylistButtonOnMediaDetail(boolean showAudioPlaylistButtonOnMediaDetail) {
            this.showAudioPlaylistButtonOnMediaDetail = showAudioPlaylistButtonOnMediaDetail;
            return this;
        }

        public Builder setShowAudioPlaylistButtonOnMediaCategory(boolean showAudioPlaylistButtonOnMediaCategory) {
            this.showAudioPlaylistButtonOnMediaCategory = showAudioPlaylistButtonOnMediaCategory;
            return this;
        }

        public Builder setShowMediaRating(boolean showMediaRating) {
            this.showMediaRating = showMediaRating;
            return this;
        }

        /**
         * Passing null replaces the LOCAL_INITIATED default with null rather than restoring it.
         */
        public Builder setPairingMode(AppConfiguration.PairingMode pairingMode) {
            this.pairingMode = pairingMode;
            return this;
        }


        public Builder setSupportsQrCodePairing(boolean supportsQrCodePairing) {
            this.supportsQrCodePairing = supportsQrCodePairing;
            return this;
        }


        public Builder setSyncFavoritesOnPair(boolean syncFavoritesOnPair) {
            this.syncFavoritesOnPair = syncFavoritesOnPair;
            return this;
        }


        public Builder setPlaybackMode(AppConfiguration.PlaybackMode playbackMode) {
            this.playbackMode = playbackMode;
            return this;
        }

        /**
         * Independent of setPlaybackMode: changing one mode leaves the other at its own value.
         */
        public Builder setTvStationPlaybackMode(
                AppConfiguration.PlaybackMode tvStationPlaybackMode) {
            this.tvStationPlaybackMode = tvStationPlaybackMode;
            return this;
        }

        /**
         * Replaces the default list instead of adding to it, and keeps the caller's list by
         * reference.
         */
        public Builder setCrewPasscodes(List<String> crewPasscodes) {
            this.crewPasscodes = crewPasscodes;
            return this;
        }


        /**
         * Overrides the default of 50 without any bounds check.
         */
        public Builder setMaxFavoriteSyncItems(int maxFavoriteSyncItems) {
            this.maxFavoriteSyncItems = maxFavoriteSyncItems;
            return this;
        }

        public Builder setCanInitiateFavoritesSyncing(boolean canInitiateFavoritesSyncing) {
            this.canInitiateFavoritesSyncing = canInitiateFavoritesSyncing;
            return this;
        }

        /**
         * Replaces the empty default map outright; entries are not merged.
         */
        public Builder setWeatherImageMap(Map<Integer, Integer> weatherImageMap) {
            this.weatherImageMap = weatherImageMap;
            return this;
        }

        /**
         * Overrides the default of 6; zero or negative values are stored unchanged.
         */
        public Builder setWeatherForecastNumDays(int weatherForecastNumDays) {
            this.weatherForecastNumDays = weatherForecastNumDays;
            return this;
        }

        public Builder setScreenNameManager(ScreenNameManager screenNameManager) {
            this.screenNameManager = screenNameManager;
            return this;
        }

        public Builder setPairingHelpUrl(String pairingHelpUrl) {
            this.pairingHelpUrl = pairingHelpUrl;
            return this;
        }

        public Builder setFlightTrackerMode(AppConfiguration.FlightTrackerMode flightTrackerMode) {
            this.flightTrackerMode = flightTrackerMode;
            return this;
        }

        /**
         * The supplied list becomes the configuration's list itself, so later edits to it are
         * visible after build().
         */
        public Builder setParentalControlFilterOptions(List<FilterOption> parentalControlFilterOptions) {
            this.parentalControlFilterOptions = parentalControlFilterOptions;
            return this;
        }

        /**
         * Replaces the ConfigDefaults zone map entirely; to keep default entries, the supplied map
         * must contain them.
         */
        public Builder setAdvertisingZoneNameMap(Map<MappedZoneNameNameProvider.Zone, String> advertisingZoneNameMap) {
            this.advertisingZoneNameMap = advertisingZoneNameMap;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
            return this;
        }

        /**
         * Replaces the whole default typeface set, so a caller that wants the defaults plus extras
         * must pass a set holding both.
         */
        public Builder typefaceFamilyDefinitions(Set<TypefaceFamilyDefinition> typefaceFamilyDefinitions) {
            this.typefaceFamilyDefinitions = typefaceFamilyDefinitions;
            return this;
        }

        public Builder setImageMapProvider(ImageMapProvider imageMapProvider) {

            this.imageMapProvider = imageMapProvider;
            return this;
        }

        /**
         * Copies the current Builder state; setters called afterwards don't change configurations
         * already built, but collections and arrays stay shared with them.
         */
        public ModuleConfiguration build() {
            return new ModuleConfiguration(this);
        }

        public Builder favoriteCategories(List<FavoritesConfiguration.FavoritesCategory> favoriteCategories) {
            this.favoriteCategories = favoriteCategories;
            return this;
        }

        public Builder featuredScreenDefinition(
                @NonNull Collection<FeaturedScreenWidgetSource> featuredScreenWidgetSources) {
            this.featuredScreenWidgetSources = featuredScreenWidgetSources;
            return this;
        }

        /**
         * Wraps the given items in a NavigationMenuDefinitionBuilder with its default flags: exit
         * button on, seatback pairing off, logo off. Traced through NavigationMenuDefinition, exit
         * true and pairing false skip the first two branches and select
         * MENU_MODULES_YES_EXIT_BUTTON_NO_PAIRING.
         */
        @Deprecated
        public Builder navigationMenuItemDefinitions(Set<MenuItem.Definition> menuItemDefinitions) {
            NavigationMenuDefinitionBuilder builder = new NavigationMenuDefinitionBuilder();
            // Iterating a null set throws NullPointerException; items are added in the set's
            // iteration order, and duplicates collapse in the LinkedHashSet.
            for (MenuItem.Definition definition : menuItemDefinitions) {
                builder.addMenuItemDefinition(definition);
            }
            // Overwrites any definition set earlier, including one from
            // navigationMenuDefinition(...); whichever of the two is called last wins.
            this.navigationMenuDefinition = new NavigationMenuDefinition(builder);
            return this;
        }

        /**
         * Takes a fully built definition, so its style was already fixed when that definition was
         * constructed.
         */
        public Builder navigationMenuDefinition(NavigationMenuDefinition navigationMenuDefinition) {
            this.navigationMenuDefinition = navigationMenuDefinition;
            return this;
        }

        /**
         * Sets the kids zone sources, which are kept separate from the featured screen sources set
         * by featuredScreenDefinition.
         */
        public Builder kidsZoneScreenIntentDefinition(
                @NonNull Collection<FeaturedScreenWidgetSource> kidsZoneScreenWidgetSources) {
            this.kidsZoneScreenWidgetSources = kidsZoneScreenWidgetSources;
            return this;
        }

        public Builder selectLanguageOnLaunch(boolean selectLanguageOnLaunch) {
            this.selectLanguageOnLaunch = selectLanguageOnLaunch;
            return this;
        }

        /**
         * If this is never called, the built configuration holds null for the handler.
         */
        public Builder setOnExitModulesHandler(@NonNull OnExitModulesHandler onExitModulesHandler) {
            this.onExitModulesHandler = onExitModulesHandler;
            return this;
        }

        public Builder flightTrackerStyle(@NonNull AppConfiguration.FlightTrackerStyle flightTrackerStyle) {
            this.flightTrackerStyle = flightTrackerStyle;
            return this;
        }

        public Builder useLargeKidsTitle(boolean useLargeKidsTitle) {
            this.useLargeKidsTitle = useLargeKidsTitle;
            return this;
        }

        /**
         * The method name differs from the field it sets, shouldDisplaySubtitleOption, whose
         * default is true.
         */
        public Builder displaySubtitleOption(boolean shouldDisplaySubtitleOption) {
            this.shouldDisplaySubtitleOption = shouldDisplaySubtitleOption;
            return this;
        }

        public Builder payPerViewEnabled(boolean payPerViewEnabled) {
            this.payPerViewEnabled = payPerViewEnabled;
            return this;
        }

        public Builder ppvThemeId(String ppvThemeId) {
            this.ppvThemeId = ppvThemeId;
            return this;
        }

        public Builder setIsDynamicMenu(boolean isDynamicMenu) {
            this.isDynamicMenu = isDynamicMenu;
            return this;
        }

        public Builder appInfoConfiguration(AppInfoConfiguration appInfoConfiguration) {
            this.appInfoConfiguration = appInfoConfiguration;
            return this;
        }

        public Builder defaultSeatClass(String defaultSeatClass) {
            this.defaultSeatClass = defaultSeatClass;
            return this;
        }

        public Builder tailNumberValidator(TailNumberValidator tailNumberValidator) {
            this.tailNumberValidator = tailNumberValidator;
            return this;
        }

        public Builder requireDrmProvisioning(boolean requireDrmProvisioning) {
            this.requireDrmProvisioning = requireDrmProvisioning;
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

        public Builder defaultWeatherTempUnit(WeatherPresenter.TempUnit defaultWeatherTempUnit) {
            this.defaultWeatherTempUnit = defaultWeatherTempUnit;
            return this;
        }

        public Builder loginPrivacyPolicyInfoItem(InfoItem loginPrivacyPolicyInfoItem) {
            this.loginPrivacyPolicyInfoItem = loginPrivacyPolicyInfoItem;
            return this;
        }

        public Builder requestDefaultFlightParams(boolean requestDefaultFlightParams) {
            this.requestDefaultFlightParams = requestDefaultFlightParams;
            return this;
        }

        public Builder disableDynamicMenuColorFilter(boolean disableDynamicMenuColorFilter) {
            this.disableDynamicMenuColorFilter = disableDynamicMenuColorFilter;
            return this;
        }

        public Builder disableShoppingBag(boolean disableShoppingBag) {
            this.disableShoppingBag = disableShoppingBag;
            return this;
        }

        /**
         * Replaces the ConfigDefaults language set instead of adding to it.
         */
        public Builder supportedLanguages(Set<String> supportedLanguages) {
            this.supportedLanguages = supportedLanguages;
            return this;
        }

        public Builder supportsUserAccounts(boolean supportsUserAccounts) {
            this.supportsUserAccounts = supportsUserAccounts;
            return this;
        }

        public Builder hideLoyaltyNumber(boolean hideLoyaltyNumber) {
            this.hideLoyaltyNumber = hideLoyaltyNumber;
            return this;
        }

        /**
         * Replaces the ConfigDefaults currency set in the same way as supportedLanguages.
         */
        public Builder setSupportedCurrencies(Set<String> supportedCurrencies) {
            this.supportedCurrencies = supportedCurrencies;
            return this;
        }


        public Builder setRemoteControlSwipeThreshold(int remoteControlSwipeThreshold) {
            this.remoteControlSwipeThreshold = remoteControlSwipeThreshold;
            return this;
        }

        /**
         * The array is kept by reference and its length is not checked, so later writes to it by
         * the caller show through the built configuration.
         */
        public Builder setRemoteControlLongpressTimeInterval(
                long[] remoteControlLongpressTimeInterval) {
            this.remoteControlLongpressTimeInterval = remoteControlLongpressTimeInterval;
            return this;
        }

        public Builder favoriteTVEpisodeInline(boolean favoriteTVEpisodeInline){
            this.favoriteTVEpisodeInline = favoriteTVEpisodeInline;
            return this;
        }

        /**
         * Encapsulates a preference for how navigation menu items are rendered.
         */
        public static class NavigationMenuDefinitionBuilder {

            /**
             * LinkedHashSet keeps definitions in insertion order and silently drops one that
             * equals an item already present.
             */
            private Set<MenuItem.Definition> menuItemDefinitions = new LinkedHashSet<>();

            private boolean showNavLogo;

            private boolean showSeatbackPairing;

            /**
             * Exit button defaults to true while logo and pairing default to false, so an
             * untouched builder yields MENU_MODULES_YES_EXIT_BUTTON_NO_PAIRING.
             */
            private boolean showExitButton = true;

            public NavigationMenuDefinitionBuilder() {
            }

            /**
             * Returns the live set, so adding to it changes this builder and every definition
             * already built from it.
             */
            public Set<MenuItem.Definition> getMenuItemDefinitions() {
                return menuItemDefinitions;
            }

            /**
             * A definition equal to one already added leaves the set and its order unchanged.
             */
            public void addMenuItemDefinition(MenuItem.Definition definition) {
                this.menuItemDefinitions.add(definition);
            }

            public NavigationMenuDefinitionBuilder showExitButton(boolean showExitButton) {
                this.showExitButton = showExitButton;
                return this;
            }

            public NavigationMenuDefinitionBuilder showSeatbackPairing(boolean showSeatbackPairing) {
                this.showSeatbackPairing = showSeatbackPairing;
                return this;
            }

            /**
             * Shows the nav logo in the navigation menu. Only takes effect when both the exit
             * button and the seatback pairing option are hidden.
             * @param showNavLogo The specified status of the nav logo view.
             * @return The instance of the builder.
             */
            public NavigationMenuDefinitionBuilder showNavLogo(boolean showNavLogo) {
                this.showNavLogo = showNavLogo;
                return this;
            }

            /**
             * Each call makes a new definition, but all of them share this builder's one menu item
             * set.
             */
            public NavigationMenuDefinition build() {
                return new NavigationMenuDefinition(this);
            }
        }

        public static class NavigationMenuDefinition {

            /**
             * The same set instance the builder holds, not a copy.
             */
            public final Set<MenuItem.Definition> menuItemDefinitions;

            public final NavDrawerModuleInflator.Style navMenuStyle;

            /**
             * The style is chosen once, here; toggling builder flags afterwards does not change
             * navMenuStyle, although the item set stays shared.
             */
            public NavigationMenuDefinition(NavigationMenuDefinitionBuilder builder) {
                this.menuItemDefinitions = builder.menuItemDefinitions;
                // Exit and pairing flags pick one of four styles. Both true gives
                // YES_EXIT_YES_PAIRING regardless of the logo flag, so showNavLogo(true) has no
                // effect in that case.
                if (builder.showExitButton && builder.showSeatbackPairing) {
                    this.navMenuStyle = NavDrawerModuleInflator.Style.MENU_MODULES_YES_EXIT_BUTTON_YES_PAIRING;
                } else if (!builder.showExitButton && !builder.showSeatbackPairing) {
                    // The logo flag is read only when both exit and pairing are off: exit false,
                    // pairing false, logo true gives MENU_2, and logo false gives
                    // NO_EXIT_BUTTON_NO_PAIRING.
                    if (builder.showNavLogo) {
                        this.navMenuStyle = NavDrawerModuleInflator.Style.MENU_2;
                    } else {
                        this.navMenuStyle = NavDrawerModuleInflator.Style.MENU_MODULES_NO_EXIT_BUTTON_NO_PAIRING;
                    }
                } else if (builder.showExitButton) {
                    // Reached only when exactly one of the two flags is true; with the exit button
                    // on, pairing must be off.
                    this.navMenuStyle = NavDrawerModuleInflator.Style.MENU_MODULES_YES_EXIT_BUTTON_NO_PAIRING;
                } else {
                    // The remaining case, exit button off and pairing on, gives
                    // NO_EXIT_BUTTON_YES_PAIRING.
                    this.navMenuStyle = NavDrawerModuleInflator.Style.MENU_MODULES_NO_EXIT_BUTTON_YES_PAIRING;
                }
            }
        }
    }
}

package aero.panasonic.inflight.companion.di;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity;
import aero.panasonic.companion.view.appinfo.LanguageChangeActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.LanguagePresenter;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1;
import aero.panasonic.companion.view.entertainment.MediaItemFeaturedView1_MembersInjector;
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment;
import aero.panasonic.companion.view.favorites.FavoritesActivity;
import aero.panasonic.companion.view.favorites.FavoritesActivity_MembersInjector;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment;
import aero.panasonic.companion.view.favorites.v2.FavoritesListFragment_MembersInjector;
import aero.panasonic.companion.view.pairing.PairingHelpActivity;
import aero.panasonic.companion.view.pairing.PairingHelpActivity_MembersInjector;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity_MembersInjector;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity_MembersInjector;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.TabContainer;
import aero.panasonic.companion.view.widget.TabContainer_MembersInjector;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerView_MembersInjector;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.CompanionApplication_MembersInjector;
import android.os.Handler;
import android.view.LayoutInflater;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills the fields of screens, views, fragments and the application from a set of providers. Each
 * inject method writes one value per field and returns the same object it was given.
 */
public final class DaggerAirlineAppComponent implements AirlineAppComponent {
    private AppModule appModule;
    /**
     * One provider per shared dependency. Every inject method calls get() on these at injection
     * time, so all of them must be assigned before any inject method runs.
     */
    private Provider<AnalyticsManager> providesAnalyticsManagerProvider;
    private Provider<AppConfiguration> providesAppConfigurationProvider;
    private Provider<NetworkDao> providesNetworkDaoProvider;
    private Provider<Handler> providesMainLooperHandlerProvider;
    private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;
    private Provider<ParentalControlsManager> parentalControlsManagerProvider;
    private Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;
    private Provider<PairingManager> pairingManagerProvider;
    private Provider<SeatClassManager> seatClassManagerProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<LanguageControlManager> languageControlManagerProvider;
    private Provider<TypefaceLoader> typefaceLoaderProvider;
    private Provider<ZoneNameProvider> providesZoneNameProvider;
    private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;
    private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

    /**
     * Source of the LayoutInflater.Factory that every activity injector hands to
     * CustomLayoutInflatorActivity as its first step.
     */
    private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

    @Override
    public void inject(FavoriteSyncDialogFragment fragment) {

    }

    /**
     * The v2 FavoritesActivity is written with its full package because the imported
     * FavoritesActivity, which is not the v2 class, has the same simple name. Shortening either
     * name would point this method at the wrong class.
     */
    private aero.panasonic.companion.view.favorites.v2.FavoritesActivity injectFavoritesActivity2(
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity instance) {
        // Fields are filled from the base class down: the layout inflater factory first, then
        // LifeCycleHookActivity, then BaseActivity, then the activity's own members. Every
        // activity injector in this class keeps that order.
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        // AppConfiguration was already set at the LifeCycleHookActivity level and is set again
        // below for the v2 activity. Each call fills the field declared at its own class level, so
        // dropping one leaves that level's field null. Each get() is a separate call, so the
        // levels share one object only if the provider returns the same instance.
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectZoneNameProvider(instance, providesZoneNameProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectStringResolver(instance, stringResolverProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectUpcomingFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
        aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector
            .injectPresenter(instance, getFavoritesPresenter());
        return instance;
    }

    /**
     * Fragments get the BaseFragment member first and then their own fields, the same
     * base-to-subclass order used for activities.
     */
    private FavoritesListFragment injectFavoritesListFragment(
        FavoritesListFragment favoritesListFragment) {
        BaseFragment_MembersInjector
            .injectAnalyticsManager(favoritesListFragment, providesAnalyticsManagerProvider.get());
        // The list presenter, the item presenter and the media launcher factory come from getter
        // methods, not from the provider fields above.
        FavoritesListFragment_MembersInjector
            .injectPresenter(favoritesListFragment, getFavoritesListPresenter());
        FavoritesListFragment_MembersInjector
            .injectItemPresenter(favoritesListFragment, getMediaItemPresenter1());
        FavoritesListFragment_MembersInjector.injectMediaLauncherFactory(favoritesListFragment,
                                                                         getMediaLauncherFactory());
        FavoritesListFragment_MembersInjector.injectStringResolver(favoritesListFragment,
                                                                   stringResolverProvider.get());
        FavoritesListFragment_MembersInjector.injectAppConfiguration(favoritesListFragment,
                                                                     providesAppConfigurationProvider
                                                                         .get());
        FavoritesListFragment_MembersInjector.injectLanguageControlManager(favoritesListFragment,
                                                                           languageControlManagerProvider
                                                                               .get());
        return favoritesListFragment;
    }

    /**
     * PairingHelpActivity receives the announcement, chrome, connectivity, mini-player and toolbar
     * delegate factories on top of the shared activity fields, but no presenter.
     */
    private PairingHelpActivity injectPairingHelpActivity(PairingHelpActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        PairingHelpActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        // AnalyticsManager is set here for PairingHelpActivity's own field, in addition to the
        // BaseActivity one set above.
        PairingHelpActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        PairingHelpActivity_MembersInjector
            .injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
        PairingHelpActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        return instance;
    }

    private RemoteControlActivity injectRemoteControlActivity(RemoteControlActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        // Both remote control screens receive the PairingManager, and no other injector in this
        // class does. Code that needs pairing from another screen will not find the field set.
        RemoteControlActivity_MembersInjector
            .injectStringResolver(instance, stringResolverProvider.get());
        RemoteControlActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        RemoteControlActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        RemoteControlActivity_MembersInjector
            .injectPairingManager(instance, pairingManagerProvider.get());
        RemoteControlActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        // The v2 favorites screen reads pairing availability from
        // providesPairingAvailabilityProvider. This screen instead takes it from
        // getInFlightPairingAvailabilityProvider(). Keep the two sources apart when editing either
        // method.
        RemoteControlActivity_MembersInjector
            .injectPairingAvailabilityProvider(instance, getInFlightPairingAvailabilityProvider());
        return instance;
    }

    /**
     * Unlike RemoteControlActivity, the settings screen gets no NetworkDao or pairing availability
     * at its own level. It only has the NetworkDao set through LifeCycleHookActivity.
     */
    private RemoteControlSettingsActivity injectRemoteControlSettingsActivity(
        RemoteControlSettingsActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        RemoteControlSettingsActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        RemoteControlSettingsActivity_MembersInjector
            .injectPairingManager(instance, pairingManagerProvider.get());
        return instance;
    }

    /**
     * LanguageControlManager and AppConfiguration are set at the BaseActivity level and again for
     * LanguageChangeActivity's own fields below.
     */
    private LanguageChangeActivity injectLanguageChangeActivity(LanguageChangeActivity instance) {
        CustomLayoutInflatorActivity_MembersInjector
            .injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectTypefaceLoader(instance, typefaceLoaderProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectHandler(instance, providesMainLooperHandlerProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectNetworkDao(instance, providesNetworkDaoProvider.get());
        LifeCycleHookActivity_MembersInjector
            .injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        BaseActivity_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        BaseActivity_MembersInjector
            .injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
        BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(
            instance, getDynamicMenuItemDefinitionProviderV1());
        BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
        BaseActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectChromeDelegateFactory(instance, getChromeDelegateFactory());
        LanguageChangeActivity_MembersInjector
            .injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
        LanguageChangeActivity_MembersInjector
            .injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
        // A new LanguagePresenter is built on every call, so each LanguageChangeActivity gets its
        // own presenter and none is shared between instances.
        LanguageChangeActivity_MembersInjector
            .injectPresenter(instance, new LanguagePresenter());
        LanguageChangeActivity_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        LanguageChangeActivity_MembersInjector
            .injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
        return instance;
    }

    /**
     * Views have only their own fields filled. No base-class step runs before them.
     */
    private FlightTrackerView injectFlightTrackerView(FlightTrackerView instance) {
        FlightTrackerView_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        FlightTrackerView_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        return instance;
    }

    /**
     * Only the language control manager is set on this view. Any other field it reads stays at its
     * default.
     */
    private MediaItemFeaturedView1 injectMediaItemFeaturedView1(MediaItemFeaturedView1 instance) {
        MediaItemFeaturedView1_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        return instance;
    }

    /**
     * TabContainer needs both the configuration and the language control manager. Both come from
     * the same providers the activities use.
     */
    private TabContainer injectTabContainer(TabContainer instance) {
        TabContainer_MembersInjector
            .injectAppConfiguration(instance, providesAppConfigurationProvider.get());
        TabContainer_MembersInjector
            .injectLanguageControlManager(instance, languageControlManagerProvider.get());
        return instance;
    }

    /**
     * The application object gets only the analytics, seat-class and audio-playback managers.
     * Per-screen services are injected into each activity instead.
     */
    private CompanionApplication injectCompanionApplication(CompanionApplication instance) {
        CompanionApplication_MembersInjector
            .injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
        CompanionApplication_MembersInjector
            .injectSeatClassManager(instance, seatClassManagerProvider.get());
        CompanionApplication_MembersInjector
            .injectAudioPlaybackStateManager(instance, audioPlaybackStateManagerProvider.get());
        return instance;
    }

    /**
     * The constructor is private, so builders come only from inside this class. An AppModule is
     * required before build() succeeds.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException when appModule was never given, instead of
         * returning a component with no module.
         */
        public AirlineAppComponent build() {
            if (appModule == null) {
                // The message names the module class by its canonical name, e.g.
                // "aero.panasonic.companion.di.AppModule must be set".
                throw new IllegalStateException(AppModule.class.getCanonicalName() +
                                                    " must " +
                                                    "be set");
            }
            return new DaggerAirlineAppComponent(this);
        }

        /**
         * Null is rejected at once by Preconditions.checkNotNull, which throws
         * NullPointerException. Calling this twice keeps the second module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions
                .checkNotNull(appModule);
            return this;
        }
    }
}

package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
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
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity;
import aero.panasonic.companion.view.entertainment.detail.PaymentFormActivity_MembersInjector;
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment;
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
import aero.panasonic.inflight.services.InFlight;
import android.os.Handler;
import android.view.LayoutInflater;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires shared dependencies into activities, one fragment and several views. Each inject method
 * fills fields on the object it is given through the matching *_MembersInjector helpers and
 * returns that same object.
 */
public final class DaggerModuleComponent implements ModuleComponent {
  private AppModule appModule;

  /**
   * Providers are asked for a value on each injection rather than cached in this class. Whether
   * get() hands back a shared or a fresh object is decided by the provider.
   */
  private Provider<WidevineProvisionUtil> provideWidevineProvisionUtilProvider;

  private Provider<AppConfiguration> providesAppConfigurationProvider;

  private Provider<ZoneNameProvider> providesZoneNameProvider;

  private Provider<InFlight> providesInFlightProvider;

  private Provider<TypefaceLoader> typefaceLoaderProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  private Provider<NetworkDao> providesNetworkDaoProvider;

  private Provider<Handler> providesMainLooperHandlerProvider;

  private Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private Provider<LanguageControlManager> languageControlManagerProvider;

  private Provider<UpcomingFlightInfoProvider> upcomingFlightInfoProvider;

  private Provider<PairingManager> pairingManagerProvider;

  private Provider<PairingAvailabilityProvider> providesPairingAvailabilityProvider;

  private Provider<LayoutInflater.Factory> provideLayoutInflatorFactoryProvider;

  private Provider<StringResolver> stringResolverProvider;

  /**
   * The instance is returned so calls can be chained. Callers may drop the result because all
   * fields are set in place.
   */
  @CanIgnoreReturnValue
  private PaymentFormActivity injectPaymentFormActivity(PaymentFormActivity instance) {
    // Injection runs from the most basic superclass to the concrete activity: the inflater
    // factory, then the LifeCycleHookActivity members, then the BaseActivity members, then
    // PaymentFormActivity's own fields. Put a new member in the block for the class that declares
    // it so this order holds.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // AppConfiguration was already passed to the LifeCycleHookActivity injector above. Each get()
    // is a separate call, so whether both fields hold the same object depends on how that provider
    // is scoped.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    PaymentFormActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PaymentFormActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    PaymentFormActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PaymentFormActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    PaymentFormActivity_MembersInjector.injectInFlight(instance, providesInFlightProvider.get());
    PaymentFormActivity_MembersInjector.injectPresenter(instance, getPaymentFormPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private aero.panasonic.companion.view.favorites.v2.FavoritesActivity injectFavoritesActivity2(aero.panasonic.companion.view.favorites.v2.FavoritesActivity instance) {
    // This has the same base-class sequence as PaymentFormActivity before the FavoritesActivity
    // members.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectParentalIndicatorDelegateFactory(instance, getParentalIndicatorDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectZoneNameProvider(instance, providesZoneNameProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectUpcomingFlightInfoProvider(instance, upcomingFlightInfoProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectPairingAvailabilityProvider(instance, providesPairingAvailabilityProvider.get());
    aero.panasonic.companion.view.favorites.v2.FavoritesActivity_MembersInjector.injectPresenter(instance, getFavoritesPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FavoritesListFragment injectFavoritesListFragment(FavoritesListFragment instance) {
    // A fragment gets only the BaseFragment AnalyticsManager from a base injector. None of the
    // activity-level injectors run here.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    FavoritesListFragment_MembersInjector.injectPresenter(instance, getFavoritesListPresenter());
    FavoritesListFragment_MembersInjector.injectItemPresenter(instance, getMediaItemPresenter1());
    FavoritesListFragment_MembersInjector.injectMediaLauncherFactory(instance, getMediaLauncherFactory());
    FavoritesListFragment_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    FavoritesListFragment_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    FavoritesListFragment_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PairingHelpActivity injectPairingHelpActivity(PairingHelpActivity instance) {
    // PairingHelpActivity has no presenter. Besides the base-class members it gets delegate
    // factories and a second AnalyticsManager through its own injector.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    PairingHelpActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    PairingHelpActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    PairingHelpActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    PairingHelpActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    PairingHelpActivity_MembersInjector.injectMiniPlayerDelegateFactory(instance, getMiniPlayerDelegateFactory());
    PairingHelpActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private RemoteControlActivity injectRemoteControlActivity(RemoteControlActivity instance) {
    // This has the same base-class sequence as the other activities before RemoteControlActivity's
    // own members.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // StringResolver is set again through RemoteControlActivity's own injector after BaseActivity
    // received one.
    RemoteControlActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    RemoteControlActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    RemoteControlActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    RemoteControlActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    RemoteControlActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    RemoteControlActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    RemoteControlActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    RemoteControlActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    // Pairing availability comes from getInFlightPairingAvailabilityProvider() here, not from
    // providesPairingAvailabilityProvider as in FavoritesActivity. The two screens can therefore
    // receive different objects, so do not swap one source for the other without checking both.
    RemoteControlActivity_MembersInjector.injectPairingAvailabilityProvider(instance, getInFlightPairingAvailabilityProvider());
    return instance;
  }

  @CanIgnoreReturnValue
  private RemoteControlSettingsActivity injectRemoteControlSettingsActivity(
      RemoteControlSettingsActivity instance) {
    // This has the same base-class sequence as the other activities. Its own block adds
    // PairingManager but no InFlight, presenter or pairing availability.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    RemoteControlSettingsActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    RemoteControlSettingsActivity_MembersInjector.injectPairingManager(instance, pairingManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LanguageChangeActivity injectLanguageChangeActivity(LanguageChangeActivity instance) {
    // This has the same base-class sequence as the other activities. LanguageControlManager and
    // AppConfiguration are passed again below to fields on LanguageChangeActivity itself.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, provideLayoutInflatorFactoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, providesMainLooperHandlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, providesNetworkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    BaseActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, providesAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, provideWidevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, getDynamicMenuItemDefinitionProviderV1());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    LanguageChangeActivity_MembersInjector.injectChromeDelegateFactory(instance, getChromeDelegateFactory());
    LanguageChangeActivity_MembersInjector.injectAnnouncementDelegateFactory(instance, getAnnouncementDelegateFactory());
    LanguageChangeActivity_MembersInjector.injectConnectivityDelegateFactory(instance, getConnectivityDelegateFactory());
    // A new LanguagePresenter is built on every injection, so two LanguageChangeActivity instances
    // never share one. It takes nothing from this component.
    LanguageChangeActivity_MembersInjector.injectPresenter(instance, new LanguagePresenter());
    LanguageChangeActivity_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    LanguageChangeActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    LanguageChangeActivity_MembersInjector.injectNavToolbarDelegateFactory(instance, getNavToolbarDelegateFactory());
    return instance;
  }

  @CanIgnoreReturnValue
  private FlightTrackerView injectFlightTrackerView(FlightTrackerView instance) {
    // Views get only their own fields, with no base-class injector before them. Both values come
    // from the same providers the activities use.
    FlightTrackerView_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    FlightTrackerView_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MediaItemFeaturedView1 injectMediaItemFeaturedView1(MediaItemFeaturedView1 instance) {
    // LanguageControlManager is the only member this view receives.
    MediaItemFeaturedView1_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TabContainer injectTabContainer(TabContainer instance) {
    // AppConfiguration and LanguageControlManager are the only members this view receives.
    TabContainer_MembersInjector.injectAppConfiguration(instance, providesAppConfigurationProvider.get());
    TabContainer_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    return instance;
  }

  // Nothing to inject into this fragment.
  @Override
  public void inject(FavoriteSyncDialogFragment favoriteSyncDialogFragment) {
  }

  /**
   * Collects the one required module before a component can be built.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build() refuses to proceed while it is null.
     */
    private AppModule appModule;

    /**
     * Private, so a Builder can only be created from inside DaggerModuleComponent.
     */
    private Builder() {
    }

    public ModuleComponent build() {
      // Fails fast when no module was supplied, with a message such as
      // "aero.panasonic.companion.di.AppModule must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Every call returns a new component built from the current builder state.
      return new DaggerModuleComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here, so the error points at this call rather than at build().
      // Calling this again replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns the builder so configuration can be chained before build().
      return this;
    }
  }
}

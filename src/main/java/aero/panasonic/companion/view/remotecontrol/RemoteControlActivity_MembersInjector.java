/*
 * Fills the injectable fields of a RemoteControlActivity from seventeen javax.inject Provider
 * objects, acting as a Dagger MembersInjector. The constructor or the static create method
 * captures the providers, and nothing is resolved until injectMembers runs. injectMembers first
 * hands values to the static setters of the CustomLayoutInflatorActivity, LifeCycleHookActivity
 * and BaseActivity injectors, then to this class's own static setters. It calls get() again for
 * every field it fills. The only state written is the activity instance passed in, and the
 * injector keeps just its final provider references, so one injector can be reused for many
 * activities.
 */
package aero.panasonic.companion.view.remotecontrol;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per dependency; several providers feed more than one field, so the same
 * provider is read at several points in injectMembers.
 */
public final class RemoteControlActivity_MembersInjector implements MembersInjector<RemoteControlActivity> {
  /**
   * Read only by the CustomLayoutInflatorActivity step, which is the first field set on the
   * activity.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read three times per injection: for the LifeCycleHookActivity field, for the BaseActivity
   * field and for this activity's own appConfiguration field.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Read twice per injection, once for the LifeCycleHookActivity field and once for this
   * activity's own networkDao field.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Read twice per injection: once through the BaseActivity injector and once through this class's
   * own injectStringResolver.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Used only by the last step of injectMembers, which sets the activity's
   * pairingAvailabilityProvider field.
   */
  private final Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider;

  /**
   * Stores the providers as given, without null checks and without calling get(). A null provider
   * therefore only shows up as a NullPointerException when injectMembers reaches the step that
   * reads it.
   */
  public RemoteControlActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.typefaceLoaderProvider = typefaceLoaderProvider;
    this.handlerProvider = handlerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.widevineProvisionUtilProvider = widevineProvisionUtilProvider;
    this.dynamicMenuItemDefinitionProviderV1Provider = dynamicMenuItemDefinitionProviderV1Provider;
    this.stringResolverProvider = stringResolverProvider;
    this.languageControlManagerProvider = languageControlManagerProvider;
    this.chromeDelegateFactoryProvider = chromeDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor. Each parameter has
   * a different Provider type argument, so arguments passed out of order fail to compile rather
   * than wiring the wrong dependency.
   */
  public static MembersInjector<RemoteControlActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<TypefaceLoader> typefaceLoaderProvider,
      Provider<Handler> handlerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WidevineProvisionUtil> widevineProvisionUtilProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<LanguageControlManager> languageControlManagerProvider,
      Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new RemoteControlActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, navToolbarDelegateFactoryProvider, pairingManagerProvider, pairingAvailabilityProvider);  }

  /**
   * Sets fields in a fixed order: the CustomLayoutInflatorActivity field, then the
   * LifeCycleHookActivity fields, then the BaseActivity fields, then this activity's own fields.
   * Each step calls get() on its provider, so whether the three appConfiguration fields hold the
   * same object depends on what that provider returns on repeated calls. If any get() throws, the
   * later steps never run and their fields keep whatever value they had.
   */
  @Override
  public void injectMembers(RemoteControlActivity instance) {
    // First of 21 steps. All 17 providers are read, with appConfiguration read two extra times and
    // networkDao and stringResolver one extra time each, which gives 17 + 4 = 21.
    aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // Second read of appConfigurationProvider, this time for the field the BaseActivity injector
    // sets; the LifeCycleHookActivity field was filled near the start of the sequence.
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // Writes RemoteControlActivity's own stringResolver field through this class's setter, using a
    // fresh get() separate from the BaseActivity step just before.
    injectStringResolver(instance, stringResolverProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    // Second networkDao read, for this activity's own field rather than the one the
    // LifeCycleHookActivity injector set.
    injectNetworkDao(instance, networkDaoProvider.get());
    injectPairingManager(instance, pairingManagerProvider.get());
    // Third appConfigurationProvider read, filling this activity's own appConfiguration field
    // after the LifeCycleHookActivity and BaseActivity steps.
    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectPairingAvailabilityProvider(instance, pairingAvailabilityProvider.get());
  }

  /**
   * Plain field writes with no checks and no return value. Because they are public and static,
   * they can set one field of a RemoteControlActivity without building an injector. The activity's
   * fields must be visible from this package for these writes to compile.
   */
  public static void injectStringResolver(RemoteControlActivity instance,
      StringResolver stringResolver) {
    instance.stringResolver = stringResolver;
  }

  public static void injectChromeDelegateFactory(RemoteControlActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(RemoteControlActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(RemoteControlActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(RemoteControlActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Overwrites the networkDao field on RemoteControlActivity; injectMembers calls it after the
   * LifeCycleHookActivity networkDao step.
   */
  public static void injectNetworkDao(RemoteControlActivity instance, NetworkDao networkDao) {
    instance.networkDao = networkDao;
  }

  public static void injectPairingManager(RemoteControlActivity instance,
      PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }

  public static void injectAppConfiguration(RemoteControlActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  /**
   * The parameter and the activity field share the name pairingAvailabilityProvider, but the value
   * is an InFlightPairingAvailabilityProvider that injectMembers has already obtained with get().
   */
  public static void injectPairingAvailabilityProvider(RemoteControlActivity instance,
      InFlightPairingAvailabilityProvider pairingAvailabilityProvider) {
    instance.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }
}

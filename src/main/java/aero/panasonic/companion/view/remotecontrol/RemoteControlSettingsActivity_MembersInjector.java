/*
 * Fills the injectable fields of a RemoteControlSettingsActivity from sixteen javax.inject
 * Provider objects, acting as a Dagger MembersInjector. The constructor or the static create
 * method only keeps the providers. injectMembers later calls get() on each one and passes the
 * values first to the static setters of the CustomLayoutInflatorActivity, LifeCycleHookActivity
 * and BaseActivity injectors, then to five static setters declared here. The activity passed in is
 * the only state written, so one injector can serve any number of activities.
 */
package aero.panasonic.companion.view.remotecontrol;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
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
 * Keeps one final Provider per dependency; only appConfigurationProvider feeds two fields, so it
 * is the only one read twice per injection.
 */
public final class RemoteControlSettingsActivity_MembersInjector implements MembersInjector<RemoteControlSettingsActivity> {
  /**
   * Consumed by the first step of injectMembers, which sets the CustomLayoutInflatorActivity
   * field.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read at two steps, for the LifeCycleHookActivity field and for the BaseActivity field; this
   * class declares no setter of its own for it.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Read only for the LifeCycleHookActivity field; unlike appConfiguration, it is not written
   * again later in the sequence.
   */
  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  /**
   * Read once, for the field the BaseActivity injector sets; no setter in this class writes a
   * string resolver.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;

  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Feeds the final step of injectMembers, the activity's pairingManager field.
   */
  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Assigns each provider as passed, with no null checks and no get() calls, so a missing
   * dependency only fails once injectMembers reaches the step that reads it.
   */
  public RemoteControlSettingsActivity_MembersInjector(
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
      Provider<PairingManager> pairingManagerProvider) {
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
  }

  /**
   * Forwards its sixteen arguments, in order, to the constructor. Each carries a distinct Provider
   * type argument, so swapping two of them fails to compile.
   */
  public static MembersInjector<RemoteControlSettingsActivity> create(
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
      Provider<PairingManager> pairingManagerProvider) {
    return new RemoteControlSettingsActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, navToolbarDelegateFactoryProvider, pairingManagerProvider);  }

  /**
   * Runs 17 steps in a fixed order: one CustomLayoutInflatorActivity field, five
   * LifeCycleHookActivity fields, six BaseActivity fields, then the five fields declared for this
   * activity. Sixteen providers plus the second appConfiguration read give the 17. A get() that
   * throws stops the sequence, and every field after that step keeps its earlier value.
   */
  @Override
  public void injectMembers(RemoteControlSettingsActivity instance) {
    // Runs first, so the layout inflater factory field is filled before any other field.
    aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // A second, separate get() on appConfigurationProvider; the two fields hold the same object
    // only if that provider returns the same instance on each call.
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    aero.panasonic.companion.view.BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // From here on, the setters are this class's own static methods, writing fields of
    // RemoteControlSettingsActivity directly.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    // Last step; if an earlier get() threw, pairingManager stays as it was before injection.
    injectPairingManager(instance, pairingManagerProvider.get());
  }

  /**
   * Direct field write with no checks; because it is public and static, a single field can be set
   * on an activity without an injector instance.
   */
  public static void injectChromeDelegateFactory(RemoteControlSettingsActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  /**
   * Follows the same pattern for the announcement delegate factory; the argument is stored as is,
   * including null.
   */
  public static void injectAnnouncementDelegateFactory(RemoteControlSettingsActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectConnectivityDelegateFactory(RemoteControlSettingsActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(RemoteControlSettingsActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  /**
   * Writes the pairingManager field; it returns nothing and reads no provider, leaving that to
   * injectMembers.
   */
  public static void injectPairingManager(RemoteControlSettingsActivity instance,
      PairingManager pairingManager) {
    instance.pairingManager = pairingManager;
  }
}

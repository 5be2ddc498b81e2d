/*
 * Fills the injectable fields of EntertainmentActivity, including fields set by the injectors of
 * the activity classes it extends, from eighteen javax.inject Providers, and implements Dagger's
 * MembersInjector. injectMembers resolves each provider and assigns its value in a fixed order.
 * The layout inflater factory comes first, then five lifecycle-hook fields, then six base-activity
 * fields, and last the seven delegate factories declared on EntertainmentActivity itself. The
 * app-configuration provider is asked twice, once for a lifecycle-hook field and once for a
 * base-activity field, so an uncached provider yields two separate objects. Each static inject
 * method sets one field on its own, so a single field can be assigned without the full injector.
 * All of this must have run before EntertainmentActivity.onCreateInternal reads its factory
 * fields.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntertainmentActivity_MembersInjector
    implements MembersInjector<EntertainmentActivity> {
  /**
   * Supplies the LayoutInflater.Factory that
   * CustomLayoutInflatorActivity_MembersInjector.injectFactory assigns; it is resolved first in
   * injectMembers.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;
  /**
   * Used for two separate assignments in injectMembers, and get is called on it once for each.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;
  private final Provider<TypefaceLoader> typefaceLoaderProvider;
  /**
   * Supplies the Android Handler for the lifecycle-hook field; like the other providers, it is
   * resolved once per injectMembers call.
   */
  private final Provider<Handler> handlerProvider;
  private final Provider<NetworkDao> networkDaoProvider;
  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;
  /**
   * Supplies the dynamic menu item definition provider for the base-activity field; it is only
   * read inside injectMembers.
   */
  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;
  private final Provider<StringResolver> stringResolverProvider;
  private final Provider<LanguageControlManager> languageControlManagerProvider;
  /**
   * This provider and the six after it feed fields declared directly on EntertainmentActivity,
   * which the static inject methods at the end of this class assign.
   */
  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;
  private final Provider<EntertainmentCategoriesDelegateFactory> categoriesDelegateFactoryProvider;
  private final Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider;
  private final Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider;
  private final Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider;
  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;
  private final Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider;

  /**
   * Only stores the providers and calls get on none of them. No dependency is built until
   * injectMembers runs, so an injector can be created before its dependencies are ready.
   */
  public EntertainmentActivity_MembersInjector(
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
      Provider<EntertainmentCategoriesDelegateFactory> categoriesDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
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
    this.categoriesDelegateFactoryProvider = categoriesDelegateFactoryProvider;
    this.parentalIndicatorDelegateFactoryProvider = parentalIndicatorDelegateFactoryProvider;
    this.announcementDelegateFactoryProvider = announcementDelegateFactoryProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
  }

  /**
   * A static entry point that wraps the constructor and returns the interface type. Callers depend
   * only on MembersInjector, and the argument order must match the constructor's.
   */
  public static MembersInjector<EntertainmentActivity> create(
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
      Provider<EntertainmentCategoriesDelegateFactory> categoriesDelegateFactoryProvider,
      Provider<ParentalIndicatorDelegateFactory> parentalIndicatorDelegateFactoryProvider,
      Provider<AnnouncementDelegateFactory> announcementDelegateFactoryProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider) {
    return new EntertainmentActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, categoriesDelegateFactoryProvider, parentalIndicatorDelegateFactoryProvider, announcementDelegateFactoryProvider, connectivityDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, navToolbarDelegateFactoryProvider);
  }

  /**
   * Each call resolves all eighteen providers again. Injecting two activities therefore shares
   * objects only where a provider returns a cached instance. If any get throws, the fields after
   * it in this order stay unassigned.
   */
  @Override
  public void injectMembers(EntertainmentActivity instance) {
    // The inflater factory is set before every other field.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    // These five calls fill fields handled by LifeCycleHookActivity_MembersInjector, passing this
    // activity as the instance.
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // Asks appConfigurationProvider a second time for a different field, this one handled by
    // BaseActivity_MembersInjector, rather than reusing the value fetched above.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // The activity's own fields are assigned last. onCreateInternal dereferences the chrome,
    // navigation toolbar, announcement, connectivity, parental indicator and categories factories,
    // so each of these must be non-null once injection finishes.
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectCategoriesDelegateFactory(instance, categoriesDelegateFactoryProvider.get());
    injectParentalIndicatorDelegateFactory(instance, parentalIndicatorDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works only because this class shares
   * EntertainmentActivity's package. No null check is made, so a null argument is stored as is.
   */
  public static void injectChromeDelegateFactory(
      EntertainmentActivity instance, ChromeDelegateFactory chromeDelegateFactory) {
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  /**
   * Sets the factory that onCreateInternal uses to build the categories delegate, which the
   * activity stores and refreshes on every resume.
   */
  public static void injectCategoriesDelegateFactory(
      EntertainmentActivity instance,
      EntertainmentCategoriesDelegateFactory categoriesDelegateFactory) {
    instance.categoriesDelegateFactory = categoriesDelegateFactory;
  }

  /**
   * Sets the factory whose delegate onCreateInternal registers only on top-level screens.
   */
  public static void injectParentalIndicatorDelegateFactory(
      EntertainmentActivity instance,
      ParentalIndicatorDelegateFactory parentalIndicatorDelegateFactory) {
    instance.parentalIndicatorDelegateFactory = parentalIndicatorDelegateFactory;
  }

  /**
   * Sets the factory for the announcement delegate, which onCreateInternal registers on both
   * top-level and nested screens.
   */
  public static void injectAnnouncementDelegateFactory(
      EntertainmentActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  /**
   * Sets the factory for the connectivity delegate. onCreateInternal creates that delegate on
   * every screen but registers it only when the screen is top level.
   */
  public static void injectConnectivityDelegateFactory(
      EntertainmentActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  /**
   * Like the other single-field setters, it writes straight into the activity's package-private
   * field without any check.
   */
  public static void injectMiniPlayerDelegateFactory(
      EntertainmentActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  /**
   * Sets the factory whose result onCreateInternal hands to the chrome delegate as its toolbar
   * delegate.
   */
  public static void injectNavToolbarDelegateFactory(
      EntertainmentActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }
}

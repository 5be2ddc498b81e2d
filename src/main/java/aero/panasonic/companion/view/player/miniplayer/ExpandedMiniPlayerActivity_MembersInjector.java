/*
 * Fills the injectable fields of an ExpandedMiniPlayerActivity after it has been created, since an
 * Android activity is constructed by the platform and cannot take dependencies through its
 * constructor. The injector keeps fifteen providers. injectMembers resolves each one and hands the
 * value either to the injectors of the activity's ancestor classes (custom layout inflation,
 * lifecycle hook and base activity) or to this class's own static setters. Inherited fields are
 * written first, following the class chain, and this activity's four own fields last.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedMiniPlayerActivity_MembersInjector
    implements MembersInjector<ExpandedMiniPlayerActivity> {
  /**
   * Supplies the LayoutInflater.Factory for the custom-inflation ancestor; it is the only value
   * passed to that ancestor's injector.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * Read twice in injectMembers, once for the lifecycle-hook ancestor and once for the base
   * activity. Each read is a separate get call, so both receive the same object only if this
   * provider returns a shared instance.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider;

  private final Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider;

  private final Provider<ExpandedMiniPlayerPresenter> presenterProvider;

  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  /**
   * Stores providers without resolving them; a null provider here only surfaces as a
   * NullPointerException once injectMembers calls get on it.
   */
  public ExpandedMiniPlayerActivity_MembersInjector(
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
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<ExpandedMiniPlayerPresenter> presenterProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider) {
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
    this.audioSelectorDelegateFactoryProvider = audioSelectorDelegateFactoryProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend only on the interface;
   * providers are passed through in the same fifteen-slot order the constructor expects.
   */
  public static MembersInjector<ExpandedMiniPlayerActivity> create(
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
      Provider<AudioSelectorDelegateFactory> audioSelectorDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<ExpandedMiniPlayerPresenter> presenterProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider) {
    return new ExpandedMiniPlayerActivity_MembersInjector(factoryProvider, appConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, audioSelectorDelegateFactoryProvider, mediaPlayerProviderFactoryProvider, presenterProvider, mediaPlayerControllerProvider);
  }

  @Override
  public void injectMembers(ExpandedMiniPlayerActivity instance) {
    // Runs the ancestor injectors from the most basic class outward, so every inherited field is
    // populated before this activity's own fields are set. An exception from any provider leaves
    // all later fields unset.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // Base-activity fields follow the lifecycle-hook ones; appConfiguration appears in both groups
    // because each of the two ancestor injectors receives it separately.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // Only these four fields belong to ExpandedMiniPlayerActivity itself, and they are set last,
    // after all inherited state is in place.
    injectAudioSelectorDelegateFactory(instance, audioSelectorDelegateFactoryProvider.get());
    injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    // The presenter is obtained from its provider on every injection, so a newly created activity
    // receives whatever instance the provider yields at that moment, not one held by an earlier
    // activity.
    injectPresenter(instance, presenterProvider.get());
    injectMediaPlayerController(instance, mediaPlayerControllerProvider.get());
  }

  /**
   * Each static setter writes straight into a field of the activity, which is why those fields
   * cannot be private. A setter can also be called on its own to set one field without building
   * the whole injector.
   */
  public static void injectAudioSelectorDelegateFactory(
      ExpandedMiniPlayerActivity instance,
      AudioSelectorDelegateFactory audioSelectorDelegateFactory) {
    instance.audioSelectorDelegateFactory = audioSelectorDelegateFactory;
  }

  public static void injectMediaPlayerProviderFactory(
      ExpandedMiniPlayerActivity instance,
      MediaPlayerProviderFactory mediaPlayerProviderFactory) {
    instance.mediaPlayerProviderFactory = mediaPlayerProviderFactory;
  }

  /**
   * Replaces any presenter already held; the previous one is simply dropped, with no call made on
   * it.
   */
  public static void injectPresenter(
      ExpandedMiniPlayerActivity instance, ExpandedMiniPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The presenter's factory also takes a MediaPlayerController; whether the activity and its
   * presenter hold the same controller depends on how that provider is scoped.
   */
  public static void injectMediaPlayerController(
      ExpandedMiniPlayerActivity instance,
      MediaPlayerController mediaPlayerController) {
    instance.mediaPlayerController = mediaPlayerController;
  }
}

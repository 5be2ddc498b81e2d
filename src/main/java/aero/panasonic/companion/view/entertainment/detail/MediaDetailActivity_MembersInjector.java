/*
 * Fills the injected fields of a MediaDetailActivity from 24 stored providers. Nothing is resolved
 * until injectMembers runs. It then works through the activity's class layers in a fixed order:
 * the custom-inflater layer, the lifecycle-hook layer and the base-activity layer through their
 * own injectors, then this activity's fields through the static setters below. One
 * AppConfiguration provider feeds three separate fields, one per layer that declares it. Each
 * static setter assigns a single field directly, so the activity's fields must be visible to this
 * package.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.BaseActivity_MembersInjector;
import aero.panasonic.companion.view.CustomLayoutInflatorActivity_MembersInjector;
import aero.panasonic.companion.view.LifeCycleHookActivity_MembersInjector;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;
import aero.panasonic.inflight.services.InFlight;

import android.os.Handler;
import android.view.LayoutInflater;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MediaDetailActivity_MembersInjector
    implements MembersInjector<MediaDetailActivity> {
  /**
   * Used only by the custom-inflater layer, through
   * CustomLayoutInflatorActivity_MembersInjector.injectFactory.
   */
  private final Provider<LayoutInflater.Factory> factoryProvider;

  /**
   * A single provider serves the lifecycle-hook configuration, the base-activity configuration and
   * this activity's own configuration field. get() is called once for each, so the three fields
   * hold the same object only if this provider returns the same instance every time.
   */
  private final Provider<AppConfiguration>
      appConfigurationAndConfigurationProvider;

  private final Provider<TypefaceLoader> typefaceLoaderProvider;

  /**
   * Handler, network DAO and parental-controls manager go only to the lifecycle-hook layer.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  /**
   * Analytics, Widevine provisioning, dynamic menu definitions, string resolver and language
   * control go only to the base-activity layer.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WidevineProvisionUtil> widevineProvisionUtilProvider;

  private final Provider<DynamicMenuItemDefinitionProviderV1>
      dynamicMenuItemDefinitionProviderV1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<LanguageControlManager> languageControlManagerProvider;

  private final Provider<ChromeDelegateFactory> chromeDelegateFactoryProvider;

  private final Provider<AnnouncementDelegateFactory>
      announcementDelegateFactoryProvider;

  private final Provider<MiniPlayerDelegateFactory>
      miniPlayerDelegateFactoryProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  /**
   * The provider yields a whole list, and the setter stores that reference without copying. Later
   * changes to the list by its owner are therefore visible to the activity, and an empty list is
   * stored as is.
   */
  private final Provider<List<FilterOption>> filterOptionsProvider;

  private final Provider<ConnectivityDelegateFactory>
      connectivityDelegateFactoryProvider;

  private final Provider<NavToolbarDelegateFactory>
      navToolbarDelegateFactoryProvider;

  private final Provider<MediaPlayerProviderFactory>
      mediaPlayerProviderFactoryProvider;

  /**
   * A factory is injected here, not a presenter, so the activity builds its detail presenter
   * itself. The music, TV-episode and included-titles presenters below, by contrast, arrive as
   * finished instances.
   */
  private final Provider<MediaDetailPresenterFactory>
      mediaDetailPresenterFactoryProvider;

  private final Provider<MusicItemPresenter> musicItemPresenterProvider;

  private final Provider<TVEpisodeItemPresenter> tvEpisodeItemPresenterProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<IncludedTitlesPresenter> includedTitlesPresenterProvider;

  /**
   * Only stores the providers; no dependency is created here. Argument order must match the field
   * list because create passes them through positionally.
   */
  public MediaDetailActivity_MembersInjector(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationAndConfigurationProvider,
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
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<MediaDetailPresenterFactory> mediaDetailPresenterFactoryProvider,
      Provider<MusicItemPresenter> musicItemPresenterProvider,
      Provider<TVEpisodeItemPresenter> tvEpisodeItemPresenterProvider,
      Provider<InFlight> inFlightProvider,
      Provider<IncludedTitlesPresenter> includedTitlesPresenterProvider) {
    this.factoryProvider = factoryProvider;
    this.appConfigurationAndConfigurationProvider = appConfigurationAndConfigurationProvider;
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
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.filterOptionsProvider = filterOptionsProvider;
    this.connectivityDelegateFactoryProvider = connectivityDelegateFactoryProvider;
    this.navToolbarDelegateFactoryProvider = navToolbarDelegateFactoryProvider;
    this.mediaPlayerProviderFactoryProvider = mediaPlayerProviderFactoryProvider;
    this.mediaDetailPresenterFactoryProvider = mediaDetailPresenterFactoryProvider;
    this.musicItemPresenterProvider = musicItemPresenterProvider;
    this.tvEpisodeItemPresenterProvider = tvEpisodeItemPresenterProvider;
    this.inFlightProvider = inFlightProvider;
    this.includedTitlesPresenterProvider = includedTitlesPresenterProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers depend only on injectMembers and not on this
   * concrete class.
   */
  public static MembersInjector<MediaDetailActivity> create(
      Provider<LayoutInflater.Factory> factoryProvider,
      Provider<AppConfiguration> appConfigurationAndConfigurationProvider,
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
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<ConnectivityDelegateFactory> connectivityDelegateFactoryProvider,
      Provider<NavToolbarDelegateFactory> navToolbarDelegateFactoryProvider,
      Provider<MediaPlayerProviderFactory> mediaPlayerProviderFactoryProvider,
      Provider<MediaDetailPresenterFactory> mediaDetailPresenterFactoryProvider,
      Provider<MusicItemPresenter> musicItemPresenterProvider,
      Provider<TVEpisodeItemPresenter> tvEpisodeItemPresenterProvider,
      Provider<InFlight> inFlightProvider,
      Provider<IncludedTitlesPresenter> includedTitlesPresenterProvider) {
    return new MediaDetailActivity_MembersInjector(factoryProvider, appConfigurationAndConfigurationProvider, typefaceLoaderProvider, handlerProvider, networkDaoProvider, parentalControlsManagerProvider, analyticsManagerProvider, widevineProvisionUtilProvider, dynamicMenuItemDefinitionProviderV1Provider, stringResolverProvider, languageControlManagerProvider, chromeDelegateFactoryProvider, announcementDelegateFactoryProvider, miniPlayerDelegateFactoryProvider, mediaLauncherFactoryProvider, filterOptionsProvider, connectivityDelegateFactoryProvider, navToolbarDelegateFactoryProvider, mediaPlayerProviderFactoryProvider, mediaDetailPresenterFactoryProvider, musicItemPresenterProvider, tvEpisodeItemPresenterProvider, inFlightProvider, includedTitlesPresenterProvider);
  }

  /**
   * Each call asks every provider again, except the configuration provider, which is asked three
   * times. Calling it twice on one activity overwrites every field with the newly provided values.
   * If a provider throws partway through, the fields after that step keep whatever values they
   * held before.
   */
  @Override
  public void injectMembers(MediaDetailActivity instance) {
    // Order runs from the most general layer to the most specific: inflater factory, then
    // lifecycle-hook fields, then base-activity fields, then this activity's own fields.
    CustomLayoutInflatorActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    LifeCycleHookActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationAndConfigurationProvider.get());
    LifeCycleHookActivity_MembersInjector.injectTypefaceLoader(instance, typefaceLoaderProvider.get());
    LifeCycleHookActivity_MembersInjector.injectHandler(instance, handlerProvider.get());
    LifeCycleHookActivity_MembersInjector.injectNetworkDao(instance, networkDaoProvider.get());
    LifeCycleHookActivity_MembersInjector.injectParentalControlsManager(instance, parentalControlsManagerProvider.get());
    // This is the second get() on the shared configuration provider; see the note on that field.
    BaseActivity_MembersInjector.injectAppConfiguration(instance, appConfigurationAndConfigurationProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectWidevineProvisionUtil(instance, widevineProvisionUtilProvider.get());
    BaseActivity_MembersInjector.injectDynamicMenuItemDefinitionProviderV1(instance, dynamicMenuItemDefinitionProviderV1Provider.get());
    BaseActivity_MembersInjector.injectStringResolver(instance, stringResolverProvider.get());
    BaseActivity_MembersInjector.injectLanguageControlManager(instance, languageControlManagerProvider.get());
    // This is the third get() on the configuration provider. It fills the field declared by this
    // activity itself, separate from the two ancestor copies set above.
    injectConfiguration(instance, appConfigurationAndConfigurationProvider.get());
    injectChromeDelegateFactory(instance, chromeDelegateFactoryProvider.get());
    injectAnnouncementDelegateFactory(instance, announcementDelegateFactoryProvider.get());
    injectMiniPlayerDelegateFactory(instance, miniPlayerDelegateFactoryProvider.get());
    injectMediaLauncherFactory(instance, mediaLauncherFactoryProvider.get());
    // The list reference is handed over directly; see the note on filterOptionsProvider.
    injectFilterOptions(instance, filterOptionsProvider.get());
    injectConnectivityDelegateFactory(instance, connectivityDelegateFactoryProvider.get());
    injectNavToolbarDelegateFactory(instance, navToolbarDelegateFactoryProvider.get());
    injectMediaPlayerProviderFactory(instance, mediaPlayerProviderFactoryProvider.get());
    // The presenter factory is stored before the item presenters, but each setter only assigns one
    // field, so no step here depends on an earlier one.
    injectMediaDetailPresenterFactory(instance, mediaDetailPresenterFactoryProvider.get());
    injectMusicItemPresenter(instance, musicItemPresenterProvider.get());
    injectTvEpisodeItemPresenter(instance, tvEpisodeItemPresenterProvider.get());
    injectInFlight(instance, inFlightProvider.get());
    // Last step. If this provider fails, every earlier field has already been assigned.
    injectIncludedTitlesPresenter(instance, includedTitlesPresenterProvider.get());
  }

  /**
   * Each static setter writes exactly one field and performs no null check, so passing null leaves
   * that field null. Because they are static, other injectors can set one field without building
   * this injector.
   */
  public static void injectConfiguration(MediaDetailActivity instance,
      AppConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectChromeDelegateFactory(MediaDetailActivity instance,
      ChromeDelegateFactory chromeDelegateFactory) {
    // The chrome, announcement, mini-player, connectivity and nav-toolbar setters all store
    // factories. The activity creates its delegates from them later, not here.
    instance.chromeDelegateFactory = chromeDelegateFactory;
  }

  public static void injectAnnouncementDelegateFactory(MediaDetailActivity instance,
      AnnouncementDelegateFactory announcementDelegateFactory) {
    instance.announcementDelegateFactory = announcementDelegateFactory;
  }

  public static void injectMiniPlayerDelegateFactory(MediaDetailActivity instance,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory) {
    instance.miniPlayerDelegateFactory = miniPlayerDelegateFactory;
  }

  public static void injectMediaLauncherFactory(MediaDetailActivity instance,
      MediaLauncherFactory mediaLauncherFactory) {
    instance.mediaLauncherFactory = mediaLauncherFactory;
  }

  public static void injectFilterOptions(MediaDetailActivity instance,
      List<FilterOption> filterOptions) {
    // Stores the caller's list itself; no defensive copy is made.
    instance.filterOptions = filterOptions;
  }

  public static void injectConnectivityDelegateFactory(MediaDetailActivity instance,
      ConnectivityDelegateFactory connectivityDelegateFactory) {
    instance.connectivityDelegateFactory = connectivityDelegateFactory;
  }

  public static void injectNavToolbarDelegateFactory(MediaDetailActivity instance,
      NavToolbarDelegateFactory navToolbarDelegateFactory) {
    instance.navToolbarDelegateFactory = navToolbarDelegateFactory;
  }

  public static void injectMediaPlayerProviderFactory(MediaDetailActivity instance,
      MediaPlayerProviderFactory mediaPlayerProviderFactory) {
    // Stores the player-provider factory; no player is created during injection.
    instance.mediaPlayerProviderFactory = mediaPlayerProviderFactory;
  }

  public static void injectMediaDetailPresenterFactory(MediaDetailActivity instance,
      MediaDetailPresenterFactory mediaDetailPresenterFactory) {
    instance.mediaDetailPresenterFactory = mediaDetailPresenterFactory;
  }

  public static void injectMusicItemPresenter(MediaDetailActivity instance,
      MusicItemPresenter musicItemPresenter) {
    // Stores one presenter instance. Whether it is shared with other activities depends on the
    // provider that produced it.
    instance.musicItemPresenter = musicItemPresenter;
  }

  public static void injectTvEpisodeItemPresenter(MediaDetailActivity instance,
      TVEpisodeItemPresenter tvEpisodeItemPresenter) {
    instance.tvEpisodeItemPresenter = tvEpisodeItemPresenter;
  }

  public static void injectInFlight(MediaDetailActivity instance, InFlight inFlight) {
    // The InFlight object is assigned as given.
    instance.inFlight = inFlight;
  }

  public static void injectIncludedTitlesPresenter(MediaDetailActivity instance,
      IncludedTitlesPresenter includedTitlesPresenter) {
    // Receives whatever the included-titles provider returns; with IncludedTitlesPresenter_Factory
    // that is a new presenter per injection.
    instance.includedTitlesPresenter = includedTitlesPresenter;
  }
}

/*
 * Builds MediaCategoryDelegateFactory objects for the Dagger object graph from twelve stored
 * providers. create or the constructor only keeps the providers. Each get call passes them to
 * provideInstance, which resolves every provider once and hands the twelve values to the
 * MediaCategoryDelegateFactory constructor in a fixed order. newMediaCategoryDelegateFactory skips
 * providers and takes dependencies that are already resolved. The only state kept between calls is
 * the providers, so each get returns a new MediaCategoryDelegateFactory. Whether its dependencies
 * are shared with other objects depends on how each provider's binding is scoped.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for a MediaCategoryDelegateFactory through a
 * single get call, without knowing its twelve constructor dependencies.
 */
public final class MediaCategoryDelegateFactory_Factory implements Factory<MediaCategoryDelegateFactory> {
  /**
   * The providers are held unresolved. No dependency is looked up when this factory is built, only
   * when get or provideInstance calls them.
   */
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider;

  private final Provider<FeaturedMediaSubtitleFormatter> featuredSubtitleFormatterProvider;

  /**
   * The UI executor and the plain Executor below are kept as two separate providers. The delegate
   * factory therefore receives whatever each binding supplies, in the fourth and fifth constructor
   * positions.
   */
  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  /**
   * Stores references without checking them. A null provider is only noticed later, as a
   * NullPointerException when provideInstance calls get on it.
   */
  public MediaCategoryDelegateFactory_Factory(
      Provider<MediaDao> mediaDaoProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<FeaturedMediaSubtitleFormatter> featuredSubtitleFormatterProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.defaultMediaSubtitleFormatterProvider = defaultMediaSubtitleFormatterProvider;
    this.featuredSubtitleFormatterProvider = featuredSubtitleFormatterProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.executorProvider = executorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.isFavoriteProvider = isFavoriteProvider;
  }

  @Override
  public MediaCategoryDelegateFactory get() {
    // Goes through the static provideInstance so that instance calls and static callers share one
    // resolution path and one argument order.
    return provideInstance(
        mediaDaoProvider,
        defaultMediaSubtitleFormatterProvider,
        featuredSubtitleFormatterProvider,
        uiExecutorProvider,
        executorProvider,
        appConfigurationProvider,
        favoritesConfigurationProvider,
        playbackManagerProvider,
        mediaLauncherFactoryProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Calls get on each provider exactly once, from left to right in the order listed, and then
   * constructs the result. If any provider throws, the MediaCategoryDelegateFactory constructor is
   * never reached. Any providers already resolved by then have done their work for nothing.
   */
  public static MediaCategoryDelegateFactory provideInstance(
      Provider<MediaDao> mediaDaoProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<FeaturedMediaSubtitleFormatter> featuredSubtitleFormatterProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    return new MediaCategoryDelegateFactory(
        mediaDaoProvider.get(),
        defaultMediaSubtitleFormatterProvider.get(),
        featuredSubtitleFormatterProvider.get(),
        uiExecutorProvider.get(),
        executorProvider.get(),
        appConfigurationProvider.get(),
        favoritesConfigurationProvider.get(),
        playbackManagerProvider.get(),
        mediaLauncherFactoryProvider.get(),
        addFavoriteProvider.get(),
        removeFavoriteProvider.get(),
        isFavoriteProvider.get());
  }

  /**
   * Static entry point used to wire this factory into the graph. It does the same as calling the
   * constructor with the same twelve providers.
   */
  public static MediaCategoryDelegateFactory_Factory create(
      Provider<MediaDao> mediaDaoProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<FeaturedMediaSubtitleFormatter> featuredSubtitleFormatterProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> executorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    return new MediaCategoryDelegateFactory_Factory(
        mediaDaoProvider,
        defaultMediaSubtitleFormatterProvider,
        featuredSubtitleFormatterProvider,
        uiExecutorProvider,
        executorProvider,
        appConfigurationProvider,
        favoritesConfigurationProvider,
        playbackManagerProvider,
        mediaLauncherFactoryProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Constructs directly from resolved dependencies, bypassing providers. The argument order must
   * stay in step with the MediaCategoryDelegateFactory constructor, just as it must in
   * provideInstance.
   */
  public static MediaCategoryDelegateFactory newMediaCategoryDelegateFactory(
      MediaDao mediaDao,
      DefaultMediaSubtitleFormatter defaultMediaSubtitleFormatter,
      FeaturedMediaSubtitleFormatter featuredSubtitleFormatter,
      UiExecutor uiExecutor,
      Executor executor,
      AppConfiguration appConfiguration,
      FavoritesConfiguration favoritesConfiguration,
      PlaybackManager playbackManager,
      MediaLauncherFactory mediaLauncherFactory,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      IsFavorite isFavorite) {
    return new MediaCategoryDelegateFactory(
        mediaDao,
        defaultMediaSubtitleFormatter,
        featuredSubtitleFormatter,
        uiExecutor,
        executor,
        appConfiguration,
        favoritesConfiguration,
        playbackManager,
        mediaLauncherFactory,
        addFavorite,
        removeFavorite,
        isFavorite);
  }
}

/*
 * Builds LiveTVDelegateFactory objects for dagger's dependency graph from eleven Providers, one
 * for each constructor argument. create wraps the Providers in a factory object without resolving
 * any of them. get then runs provideInstance, which asks every Provider for a value and passes the
 * results to the LiveTVDelegateFactory constructor by position, so each get call yields a new
 * object. newLiveTVDelegateFactory takes values that are already resolved and bypasses the
 * Providers.
 */
package aero.panasonic.companion.view.entertainment.livetv;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so the graph can use this object wherever a Provider of
 * LiveTVDelegateFactory is wanted.
 */
public final class LiveTVDelegateFactory_Factory implements Factory<LiveTVDelegateFactory> {
  /**
   * Each field holds a Provider rather than a value. Nothing is fetched from any of them until get
   * runs, so building this factory does not create or touch any live TV, executor, playback or
   * favorites dependency.
   */
  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  /**
   * Only stores the eleven Providers: none is called here and none is null-checked. A null
   * Provider would therefore show up later, as a NullPointerException inside provideInstance on
   * the first get.
   */
  public LiveTVDelegateFactory_Factory(Provider<ExtvMetadataProvider> extvMetadataProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    this.extvMetadataProvider = extvMetadataProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.defaultMediaSubtitleFormatterProvider = defaultMediaSubtitleFormatterProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.isFavoriteProvider = isFavoriteProvider;
  }

  @Override
  public LiveTVDelegateFactory get() {
    // Resolves afresh on every call: a second get asks every Provider again and builds a second
    // LiveTVDelegateFactory. Whether the two objects share dependencies depends only on what each
    // Provider returns.
    return provideInstance(extvMetadataProvider, uiExecutorProvider, backgroundExecutorProvider, defaultMediaSubtitleFormatterProvider, appConfigurationProvider, favoritesConfigurationProvider, playbackManagerProvider, mediaLauncherFactoryProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider);
  }

  /**
   * Static, so a caller holding the Providers can build an instance without creating a factory
   * object first.
   */
  public static LiveTVDelegateFactory provideInstance(
      Provider<ExtvMetadataProvider> extvMetadataProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    // Arguments reach the constructor by position, so this order must match
    // LiveTVDelegateFactory's parameter order. The Providers are called left to right, so if one
    // throws, the ones after it are never asked and no object is built.
    return new LiveTVDelegateFactory(extvMetadataProvider.get(), uiExecutorProvider.get(), backgroundExecutorProvider.get(), defaultMediaSubtitleFormatterProvider.get(), appConfigurationProvider.get(), favoritesConfigurationProvider.get(), playbackManagerProvider.get(), mediaLauncherFactoryProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), isFavoriteProvider.get());
  }

  /**
   * Only wraps the Providers in a new factory; nothing is resolved until get is called on the
   * result.
   */
  public static LiveTVDelegateFactory_Factory create(
      Provider<ExtvMetadataProvider> extvMetadataProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<DefaultMediaSubtitleFormatter> defaultMediaSubtitleFormatterProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    return new LiveTVDelegateFactory_Factory(extvMetadataProvider, uiExecutorProvider, backgroundExecutorProvider, defaultMediaSubtitleFormatterProvider, appConfigurationProvider, favoritesConfigurationProvider, playbackManagerProvider, mediaLauncherFactoryProvider, addFavoriteProvider, removeFavoriteProvider, isFavoriteProvider);
  }

  /**
   * Direct path for callers that already hold every dependency. It builds exactly one
   * LiveTVDelegateFactory with no Provider involved, passing the arguments in the same order that
   * provideInstance uses.
   */
  public static LiveTVDelegateFactory newLiveTVDelegateFactory(
      ExtvMetadataProvider extvMetadataProvider, UiExecutor uiExecutor,
      Executor backgroundExecutor, DefaultMediaSubtitleFormatter defaultMediaSubtitleFormatter,
      AppConfiguration appConfiguration, FavoritesConfiguration favoritesConfiguration,
      PlaybackManager playbackManager, MediaLauncherFactory mediaLauncherFactory,
      AddFavorite addFavorite, RemoveFavorite removeFavorite, IsFavorite isFavorite) {
    return new LiveTVDelegateFactory(extvMetadataProvider, uiExecutor, backgroundExecutor, defaultMediaSubtitleFormatter, appConfiguration, favoritesConfiguration, playbackManager, mediaLauncherFactory, addFavorite, removeFavorite, isFavorite);
  }
}

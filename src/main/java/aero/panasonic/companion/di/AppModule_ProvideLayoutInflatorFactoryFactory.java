/*
 * Builds the LayoutInflater.Factory, the Android hook that LayoutInflater consults when it creates
 * views from layout tags, by handing twenty-one collaborators to
 * AppModule.provideLayoutInflatorFactory. The class only stores one Provider per collaborator, and
 * nothing is resolved while it is constructed. When get() or provideInstance runs, every Provider
 * is asked once and the module method is called with the results. One positional order of
 * dependencies runs through the fields, the constructor, create, provideInstance and the proxy
 * method. The non-null result is returned without being kept.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.model.weather.WeatherImageProvider;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;
import aero.panasonic.seatback.QueueLauncher;

import android.view.LayoutInflater;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mercury.android.typefaced.TypefaceManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppModule_ProvideLayoutInflatorFactoryFactory 
        implements Factory<LayoutInflater.Factory> {
  /**
   * Module whose provideLayoutInflatorFactory does the actual construction; this class reads none
   * of its state directly.
   */
  private final AppModule module;

  /**
   * Every Provider field is left unresolved, so the objects behind them are fetched only when an
   * inflater factory is asked for, not when this class is built.
   */
  private final Provider<TypefaceManager> typefaceManagerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * FavoritesManager and FavoritesConfiguration come in as separate Providers alongside the
   * AddFavorite, RemoveFavorite and IsFavorite ones further down; all five are passed through to
   * the module unchanged.
   */
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<QueueLauncher> queueLauncherProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<VideoPlaylistManager> videoPlaylistManagerProvider;

  private final Provider<PlaybackManager> playbackManagerProvider;

  /**
   * Plain Executor kept apart from the UiExecutor below; the two fill different parameters of the
   * module method, so their positions must stay aligned in every argument list.
   */
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider;

  /**
   * Lacks the Provider suffix the other fields use, but it is still a Provider and is resolved
   * with get() like the rest.
   */
  private final Provider<WeatherImageProvider> weatherImageProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  /**
   * Same naming pattern as weatherImageProvider: this holds a Provider of
   * CategoryImageResProvider, not that object itself.
   */
  private final Provider<CategoryImageResProvider> categoryImageResProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<MediaItemPresenter1> mediaItemPresenter1Provider;

  private final Provider<StringResolver> stringResolverProvider;

  /**
   * AddFavorite, RemoveFavorite and IsFavorite close every argument list in this class. A new
   * dependency has to be added at the same position in all four lists and in the module call.
   */
  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  /**
   * Takes the module and all twenty-one Providers in the order shared by create and
   * provideInstance. It only copies references, so a null argument goes unnoticed until get()
   * dereferences it and throws a NullPointerException.
   */
  public AppModule_ProvideLayoutInflatorFactoryFactory(
      AppModule module,
      Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider,
      Provider<WeatherImageProvider> weatherImageProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<CategoryImageResProvider> categoryImageResProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<MediaItemPresenter1> mediaItemPresenter1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    this.module = module;
    this.typefaceManagerProvider = typefaceManagerProvider;
    this.picassoProvider = picassoProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.queueLauncherProvider = queueLauncherProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.videoPlaylistManagerProvider = videoPlaylistManagerProvider;
    this.playbackManagerProvider = playbackManagerProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.targetScreenIntentInflatorProvider = targetScreenIntentInflatorProvider;
    this.weatherImageProvider = weatherImageProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.categoryImageResProvider = categoryImageResProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.mediaItemPresenter1Provider = mediaItemPresenter1Provider;
    this.stringResolverProvider = stringResolverProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.isFavoriteProvider = isFavoriteProvider;
  }

  /**
   * Delegates to the static provideInstance with this object's fields, so instance and static
   * callers share one code path; every call runs the module method again.
   */
  @Override
  public LayoutInflater.Factory get() {
    return provideInstance(
        module,
        typefaceManagerProvider,
        picassoProvider,
        favoritesManagerProvider,
        favoritesConfigurationProvider,
        queueLauncherProvider,
        appConfigurationProvider,
        mediaLauncherFactoryProvider,
        videoPlaylistManagerProvider,
        playbackManagerProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        targetScreenIntentInflatorProvider,
        weatherImageProvider,
        imageHelperProvider,
        categoryImageResProvider,
        networkDaoProvider,
        mediaItemPresenter1Provider,
        stringResolverProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Static form of get() for callers that hold the Providers but no factory object. It resolves
   * each Provider exactly once and hands the values to the proxy method.
   */
  public static LayoutInflater.Factory provideInstance(
      AppModule module,
      Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider,
      Provider<WeatherImageProvider> weatherImageProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<CategoryImageResProvider> categoryImageResProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<MediaItemPresenter1> mediaItemPresenter1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    // Java evaluates these arguments left to right, so the Providers are asked in listed order,
    // TypefaceManager first and IsFavorite last. If one of them throws, the later ones are never
    // asked and the module method is not called.
    return proxyProvideLayoutInflatorFactory(
        module,
        typefaceManagerProvider.get(),
        picassoProvider.get(),
        favoritesManagerProvider.get(),
        favoritesConfigurationProvider.get(),
        queueLauncherProvider.get(),
        appConfigurationProvider.get(),
        mediaLauncherFactoryProvider.get(),
        videoPlaylistManagerProvider.get(),
        playbackManagerProvider.get(),
        backgroundExecutorProvider.get(),
        uiExecutorProvider.get(),
        targetScreenIntentInflatorProvider.get(),
        weatherImageProvider.get(),
        imageHelperProvider.get(),
        categoryImageResProvider.get(),
        networkDaoProvider.get(),
        mediaItemPresenter1Provider.get(),
        stringResolverProvider.get(),
        addFavoriteProvider.get(),
        removeFavoriteProvider.get(),
        isFavoriteProvider.get());
  }

  /**
   * Entry point for wiring code that wants a reusable factory object. It is equivalent to the
   * constructor and resolves nothing.
   */
  public static AppModule_ProvideLayoutInflatorFactoryFactory create(
      AppModule module,
      Provider<TypefaceManager> typefaceManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<QueueLauncher> queueLauncherProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<VideoPlaylistManager> videoPlaylistManagerProvider,
      Provider<PlaybackManager> playbackManagerProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflatorProvider,
      Provider<WeatherImageProvider> weatherImageProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<CategoryImageResProvider> categoryImageResProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<MediaItemPresenter1> mediaItemPresenter1Provider,
      Provider<StringResolver> stringResolverProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<IsFavorite> isFavoriteProvider) {
    // Every Provider here has a different type argument, and generic types are invariant, so
    // passing two of them in swapped positions fails to compile.
    return new AppModule_ProvideLayoutInflatorFactoryFactory(
        module,
        typefaceManagerProvider,
        picassoProvider,
        favoritesManagerProvider,
        favoritesConfigurationProvider,
        queueLauncherProvider,
        appConfigurationProvider,
        mediaLauncherFactoryProvider,
        videoPlaylistManagerProvider,
        playbackManagerProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        targetScreenIntentInflatorProvider,
        weatherImageProvider,
        imageHelperProvider,
        categoryImageResProvider,
        networkDaoProvider,
        mediaItemPresenter1Provider,
        stringResolverProvider,
        addFavoriteProvider,
        removeFavoriteProvider,
        isFavoriteProvider);
  }

  /**
   * Calls the module directly with already resolved objects, so callers can supply values without
   * Providers. The parameter names differ from the fields (faveManager, faveConfig), but the order
   * matches provideInstance exactly.
   */
  public static LayoutInflater.Factory proxyProvideLayoutInflatorFactory(
      AppModule instance,
      TypefaceManager typefaceManager,
      Picasso picasso,
      FavoritesManager faveManager,
      FavoritesConfiguration faveConfig,
      QueueLauncher queueLauncher,
      AppConfiguration appConfiguration,
      MediaLauncherFactory mediaLauncherFactory,
      VideoPlaylistManager videoPlaylistManager,
      PlaybackManager playbackManager,
      Executor backgroundExecutor,
      UiExecutor uiExecutor,
      TargetScreenIntentInflator targetScreenIntentInflator,
      WeatherImageProvider weatherImageProvider,
      ImageHelper imageHelper,
      CategoryImageResProvider categoryImageResProvider,
      NetworkDao networkDao,
      MediaItemPresenter1 mediaItemPresenter1,
      StringResolver stringResolver,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      IsFavorite isFavorite) {
    // checkNotNull passes a non-null factory straight through and throws a NullPointerException
    // with the message below if the module returns null, so no null factory leaves this method.
    return Preconditions.checkNotNull(
        instance.provideLayoutInflatorFactory(
            typefaceManager,
            picasso,
            faveManager,
            faveConfig,
            queueLauncher,
            appConfiguration,
            mediaLauncherFactory,
            videoPlaylistManager,
            playbackManager,
            backgroundExecutor,
            uiExecutor,
            targetScreenIntentInflator,
            weatherImageProvider,
            imageHelper,
            categoryImageResProvider,
            networkDao,
            mediaItemPresenter1,
            stringResolver,
            addFavorite,
            removeFavorite,
            isFavorite),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the MediaPlayerController by handing AppModule.providesMediaPlayerController an
 * AppConfiguration, a LocalMediaPlayerController and a RemoteMediaPlayerController. get()
 * delegates to the static provideInstance, which resolves all three providers and passes the
 * values to proxyProvidesMediaPlayerController. That method calls the module and rejects a null
 * result. The factory holds only the module and the providers it was built with, and every get()
 * repeats the whole resolution.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.player.miniplayer.LocalMediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController;
import aero.panasonic.companion.view.player.miniplayer.RemoteMediaPlayerController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMediaPlayerControllerFactory implements Factory<MediaPlayerController> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Both the local and the remote controller are obtained on every call, whichever one the module
   * ends up using.
   */
  private final Provider<LocalMediaPlayerController> localMediaPlayerControllerProvider;

  /**
   * Decisions between the local and the remote controller happen inside
   * AppModule.providesMediaPlayerController. This factory only supplies both.
   */
  private final Provider<RemoteMediaPlayerController> remoteMediaPlayerControllerProvider;

  public AppModule_ProvidesMediaPlayerControllerFactory(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LocalMediaPlayerController> localMediaPlayerControllerProvider,
      Provider<RemoteMediaPlayerController> remoteMediaPlayerControllerProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.localMediaPlayerControllerProvider = localMediaPlayerControllerProvider;
    this.remoteMediaPlayerControllerProvider = remoteMediaPlayerControllerProvider;
  }

  @Override
  public MediaPlayerController get() {
    return provideInstance(module, appConfigurationProvider, localMediaPlayerControllerProvider, remoteMediaPlayerControllerProvider);
  }

  public static MediaPlayerController provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LocalMediaPlayerController> localMediaPlayerControllerProvider,
      Provider<RemoteMediaPlayerController> remoteMediaPlayerControllerProvider) {
    // Arguments are resolved left to right: configuration, then local controller, then remote
    // controller. An exception from any provider aborts the call before the module method runs.
    return proxyProvidesMediaPlayerController(module, appConfigurationProvider.get(), localMediaPlayerControllerProvider.get(), remoteMediaPlayerControllerProvider.get());
  }

  public static AppModule_ProvidesMediaPlayerControllerFactory create(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<LocalMediaPlayerController> localMediaPlayerControllerProvider,
      Provider<RemoteMediaPlayerController> remoteMediaPlayerControllerProvider) {
    // This gives the same result as calling the constructor directly with these four arguments.
    return new AppModule_ProvidesMediaPlayerControllerFactory(module, appConfigurationProvider, localMediaPlayerControllerProvider, remoteMediaPlayerControllerProvider);
  }

  public static MediaPlayerController proxyProvidesMediaPlayerController(AppModule instance,
      AppConfiguration appConfig, LocalMediaPlayerController localController,
      RemoteMediaPlayerController remoteController) {
    // When the module returns null, a NullPointerException with this message is thrown. A caller
    // of get() therefore never sees a null controller.
    return Preconditions.checkNotNull(instance.providesMediaPlayerController(appConfig, localController, remoteController), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds PlaylistItemFactory instances for Dagger. The instance form holds one provider for each
 * of the three dependencies and resolves them on every get(). The static methods let callers
 * either wrap providers or pass dependencies they already hold.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.dao.MediaDao;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistItemFactory_Factory implements Factory<PlaylistItemFactory> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Context> contextProvider;

  public PlaylistItemFactory_Factory(Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistItemFactory get() {
    return provideInstance(mediaDaoProvider, appConfigurationProvider, contextProvider);
  }

  public static PlaylistItemFactory provideInstance(Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider) {
    // Providers are resolved in constructor order: media DAO, app configuration, then context.
    return new PlaylistItemFactory(mediaDaoProvider.get(), appConfigurationProvider.get(), contextProvider.get());
  }

  public static PlaylistItemFactory_Factory create(Provider<MediaDao> mediaDaoProvider,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider) {
    return new PlaylistItemFactory_Factory(mediaDaoProvider, appConfigurationProvider, contextProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the three dependencies.
   */
  public static PlaylistItemFactory newPlaylistItemFactory(MediaDao mediaDao,
      AppConfiguration appConfiguration, Context context) {
    return new PlaylistItemFactory(mediaDao, appConfiguration, context);
  }
}

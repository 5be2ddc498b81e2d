/*
 * Builds PlaybackManager objects for Dagger from three providers: an ObjectMapper, a MediaDao and
 * a PersistentEntityManager, resolved in that order and passed to the constructor. Although
 * PlaybackManager is marked @Singleton, get() here creates a new manager on every call. Keeping a
 * single instance therefore depends on how the component wraps this factory.
 */
package aero.panasonic.companion.model.playback;

import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.userdata.PersistentEntityManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackManager_Factory implements Factory<PlaybackManager> {
  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<PersistentEntityManager> persistentEntityManagerProvider;

  public PlaybackManager_Factory(Provider<ObjectMapper> mapperProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    this.mapperProvider = mapperProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.persistentEntityManagerProvider = persistentEntityManagerProvider;
  }

  @Override
  public PlaybackManager get() {
    // Delegates to provideInstance, so the providers are resolved only when a manager is
    // requested, not when the factory is built.
    return provideInstance(mapperProvider, mediaDaoProvider, persistentEntityManagerProvider);
  }

  public static PlaybackManager provideInstance(Provider<ObjectMapper> mapperProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    // Each get() on a provider is made here and nowhere else in this class.
    return new PlaybackManager(mapperProvider.get(), mediaDaoProvider.get(), persistentEntityManagerProvider.get());
  }

  public static PlaybackManager_Factory create(Provider<ObjectMapper> mapperProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    return new PlaybackManager_Factory(mapperProvider, mediaDaoProvider, persistentEntityManagerProvider);
  }

  public static PlaybackManager newPlaybackManager(ObjectMapper mapper, MediaDao mediaDao,
      PersistentEntityManager persistentEntityManager) {
    // Constructs directly from values the caller already holds, without touching any provider.
    return new PlaybackManager(mapper, mediaDao, persistentEntityManager);
  }
}

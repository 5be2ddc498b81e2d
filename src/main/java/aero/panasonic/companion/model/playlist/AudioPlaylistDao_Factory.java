/*
 * Dependency-injection factory that builds AudioPlaylistDao from three providers. get() calls
 * provideInstance, which takes a value from each provider and passes it to the constructor, so
 * each get() creates a new instance, and any single-instance scope must come from whatever wraps
 * this factory. create and newAudioPlaylistDao are static shortcuts that build the factory or the
 * object directly.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlaylistDao_Factory implements Factory<AudioPlaylistDao> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<AudioPlaylistItemUriStore> diskStoreProvider;

  private final Provider<PlaylistItemFactory> playlistItemFacoryProvider;

  public AudioPlaylistDao_Factory(
      Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaylistItemUriStore> diskStoreProvider,
      Provider<PlaylistItemFactory> playlistItemFacoryProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.diskStoreProvider = diskStoreProvider;
    this.playlistItemFacoryProvider = playlistItemFacoryProvider;
  }

  @Override
  public AudioPlaylistDao get() {
    // Delegates to the static method, so injection and direct calls build the object the same way.
    return provideInstance(mediaDaoProvider, diskStoreProvider, playlistItemFacoryProvider);
  }

  public static AudioPlaylistDao provideInstance(
      Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaylistItemUriStore> diskStoreProvider,
      Provider<PlaylistItemFactory> playlistItemFacoryProvider) {
    // Providers are read in constructor order: media DAO, disk store, then item factory.
    return new AudioPlaylistDao(
        mediaDaoProvider.get(), diskStoreProvider.get(), playlistItemFacoryProvider.get());
  }

  public static AudioPlaylistDao_Factory create(
      Provider<MediaDao> mediaDaoProvider,
      Provider<AudioPlaylistItemUriStore> diskStoreProvider,
      Provider<PlaylistItemFactory> playlistItemFacoryProvider) {
    return new AudioPlaylistDao_Factory(
        mediaDaoProvider, diskStoreProvider, playlistItemFacoryProvider);
  }

  public static AudioPlaylistDao newAudioPlaylistDao(
      MediaDao mediaDao,
      AudioPlaylistItemUriStore diskStore,
      PlaylistItemFactory playlistItemFacory) {
    return new AudioPlaylistDao(mediaDao, diskStore, playlistItemFacory);
  }
}

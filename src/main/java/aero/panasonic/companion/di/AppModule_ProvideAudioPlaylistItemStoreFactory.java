/*
 * Dagger factory that asks AppModule for an AudioPlaylistItemUriStore built from the
 * UserDataStore. It resolves the store through its provider on each get call and rejects a null
 * result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.playlist.AudioPlaylistItemUriStore;
import aero.panasonic.companion.userdata.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioPlaylistItemStoreFactory implements Factory<AudioPlaylistItemUriStore> {
  private final AppModule module;

  private final Provider<UserDataStore> userDataStoreProvider;

  public AppModule_ProvideAudioPlaylistItemStoreFactory(
      AppModule module,
      Provider<UserDataStore> userDataStoreProvider) {
    this.module = module;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public AudioPlaylistItemUriStore get() {
    return provideInstance(module, userDataStoreProvider);
  }

  public static AudioPlaylistItemUriStore provideInstance(
      AppModule module,
      Provider<UserDataStore> userDataStoreProvider) {
    // The module method runs again on every get, so whether the store is shared depends on the
    // module and on component scoping, not on this factory.
    return proxyProvideAudioPlaylistItemStore(module, userDataStoreProvider.get());
  }

  public static AppModule_ProvideAudioPlaylistItemStoreFactory create(
      AppModule module,
      Provider<UserDataStore> userDataStoreProvider) {
    return new AppModule_ProvideAudioPlaylistItemStoreFactory(
        module, userDataStoreProvider);
  }

  public static AudioPlaylistItemUriStore proxyProvideAudioPlaylistItemStore(
      AppModule instance,
      UserDataStore userDataStore) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        instance.provideAudioPlaylistItemStore(userDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

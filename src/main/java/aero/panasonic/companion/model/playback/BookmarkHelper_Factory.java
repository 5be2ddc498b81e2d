/*
 * Supplies BookmarkHelper objects to Dagger by resolving a UserDataStore provider and an
 * ObjectMapper provider and passing both values to the constructor.
 */
package aero.panasonic.companion.model.playback;

import aero.panasonic.companion.userdata.UserDataStore;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkHelper_Factory implements Factory<BookmarkHelper> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public BookmarkHelper_Factory(Provider<UserDataStore> userDataStoreProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarkHelper get() {
    // Each call resolves both providers again and returns a new helper, because nothing is kept
    // between calls.
    return provideInstance(userDataStoreProvider, mapperProvider);
  }

  public static BookmarkHelper provideInstance(Provider<UserDataStore> userDataStoreProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new BookmarkHelper(userDataStoreProvider.get(), mapperProvider.get());
  }

  public static BookmarkHelper_Factory create(Provider<UserDataStore> userDataStoreProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new BookmarkHelper_Factory(userDataStoreProvider, mapperProvider);
  }

  /**
   * Constructs directly from a store and a mapper the caller already holds, without using any
   * provider.
   */
  public static BookmarkHelper newBookmarkHelper(UserDataStore userDataStore, ObjectMapper mapper) {
    return new BookmarkHelper(userDataStore, mapper);
  }
}

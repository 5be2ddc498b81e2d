/*
 * Supplies SeatClassManager objects for Dagger by combining a UserDataStore with the
 * AppConfiguration. The stored providers are resolved on each get(), and the static helpers either
 * wrap providers or take finished values.
 */
package aero.panasonic.companion.userdata.seatclass;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.userdata.UserDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeatClassManager_Factory implements Factory<SeatClassManager> {
  private final Provider<UserDataStore> userDataStoreProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public SeatClassManager_Factory(Provider<UserDataStore> userDataStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.userDataStoreProvider = userDataStoreProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SeatClassManager get() {
    // Every get() constructs a new SeatClassManager; nothing is cached in this factory.
    return provideInstance(userDataStoreProvider, appConfigurationProvider);
  }

  public static SeatClassManager provideInstance(Provider<UserDataStore> userDataStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Resolves the store before the configuration, following the constructor's argument order.
    return new SeatClassManager(userDataStoreProvider.get(), appConfigurationProvider.get());
  }

  public static SeatClassManager_Factory create(Provider<UserDataStore> userDataStoreProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Holds the providers unresolved.
    return new SeatClassManager_Factory(userDataStoreProvider, appConfigurationProvider);
  }

  public static SeatClassManager newSeatClassManager(UserDataStore userDataStore,
      AppConfiguration appConfiguration) {
    // Direct construction when both dependencies are already available.
    return new SeatClassManager(userDataStore, appConfiguration);
  }
}

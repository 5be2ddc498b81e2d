/*
 * Builds UserInfoManager objects for Dagger around a single UserDataStore, resolved from its
 * provider on each get() call.
 */
package aero.panasonic.companion.userdata;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoManager_Factory implements Factory<UserInfoManager> {
  private final Provider<UserDataStore> storeProvider;

  public UserInfoManager_Factory(Provider<UserDataStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public UserInfoManager get() {
    return provideInstance(storeProvider);
  }

  public static UserInfoManager provideInstance(Provider<UserDataStore> storeProvider) {
    // The store is typed as the UserDataStore interface, so whichever implementation the provider
    // yields is what the manager receives.
    return new UserInfoManager(storeProvider.get());
  }

  public static UserInfoManager_Factory create(Provider<UserDataStore> storeProvider) {
    return new UserInfoManager_Factory(storeProvider);
  }

  public static UserInfoManager newUserInfoManager(UserDataStore store) {
    return new UserInfoManager(store);
  }
}

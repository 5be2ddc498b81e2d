/*
 * Supplies an ObservableUserDataStore by passing an ObservableSharedPrefsUserDataStore to
 * AppModule.providesObservableUserDataStore. get() calls the static provideInstance, which takes
 * one value from the store provider and forwards it to proxyProvidesObservableUserDataStore. That
 * method makes the module call and throws on a null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.userdata.ObservableSharedPrefsUserDataStore;
import aero.panasonic.companion.userdata.ObservableUserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesObservableUserDataStoreFactory implements Factory<ObservableUserDataStore> {
  private final AppModule module;

  /**
   * This provider is consulted on every get(). Whether the same store comes back each time depends
   * on this provider, not on this factory.
   */
  private final Provider<ObservableSharedPrefsUserDataStore> dataStoreProvider;

  public AppModule_ProvidesObservableUserDataStoreFactory(AppModule module,
      Provider<ObservableSharedPrefsUserDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ObservableUserDataStore get() {
    return provideInstance(module, dataStoreProvider);
  }

  public static ObservableUserDataStore provideInstance(AppModule module,
      Provider<ObservableSharedPrefsUserDataStore> dataStoreProvider) {
    return proxyProvidesObservableUserDataStore(module, dataStoreProvider.get());
  }

  public static AppModule_ProvidesObservableUserDataStoreFactory create(AppModule module,
      Provider<ObservableSharedPrefsUserDataStore> dataStoreProvider) {
    return new AppModule_ProvidesObservableUserDataStoreFactory(module, dataStoreProvider);
  }

  /**
   * This can also be called directly with an existing store instance, bypassing provider lookup.
   * The null check below still applies.
   */
  public static ObservableUserDataStore proxyProvidesObservableUserDataStore(AppModule instance,
      ObservableSharedPrefsUserDataStore observableSharedPrefsUserDataStore) {
    // A null return from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesObservableUserDataStore(observableSharedPrefsUserDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

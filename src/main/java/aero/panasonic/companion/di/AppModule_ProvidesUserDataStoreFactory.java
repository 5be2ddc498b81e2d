/*
 * Provides a UserDataStore made by AppModule.providesUserDataStore from an Android Context. The
 * Context comes from contextProvider at each get(), so the store is built with whatever Context
 * that provider supplies, and the module method is called anew every time.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.userdata.UserDataStore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUserDataStoreFactory implements Factory<UserDataStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesUserDataStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataStore get() {
    return provideInstance(module, contextProvider);
  }

  public static UserDataStore provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvidesUserDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvidesUserDataStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesUserDataStoreFactory(module, contextProvider);
  }

  public static UserDataStore proxyProvidesUserDataStore(AppModule instance, Context context) {
    // A null from the module turns into a NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(instance.providesUserDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

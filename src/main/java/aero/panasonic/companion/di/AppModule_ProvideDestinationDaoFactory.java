/*
 * Dagger factory that supplies a DestinationDao by calling AppModule.provideDestinationDao with a
 * Context resolved from its provider. A request passes from get to provideInstance and then to the
 * proxy method, which rejects null.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.destination.DestinationDao;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDestinationDaoFactory implements Factory<DestinationDao> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDestinationDaoFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DestinationDao get() {
    return provideInstance(module, contextProvider);
  }

  public static DestinationDao provideInstance(
      AppModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on every call and the module method runs each time, so any sharing of
    // the DAO has to come from component scoping.
    return proxyProvideDestinationDao(module, contextProvider.get());
  }

  public static AppModule_ProvideDestinationDaoFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDestinationDaoFactory(module, contextProvider);
  }

  public static DestinationDao proxyProvideDestinationDao(AppModule instance, Context context) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideDestinationDao(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a NetworkDao by passing a TailNumberNetworkDao from its provider to
 * AppModule.providesNetworkDao. get() delegates to the static provideInstance, and
 * proxyProvidesNetworkDao rejects a null result from the module.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.network.TailNumberNetworkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkDaoFactory implements Factory<NetworkDao> {
  private final AppModule module;

  /**
   * This provider is asked once per get(), and no result is stored in the factory.
   */
  private final Provider<TailNumberNetworkDao> networkDaoProvider;

  public AppModule_ProvidesNetworkDaoFactory(AppModule module,
      Provider<TailNumberNetworkDao> networkDaoProvider) {
    this.module = module;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public NetworkDao get() {
    return provideInstance(module, networkDaoProvider);
  }

  public static NetworkDao provideInstance(AppModule module,
      Provider<TailNumberNetworkDao> networkDaoProvider) {
    return proxyProvidesNetworkDao(module, networkDaoProvider.get());
  }

  public static AppModule_ProvidesNetworkDaoFactory create(AppModule module,
      Provider<TailNumberNetworkDao> networkDaoProvider) {
    return new AppModule_ProvidesNetworkDaoFactory(module, networkDaoProvider);
  }

  public static NetworkDao proxyProvidesNetworkDao(AppModule instance,
      TailNumberNetworkDao networkDao) {
    // If the module returns null, this throws NullPointerException with the message shown, so a
    // NetworkDao handed out here is never null.
    return Preconditions.checkNotNull(instance.providesNetworkDao(networkDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}

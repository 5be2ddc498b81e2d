/*
 * Supplies Android's WifiManager to Dagger. Each get() first draws a Context from the injected
 * provider, then passes it to AppModule.providesWifiManager(context) and rejects a null result
 * with a NullPointerException.
 */
package aero.panasonic.companion.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWifiManagerFactory implements Factory<WifiManager> {
  private final AppModule module;

  /**
   * Held as a Provider rather than a Context, so the Context is fetched at each get() and not when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesWifiManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideInstance(module, contextProvider);
  }

  public static WifiManager provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvidesWifiManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesWifiManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesWifiManagerFactory(module, contextProvider);
  }

  /**
   * Takes a Context that is already resolved, for callers that hold one instead of a provider.
   */
  public static WifiManager proxyProvidesWifiManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

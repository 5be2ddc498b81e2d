/*
 * Supplies the AppConfiguration that AppModule provides, with no dependencies of its own. Several
 * other factories here take this same type as an input.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppConfigurationFactory implements Factory<AppConfiguration> {
  private final AppModule module;

  public AppModule_ProvidesAppConfigurationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppConfiguration get() {
    return provideInstance(module);
  }

  public static AppConfiguration provideInstance(AppModule module) {
    return proxyProvidesAppConfiguration(module);
  }

  public static AppModule_ProvidesAppConfigurationFactory create(AppModule module) {
    return new AppModule_ProvidesAppConfigurationFactory(module);
  }

  public static AppConfiguration proxyProvidesAppConfiguration(AppModule instance) {
    // The module method runs on every call, and a null return is reported as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAppConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

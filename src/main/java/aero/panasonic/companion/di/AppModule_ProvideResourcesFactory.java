/*
 * Supplies Android Resources from AppModule.provideResources, which takes no arguments, so the
 * factory needs nothing beyond the module.
 */
package aero.panasonic.companion.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(AppModule module) {
    return proxyProvideResources(module);
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(AppModule instance) {
    // Whatever Resources the module returns comes from its own state; null triggers a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideResources(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

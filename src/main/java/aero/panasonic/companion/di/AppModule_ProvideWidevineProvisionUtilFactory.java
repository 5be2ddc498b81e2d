/*
 * Exposes AppModule's WidevineProvisionUtil as an injectable provider with no further inputs. The
 * get, provideInstance and proxy methods form one chain that ends in a single module call.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.util.WidevineProvisionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideWidevineProvisionUtilFactory implements Factory<WidevineProvisionUtil> {
  private final AppModule module;

  public AppModule_ProvideWidevineProvisionUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WidevineProvisionUtil get() {
    return provideInstance(module);
  }

  public static WidevineProvisionUtil provideInstance(AppModule module) {
    return proxyProvideWidevineProvisionUtil(module);
  }

  public static AppModule_ProvideWidevineProvisionUtilFactory create(AppModule module) {
    return new AppModule_ProvideWidevineProvisionUtilFactory(module);
  }

  public static WidevineProvisionUtil proxyProvideWidevineProvisionUtil(AppModule instance) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideWidevineProvisionUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the CategoryImageResProvider that AppModule creates without any further inputs. Calls
 * flow from get to provideInstance to the proxy method, which is the only place the module is
 * invoked.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.media.CategoryImageResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesCategoryImageResProviderFactory implements Factory<CategoryImageResProvider> {
  private final AppModule module;

  public AppModule_ProvidesCategoryImageResProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CategoryImageResProvider get() {
    return provideInstance(module);
  }

  public static CategoryImageResProvider provideInstance(AppModule module) {
    return proxyProvidesCategoryImageResProvider(module);
  }

  public static AppModule_ProvidesCategoryImageResProviderFactory create(AppModule module) {
    return new AppModule_ProvidesCategoryImageResProviderFactory(module);
  }

  public static CategoryImageResProvider proxyProvidesCategoryImageResProvider(AppModule instance) {
    // The module runs on each call, and a null return is rejected with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providesCategoryImageResProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the TypefaceManager that AppModule provides and takes no other dependencies.
 */
package aero.panasonic.companion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mercury.android.typefaced.TypefaceManager;

public final class AppModule_ProvideTypefaceManagerFactory implements Factory<TypefaceManager> {
  private final AppModule module;

  public AppModule_ProvideTypefaceManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TypefaceManager get() {
    // Each call reaches the module method afresh, because this class keeps no instance between
    // calls.
    return provideInstance(module);
  }

  public static TypefaceManager provideInstance(AppModule module) {
    return proxyProvideTypefaceManager(module);
  }

  public static AppModule_ProvideTypefaceManagerFactory create(AppModule module) {
    return new AppModule_ProvideTypefaceManagerFactory(module);
  }

  public static TypefaceManager proxyProvideTypefaceManager(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // injection never receives a null manager.
    return Preconditions.checkNotNull(instance.provideTypefaceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

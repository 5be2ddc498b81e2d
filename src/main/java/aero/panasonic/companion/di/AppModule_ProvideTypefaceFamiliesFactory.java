/*
 * Supplies a Set of TypefaceFamily that AppModule builds from an AppConfiguration and a Context.
 * The get method takes one value from each dependency provider and passes both to the module
 * method. It goes through a static path that can also be called without a factory instance. A null
 * result ends in a NullPointerException and is never injected.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.typeface.TypefaceFamily;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppModule_ProvideTypefaceFamiliesFactory implements Factory<Set<TypefaceFamily>> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTypefaceFamiliesFactory(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Set<TypefaceFamily> get() {
    return provideInstance(module, appConfigProvider, contextProvider);
  }

  public static Set<TypefaceFamily> provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider) {
    // The configuration provider is asked before the context provider, because Java evaluates
    // arguments left to right. Nothing is cached here, so the module method runs again on each
    // call.
    return proxyProvideTypefaceFamilies(module, appConfigProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideTypefaceFamiliesFactory create(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideTypefaceFamiliesFactory(module, appConfigProvider, contextProvider);
  }

  public static Set<TypefaceFamily> proxyProvideTypefaceFamilies(AppModule instance,
      AppConfiguration appConfig, Context context) {
    return Preconditions.checkNotNull(instance.provideTypefaceFamilies(appConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

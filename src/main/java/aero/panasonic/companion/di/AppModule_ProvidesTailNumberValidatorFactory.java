/*
 * Produces the TailNumberValidator that AppModule builds from the current AppConfiguration. get()
 * routes through provideInstance, which resolves appConfigurationProvider and passes the result to
 * the static proxy. create() only stores the module and provider, so no configuration is read
 * until get() is called.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.network.TailNumberValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTailNumberValidatorFactory implements Factory<TailNumberValidator> {
  private final AppModule module;

  /**
   * Asked for a value once per get(), and nothing is cached here.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesTailNumberValidatorFactory(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public TailNumberValidator get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static TailNumberValidator provideInstance(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return proxyProvidesTailNumberValidator(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesTailNumberValidatorFactory create(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesTailNumberValidatorFactory(module, appConfigurationProvider);
  }

  /**
   * Throws NullPointerException with this message if providesTailNumberValidator returns null, so
   * an injected validator is never null.
   */
  public static TailNumberValidator proxyProvidesTailNumberValidator(AppModule instance, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(instance.providesTailNumberValidator(appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}

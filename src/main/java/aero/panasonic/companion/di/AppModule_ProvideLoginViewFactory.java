/*
 * Supplies a LoginActivity.View from AppModule.provideLoginView, given an AppConfiguration drawn
 * from a Provider. get(), provideInstance and the proxy method form one chain ending in that
 * module call. The non-null result is returned and not stored.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.LoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLoginViewFactory implements Factory<LoginActivity.View> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvideLoginViewFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public LoginActivity.View get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static LoginActivity.View provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    // The configuration is fetched fresh on each call, before the module method is entered; if
    // that Provider throws, provideLoginView never runs.
    return proxyProvideLoginView(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvideLoginViewFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvideLoginViewFactory(module, appConfigurationProvider);
  }

  public static LoginActivity.View proxyProvideLoginView(
      AppModule instance, AppConfiguration appConfiguration) {
    // A null view from the module becomes a NullPointerException carrying this message, so callers
    // can rely on a non-null result.
    return Preconditions.checkNotNull(
        instance.provideLoginView(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

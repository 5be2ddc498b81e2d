/*
 * Supplies a SplashActivity.View by calling AppModule.provideSplashView with an AppConfiguration
 * from a Provider. The get() method, provideInstance and the proxy method form one chain into the
 * module. The view is checked for null and returned, never stored.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.SplashActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSplashViewFactory implements Factory<SplashActivity.View> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvideSplashViewFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SplashActivity.View get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static SplashActivity.View provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    // The configuration is requested on every call before the module method runs, so each view is
    // built from what the Provider returns at that time.
    return proxyProvideSplashView(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvideSplashViewFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvideSplashViewFactory(module, appConfigurationProvider);
  }

  public static SplashActivity.View proxyProvideSplashView(
      AppModule instance, AppConfiguration appConfiguration) {
    // checkNotNull returns the view as is, or throws a NullPointerException with this message when
    // provideSplashView returns null.
    return Preconditions.checkNotNull(
        instance.provideSplashView(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

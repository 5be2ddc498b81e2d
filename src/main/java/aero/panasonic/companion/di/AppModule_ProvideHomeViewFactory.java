/*
 * Supplies a FeaturedActivity.FeaturedView by calling AppModule.provideHomeView with an
 * AppConfiguration taken from a Provider. The get() method, the static provideInstance and the
 * proxy method all end in that same module call. The result is checked for null and returned,
 * never stored.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.FeaturedActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHomeViewFactory implements Factory<FeaturedActivity.FeaturedView> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvideHomeViewFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FeaturedActivity.FeaturedView get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static FeaturedActivity.FeaturedView provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    // The configuration is requested from its Provider on every call, before the module method
    // runs, so each view is built from whatever that Provider hands back at that moment.
    return proxyProvideHomeView(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvideHomeViewFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvideHomeViewFactory(module, appConfigurationProvider);
  }

  public static FeaturedActivity.FeaturedView proxyProvideHomeView(
      AppModule instance, AppConfiguration appConfiguration) {
    // checkNotNull returns a non-null view unchanged; a null from provideHomeView becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideHomeView(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds LaunchActivityHelper objects from three providers: an app configuration, a menu item
 * definition provider and a target screen intent inflator. create stores the providers, and get
 * passes them to provideInstance, which resolves each one and calls the constructor.
 * newLaunchActivityHelper takes ready values for callers that already hold them.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchActivityHelper_Factory implements Factory<LaunchActivityHelper> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider;

  private final Provider<TargetScreenIntentInflator> intentInflatorProvider;

  public LaunchActivityHelper_Factory(Provider<AppConfiguration> appConfigurationProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<TargetScreenIntentInflator> intentInflatorProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.menuItemDefinitionProvider = menuItemDefinitionProvider;
    this.intentInflatorProvider = intentInflatorProvider;
  }

  /**
   * No caching happens here, so two calls yield two separate helpers.
   */
  @Override
  public LaunchActivityHelper get() {
    return provideInstance(appConfigurationProvider, menuItemDefinitionProvider, intentInflatorProvider);
  }

  /**
   * Providers are read in constructor argument order, so any side effects of their get calls run
   * in that order.
   */
  public static LaunchActivityHelper provideInstance(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<TargetScreenIntentInflator> intentInflatorProvider) {
    return new LaunchActivityHelper(appConfigurationProvider.get(), menuItemDefinitionProvider.get(), intentInflatorProvider.get());
  }

  public static LaunchActivityHelper_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<TargetScreenIntentInflator> intentInflatorProvider) {
    return new LaunchActivityHelper_Factory(appConfigurationProvider, menuItemDefinitionProvider, intentInflatorProvider);
  }

  public static LaunchActivityHelper newLaunchActivityHelper(
      AppConfiguration appConfiguration, MenuItemDefinitionProvider menuItemDefinitionProvider,
      TargetScreenIntentInflator intentInflator) {
    return new LaunchActivityHelper(appConfiguration, menuItemDefinitionProvider, intentInflator);
  }
}

/*
 * Supplies a MenuItemDefinitionProvider by handing the app configuration and two menu item
 * definition providers to AppModule.providesDynamicMenuProvider. A call to get() resolves the
 * three Provider fields, passes their values and the module to the proxy method, and returns
 * whatever the module builds. The module's result is null-checked, so a null from AppModule
 * becomes a NullPointerException instead of an injected null. Nothing is cached here, so each
 * get() runs the module method again.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.navigation.AppConfigMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDynamicMenuProviderFactory
    implements Factory<MenuItemDefinitionProvider> {
  private final AppModule module;

  private final Provider<AppConfiguration> configurationProvider;

  /**
   * Both menu definition providers are resolved on every get(), before the module decides what to
   * return, so both Provider.get() calls always run.
   */
  private final Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuProviderV1Provider;

  private final Provider<AppConfigMenuItemDefinitionProviderV1>
      appConfigMenuItemProviderV1Provider;

  public AppModule_ProvidesDynamicMenuProviderFactory(
      AppModule module,
      Provider<AppConfiguration> configurationProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuProviderV1Provider,
      Provider<AppConfigMenuItemDefinitionProviderV1> appConfigMenuItemProviderV1Provider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.dynamicMenuProviderV1Provider = dynamicMenuProviderV1Provider;
    this.appConfigMenuItemProviderV1Provider = appConfigMenuItemProviderV1Provider;
  }

  @Override
  public MenuItemDefinitionProvider get() {
    // Routes through the static path so instance callers and static callers share the same
    // resolution and null-check steps.
    return provideInstance(
        module, configurationProvider, dynamicMenuProviderV1Provider, appConfigMenuItemProviderV1Provider);
  }

  public static MenuItemDefinitionProvider provideInstance(
      AppModule module,
      Provider<AppConfiguration> configurationProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuProviderV1Provider,
      Provider<AppConfigMenuItemDefinitionProviderV1> appConfigMenuItemProviderV1Provider) {
    // Java evaluates arguments left to right, so the configuration is fetched first, then the
    // dynamic provider, then the app-config provider; a Provider that throws stops the chain
    // before AppModule is called.
    return proxyProvidesDynamicMenuProvider(
        module, configurationProvider.get(), dynamicMenuProviderV1Provider.get(), appConfigMenuItemProviderV1Provider.get());
  }

  public static AppModule_ProvidesDynamicMenuProviderFactory create(
      AppModule module,
      Provider<AppConfiguration> configurationProvider,
      Provider<DynamicMenuItemDefinitionProviderV1> dynamicMenuProviderV1Provider,
      Provider<AppConfigMenuItemDefinitionProviderV1> appConfigMenuItemProviderV1Provider) {
    return new AppModule_ProvidesDynamicMenuProviderFactory(
        module, configurationProvider, dynamicMenuProviderV1Provider, appConfigMenuItemProviderV1Provider);
  }

  public static MenuItemDefinitionProvider proxyProvidesDynamicMenuProvider(
      AppModule instance,
      AppConfiguration configuration,
      DynamicMenuItemDefinitionProviderV1 provider,
      AppConfigMenuItemDefinitionProviderV1 appConfigProvider) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null; otherwise it returns the same reference unchanged.
    return Preconditions.checkNotNull(
        instance.providesDynamicMenuProvider(configuration, provider, appConfigProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the list of FilterOption values from the AppConfiguration by calling
 * AppModule.providesFilterOptions. get() resolves the configuration and passes it through the
 * proxy, which rejects a null list. The module builds the list again on each get().
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.filter.FilterOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AppModule_ProvidesFilterOptionsFactory
    implements Factory<List<FilterOption>> {
  private final AppModule module;

  /**
   * Used only inside provideInstance; a null Provider here fails with a NullPointerException when
   * get() runs.
   */
  private final Provider<AppConfiguration> appConfigProvider;

  public AppModule_ProvidesFilterOptionsFactory(
      AppModule module, Provider<AppConfiguration> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public List<FilterOption> get() {
    return provideInstance(module, appConfigProvider);
  }

  public static List<FilterOption> provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigProvider) {
    return proxyProvidesFilterOptions(module, appConfigProvider.get());
  }

  public static AppModule_ProvidesFilterOptionsFactory create(
      AppModule module, Provider<AppConfiguration> appConfigProvider) {
    return new AppModule_ProvidesFilterOptionsFactory(module, appConfigProvider);
  }

  public static List<FilterOption> proxyProvidesFilterOptions(
      AppModule instance, AppConfiguration appConfiguration) {
    // Only null is rejected; an empty list passes the check and reaches injectors as an empty
    // list, so callers must handle zero options themselves.
    return Preconditions.checkNotNull(
        instance.providesFilterOptions(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

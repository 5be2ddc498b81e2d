/*
 * Dagger factory for FilterManager. It holds providers for the option list and the parental
 * controls manager, and pulls both only when an instance is built.
 */
package aero.panasonic.companion.model.media.filter;

import aero.panasonic.companion.model.system.ParentalControlsManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FilterManager_Factory implements Factory<FilterManager> {
  private final Provider<List<FilterOption>> filterOptionsProvider;

  private final Provider<ParentalControlsManager> managerProvider;

  public FilterManager_Factory(
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<ParentalControlsManager> managerProvider) {
    this.filterOptionsProvider = filterOptionsProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public FilterManager get() {
    // This factory caches nothing, so every get() builds a new FilterManager from freshly provided
    // arguments.
    return provideInstance(filterOptionsProvider, managerProvider);
  }

  public static FilterManager provideInstance(
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<ParentalControlsManager> managerProvider) {
    // The option list is requested before the manager, matching the constructor's parameter order.
    return new FilterManager(filterOptionsProvider.get(), managerProvider.get());
  }

  /**
   * Only wraps the providers; no FilterManager is built until get() is called.
   */
  public static FilterManager_Factory create(
      Provider<List<FilterOption>> filterOptionsProvider,
      Provider<ParentalControlsManager> managerProvider) {
    return new FilterManager_Factory(filterOptionsProvider, managerProvider);
  }

  /**
   * Builds directly from ready-made arguments and skips the providers entirely.
   */
  public static FilterManager newFilterManager(
      List<FilterOption> filterOptions, ParentalControlsManager manager) {
    return new FilterManager(filterOptions, manager);
  }
}

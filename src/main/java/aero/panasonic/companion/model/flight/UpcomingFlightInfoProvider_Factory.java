/*
 * Supplies UpcomingFlightInfoProvider instances to Dagger by wrapping a provider of
 * UpcomingFlightManager. get delegates to provideInstance, which asks the wrapped provider for a
 * manager at call time and builds a new info provider around it, so nothing is cached here. create
 * builds the factory from a provider, while newUpcomingFlightInfoProvider takes a ready manager
 * directly.
 */
package aero.panasonic.companion.model.flight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpcomingFlightInfoProvider_Factory implements Factory<UpcomingFlightInfoProvider> {
  private final Provider<UpcomingFlightManager> upcomingFlightManagerProvider;

  public UpcomingFlightInfoProvider_Factory(
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider) {
    this.upcomingFlightManagerProvider = upcomingFlightManagerProvider;
  }

  @Override
  public UpcomingFlightInfoProvider get() {
    return provideInstance(upcomingFlightManagerProvider);
  }

  public static UpcomingFlightInfoProvider provideInstance(
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider) {
    return new UpcomingFlightInfoProvider(upcomingFlightManagerProvider.get());
  }

  public static UpcomingFlightInfoProvider_Factory create(
      Provider<UpcomingFlightManager> upcomingFlightManagerProvider) {
    return new UpcomingFlightInfoProvider_Factory(upcomingFlightManagerProvider);
  }

  public static UpcomingFlightInfoProvider newUpcomingFlightInfoProvider(
      UpcomingFlightManager upcomingFlightManager) {
    return new UpcomingFlightInfoProvider(upcomingFlightManager);
  }
}

/*
 * Supplies UpcomingFlightManager instances to Dagger, each built over the PersistentEntityManager
 * that the stored provider returns. The provider is only queried inside provideInstance, which get
 * calls, so a new manager is constructed each time get runs. Whether those managers share one
 * PersistentEntityManager depends on what the provider returns. create and
 * newUpcomingFlightManager offer the same construction, from a provider or from a ready value.
 */
package aero.panasonic.companion.model.flight;

import aero.panasonic.companion.userdata.PersistentEntityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpcomingFlightManager_Factory implements Factory<UpcomingFlightManager> {
  private final Provider<PersistentEntityManager> persistentEntityManagerProvider;

  public UpcomingFlightManager_Factory(
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    this.persistentEntityManagerProvider = persistentEntityManagerProvider;
  }

  @Override
  public UpcomingFlightManager get() {
    return provideInstance(persistentEntityManagerProvider);
  }

  public static UpcomingFlightManager provideInstance(
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    return new UpcomingFlightManager(persistentEntityManagerProvider.get());
  }

  public static UpcomingFlightManager_Factory create(
      Provider<PersistentEntityManager> persistentEntityManagerProvider) {
    return new UpcomingFlightManager_Factory(persistentEntityManagerProvider);
  }

  public static UpcomingFlightManager newUpcomingFlightManager(
      PersistentEntityManager persistentEntityManager) {
    return new UpcomingFlightManager(persistentEntityManager);
  }
}

/*
 * Builds ConciergePresenter objects for Dagger. get() goes through provideInstance, which takes a
 * CrewServiceProvider from the stored provider and passes it to the presenter constructor, so
 * every get() call makes a new presenter.
 */
package aero.panasonic.companion.view.concierge;

import aero.panasonic.companion.model.concierge.CrewServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConciergePresenter_Factory implements Factory<ConciergePresenter> {
  private final Provider<CrewServiceProvider> crewServiceProvider;

  public ConciergePresenter_Factory(Provider<CrewServiceProvider> crewServiceProvider) {
    this.crewServiceProvider = crewServiceProvider;
  }

  @Override
  public ConciergePresenter get() {
    return provideInstance(crewServiceProvider);
  }

  public static ConciergePresenter provideInstance(Provider<CrewServiceProvider> crewServiceProvider) {
    return new ConciergePresenter(crewServiceProvider.get());
  }

  public static ConciergePresenter_Factory create(Provider<CrewServiceProvider> crewServiceProvider) {
    return new ConciergePresenter_Factory(crewServiceProvider);
  }

  /**
   * Bypasses providers: the caller passes the CrewServiceProvider directly.
   */
  public static ConciergePresenter newConciergePresenter(CrewServiceProvider crewServiceProvider) {
    return new ConciergePresenter(crewServiceProvider);
  }
}

/*
 * Fills the single dependency of AddFlightByNumberFragment. injectMembers takes one
 * AnalyticsManager from the stored provider and hands it to BaseFragment_MembersInjector, so the
 * field lives in the base fragment layer.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFlightByNumberFragment_MembersInjector implements MembersInjector<AddFlightByNumberFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddFlightByNumberFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AddFlightByNumberFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddFlightByNumberFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AddFlightByNumberFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}

/*
 * Members injector for BaseFragment. It holds a single AnalyticsManager provider, and on each
 * injectMembers call it fetches one value and writes it into the fragment's package-private
 * analyticsManager field.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Calls get once per injection, so whether fragments share one manager depends on the
    // provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(
      BaseFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}

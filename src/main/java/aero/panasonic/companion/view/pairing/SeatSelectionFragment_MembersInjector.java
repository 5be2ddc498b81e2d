/*
 * A Dagger members injector for SeatSelectionFragment. injectMembers fills the inherited analytics
 * field through BaseFragment's injector and then sets the fragment's own appConfiguration, which
 * its help link reads on click. The constructor and create only keep the two providers for use at
 * injection time.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatSelectionFragment_MembersInjector implements MembersInjector<SeatSelectionFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public SeatSelectionFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<SeatSelectionFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new SeatSelectionFragment_MembersInjector(analyticsManagerProvider, appConfigurationProvider);
  }

  @Override
  public void injectMembers(SeatSelectionFragment instance) {
    // The inherited field is set before the subclass field. Each provider is asked for its value
    // only at injection time, not when the injector is created.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());

    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  /**
   * Static, so it can set this one field without a full injection pass. There is no null check, so
   * the value is stored as given.
   */
  public static void injectAppConfiguration(SeatSelectionFragment instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}

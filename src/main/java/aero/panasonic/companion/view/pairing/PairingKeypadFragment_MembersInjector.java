/*
 * A Dagger members injector that fills the injected fields of a PairingKeypadFragment from two
 * providers held since construction. injectMembers first runs the base-fragment injection and then
 * sets the fragment's own appConfiguration and analyticsManager fields. The static inject methods
 * can also be called alone to set a single field.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PairingKeypadFragment_MembersInjector implements MembersInjector<PairingKeypadFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public PairingKeypadFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<PairingKeypadFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PairingKeypadFragment_MembersInjector(analyticsManagerProvider, appConfigurationProvider);
  }

  @Override
  public void injectMembers(PairingKeypadFragment instance) {
    // Base-class fields are set before this class's own fields. Each get() is a separate request
    // to the provider, so the analytics assignment here and the one below are filled by two
    // distinct calls.
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());

    injectAppConfiguration(instance, appConfigurationProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes straight to the package-visible field with no null check, so whatever the provider
   * returned, null included, is stored as is.
   */
  public static void injectAppConfiguration(PairingKeypadFragment instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void injectAnalyticsManager(PairingKeypadFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}

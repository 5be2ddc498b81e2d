/*
 * Supplies PaymentFormPresenter instances built from a PayPerViewProvider and an AppConfiguration.
 * get passes both Providers to provideInstance, which resolves them and calls the constructor, so
 * each get returns a new presenter. newPaymentFormPresenter builds one from values that are
 * already resolved.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.payperview.PayPerViewProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFormPresenter_Factory implements Factory<PaymentFormPresenter> {
  private final Provider<PayPerViewProvider> payPerViewProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public PaymentFormPresenter_Factory(Provider<PayPerViewProvider> payPerViewProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.payPerViewProvider = payPerViewProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PaymentFormPresenter get() {
    // Delegates to the static path, so the instance and static routes build presenters the same
    // way.
    return provideInstance(payPerViewProvider, appConfigurationProvider);
  }

  public static PaymentFormPresenter provideInstance(
      Provider<PayPerViewProvider> payPerViewProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // The pay-per-view source comes before the configuration, matching the constructor's parameter
    // order.
    return new PaymentFormPresenter(payPerViewProvider.get(), appConfigurationProvider.get());
  }

  public static PaymentFormPresenter_Factory create(
      Provider<PayPerViewProvider> payPerViewProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PaymentFormPresenter_Factory(payPerViewProvider, appConfigurationProvider);
  }

  /**
   * Skips the Providers entirely for callers that already hold both dependencies.
   */
  public static PaymentFormPresenter newPaymentFormPresenter(PayPerViewProvider payPerViewProvider,
      AppConfiguration appConfiguration) {
    return new PaymentFormPresenter(payPerViewProvider, appConfiguration);
  }
}

/*
 * Builds PayPerViewProviderV1 objects for Dagger from three held providers: a background Executor,
 * a UiExecutor and the AppConfiguration. Each get() resolves the providers and passes the values
 * to the constructor in that order. The static create method wraps providers into a factory, and
 * newPayPerViewProviderV1 takes values the caller already holds.
 */
package aero.panasonic.companion.model.payperview;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PayPerViewProviderV1_Factory implements Factory<PayPerViewProviderV1> {
  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public PayPerViewProviderV1_Factory(Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PayPerViewProviderV1 get() {
    // Nothing is cached, so each call returns a new provider object; any sharing is left to the
    // scope that wraps this factory.
    return provideInstance(backgroundExecutorProvider, uiExecutorProvider, appConfigurationProvider);
  }

  public static PayPerViewProviderV1 provideInstance(
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Java evaluates arguments left to right, so if an earlier provider throws, the later
    // providers are never asked.
    return new PayPerViewProviderV1(backgroundExecutorProvider.get(), uiExecutorProvider.get(), appConfigurationProvider.get());
  }

  public static PayPerViewProviderV1_Factory create(Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PayPerViewProviderV1_Factory(backgroundExecutorProvider, uiExecutorProvider, appConfigurationProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold all three dependencies.
   */
  public static PayPerViewProviderV1 newPayPerViewProviderV1(Executor backgroundExecutor,
      UiExecutor uiExecutor, AppConfiguration appConfiguration) {
    return new PayPerViewProviderV1(backgroundExecutor, uiExecutor, appConfiguration);
  }
}

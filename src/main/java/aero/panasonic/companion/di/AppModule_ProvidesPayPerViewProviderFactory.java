/*
 * Supplies a PayPerViewProvider by passing a PayPerViewProviderV1 from its provider to
 * AppModule.providesPayPerViewProvider. get() delegates to the static provideInstance, which
 * resolves the V1 instance and calls proxyProvidesPayPerViewProvider, where a null module result
 * is rejected.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.payperview.PayPerViewProvider;
import aero.panasonic.companion.model.payperview.PayPerViewProviderV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPayPerViewProviderFactory implements Factory<PayPerViewProvider> {
  private final AppModule module;

  /**
   * This provider is asked on each get(). Nothing is stored in the factory between calls.
   */
  private final Provider<PayPerViewProviderV1> payPerViewProviderV1Provider;

  public AppModule_ProvidesPayPerViewProviderFactory(AppModule module,
      Provider<PayPerViewProviderV1> payPerViewProviderV1Provider) {
    this.module = module;
    this.payPerViewProviderV1Provider = payPerViewProviderV1Provider;
  }

  @Override
  public PayPerViewProvider get() {
    return provideInstance(module, payPerViewProviderV1Provider);
  }

  public static PayPerViewProvider provideInstance(AppModule module,
      Provider<PayPerViewProviderV1> payPerViewProviderV1Provider) {
    return proxyProvidesPayPerViewProvider(module, payPerViewProviderV1Provider.get());
  }

  public static AppModule_ProvidesPayPerViewProviderFactory create(AppModule module,
      Provider<PayPerViewProviderV1> payPerViewProviderV1Provider) {
    return new AppModule_ProvidesPayPerViewProviderFactory(module, payPerViewProviderV1Provider);
  }

  /**
   * This can be called directly with an existing PayPerViewProviderV1 to skip provider lookup. It
   * still throws NullPointerException with the message below if the module returns null.
   */
  public static PayPerViewProvider proxyProvidesPayPerViewProvider(AppModule instance,
      PayPerViewProviderV1 payPerViewProvider) {
    return Preconditions.checkNotNull(instance.providesPayPerViewProvider(payPerViewProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

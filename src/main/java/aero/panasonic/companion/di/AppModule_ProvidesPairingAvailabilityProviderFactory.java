/*
 * Supplies a PairingAvailabilityProvider by handing an InFlightPairingAvailabilityProvider to
 * AppModule.providesPairingAvailabilityProvider. get() calls the static provideInstance, which
 * takes one value from the injected provider. It then passes that value to
 * proxyProvidesPairingAvailabilityProvider, which makes the module call and throws on null.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider;
import aero.panasonic.companion.model.system.PairingAvailabilityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPairingAvailabilityProviderFactory implements Factory<PairingAvailabilityProvider> {
  private final AppModule module;

  /**
   * Despite its name, this field is the Provider of the in-flight implementation, not an
   * availability provider itself. It is asked afresh on each get().
   */
  private final Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider;

  public AppModule_ProvidesPairingAvailabilityProviderFactory(AppModule module,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    this.module = module;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
  }

  @Override
  public PairingAvailabilityProvider get() {
    return provideInstance(module, pairingAvailabilityProvider);
  }

  public static PairingAvailabilityProvider provideInstance(AppModule module,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    // Resolves the in-flight implementation first, and only then calls the module. A provider
    // exception therefore stops the module method from running.
    return proxyProvidesPairingAvailabilityProvider(module, pairingAvailabilityProvider.get());
  }

  public static AppModule_ProvidesPairingAvailabilityProviderFactory create(AppModule module,
      Provider<InFlightPairingAvailabilityProvider> pairingAvailabilityProvider) {
    return new AppModule_ProvidesPairingAvailabilityProviderFactory(module, pairingAvailabilityProvider);
  }

  public static PairingAvailabilityProvider proxyProvidesPairingAvailabilityProvider(
      AppModule instance, InFlightPairingAvailabilityProvider pairingAvailabilityProvider) {
    // A null from the module method becomes a NullPointerException carrying this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providesPairingAvailabilityProvider(pairingAvailabilityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

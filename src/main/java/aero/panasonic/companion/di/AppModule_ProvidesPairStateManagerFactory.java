/*
 * Supplies the PairStateManager by passing an AppConfiguration, a PairingManager and a
 * SeatbackPairStateManager to AppModule.providesPairStateManager. get() forwards the stored module
 * and providers to the static provideInstance, which resolves each dependency and hands the values
 * to proxyProvidesPairStateManager. That method makes the module call and rejects a null result.
 * Every get() repeats this sequence, because the factory holds only its constructor arguments.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.connectivity.SeatbackPairStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPairStateManagerFactory implements Factory<PairStateManager> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * The seatback manager is resolved on every call alongside the pairing manager. How either is
   * used is decided inside AppModule.providesPairStateManager.
   */
  private final Provider<SeatbackPairStateManager> seatbackPairStateManagerProvider;

  public AppModule_ProvidesPairStateManagerFactory(AppModule module,
      Provider<AppConfiguration> appConfigProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<SeatbackPairStateManager> seatbackPairStateManagerProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.seatbackPairStateManagerProvider = seatbackPairStateManagerProvider;
  }

  @Override
  public PairStateManager get() {
    return provideInstance(module, appConfigProvider, pairingManagerProvider, seatbackPairStateManagerProvider);
  }

  public static PairStateManager provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<SeatbackPairStateManager> seatbackPairStateManagerProvider) {
    // Providers are asked left to right: configuration, then pairing manager, then seatback
    // manager. An exception from any one of them means the module method is never called.
    return proxyProvidesPairStateManager(module, appConfigProvider.get(), pairingManagerProvider.get(), seatbackPairStateManagerProvider.get());
  }

  public static AppModule_ProvidesPairStateManagerFactory create(AppModule module,
      Provider<AppConfiguration> appConfigProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<SeatbackPairStateManager> seatbackPairStateManagerProvider) {
    // Equivalent to calling the constructor with the same four arguments.
    return new AppModule_ProvidesPairStateManagerFactory(module, appConfigProvider, pairingManagerProvider, seatbackPairStateManagerProvider);
  }

  public static PairStateManager proxyProvidesPairStateManager(AppModule instance,
      AppConfiguration appConfig, PairingManager pairingManager,
      SeatbackPairStateManager seatbackPairStateManager) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // returning a null PairStateManager.
    return Preconditions.checkNotNull(instance.providesPairStateManager(appConfig, pairingManager, seatbackPairStateManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for PairingModeManager. create stores the AppConfiguration provider, get
 * delegates to provideInstance, which resolves the configuration and constructs a new manager, and
 * newPairingModeManager does the same from an instance the caller already holds.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingModeManager_Factory implements Factory<PairingModeManager> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public PairingModeManager_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PairingModeManager get() {
    return provideInstance(appConfigurationProvider);
  }

  public static PairingModeManager provideInstance(
      Provider<AppConfiguration> appConfigurationProvider) {
    // The factory does not cache, so each call reads the pairing mode afresh from the
    // configuration into a new manager.
    return new PairingModeManager(appConfigurationProvider.get());
  }

  public static PairingModeManager_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PairingModeManager_Factory(appConfigurationProvider);
  }

  public static PairingModeManager newPairingModeManager(AppConfiguration appConfiguration) {
    return new PairingModeManager(appConfiguration);
  }
}

/*
 * Lets Dagger build a ParentalIndicatorDelegateFactory from Providers of its two constructor
 * dependencies. get() resolves both providers and calls the @Inject constructor. The static create
 * and newParentalIndicatorDelegateFactory methods offer the same construction for callers that
 * hold providers or ready-made values.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.system.ParentalControlsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentalIndicatorDelegateFactory_Factory implements Factory<ParentalIndicatorDelegateFactory> {
  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public ParentalIndicatorDelegateFactory_Factory(
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ParentalIndicatorDelegateFactory get() {
    // Does no caching: each get() calls both providers again and builds a new
    // ParentalIndicatorDelegateFactory. Any sharing must come from scoping done outside this
    // class.
    return provideInstance(parentalControlsManagerProvider, appConfigurationProvider);
  }

  public static ParentalIndicatorDelegateFactory provideInstance(
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Resolves the manager before the configuration, so a failing manager binding stops the
    // configuration from ever being requested.
    return new ParentalIndicatorDelegateFactory(parentalControlsManagerProvider.get(), appConfigurationProvider.get());
  }

  /**
   * Only stores the two providers; nothing is resolved until get() is called.
   */
  public static ParentalIndicatorDelegateFactory_Factory create(
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ParentalIndicatorDelegateFactory_Factory(parentalControlsManagerProvider, appConfigurationProvider);
  }

  /**
   * Takes ready values instead of Providers and calls the constructor directly, so no provider is
   * involved at all.
   */
  public static ParentalIndicatorDelegateFactory newParentalIndicatorDelegateFactory(
      ParentalControlsManager parentalControlsManager, AppConfiguration appConfiguration) {
    return new ParentalIndicatorDelegateFactory(parentalControlsManager, appConfiguration);
  }
}

/*
 * Dagger factory that builds a NavDrawerModuleInflator from four providers. get calls
 * provideInstance, which takes one value from each provider and passes them to the inflator's
 * constructor. The factory keeps no instance, so each get builds a new inflator. create bundles
 * the providers, and newNavDrawerModuleInflator builds from values the caller already holds.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import aero.panasonic.companion.model.system.PairingAvailabilityProvider;
import aero.panasonic.companion.userdata.UserInfoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavDrawerModuleInflator_Factory implements Factory<NavDrawerModuleInflator> {
  private final Provider<UserInfoManager> userInfoManagerProvider;

  private final Provider<ScrollOffset> scrollOffsetProvider;

  /**
   * Despite the field name, this is a Provider of PairingAvailabilityProvider, not the
   * availability provider itself; call get to obtain one.
   */
  private final Provider<PairingAvailabilityProvider> pairingAvailabilityProvider;

  private final Provider<PairingModuleFactory> pairingModuleFactoryProvider;

  public NavDrawerModuleInflator_Factory(Provider<UserInfoManager> userInfoManagerProvider, Provider<ScrollOffset> scrollOffsetProvider, Provider<PairingAvailabilityProvider> pairingAvailabilityProvider, Provider<PairingModuleFactory> pairingModuleFactoryProvider) {  
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.scrollOffsetProvider = scrollOffsetProvider;
    this.pairingAvailabilityProvider = pairingAvailabilityProvider;
    this.pairingModuleFactoryProvider = pairingModuleFactoryProvider;
  }

  @Override
  public NavDrawerModuleInflator get() {  
    return provideInstance(userInfoManagerProvider, scrollOffsetProvider, pairingAvailabilityProvider, pairingModuleFactoryProvider);
  }

  public static NavDrawerModuleInflator provideInstance(Provider<UserInfoManager> userInfoManagerProvider, Provider<ScrollOffset> scrollOffsetProvider, Provider<PairingAvailabilityProvider> pairingAvailabilityProvider, Provider<PairingModuleFactory> pairingModuleFactoryProvider) {  
    // Providers are asked in constructor argument order; if any get throws, no inflator is built.
    return new NavDrawerModuleInflator(userInfoManagerProvider.get(), scrollOffsetProvider.get(), pairingAvailabilityProvider.get(), pairingModuleFactoryProvider.get());
  }

  public static NavDrawerModuleInflator_Factory create(Provider<UserInfoManager> userInfoManagerProvider, Provider<ScrollOffset> scrollOffsetProvider, Provider<PairingAvailabilityProvider> pairingAvailabilityProvider, Provider<PairingModuleFactory> pairingModuleFactoryProvider) {  
    // Only stores the providers; no dependency is resolved until get runs.
    return new NavDrawerModuleInflator_Factory(userInfoManagerProvider, scrollOffsetProvider, pairingAvailabilityProvider, pairingModuleFactoryProvider);
  }

  public static NavDrawerModuleInflator newNavDrawerModuleInflator(UserInfoManager userInfoManager, ScrollOffset scrollOffset, PairingAvailabilityProvider pairingAvailabilityProvider, PairingModuleFactory pairingModuleFactory) {  
    // Skips the providers entirely, for callers that already hold the four dependencies.
    return new NavDrawerModuleInflator(userInfoManager, scrollOffset, pairingAvailabilityProvider, pairingModuleFactory);
  }
}

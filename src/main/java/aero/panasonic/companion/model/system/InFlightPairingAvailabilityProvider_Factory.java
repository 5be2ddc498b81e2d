/*
 * Dagger factory for InFlightPairingAvailabilityProvider, which takes a
 * ServiceDiscoveryInitializer and a NetworkDao. get forwards the two stored providers to
 * provideInstance, which resolves them and constructs the object. create and
 * newInFlightPairingAvailabilityProvider are the provider-based and instance-based entry points.
 * The factory caches nothing, so each get builds anew.
 */
package aero.panasonic.companion.model.system;

import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InFlightPairingAvailabilityProvider_Factory implements Factory<InFlightPairingAvailabilityProvider> {
  private final Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public InFlightPairingAvailabilityProvider_Factory(
      Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider,
      Provider<NetworkDao> networkDaoProvider) {  
    this.serviceDiscoveryInitializerProvider = serviceDiscoveryInitializerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public InFlightPairingAvailabilityProvider get() {  
    return provideInstance(serviceDiscoveryInitializerProvider, networkDaoProvider);
  }

  public static InFlightPairingAvailabilityProvider provideInstance(Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider, Provider<NetworkDao> networkDaoProvider) {  
    // The initializer provider is resolved first and the network DAO provider second, matching the
    // constructor's parameter order.
    return new InFlightPairingAvailabilityProvider(serviceDiscoveryInitializerProvider.get(), networkDaoProvider.get());
  }

  public static InFlightPairingAvailabilityProvider_Factory create(
      Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider,
      Provider<NetworkDao> networkDaoProvider) {  
    return new InFlightPairingAvailabilityProvider_Factory(serviceDiscoveryInitializerProvider, networkDaoProvider);
  }

  public static InFlightPairingAvailabilityProvider newInFlightPairingAvailabilityProvider(
      ServiceDiscoveryInitializer serviceDiscoveryInitializer, NetworkDao networkDao) {  
    return new InFlightPairingAvailabilityProvider(serviceDiscoveryInitializer, networkDao);
  }
}

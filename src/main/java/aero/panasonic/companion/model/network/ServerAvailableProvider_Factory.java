/*
 * Builds ServerAvailableProvider instances for Dagger from a provider of
 * ServiceDiscoveryInitializer. The factory holds that provider and reads it only when get or
 * provideInstance runs, so each call creates a new ServerAvailableProvider around whatever
 * initializer the binding returns at that time. newServerAvailableProvider takes an initializer
 * directly.
 */
package aero.panasonic.companion.model.network;

import aero.panasonic.companion.model.system.ServiceDiscoveryInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerAvailableProvider_Factory implements Factory<ServerAvailableProvider> {
  private final Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider;

  public ServerAvailableProvider_Factory(
      Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider) {
    this.serviceDiscoveryInitializerProvider = serviceDiscoveryInitializerProvider;
  }

  @Override
  public ServerAvailableProvider get() {
    return provideInstance(serviceDiscoveryInitializerProvider);
  }

  public static ServerAvailableProvider provideInstance(
      Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider) {
    // Whether successive instances share one initializer depends on that binding's scope, not on
    // this factory.
    return new ServerAvailableProvider(serviceDiscoveryInitializerProvider.get());
  }

  public static ServerAvailableProvider_Factory create(
      Provider<ServiceDiscoveryInitializer> serviceDiscoveryInitializerProvider) {
    return new ServerAvailableProvider_Factory(serviceDiscoveryInitializerProvider);
  }

  public static ServerAvailableProvider newServerAvailableProvider(
      ServiceDiscoveryInitializer serviceDiscoveryInitializer) {
    return new ServerAvailableProvider(serviceDiscoveryInitializer);
  }
}

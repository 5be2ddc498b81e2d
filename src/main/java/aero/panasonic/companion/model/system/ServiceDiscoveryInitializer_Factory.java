/*
 * Dagger factory that builds ServiceDiscoveryInitializer from a Context and an InFlight instance.
 * get forwards to provideInstance, which resolves both providers and constructs the object. create
 * wraps the providers, and newServiceDiscoveryInitializer accepts the two values directly.
 */
package aero.panasonic.companion.model.system;

import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceDiscoveryInitializer_Factory implements Factory<ServiceDiscoveryInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  public ServiceDiscoveryInitializer_Factory(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {  
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
  }

  @Override
  public ServiceDiscoveryInitializer get() {  
    return provideInstance(contextProvider, inFlightProvider);
  }

  public static ServiceDiscoveryInitializer provideInstance(Provider<Context> contextProvider, Provider<InFlight> inFlightProvider) {  
    // The Context is resolved before InFlight, matching the constructor order. No result is kept,
    // so repeated calls build separate initializers.
    return new ServiceDiscoveryInitializer(contextProvider.get(), inFlightProvider.get());
  }

  public static ServiceDiscoveryInitializer_Factory create(
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider) {  
    return new ServiceDiscoveryInitializer_Factory(contextProvider, inFlightProvider);
  }

  public static ServiceDiscoveryInitializer newServiceDiscoveryInitializer(
      Context context, InFlight inFlight) {  
    return new ServiceDiscoveryInitializer(context, inFlight);
  }
}

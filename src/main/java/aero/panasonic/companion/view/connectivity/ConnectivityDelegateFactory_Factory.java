/*
 * Dagger factory for ConnectivityDelegateFactory, which needs four dependencies. An instance keeps
 * one Provider per dependency and resolves all four on each get, so every get builds a new
 * ConnectivityDelegateFactory. The static create only wraps Providers into such a factory.
 * newConnectivityDelegateFactory builds the object directly from values the caller already holds.
 */
package aero.panasonic.companion.view.connectivity;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityDelegateFactory_Factory implements Factory<ConnectivityDelegateFactory> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<NetworkConnectivityReceiver> connectivityReceiverProvider;

  public ConnectivityDelegateFactory_Factory(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> connectivityReceiverProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.connectivityReceiverProvider = connectivityReceiverProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers. Nothing is cached here, so two calls
   * return two distinct objects.
   */
  @Override
  public ConnectivityDelegateFactory get() {
    return provideInstance(
        appConfigurationProvider, pairingManagerProvider, networkDaoProvider, connectivityReceiverProvider);
  }

  public static ConnectivityDelegateFactory provideInstance(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> connectivityReceiverProvider) {
    // Java evaluates arguments left to right, so each Provider.get runs once, in
    // constructor-parameter order. Whether the values are shared or fresh depends on each
    // provider.
    return new ConnectivityDelegateFactory(
        appConfigurationProvider.get(),
        pairingManagerProvider.get(),
        networkDaoProvider.get(),
        connectivityReceiverProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called, so dependencies that are
   * costly to create stay lazy until then.
   */
  public static ConnectivityDelegateFactory_Factory create(
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> connectivityReceiverProvider) {
    return new ConnectivityDelegateFactory_Factory(
        appConfigurationProvider, pairingManagerProvider, networkDaoProvider, connectivityReceiverProvider);
  }

  /**
   * Skips Providers entirely, for code that already holds all four dependencies and just needs the
   * constructor call.
   */
  public static ConnectivityDelegateFactory newConnectivityDelegateFactory(
      AppConfiguration appConfiguration,
      PairingManager pairingManager,
      NetworkDao networkDao,
      NetworkConnectivityReceiver connectivityReceiver) {
    return new ConnectivityDelegateFactory(appConfiguration, pairingManager, networkDao, connectivityReceiver);
  }
}

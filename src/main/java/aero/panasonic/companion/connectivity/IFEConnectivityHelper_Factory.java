/*
 * Dagger factory that builds IFEConnectivityHelper from five providers: context, network DAO,
 * connectivity receiver, app configuration and current flight info. create stores the providers.
 * get resolves each provider and calls the helper's constructor through provideInstance.
 * newIFEConnectivityHelper builds a helper directly from values that are already resolved. Nothing
 * is cached here, so each get call yields a new helper, and any sharing has to come from the
 * component that uses this factory.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IFEConnectivityHelper_Factory implements Factory<IFEConnectivityHelper> {
  /**
   * Providers are held without being resolved, so the dependencies are fetched again at each get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<NetworkConnectivityReceiver> networkConnectivityReceiverProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<CurrentFlightInfoProvider> currentFlightInfoProvider;

  public IFEConnectivityHelper_Factory(
      Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> networkConnectivityReceiverProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentFlightInfoProvider> currentFlightInfoProvider) {
    this.contextProvider = contextProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.networkConnectivityReceiverProvider = networkConnectivityReceiverProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.currentFlightInfoProvider = currentFlightInfoProvider;
  }

  @Override
  public IFEConnectivityHelper get() {
    // Each call resolves all five providers again and returns a new helper.
    return provideInstance(contextProvider, networkDaoProvider, networkConnectivityReceiverProvider, appConfigurationProvider, currentFlightInfoProvider);
  }

  public static IFEConnectivityHelper provideInstance(
      Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> networkConnectivityReceiverProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentFlightInfoProvider> currentFlightInfoProvider) {
    // The provider get calls run in argument order, context first. Their results go positionally
    // to the constructor, so this order must match the constructor's parameters.
    return new IFEConnectivityHelper(contextProvider.get(), networkDaoProvider.get(), networkConnectivityReceiverProvider.get(), appConfigurationProvider.get(), currentFlightInfoProvider.get());
  }

  public static IFEConnectivityHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<NetworkConnectivityReceiver> networkConnectivityReceiverProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentFlightInfoProvider> currentFlightInfoProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new IFEConnectivityHelper_Factory(contextProvider, networkDaoProvider, networkConnectivityReceiverProvider, appConfigurationProvider, currentFlightInfoProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold every dependency.
   */
  public static IFEConnectivityHelper newIFEConnectivityHelper(Context context, NetworkDao networkDao, NetworkConnectivityReceiver networkConnectivityReceiver, AppConfiguration appConfiguration, CurrentFlightInfoProvider currentFlightInfoProvider) {
    return new IFEConnectivityHelper(context, networkDao, networkConnectivityReceiver, appConfiguration, currentFlightInfoProvider);
  }
}

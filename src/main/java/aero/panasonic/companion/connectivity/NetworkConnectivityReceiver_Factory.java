/*
 * Dagger factory for NetworkConnectivityReceiver, which needs no dependencies. One shared factory
 * serves every caller, while each get still builds a new receiver.
 */
package aero.panasonic.companion.connectivity;

import dagger.internal.Factory;

public final class NetworkConnectivityReceiver_Factory implements Factory<NetworkConnectivityReceiver> {
  /**
   * The factory holds no state, so create hands out this single eager instance.
   */
  private static final NetworkConnectivityReceiver_Factory INSTANCE = new NetworkConnectivityReceiver_Factory();

  @Override
  public NetworkConnectivityReceiver get() {
    return provideInstance();
  }

  public static NetworkConnectivityReceiver provideInstance() {
    return new NetworkConnectivityReceiver();
  }

  public static NetworkConnectivityReceiver_Factory create() {
    return INSTANCE;
  }

  public static NetworkConnectivityReceiver newNetworkConnectivityReceiver() {
    return new NetworkConnectivityReceiver();
  }
}

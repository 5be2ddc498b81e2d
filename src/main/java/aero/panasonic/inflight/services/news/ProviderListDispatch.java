package aero.panasonic.inflight.services.news;

import java.util.List;

/**
 * A runnable implementation to return a list of ProviderV1s to the originating thread.
 */
final class ProviderListDispatch implements Runnable {

  // This request's callback.
  private NewsV1.ProviderRequestListener listener;

  // The ProviderV1s that were received.
  private List providers;

  /**
   * Constructor.
   */
  ProviderListDispatch(final NewsV1.ProviderRequestListener listener, final List providers) {
    // The list is stored as given and passed on untouched when run() is called.
    this.listener = listener;
    this.providers = providers;
  }

  /**
   * Dispatches the ProviderV1s to the callback.
   */
  @Override
  public final void run() {
    // An empty list still reaches the listener.
    listener.onProviderReceived(providers);
  }
}

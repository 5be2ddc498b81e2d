/*
 * Runnable that tells the callback's controller's ready listener that flight data is ready, doing
 * nothing while no listener is set.
 */
package aero.panasonic.inflight.services.flightdata.v2;

final class BundleReadyNotifier
  implements Runnable
{
  private FlightDataCallback callback;
  
  BundleReadyNotifier(FlightDataCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    if (this.callback.controller.readyListener == null) {
      return;
    }
    // The listener stays set after this call, so a later run notifies it again.
    this.callback.controller.readyListener.onFlightDataReady();
  }
}

package aero.panasonic.inflight.services.flightdata.v2;

final class DataReadyNotifier
  implements Runnable
{
  private ParseThread parseThread;
  
  DataReadyNotifier(ParseThread parseThread)
  {
    this.parseThread = parseThread;
  }
  
  @Override
  public final void run()
  {
    // Ready is delivered before the ready listener is cleared, both in the same posted task.
    if (this.parseThread.callback.controller.readyListener == null) {
      return;
    }
    this.parseThread.callback.controller.readyListener.onFlightDataReady();
    this.parseThread.callback.controller.readyListener = null;
  }
}

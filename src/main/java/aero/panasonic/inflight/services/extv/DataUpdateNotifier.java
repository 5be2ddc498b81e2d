/*
 * A Runnable that, when run, calls onDataUpdate on the data update listener held in the given
 * EPGController's package-visible field.
 */
package aero.panasonic.inflight.services.extv;

/** Notifies the controller's data update listener. */
final class DataUpdateNotifier implements Runnable {

  private EPGController controller;

  DataUpdateNotifier(EPGController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    controller.dataUpdateListener.onDataUpdate();
  }
}

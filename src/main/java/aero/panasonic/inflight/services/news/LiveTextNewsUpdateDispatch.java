package aero.panasonic.inflight.services.news;

final class LiveTextNewsUpdateDispatch
  implements Runnable
{
  private NewsController.IfeServiceConnection connection;

  LiveTextNewsUpdateDispatch(NewsController.IfeServiceConnection connection) {
    this.connection = connection;
  }
  
  public final void run()
  {
    // Checked at run time, since updateListener may be cleared between posting and running.
    if (connection.controller.updateListener != null) {
      connection.controller.updateListener.onLiveTextNewsUpdated();
    }
  }
}

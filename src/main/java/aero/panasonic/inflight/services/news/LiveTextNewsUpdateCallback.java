package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback;

import android.os.RemoteException;

class LiveTextNewsUpdateCallback
  extends ILiveTextNewsUpdateCallback.Stub
{
  final NewsController.IfeServiceConnection connection;

  LiveTextNewsUpdateCallback(NewsController.IfeServiceConnection connection) {
    this.connection = connection;
  }
  
  /**
   * Called on a binder thread. The update is re-posted through mainHandler so the listener runs on
   * that thread instead.
   */
  public void onLiveTextNewsUpdated(String message)
    throws RemoteException
  {
    if (connection.controller.mainHandler != null) {
      connection.controller.mainHandler.post(new Runnable()
      {
        public final void run()
        {
          // Checked again when the task runs, since updateListener may be cleared after
          // posting.
          if (connection.controller.updateListener != null) {
            connection.controller.updateListener.onLiveTextNewsUpdated();
          }
        }
      });
    }
  }
}

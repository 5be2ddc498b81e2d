package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback;

import android.os.RemoteException;

class NewsController$getHeadline$1
  extends ILiveTextNewsUpdateCallback.Stub
{
  final NewsController.getHeadline headline;

  NewsController$getHeadline$1(NewsController.getHeadline paramgetHeadline) {
    headline = paramgetHeadline;
  }
  
  /**
   * Called on a binder thread. The update is re-posted through getParentId so the listener runs on
   * that thread instead.
   */
  public void onLiveTextNewsUpdated(String paramString)
    throws RemoteException
  {
    if (headline.this$0.getParentId != null) {
      headline.this$0.getParentId.post(new Runnable()
      {
        public final void run()
        {
          // Checked again when the task runs, since getSubCategoryIds may be cleared after
          // posting.
          if (headline.this$0.getSubCategoryIds != null) {
            headline.this$0.getSubCategoryIds.onLiveTextNewsUpdated();
          }
        }
      });
    }
  }
}

package aero.panasonic.inflight.services.news;

final class NewsController$getHeadline$4
  implements Runnable
{
  private NewsController.getHeadline headline;

  NewsController$getHeadline$4(NewsController.getHeadline paramgetHeadline) {
    headline = paramgetHeadline;
  }
  
  public final void run()
  {
    // Checked at run time, since getSubCategoryIds may be cleared between posting and running.
    if (headline.this$0.getSubCategoryIds != null) {
      headline.this$0.getSubCategoryIds.onLiveTextNewsUpdated();
    }
  }
}

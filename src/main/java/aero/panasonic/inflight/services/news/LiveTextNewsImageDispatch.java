package aero.panasonic.inflight.services.news;

import android.graphics.Bitmap;

/**
 * A runnable implementation to return a single live text news image to the listener's
 * thread.
 */
final class LiveTextNewsImageDispatch implements Runnable {

  // This request's callback.
  private NewsV1.LiveTextNewsImageRequestListener listener;

  // The image that was received.
  private Bitmap bitmap;

  // The requested URL.
  private String url;

  /**
   * Constructor.
   */
  LiveTextNewsImageDispatch(final NewsV1.LiveTextNewsImageRequestListener liveTextNewsImageRequestListener,
                            final Bitmap bitmap, final String url) {
    // All three values are kept unchanged until run() hands them to the listener; bitmap and url
    // may be null.
    this.listener = liveTextNewsImageRequestListener;
    this.bitmap = bitmap;
    this.url = url;
  }

  /**
   * Dispatches the image to the callback.
   */
  @Override
  public final void run() {
    // A null listener would throw here. LiveTextNewsImageRequest only builds this after it has
    // checked its listener.
    listener.onLiveTextNewsImageReceived(bitmap, url);
  }
}

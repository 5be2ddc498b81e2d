/*
 * Supplies VideoQueueLauncher instances to Dagger from a Context provider. create stores the
 * provider, get resolves it and builds a new launcher on each call, and newVideoQueueLauncher
 * builds one directly from a Context.
 */
package aero.panasonic.seatback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoQueueLauncher_Factory implements Factory<VideoQueueLauncher> {
  private final Provider<Context> contextProvider;

  public VideoQueueLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoQueueLauncher get() {
    return provideInstance(contextProvider);
  }

  /**
   * Calls the provider's get once for each launcher built.
   */
  public static VideoQueueLauncher provideInstance(Provider<Context> contextProvider) {
    return new VideoQueueLauncher(contextProvider.get());
  }

  public static VideoQueueLauncher_Factory create(Provider<Context> contextProvider) {
    return new VideoQueueLauncher_Factory(contextProvider);
  }

  public static VideoQueueLauncher newVideoQueueLauncher(Context context) {
    return new VideoQueueLauncher(context);
  }
}

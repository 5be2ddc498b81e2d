/*
 * Dagger factory for the queue launcher. It holds one provider per constructor dependency and, on
 * each get(), resolves all four providers and constructs a new launcher. The static create stores
 * providers without resolving them, and newQueueLauncher builds directly from values already
 * resolved.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueLauncher_Factory implements Factory<QueueLauncher> {
  /**
   * Providers are kept and queried on each get(), not once at construction.
   */
  private final Provider<UiExecutor> foregroundExecutorProvider;
  private final Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider;
  private final Provider<VideoQueueLauncher> videoQueueLauncherProvider;
  private final Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider;

  public QueueLauncher_Factory(Provider<UiExecutor> foregroundExecutorProvider,
      Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider,
      Provider<VideoQueueLauncher> videoQueueLauncherProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider) {
    this.foregroundExecutorProvider = foregroundExecutorProvider;
    this.audioQueueLauncherFactoryProvider = audioQueueLauncherFactoryProvider;
    this.videoQueueLauncherProvider = videoQueueLauncherProvider;
    this.mediaPlayerControlListenerProvider = mediaPlayerControlListenerProvider;
  }

  @Override
  public QueueLauncher get() {
    return provideInstance(
        foregroundExecutorProvider,
        audioQueueLauncherFactoryProvider,
        videoQueueLauncherProvider,
        mediaPlayerControlListenerProvider);
  }

  public static QueueLauncher provideInstance(
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider,
      Provider<VideoQueueLauncher> videoQueueLauncherProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider) {
    // Providers are resolved in constructor-argument order, each exactly once per call, so a
    // provider that builds new objects yields fresh ones for every launcher made here.
    return new QueueLauncher(
        foregroundExecutorProvider.get(),
        audioQueueLauncherFactoryProvider.get(),
        videoQueueLauncherProvider.get(),
        mediaPlayerControlListenerProvider.get());
  }

  /**
   * Nothing is resolved here, so a provider that fails does so only later, when get() is called.
   */
  public static QueueLauncher_Factory create(
      Provider<UiExecutor> foregroundExecutorProvider,
      Provider<AudioQueueLauncherFactory> audioQueueLauncherFactoryProvider,
      Provider<VideoQueueLauncher> videoQueueLauncherProvider,
      Provider<MediaPlayerControlListener> mediaPlayerControlListenerProvider) {
    return new QueueLauncher_Factory(
        foregroundExecutorProvider,
        audioQueueLauncherFactoryProvider,
        videoQueueLauncherProvider,
        mediaPlayerControlListenerProvider);
  }

  /**
   * The video dependency is typed Object and cast on use, so passing anything other than a
   * VideoQueueLauncher throws ClassCastException when this method runs; null passes the cast.
   */
  public static QueueLauncher newQueueLauncher(
      UiExecutor foregroundExecutor,
      AudioQueueLauncherFactory audioQueueLauncherFactory,
      Object videoLaunchManager,
      MediaPlayerControlListener mediaPlayerControlListener) {
    return new QueueLauncher(
        foregroundExecutor,
        audioQueueLauncherFactory,
        (VideoQueueLauncher) videoLaunchManager,
        mediaPlayerControlListener);
  }
}

/*
 * Dagger members injector for AodNotificationService. It holds one provider for each of the six
 * @Inject fields, and injectMembers assigns each field from its provider's get(). The fields are
 * package-private, which is why the injector is in the same package. The static inject methods set
 * one field each, so each field can also be assigned on its own.
 */
package aero.panasonic.companion.view.music;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.dao.MediaDao;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AodNotificationService_MembersInjector
    implements MembersInjector<AodNotificationService> {
  /**
   * Each provider is read only when injectMembers runs, not when the injector is built. Whether
   * get() returns a shared or a new object depends on how the provider is scoped.
   */
  private final Provider<AudioPlaybackStateManager> audioStatePlaybackManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  public AodNotificationService_MembersInjector(
      Provider<AudioPlaybackStateManager> audioStatePlaybackManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ImageHelper> imageHelperProvider) {
    this.audioStatePlaybackManagerProvider = audioStatePlaybackManagerProvider;
    this.picassoProvider = picassoProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.imageHelperProvider = imageHelperProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these providers.
   */
  public static MembersInjector<AodNotificationService> create(
      Provider<AudioPlaybackStateManager> audioStatePlaybackManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider,
      Provider<MediaDao> mediaDaoProvider,
      Provider<ImageHelper> imageHelperProvider) {
    return new AodNotificationService_MembersInjector(
        audioStatePlaybackManagerProvider,
        picassoProvider,
        backgroundExecutorProvider,
        uiExecutorProvider,
        mediaDaoProvider,
        imageHelperProvider);
  }

  /**
   * Each call pulls a value from every provider and assigns all six fields in declaration order.
   */
  @Override
  public void injectMembers(AodNotificationService instance) {
    injectAudioStatePlaybackManager(instance, audioStatePlaybackManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
    injectUiExecutor(instance, uiExecutorProvider.get());
    injectMediaDao(instance, mediaDaoProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
  }

  /**
   * Assigns the field directly and does no null check.
   */
  public static void injectAudioStatePlaybackManager(
      AodNotificationService instance, AudioPlaybackStateManager audioStatePlaybackManager) {
    instance.audioStatePlaybackManager = audioStatePlaybackManager;
  }

  public static void injectPicasso(
      AodNotificationService instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBackgroundExecutor(
      AodNotificationService instance, Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }

  public static void injectUiExecutor(
      AodNotificationService instance, UiExecutor uiExecutor) {
    instance.uiExecutor = uiExecutor;
  }

  public static void injectMediaDao(
      AodNotificationService instance, MediaDao mediaDao) {
    instance.mediaDao = mediaDao;
  }

  public static void injectImageHelper(
      AodNotificationService instance, ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }
}

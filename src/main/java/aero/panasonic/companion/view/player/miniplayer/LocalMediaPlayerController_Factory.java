/*
 * Builds LocalMediaPlayerController objects from four providers: an Android Context, an audio
 * playback state manager, a volume control handler and network access. create stores the
 * providers, and get resolves all four through provideInstance and constructs a new controller on
 * each call. newLocalMediaPlayerController builds one from values already in hand.
 */
package aero.panasonic.companion.view.player.miniplayer;

import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.seatback.VolumeControlHandler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalMediaPlayerController_Factory implements Factory<LocalMediaPlayerController> {
  /**
   * Whichever Context this provider yields is passed straight to the controller, so which Context
   * the controller holds is decided by the binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider;

  private final Provider<VolumeControlHandler> volumeControlHandlerProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public LocalMediaPlayerController_Factory(Provider<Context> contextProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<VolumeControlHandler> volumeControlHandlerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    this.contextProvider = contextProvider;
    this.audioPlaybackStateManagerProvider = audioPlaybackStateManagerProvider;
    this.volumeControlHandlerProvider = volumeControlHandlerProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public LocalMediaPlayerController get() {
    // No caching: each call returns a new controller, so sharing one controller must be arranged
    // by whoever calls get.
    return provideInstance(contextProvider, audioPlaybackStateManagerProvider, volumeControlHandlerProvider, networkDaoProvider);
  }

  public static LocalMediaPlayerController provideInstance(Provider<Context> contextProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<VolumeControlHandler> volumeControlHandlerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    return new LocalMediaPlayerController(contextProvider.get(), audioPlaybackStateManagerProvider.get(), volumeControlHandlerProvider.get(), networkDaoProvider.get());
  }

  public static LocalMediaPlayerController_Factory create(Provider<Context> contextProvider,
      Provider<AudioPlaybackStateManager> audioPlaybackStateManagerProvider,
      Provider<VolumeControlHandler> volumeControlHandlerProvider,
      Provider<NetworkDao> networkDaoProvider) {
    // Only stores the providers; none is resolved until get runs.
    return new LocalMediaPlayerController_Factory(contextProvider, audioPlaybackStateManagerProvider, volumeControlHandlerProvider, networkDaoProvider);
  }

  /**
   * Bypasses the providers; the caller chooses the Context and the other collaborators the
   * controller will hold.
   */
  public static LocalMediaPlayerController newLocalMediaPlayerController(Context context,
      AudioPlaybackStateManager audioPlaybackStateManager,
      VolumeControlHandler volumeControlHandler, NetworkDao networkDao) {
    return new LocalMediaPlayerController(context, audioPlaybackStateManager, volumeControlHandler, networkDao);
  }
}

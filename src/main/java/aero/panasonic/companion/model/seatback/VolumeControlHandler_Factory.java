/*
 * Creates VolumeControlHandler objects for Dagger from providers of AudioManager, Context and
 * Handler. get() hands the stored providers to provideInstance, which resolves each one once and
 * calls the constructor. This factory keeps no instance itself. Any single shared instance comes
 * from the component's scope, not from this class.
 */
package aero.panasonic.companion.model.seatback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeControlHandler_Factory implements Factory<VolumeControlHandler> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public VolumeControlHandler_Factory(Provider<AudioManager> audioManagerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public VolumeControlHandler get() {
    return provideInstance(audioManagerProvider, contextProvider, handlerProvider);
  }

  public static VolumeControlHandler provideInstance(Provider<AudioManager> audioManagerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    // Providers are resolved in constructor argument order: AudioManager, then Context, then
    // Handler.
    return new VolumeControlHandler(audioManagerProvider.get(), contextProvider.get(), handlerProvider.get());
  }

  public static VolumeControlHandler_Factory create(Provider<AudioManager> audioManagerProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new VolumeControlHandler_Factory(audioManagerProvider, contextProvider, handlerProvider);
  }

  /**
   * Builds from ready values and bypasses all three providers.
   */
  public static VolumeControlHandler newVolumeControlHandler(AudioManager audioManager,
      Context context, Handler handler) {
    return new VolumeControlHandler(audioManager, context, handler);
  }
}

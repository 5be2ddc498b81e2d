/*
 * Supplies an Android AudioManager that AppModule obtains from a Context. The Context is resolved
 * from its provider at each get and passed to the module method, whose result must be non-null.
 */
package aero.panasonic.companion.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAndroidAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAndroidAudioManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AudioManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // Resolving the Context here, not in the constructor, defers it until an AudioManager is
    // actually requested.
    return proxyProvidesAndroidAudioManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesAndroidAudioManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAndroidAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager proxyProvidesAndroidAudioManager(AppModule instance,
      Context context) {
    // A null AudioManager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesAndroidAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a MediaPlayerControlListener from three dependencies: an AppConfiguration, an Android
 * Context and a Jackson ObjectMapper. The factory passes them to
 * AppModule.providesMediaPlayerControlListener. The instance method get() forwards its stored
 * module and providers to the static provideInstance. That method pulls one value from each
 * provider and hands them to proxyProvidesMediaPlayerControlListener, which makes the module call
 * and checks the result for null. create does the same as the constructor, for callers that prefer
 * a static entry point.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesMediaPlayerControlListenerFactory implements Factory<MediaPlayerControlListener> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigProvider;

  private final Provider<Context> contextProvider;

  /**
   * All three providers are asked once per get() call. Nothing is cached in this class, so
   * repeated calls invoke the module method again.
   */
  private final Provider<ObjectMapper> objMapperProvider;

  public AppModule_ProvidesMediaPlayerControlListenerFactory(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider,
      Provider<ObjectMapper> objMapperProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.contextProvider = contextProvider;
    this.objMapperProvider = objMapperProvider;
  }

  @Override
  public MediaPlayerControlListener get() {
    return provideInstance(module, appConfigProvider, contextProvider, objMapperProvider);
  }

  public static MediaPlayerControlListener provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider,
      Provider<ObjectMapper> objMapperProvider) {
    // Java evaluates these arguments left to right. The configuration is resolved first, then the
    // context, then the mapper. If a provider throws, the later providers are never asked.
    return proxyProvidesMediaPlayerControlListener(module, appConfigProvider.get(), contextProvider.get(), objMapperProvider.get());
  }

  public static AppModule_ProvidesMediaPlayerControlListenerFactory create(AppModule module,
      Provider<AppConfiguration> appConfigProvider, Provider<Context> contextProvider,
      Provider<ObjectMapper> objMapperProvider) {
    return new AppModule_ProvidesMediaPlayerControlListenerFactory(module, appConfigProvider, contextProvider, objMapperProvider);
  }

  public static MediaPlayerControlListener proxyProvidesMediaPlayerControlListener(
      AppModule instance, AppConfiguration appConfig, Context context, ObjectMapper objMapper) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of a null listener.
    return Preconditions.checkNotNull(instance.providesMediaPlayerControlListener(appConfig, context, objMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

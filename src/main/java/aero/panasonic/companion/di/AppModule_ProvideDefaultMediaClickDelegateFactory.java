/*
 * Dagger factory that produces the DefaultMediaClickDelegate from AppModule, which receives a
 * MediaLauncherFactory and a Context. create captures the module and the two providers. get
 * resolves both providers and calls the module's @Provides method through the static proxy, which
 * enforces a non-null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDefaultMediaClickDelegateFactory implements Factory<DefaultMediaClickDelegate> {
  private final AppModule module;

  private final Provider<MediaLauncherFactory> mediaLauncherFactoryProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDefaultMediaClickDelegateFactory(
      AppModule module,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.mediaLauncherFactoryProvider = mediaLauncherFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultMediaClickDelegate get() {
    // No result is cached, so each get runs the module method again.
    return provideInstance(module, mediaLauncherFactoryProvider, contextProvider);
  }

  public static DefaultMediaClickDelegate provideInstance(
      AppModule module,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<Context> contextProvider) {
    // The launcher factory is resolved before the Context. The values are passed by position, so
    // their order must stay aligned with the parameters of provideDefaultMediaClickDelegate.
    return proxyProvideDefaultMediaClickDelegate(
        module, mediaLauncherFactoryProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideDefaultMediaClickDelegateFactory create(
      AppModule module,
      Provider<MediaLauncherFactory> mediaLauncherFactoryProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDefaultMediaClickDelegateFactory(
        module, mediaLauncherFactoryProvider, contextProvider);
  }

  public static DefaultMediaClickDelegate proxyProvideDefaultMediaClickDelegate(
      AppModule instance,
      MediaLauncherFactory mediaLauncherFactory,
      Context context) {
    // Throws NullPointerException with the given message when the module returns null, which
    // surfaces the problem at injection time.
    return Preconditions.checkNotNull(
        instance.provideDefaultMediaClickDelegate(mediaLauncherFactory, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

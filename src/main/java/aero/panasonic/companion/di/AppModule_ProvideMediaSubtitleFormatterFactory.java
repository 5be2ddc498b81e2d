/*
 * Supplies a DefaultMediaSubtitleFormatter from AppModule.provideMediaSubtitleFormatter. The
 * module method takes no arguments, so this factory holds only the module and has no Providers to
 * resolve.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaSubtitleFormatterFactory
    implements Factory<DefaultMediaSubtitleFormatter> {
  private final AppModule module;

  public AppModule_ProvideMediaSubtitleFormatterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DefaultMediaSubtitleFormatter get() {
    return provideInstance(module);
  }

  public static DefaultMediaSubtitleFormatter provideInstance(AppModule module) {
    return proxyProvideMediaSubtitleFormatter(module);
  }

  public static AppModule_ProvideMediaSubtitleFormatterFactory create(AppModule module) {
    return new AppModule_ProvideMediaSubtitleFormatterFactory(module);
  }

  public static DefaultMediaSubtitleFormatter proxyProvideMediaSubtitleFormatter(
      AppModule instance) {
    // Anything the formatter needs must come from the module's own state. A null return becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMediaSubtitleFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

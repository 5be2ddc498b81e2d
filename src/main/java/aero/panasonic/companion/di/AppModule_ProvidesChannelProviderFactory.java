/*
 * Supplies the LiveTVChannelProvider that AppModule builds from two channel sources, an
 * EPGChannelProvider and an ExtvMetadataChannelProvider, together with the app configuration. All
 * three inputs are held as providers and resolved only when get runs. Both channel sources are
 * therefore obtained on every call, whatever the module then does with them.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.livetv.EPGChannelProvider;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataChannelProvider;
import aero.panasonic.companion.model.media.livetv.LiveTVChannelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesChannelProviderFactory implements Factory<LiveTVChannelProvider> {
  private final AppModule module;

  private final Provider<EPGChannelProvider> epgChannelProvider;

  private final Provider<ExtvMetadataChannelProvider> extvMetadataChannelProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Only references are stored, and constructing the factory resolves none of the three
   * dependencies.
   */
  public AppModule_ProvidesChannelProviderFactory(AppModule module,
      Provider<EPGChannelProvider> epgChannelProvider,
      Provider<ExtvMetadataChannelProvider> extvMetadataChannelProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.epgChannelProvider = epgChannelProvider;
    this.extvMetadataChannelProvider = extvMetadataChannelProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public LiveTVChannelProvider get() {
    return provideInstance(module, epgChannelProvider, extvMetadataChannelProvider, appConfigurationProvider);
  }

  public static LiveTVChannelProvider provideInstance(AppModule module,
      Provider<EPGChannelProvider> epgChannelProvider,
      Provider<ExtvMetadataChannelProvider> extvMetadataChannelProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // The dependencies are resolved in this order: EPG source, then metadata source, then
    // configuration, following left-to-right argument evaluation. An exception from any of them
    // skips the later ones and the module call.
    return proxyProvidesChannelProvider(module, epgChannelProvider.get(), extvMetadataChannelProvider.get(), appConfigurationProvider.get());
  }

  public static AppModule_ProvidesChannelProviderFactory create(AppModule module,
      Provider<EPGChannelProvider> epgChannelProvider,
      Provider<ExtvMetadataChannelProvider> extvMetadataChannelProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesChannelProviderFactory(module, epgChannelProvider, extvMetadataChannelProvider, appConfigurationProvider);
  }

  public static LiveTVChannelProvider proxyProvidesChannelProvider(AppModule instance,
      EPGChannelProvider epgChannelProvider, ExtvMetadataChannelProvider extvMetadataChannelProvider,
      AppConfiguration appConfiguration) {
    // A null from the module is reported as a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.providesChannelProvider(epgChannelProvider, extvMetadataChannelProvider, appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for ExtvMetadataChannelProvider. It keeps a provider of ExtvMetadataProvider and
 * asks it for a value each time a channel provider is built.
 */
package aero.panasonic.companion.model.media.livetv;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtvMetadataChannelProvider_Factory
    implements Factory<ExtvMetadataChannelProvider> {
  private final Provider<ExtvMetadataProvider> extvMetadataProvider;

  public ExtvMetadataChannelProvider_Factory(
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    this.extvMetadataProvider = extvMetadataProvider;
  }

  @Override
  public ExtvMetadataChannelProvider get() {
    // No caching happens here, so every get() returns a new ExtvMetadataChannelProvider built on a
    // freshly provided ExtvMetadataProvider.
    return provideInstance(extvMetadataProvider);
  }

  public static ExtvMetadataChannelProvider provideInstance(
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    return new ExtvMetadataChannelProvider(extvMetadataProvider.get());
  }

  /**
   * Only stores the provider; nothing is constructed until get().
   */
  public static ExtvMetadataChannelProvider_Factory create(
      Provider<ExtvMetadataProvider> extvMetadataProvider) {
    return new ExtvMetadataChannelProvider_Factory(extvMetadataProvider);
  }

  /**
   * Uses an already obtained ExtvMetadataProvider without going through any provider.
   */
  public static ExtvMetadataChannelProvider newExtvMetadataChannelProvider(
      ExtvMetadataProvider extvMetadataProvider) {
    return new ExtvMetadataChannelProvider(extvMetadataProvider);
  }
}

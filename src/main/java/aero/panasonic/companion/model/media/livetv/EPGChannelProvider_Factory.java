/*
 * Dagger factory for EPGChannelProvider, whose single dependency is a ProgramGuideProvider
 * obtained from the wrapped provider when an instance is built.
 */
package aero.panasonic.companion.model.media.livetv;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EPGChannelProvider_Factory implements Factory<EPGChannelProvider> {
  private final Provider<ProgramGuideProvider> programGuideProvider;

  public EPGChannelProvider_Factory(Provider<ProgramGuideProvider> programGuideProvider) {
    this.programGuideProvider = programGuideProvider;
  }

  @Override
  public EPGChannelProvider get() {
    // Each call builds a new EPGChannelProvider and asks the provider for the guide again. Whether
    // that guide is shared depends on how the provider is bound.
    return provideInstance(programGuideProvider);
  }

  public static EPGChannelProvider provideInstance(
      Provider<ProgramGuideProvider> programGuideProvider) {
    return new EPGChannelProvider(programGuideProvider.get());
  }

  public static EPGChannelProvider_Factory create(
      Provider<ProgramGuideProvider> programGuideProvider) {
    return new EPGChannelProvider_Factory(programGuideProvider);
  }

  /**
   * Skips the provider and uses the given guide directly.
   */
  public static EPGChannelProvider newEPGChannelProvider(ProgramGuideProvider programGuideProvider) {
    return new EPGChannelProvider(programGuideProvider);
  }
}

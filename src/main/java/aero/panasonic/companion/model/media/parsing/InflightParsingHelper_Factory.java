/*
 * Builds InflightParsingHelper instances for Dagger from a Provider of ImageMetaProvider. get and
 * the static provideInstance ask the provider for an ImageMetaProvider and construct a new helper
 * on each call. create wraps a provider in this factory, and newInflightParsingHelper takes an
 * ImageMetaProvider directly.
 */
package aero.panasonic.companion.model.media.parsing;

import aero.panasonic.companion.model.media.ImageMetaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InflightParsingHelper_Factory implements Factory<InflightParsingHelper> {
  private final Provider<ImageMetaProvider> imageMetaProvider;

  public InflightParsingHelper_Factory(Provider<ImageMetaProvider> imageMetaProvider) {
    this.imageMetaProvider = imageMetaProvider;
  }

  @Override
  public InflightParsingHelper get() {
    return provideInstance(imageMetaProvider);
  }

  public static InflightParsingHelper provideInstance(Provider<ImageMetaProvider> imageMetaProvider) {
    return new InflightParsingHelper(imageMetaProvider.get());
  }

  public static InflightParsingHelper_Factory create(Provider<ImageMetaProvider> imageMetaProvider) {
    return new InflightParsingHelper_Factory(imageMetaProvider);
  }

  public static InflightParsingHelper newInflightParsingHelper(ImageMetaProvider imageMetaProvider) {
    return new InflightParsingHelper(imageMetaProvider);
  }
}

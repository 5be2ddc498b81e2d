/*
 * Supplies ImageHelper instances to Dagger, each built around the AppConfiguration that the stored
 * provider returns when get is called. get delegates to provideInstance, which creates a new
 * ImageHelper per call. create wraps a provider in a factory, and newImageHelper builds one from a
 * configuration already in hand.
 */
package aero.panasonic.companion.model.media;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageHelper_Factory implements Factory<ImageHelper> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public ImageHelper_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ImageHelper get() {
    return provideInstance(appConfigurationProvider);
  }

  public static ImageHelper provideInstance(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ImageHelper(appConfigurationProvider.get());
  }

  public static ImageHelper_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ImageHelper_Factory(appConfigurationProvider);
  }

  public static ImageHelper newImageHelper(AppConfiguration appConfiguration) {
    return new ImageHelper(appConfiguration);
  }
}

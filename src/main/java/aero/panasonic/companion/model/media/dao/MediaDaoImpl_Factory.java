/*
 * Dagger Factory that builds MediaDaoImpl from five Providers, one per constructor argument. get
 * pulls a value from each Provider and calls the constructor, so every call builds a new
 * MediaDaoImpl with its own factory list. create wraps Providers into a factory for the injection
 * graph, and newMediaDaoImpl constructs directly from values already resolved.
 */
package aero.panasonic.companion.model.media.dao;

import aero.panasonic.companion.model.media.ImageHelper;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaDaoImpl_Factory implements Factory<MediaDaoImpl> {
  private final Provider<MetadataProvider> metadataProvider;
  private final Provider<FilterManager> filterManagerProvider;
  private final Provider<ImageHelper> imageHelperProvider;
  private final Provider<Context> contextProvider;
  private final Provider<InflightParsingHelper> inflightParsingHelperProvider;

  /**
   * Stores the Providers without calling them, so no dependency is resolved until get runs.
   */
  public MediaDaoImpl_Factory(Provider<MetadataProvider> metadataProvider,
                              Provider<FilterManager> filterManagerProvider,
                              Provider<ImageHelper> imageHelperProvider,
                              Provider<Context> contextProvider,
                              Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    this.metadataProvider = metadataProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.contextProvider = contextProvider;
    this.inflightParsingHelperProvider = inflightParsingHelperProvider;
  }

  @Override
  public MediaDaoImpl get() {
    return provideInstance(metadataProvider, filterManagerProvider, imageHelperProvider, contextProvider, inflightParsingHelperProvider);
  }

  /**
   * Argument order mirrors the MediaDaoImpl constructor: metadata provider, filter manager, image
   * helper, context, parsing helper. The Providers are resolved in that order on each call.
   */
  public static MediaDaoImpl provideInstance(Provider<MetadataProvider> metadataProvider, Provider<FilterManager> filterManagerProvider, Provider<ImageHelper> imageHelperProvider, Provider<Context> contextProvider, Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    return new MediaDaoImpl(metadataProvider.get(), filterManagerProvider.get(), imageHelperProvider.get(), contextProvider.get(), inflightParsingHelperProvider.get());
  }

  public static MediaDaoImpl_Factory create(Provider<MetadataProvider> metadataProvider,
                                            Provider<FilterManager> filterManagerProvider,
                                            Provider<ImageHelper> imageHelperProvider,
                                            Provider<Context> contextProvider,
                                            Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    return new MediaDaoImpl_Factory(metadataProvider, filterManagerProvider, imageHelperProvider, contextProvider, inflightParsingHelperProvider);
  }

  /**
   * Bypasses Providers entirely, for callers that already hold the five dependencies.
   */
  public static MediaDaoImpl newMediaDaoImpl(MetadataProvider metadataProvider,
                                             FilterManager filterManager,
                                             ImageHelper imageHelper,
                                             Context context,
                                             InflightParsingHelper inflightParsingHelper) {
    return new MediaDaoImpl(metadataProvider, filterManager, imageHelper, context, inflightParsingHelper);
  }
}

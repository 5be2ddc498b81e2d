/*
 * Creates GetSearchMedia objects for Dagger from four providers: search metadata, a FilterManager,
 * a list of media factories and a Jackson ObjectMapper. The constructor or create() only stores
 * the providers. Each get() goes through provideInstance, which calls every provider once and
 * passes the four results to the GetSearchMedia constructor. This factory keeps no instance of its
 * own, so every get() builds a new GetSearchMedia.
 */
package aero.panasonic.companion.model.search;

import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class GetSearchMedia_Factory implements Factory<GetSearchMedia> {
  /**
   * Providers are stored instead of values, so dependencies are resolved on each get() and not
   * when the factory is built.
   */
  private final Provider<GetSearchMetadata> getSearchMetadataProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<List<? extends AbstractMediaFactory>> mediaFactoriesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public GetSearchMedia_Factory(Provider<GetSearchMetadata> getSearchMetadataProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<List<? extends AbstractMediaFactory>> mediaFactoriesProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.getSearchMetadataProvider = getSearchMetadataProvider;
    this.filterManagerProvider = filterManagerProvider;
    this.mediaFactoriesProvider = mediaFactoriesProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetSearchMedia get() {
    return provideInstance(getSearchMetadataProvider, filterManagerProvider, mediaFactoriesProvider, mapperProvider);
  }

  /**
   * Static so that a caller holding providers can build an instance without a factory object; the
   * providers are called in constructor argument order.
   */
  public static GetSearchMedia provideInstance(
      Provider<GetSearchMetadata> getSearchMetadataProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<List<? extends AbstractMediaFactory>> mediaFactoriesProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new GetSearchMedia(getSearchMetadataProvider.get(), filterManagerProvider.get(), mediaFactoriesProvider.get(), mapperProvider.get());
  }

  public static GetSearchMedia_Factory create(
      Provider<GetSearchMetadata> getSearchMetadataProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<List<? extends AbstractMediaFactory>> mediaFactoriesProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new GetSearchMedia_Factory(getSearchMetadataProvider, filterManagerProvider, mediaFactoriesProvider, mapperProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is called here.
   */
  public static GetSearchMedia newGetSearchMedia(GetSearchMetadata getSearchMetadata,
      FilterManager filterManager, List<? extends AbstractMediaFactory> mediaFactories,
      ObjectMapper mapper) {
    return new GetSearchMedia(getSearchMetadata, filterManager, mediaFactories, mapper);
  }
}

/*
 * Builds FeaturedMediaSubtitleFormatter instances for Dagger from three providers: a Context, the
 * AppConfiguration and a list of FilterOption. get() delegates to the static provideInstance,
 * which asks each provider for a value on every call, so each get() constructs a new formatter.
 * create wraps existing providers in a factory, and newFeaturedMediaSubtitleFormatter constructs a
 * formatter from values the caller already holds.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.filter.FilterOption;

import android.content.Context;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FeaturedMediaSubtitleFormatter_Factory implements Factory<FeaturedMediaSubtitleFormatter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfiguration> configurationProvider;

  private final Provider<List<FilterOption>> filterOptionsProvider;

  public FeaturedMediaSubtitleFormatter_Factory(Provider<Context> contextProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.filterOptionsProvider = filterOptionsProvider;
  }

  @Override
  public FeaturedMediaSubtitleFormatter get() {
    return provideInstance(contextProvider, configurationProvider, filterOptionsProvider);
  }

  public static FeaturedMediaSubtitleFormatter provideInstance(
      Provider<Context> contextProvider, Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    // The providers are read in constructor-argument order: context, then configuration, then
    // filter options. Each value goes to the constructor exactly as the provider returned it.
    return new FeaturedMediaSubtitleFormatter(contextProvider.get(), configurationProvider.get(), filterOptionsProvider.get());
  }

  public static FeaturedMediaSubtitleFormatter_Factory create(
      Provider<Context> contextProvider, Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    return new FeaturedMediaSubtitleFormatter_Factory(contextProvider, configurationProvider, filterOptionsProvider);
  }

  public static FeaturedMediaSubtitleFormatter newFeaturedMediaSubtitleFormatter(Context context,
      AppConfiguration configuration, List<FilterOption> filterOptions) {
    return new FeaturedMediaSubtitleFormatter(context, configuration, filterOptions);
  }
}

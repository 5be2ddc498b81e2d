/*
 * Supplies the list of AbstractMediaFactory objects by passing an Android Context and an
 * InflightParsingHelper, both taken from Providers, to AppModule.provideMediaFactories. The get()
 * method and the static provideInstance share one path. That path resolves both Providers and then
 * calls the module through the proxy method. The resulting list is handed back without being
 * copied or cached here.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.media.parsing.AbstractMediaFactory;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AppModule_ProvideMediaFactoriesFactory
    implements Factory<List<? extends AbstractMediaFactory>> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InflightParsingHelper> inflightParsingHelperProvider;

  public AppModule_ProvideMediaFactoriesFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.inflightParsingHelperProvider = inflightParsingHelperProvider;
  }

  @Override
  public List<? extends AbstractMediaFactory> get() {
    return provideInstance(module, contextProvider, inflightParsingHelperProvider);
  }

  public static List<? extends AbstractMediaFactory> provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    // The Context is requested before the InflightParsingHelper because Java evaluates arguments
    // left to right. Each call asks both Providers again.
    return proxyProvideMediaFactories(
        module, contextProvider.get(), inflightParsingHelperProvider.get());
  }

  public static AppModule_ProvideMediaFactoriesFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider) {
    return new AppModule_ProvideMediaFactoriesFactory(
        module, contextProvider, inflightParsingHelperProvider);
  }

  public static List<? extends AbstractMediaFactory> proxyProvideMediaFactories(
      AppModule instance, Context context, InflightParsingHelper parsingHelper) {
    // Only a null list is rejected, with a NullPointerException carrying the message below; an
    // empty list passes through and reaches callers as is.
    return Preconditions.checkNotNull(
        instance.provideMediaFactories(context, parsingHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

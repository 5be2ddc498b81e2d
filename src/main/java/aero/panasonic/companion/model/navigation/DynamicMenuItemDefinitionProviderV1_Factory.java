/*
 * Builds DynamicMenuItemDefinitionProviderV1 instances for Dagger from seven dependency providers,
 * among them a context, metadata, two executors, app configuration, a parsing helper and a Jackson
 * ObjectMapper. The factory only stores the providers and resolves nothing until get runs. get
 * forwards them all to the static provideInstance, which calls each provider's get once and passes
 * the results to the constructor, so every get call yields a new instance. create is a static
 * route to the same factory, and newDynamicMenuItemDefinitionProviderV1 bypasses providers
 * entirely.
 */
package aero.panasonic.companion.model.navigation;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.parsing.InflightParsingHelper;
import aero.panasonic.companion.model.media.parsing.MetadataProvider;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DynamicMenuItemDefinitionProviderV1_Factory implements Factory<DynamicMenuItemDefinitionProviderV1> {
  private final Provider<Context> contextProvider;

  private final Provider<MetadataProvider> metadataProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  private final Provider<UiExecutor> uiExecutorProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<InflightParsingHelper> inflightParsingHelperProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Keeps the providers unresolved. Resolving them here instead of in provideInstance would pin
   * one set of dependencies for every instance this factory makes.
   */
  public DynamicMenuItemDefinitionProviderV1_Factory(Provider<Context> contextProvider,
      Provider<MetadataProvider> metadataProvider, Provider<Executor> backgroundExecutorProvider,
      Provider<UiExecutor> uiExecutorProvider, Provider<AppConfiguration> appConfigurationProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.metadataProvider = metadataProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.uiExecutorProvider = uiExecutorProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.inflightParsingHelperProvider = inflightParsingHelperProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DynamicMenuItemDefinitionProviderV1 get() {
    return provideInstance(contextProvider, metadataProvider, backgroundExecutorProvider,
        uiExecutorProvider, appConfigurationProvider, inflightParsingHelperProvider, mapperProvider);
  }

  public static DynamicMenuItemDefinitionProviderV1 provideInstance(
      Provider<Context> contextProvider, Provider<MetadataProvider> metadataProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider,
      Provider<ObjectMapper> mapperProvider) {
    // Arguments are matched to the constructor by position, not by name, so this order must stay
    // in step with the DynamicMenuItemDefinitionProviderV1 constructor's parameter list.
    return new DynamicMenuItemDefinitionProviderV1(contextProvider.get(), metadataProvider.get(), backgroundExecutorProvider.get(), uiExecutorProvider.get(), appConfigurationProvider.get(), inflightParsingHelperProvider.get(), mapperProvider.get());
  }

  public static DynamicMenuItemDefinitionProviderV1_Factory create(
      Provider<Context> contextProvider, Provider<MetadataProvider> metadataProvider,
      Provider<Executor> backgroundExecutorProvider, Provider<UiExecutor> uiExecutorProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<InflightParsingHelper> inflightParsingHelperProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new DynamicMenuItemDefinitionProviderV1_Factory(contextProvider, metadataProvider, backgroundExecutorProvider, uiExecutorProvider, appConfigurationProvider, inflightParsingHelperProvider, mapperProvider);
  }

  public static DynamicMenuItemDefinitionProviderV1 newDynamicMenuItemDefinitionProviderV1(
      Context context, MetadataProvider metadataProvider, Executor backgroundExecutor,
      UiExecutor uiExecutor, AppConfiguration appConfiguration,
      InflightParsingHelper inflightParsingHelper, ObjectMapper mapper) {
    // Takes values that are already resolved, so no provider is consulted. The caller is
    // responsible for passing them in the constructor's order.
    return new DynamicMenuItemDefinitionProviderV1(context, metadataProvider, backgroundExecutor, uiExecutor, appConfiguration, inflightParsingHelper, mapper);
  }
}

/*
 * Dagger factory that obtains an AirportInfoProvider from AppModule.provideAirportInfoProvider,
 * feeding it a Context, an InFlight instance and an ObjectMapper resolved from providers. get goes
 * through provideInstance, which fetches each provider value and hands the values, with the
 * module, to the proxy method. The proxy is where the module's @Provides method actually runs.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.flight.AirportInfoProvider;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAirportInfoProviderFactory implements Factory<AirportInfoProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public AppModule_ProvideAirportInfoProviderFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AirportInfoProvider get() {
    return provideInstance(module, contextProvider, inFlightProvider, mapperProvider);
  }

  public static AirportInfoProvider provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider) {
    // Provider values are resolved in argument order: Context first, then InFlight, then the
    // mapper.
    return proxyProvideAirportInfoProvider(
        module, contextProvider.get(), inFlightProvider.get(), mapperProvider.get());
  }

  /**
   * Stores the module and the providers without calling any of them.
   */
  public static AppModule_ProvideAirportInfoProviderFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new AppModule_ProvideAirportInfoProviderFactory(
        module, contextProvider, inFlightProvider, mapperProvider);
  }

  public static AirportInfoProvider proxyProvideAirportInfoProvider(
      AppModule instance,
      Context context,
      InFlight inFlight,
      ObjectMapper mapper) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message if
    // the module method returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(
        instance.provideAirportInfoProvider(context, inFlight, mapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

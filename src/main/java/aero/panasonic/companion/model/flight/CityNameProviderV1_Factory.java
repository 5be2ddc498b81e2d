/*
 * Builds a new CityNameProviderV1 on each get() from a Context and Jackson's ObjectMapper. Both
 * are taken from their providers at that moment, not when the factory is made.
 */
package aero.panasonic.companion.model.flight;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityNameProviderV1_Factory implements Factory<CityNameProviderV1> {
  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public CityNameProviderV1_Factory(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public CityNameProviderV1 get() {
    return provideInstance(contextProvider, objectMapperProvider);
  }

  public static CityNameProviderV1 provideInstance(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new CityNameProviderV1(contextProvider.get(), objectMapperProvider.get());
  }

  public static CityNameProviderV1_Factory create(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new CityNameProviderV1_Factory(contextProvider, objectMapperProvider);
  }

  /**
   * Skips the providers: callers that already hold the Context and the mapper reach the same
   * constructor directly, so both paths give alike objects for equal arguments.
   */
  public static CityNameProviderV1 newCityNameProviderV1(Context context, ObjectMapper objectMapper) {
    return new CityNameProviderV1(context, objectMapper);
  }
}

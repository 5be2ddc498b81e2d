/*
 * Supplies Jackson's ObjectMapper to Dagger from AppModule.provideObjectMapper(). A null result
 * fails with a NullPointerException.
 */
package aero.panasonic.companion.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final AppModule module;

  public AppModule_ProvideObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideInstance(module);
  }

  public static ObjectMapper provideInstance(AppModule module) {
    return proxyProvideObjectMapper(module);
  }

  public static AppModule_ProvideObjectMapperFactory create(AppModule module) {
    return new AppModule_ProvideObjectMapperFactory(module);
  }

  /**
   * Asks the module on every call and keeps nothing, so whether callers share one mapper depends
   * on the module method or the component's scope, not on this class.
   */
  public static ObjectMapper proxyProvideObjectMapper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

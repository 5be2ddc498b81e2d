/*
 * Creates PersistentEntityManager objects for Dagger from a Jackson ObjectMapper provider and a
 * Context provider, with static helpers for both provider-based and direct construction.
 */
package aero.panasonic.companion.userdata;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentEntityManager_Factory implements Factory<PersistentEntityManager> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Context> contextProvider;

  public PersistentEntityManager_Factory(Provider<ObjectMapper> objectMapperProvider,
      Provider<Context> contextProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentEntityManager get() {
    return provideInstance(objectMapperProvider, contextProvider);
  }

  public static PersistentEntityManager provideInstance(Provider<ObjectMapper> objectMapperProvider,
      Provider<Context> contextProvider) {
    // The ObjectMapper comes first and the Context second, matching the constructor; both
    // providers are resolved on every call, so each result is a new manager.
    return new PersistentEntityManager(objectMapperProvider.get(), contextProvider.get());
  }

  public static PersistentEntityManager_Factory create(Provider<ObjectMapper> objectMapperProvider,
      Provider<Context> contextProvider) {
    // Holds the two providers without resolving them.
    return new PersistentEntityManager_Factory(objectMapperProvider, contextProvider);
  }

  public static PersistentEntityManager newPersistentEntityManager(ObjectMapper objectMapper,
      Context context) {
    // Skips the providers for callers that already have both values.
    return new PersistentEntityManager(objectMapper, context);
  }
}

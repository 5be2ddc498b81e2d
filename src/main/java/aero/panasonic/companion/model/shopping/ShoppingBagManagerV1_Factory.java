/*
 * Dagger factory that builds ShoppingBagManagerV1 from a user data store, a catalog provider and a
 * background executor. get hands the stored providers to provideInstance, which resolves each one
 * and calls the constructor. create builds the factory from providers, and newShoppingBagManagerV1
 * takes ready instances. No built manager is cached, so each get returns a new one.
 */
package aero.panasonic.companion.model.shopping;

import aero.panasonic.companion.userdata.UserDataStore;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ShoppingBagManagerV1_Factory implements Factory<ShoppingBagManagerV1> {
  private final Provider<UserDataStore> userDataStoreProvider;

  /**
   * The field holds a Provider of CatalogProvider, not a CatalogProvider; calling get on it is
   * what yields the catalog passed to the manager.
   */
  private final Provider<CatalogProvider> catalogProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  public ShoppingBagManagerV1_Factory(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<CatalogProvider> catalogProvider,
      Provider<Executor> backgroundExecutorProvider) {  
    this.userDataStoreProvider = userDataStoreProvider;
    this.catalogProvider = catalogProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  @Override
  public ShoppingBagManagerV1 get() {  
    return provideInstance(userDataStoreProvider, catalogProvider, backgroundExecutorProvider);
  }

  public static ShoppingBagManagerV1 provideInstance(Provider<UserDataStore> userDataStoreProvider, Provider<CatalogProvider> catalogProvider, Provider<Executor> backgroundExecutorProvider) {  
    // The providers are resolved left to right on every call, so any change to the constructor's
    // parameter order must be mirrored here.
    return new ShoppingBagManagerV1(userDataStoreProvider.get(), catalogProvider.get(), backgroundExecutorProvider.get());
  }

  public static ShoppingBagManagerV1_Factory create(
      Provider<UserDataStore> userDataStoreProvider,
      Provider<CatalogProvider> catalogProvider,
      Provider<Executor> backgroundExecutorProvider) {  
    return new ShoppingBagManagerV1_Factory(userDataStoreProvider, catalogProvider, backgroundExecutorProvider);
  }

  public static ShoppingBagManagerV1 newShoppingBagManagerV1(
      UserDataStore userDataStore, CatalogProvider catalogProvider, Executor backgroundExecutor) {  
    return new ShoppingBagManagerV1(userDataStore, catalogProvider, backgroundExecutor);
  }
}

/*
 * Builds ShoppingPresenter objects for Dagger from two providers, one for a CatalogProvider and
 * one for a ShoppingBagManager. Each get goes through provideInstance, which fetches both values
 * and passes them to the constructor, so no presenter is reused across calls.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.CatalogProvider;
import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingPresenter_Factory implements Factory<ShoppingPresenter> {
  /**
   * Despite its name, this field is a Provider of CatalogProvider; calling get on it returns the
   * catalog provider itself.
   */
  private final Provider<CatalogProvider> catalogProvider;

  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingPresenter_Factory(Provider<CatalogProvider> catalogProvider,
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.catalogProvider = catalogProvider;
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingPresenter get() {
    return provideInstance(catalogProvider, shoppingBagManagerProvider);
  }

  public static ShoppingPresenter provideInstance(
      Provider<CatalogProvider> catalogProvider,
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    // Java evaluates arguments left to right, so the catalog is fetched before the manager. If the
    // catalog provider throws, the manager provider is never asked.
    return new ShoppingPresenter(catalogProvider.get(), shoppingBagManagerProvider.get());
  }

  public static ShoppingPresenter_Factory create(Provider<CatalogProvider> catalogProvider,
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingPresenter_Factory(catalogProvider, shoppingBagManagerProvider);
  }

  public static ShoppingPresenter newShoppingPresenter(CatalogProvider catalogProvider,
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingPresenter(catalogProvider, shoppingBagManager);
  }
}

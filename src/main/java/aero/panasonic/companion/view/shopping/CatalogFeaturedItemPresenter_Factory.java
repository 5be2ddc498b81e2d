/*
 * Builds CatalogFeaturedItemPresenter objects that each receive a ShoppingBagManager. get()
 * forwards to provideInstance, which resolves the manager from the stored provider when it is
 * called, while newCatalogFeaturedItemPresenter skips providers and takes a manager the caller
 * already holds.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogFeaturedItemPresenter_Factory implements Factory<CatalogFeaturedItemPresenter> {
  /**
   * The provider is kept unresolved, so every get() asks it again instead of reusing one manager.
   */
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public CatalogFeaturedItemPresenter_Factory(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public CatalogFeaturedItemPresenter get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static CatalogFeaturedItemPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new CatalogFeaturedItemPresenter(shoppingBagManagerProvider.get());
  }

  /**
   * Only wraps the provider; no manager is requested until get() runs.
   */
  public static CatalogFeaturedItemPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new CatalogFeaturedItemPresenter_Factory(shoppingBagManagerProvider);
  }

  public static CatalogFeaturedItemPresenter newCatalogFeaturedItemPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new CatalogFeaturedItemPresenter(shoppingBagManager);
  }
}

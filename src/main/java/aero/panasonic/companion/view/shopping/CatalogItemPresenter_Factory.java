/*
 * Builds CatalogItemPresenter objects around a ShoppingBagManager. get() delegates to
 * provideInstance, which asks the held provider for a manager on each call; create() only wraps a
 * provider, and newCatalogItemPresenter builds from a manager supplied directly.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogItemPresenter_Factory implements Factory<CatalogItemPresenter> {
  /**
   * This provider is not read until get(), so a provider that fails only surfaces when a presenter
   * is built.
   */
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public CatalogItemPresenter_Factory(Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public CatalogItemPresenter get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static CatalogItemPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new CatalogItemPresenter(shoppingBagManagerProvider.get());
  }

  public static CatalogItemPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new CatalogItemPresenter_Factory(shoppingBagManagerProvider);
  }

  public static CatalogItemPresenter newCatalogItemPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new CatalogItemPresenter(shoppingBagManager);
  }
}

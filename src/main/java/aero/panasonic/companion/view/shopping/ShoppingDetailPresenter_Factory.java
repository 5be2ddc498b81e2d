/*
 * Builds ShoppingDetailPresenter objects for Dagger from a single ShoppingBagManager provider. get
 * delegates to provideInstance, which fetches the manager and calls the constructor, so each get
 * yields a new presenter.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingDetailPresenter_Factory implements Factory<ShoppingDetailPresenter> {
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingDetailPresenter_Factory(Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingDetailPresenter get() {
    // No caching happens here: two calls give two presenters, each built with whatever manager the
    // provider returns at that time.
    return provideInstance(shoppingBagManagerProvider);
  }

  public static ShoppingDetailPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingDetailPresenter(shoppingBagManagerProvider.get());
  }

  public static ShoppingDetailPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingDetailPresenter_Factory(shoppingBagManagerProvider);
  }

  /**
   * Builds a presenter from a manager already in hand, with no provider involved.
   */
  public static ShoppingDetailPresenter newShoppingDetailPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingDetailPresenter(shoppingBagManager);
  }
}

/*
 * Supplies ShoppingBagItemPresenter objects to Dagger, each constructed around a
 * ShoppingBagManager. get() delegates to provideInstance, which resolves the manager and builds a
 * new presenter on every call. newShoppingBagItemPresenter skips the provider for callers that
 * already have a manager.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingBagItemPresenter_Factory implements Factory<ShoppingBagItemPresenter> {
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingBagItemPresenter_Factory(Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingBagItemPresenter get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static ShoppingBagItemPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    // Each call constructs a fresh presenter, so no instance is shared between callers by this
    // factory.
    return new ShoppingBagItemPresenter(shoppingBagManagerProvider.get());
  }

  public static ShoppingBagItemPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingBagItemPresenter_Factory(shoppingBagManagerProvider);
  }

  public static ShoppingBagItemPresenter newShoppingBagItemPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingBagItemPresenter(shoppingBagManager);
  }
}

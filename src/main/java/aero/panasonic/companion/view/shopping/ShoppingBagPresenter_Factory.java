/*
 * Produces ShoppingBagPresenter objects for Dagger from a ShoppingBagManager provider. get()
 * routes through provideInstance, which resolves the manager and constructs a new presenter on
 * each call. create stores the provider, while newShoppingBagPresenter builds from a manager the
 * caller already holds.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingBagPresenter_Factory implements Factory<ShoppingBagPresenter> {
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingBagPresenter_Factory(Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingBagPresenter get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static ShoppingBagPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    // No caching here, so two get() calls return two distinct presenters.
    return new ShoppingBagPresenter(shoppingBagManagerProvider.get());
  }

  public static ShoppingBagPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingBagPresenter_Factory(shoppingBagManagerProvider);
  }

  public static ShoppingBagPresenter newShoppingBagPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingBagPresenter(shoppingBagManager);
  }
}

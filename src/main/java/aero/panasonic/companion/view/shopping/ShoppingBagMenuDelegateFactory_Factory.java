/*
 * Creates ShoppingBagMenuDelegateFactory objects for Dagger, handing each one the
 * ShoppingBagManager from the stored provider. get() and provideInstance share one path that
 * resolves the manager and constructs a new delegate factory each time. create only wraps the
 * provider, and newShoppingBagMenuDelegateFactory builds directly from a given manager.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingBagMenuDelegateFactory_Factory implements Factory<ShoppingBagMenuDelegateFactory> {
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingBagMenuDelegateFactory_Factory(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingBagMenuDelegateFactory get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static ShoppingBagMenuDelegateFactory provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    // The provider's get() runs on every call; whether the manager it returns is shared depends on
    // its own binding.
    return new ShoppingBagMenuDelegateFactory(shoppingBagManagerProvider.get());
  }

  public static ShoppingBagMenuDelegateFactory_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingBagMenuDelegateFactory_Factory(shoppingBagManagerProvider);
  }

  public static ShoppingBagMenuDelegateFactory newShoppingBagMenuDelegateFactory(
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingBagMenuDelegateFactory(shoppingBagManager);
  }
}

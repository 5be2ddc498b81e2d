/*
 * Builds ShoppingBagHeaderPresenter objects for Dagger from a ShoppingBagManager provider. get()
 * and provideInstance resolve the manager and call the constructor on each call, so every call
 * yields a new presenter. create wraps a provider, and newShoppingBagHeaderPresenter takes a
 * manager already in hand.
 */
package aero.panasonic.companion.view.shopping;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingBagHeaderPresenter_Factory implements Factory<ShoppingBagHeaderPresenter> {
  private final Provider<ShoppingBagManager> shoppingBagManagerProvider;

  public ShoppingBagHeaderPresenter_Factory(Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    this.shoppingBagManagerProvider = shoppingBagManagerProvider;
  }

  @Override
  public ShoppingBagHeaderPresenter get() {
    return provideInstance(shoppingBagManagerProvider);
  }

  public static ShoppingBagHeaderPresenter provideInstance(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    // The manager is requested from the provider on every call, not cached in this factory.
    return new ShoppingBagHeaderPresenter(shoppingBagManagerProvider.get());
  }

  public static ShoppingBagHeaderPresenter_Factory create(
      Provider<ShoppingBagManager> shoppingBagManagerProvider) {
    return new ShoppingBagHeaderPresenter_Factory(shoppingBagManagerProvider);
  }

  public static ShoppingBagHeaderPresenter newShoppingBagHeaderPresenter(
      ShoppingBagManager shoppingBagManager) {
    return new ShoppingBagHeaderPresenter(shoppingBagManager);
  }
}

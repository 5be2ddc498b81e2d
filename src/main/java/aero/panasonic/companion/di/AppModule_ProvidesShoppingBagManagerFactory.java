/*
 * Exposes a ShoppingBagManager built by AppModule.providesShoppingBagManager from a
 * ShoppingBagManagerV1 obtained through a provider. Dependents request ShoppingBagManager, and the
 * V1 object is only an input here, resolved again on each get().
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.model.shopping.ShoppingBagManager;
import aero.panasonic.companion.model.shopping.ShoppingBagManagerV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesShoppingBagManagerFactory implements Factory<ShoppingBagManager> {
  private final AppModule module;

  /**
   * Resolved on every call to provideInstance, not when the factory is created.
   */
  private final Provider<ShoppingBagManagerV1> shoppingBagManagerV1Provider;

  public AppModule_ProvidesShoppingBagManagerFactory(AppModule module, Provider<ShoppingBagManagerV1> shoppingBagManagerV1Provider) {
    this.module = module;
    this.shoppingBagManagerV1Provider = shoppingBagManagerV1Provider;
  }

  @Override
  public ShoppingBagManager get() {
    return provideInstance(module, shoppingBagManagerV1Provider);
  }

  public static ShoppingBagManager provideInstance(AppModule module, Provider<ShoppingBagManagerV1> shoppingBagManagerV1Provider) {
    return proxyProvidesShoppingBagManager(module, shoppingBagManagerV1Provider.get());
  }

  public static AppModule_ProvidesShoppingBagManagerFactory create(AppModule module, Provider<ShoppingBagManagerV1> shoppingBagManagerV1Provider) {
    return new AppModule_ProvidesShoppingBagManagerFactory(module, shoppingBagManagerV1Provider);
  }

  /**
   * Static, so a caller holding a module and a ShoppingBagManagerV1 can build the manager without
   * a provider. A null result throws NullPointerException with the message shown.
   */
  public static ShoppingBagManager proxyProvidesShoppingBagManager(AppModule instance, ShoppingBagManagerV1 shoppingBagManagerV1) {
    return Preconditions.checkNotNull(instance.providesShoppingBagManager(shoppingBagManagerV1), "Cannot return null from a non-@Nullable @Provides method");
  }
}

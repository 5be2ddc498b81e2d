/*
 * Dagger factory for PedPairingModule, whose only dependency is a PedPairingPresenter. get and
 * provideInstance pull one presenter from the provider on each call and build a new module around
 * it; newPedPairingModule builds from a presenter the caller supplies.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedPairingModule_Factory implements Factory<PedPairingModule> {
  private final Provider<PedPairingPresenter> presenterProvider;

  public PedPairingModule_Factory(Provider<PedPairingPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PedPairingModule get() {  
    return provideInstance(presenterProvider);
  }

  public static PedPairingModule provideInstance(Provider<PedPairingPresenter> presenterProvider) {  
    // Each module gets whatever presenter the provider returns at this moment.
    return new PedPairingModule(presenterProvider.get());
  }

  public static PedPairingModule_Factory create(Provider<PedPairingPresenter> presenterProvider) {  
    return new PedPairingModule_Factory(presenterProvider);
  }

  public static PedPairingModule newPedPairingModule(PedPairingPresenter presenter) {  
    return new PedPairingModule(presenter);
  }
}

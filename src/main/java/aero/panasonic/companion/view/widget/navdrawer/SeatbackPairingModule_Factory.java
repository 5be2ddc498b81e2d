/*
 * Dagger factory for SeatbackPairingModule, built around its nested
 * SeatbackPairingModulePresenter. get calls provideInstance, which takes one presenter from the
 * provider and wraps it in a new module; create stores the provider, and newSeatbackPairingModule
 * takes a ready presenter.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeatbackPairingModule_Factory implements Factory<SeatbackPairingModule> {
  /**
   * The presenter type is nested in SeatbackPairingModule, so it is named through the outer class
   * here.
   */
  private final Provider<SeatbackPairingModule.SeatbackPairingModulePresenter> presenterProvider;

  public SeatbackPairingModule_Factory(Provider<SeatbackPairingModule.SeatbackPairingModulePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SeatbackPairingModule get() {  
    return provideInstance(presenterProvider);
  }

  public static SeatbackPairingModule provideInstance(Provider<SeatbackPairingModule.SeatbackPairingModulePresenter> presenterProvider) {  
    return new SeatbackPairingModule(presenterProvider.get());
  }

  public static SeatbackPairingModule_Factory create(Provider<SeatbackPairingModule.SeatbackPairingModulePresenter> presenterProvider) {  
    return new SeatbackPairingModule_Factory(presenterProvider);
  }

  public static SeatbackPairingModule newSeatbackPairingModule(SeatbackPairingModule.SeatbackPairingModulePresenter presenter) {  
    return new SeatbackPairingModule(presenter);
  }
}

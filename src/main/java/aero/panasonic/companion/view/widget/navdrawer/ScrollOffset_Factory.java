/*
 * Dagger factory for ScrollOffset, which has no dependencies: create always returns the one shared
 * INSTANCE factory, but get, provideInstance and newScrollOffset each build a new ScrollOffset.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import dagger.internal.Factory;

public final class ScrollOffset_Factory implements Factory<ScrollOffset> {
  private static final ScrollOffset_Factory INSTANCE = new ScrollOffset_Factory();

  @Override
  public ScrollOffset get() {  
    return provideInstance();
  }

  public static ScrollOffset provideInstance() {  
    return new ScrollOffset();
  }

  public static ScrollOffset_Factory create() {  
    return INSTANCE;
  }

  public static ScrollOffset newScrollOffset() {  
    return new ScrollOffset();
  }
}

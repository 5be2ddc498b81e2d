/*
 * Supplies the ScrollOffset that AppModule provides, for Dagger's Factory interface. get() passes
 * through provideInstance to the static proxy, which calls module.providesScrollOffset() again on
 * every call.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.view.widget.navdrawer.ScrollOffset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesScrollOffsetFactory implements Factory<ScrollOffset> {
  private final AppModule module;

  public AppModule_ProvidesScrollOffsetFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ScrollOffset get() {
    return provideInstance(module);
  }

  public static ScrollOffset provideInstance(AppModule module) {
    return proxyProvidesScrollOffset(module);
  }

  public static AppModule_ProvidesScrollOffsetFactory create(AppModule module) {
    return new AppModule_ProvidesScrollOffsetFactory(module);
  }

  /**
   * Turns a null result into a NullPointerException carrying the message below, so anything fed by
   * this factory never receives null.
   */
  public static ScrollOffset proxyProvidesScrollOffset(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesScrollOffset(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

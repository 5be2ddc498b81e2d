/*
 * Creates EntryPointProvider instances for Dagger. Their constructor needs no dependencies, so one
 * shared factory serves all callers, while each get still returns a new EntryPointProvider.
 */
package aero.panasonic.companion.model.navigation;

import dagger.internal.Factory;

public final class EntryPointProvider_Factory implements Factory<EntryPointProvider> {
  private static final EntryPointProvider_Factory INSTANCE = new EntryPointProvider_Factory();

  @Override
  public EntryPointProvider get() {
    return provideInstance();
  }

  public static EntryPointProvider provideInstance() {
    return new EntryPointProvider();
  }

  public static EntryPointProvider_Factory create() {
    return INSTANCE;
  }

  public static EntryPointProvider newEntryPointProvider() {
    return new EntryPointProvider();
  }
}

/*
 * Dagger factory for PairedLaunchManager. create returns one shared factory, and get,
 * provideInstance and newPairedLaunchManager each construct a fresh manager with no URI set.
 */
package aero.panasonic.companion.connectivity;

import dagger.internal.Factory;

public final class PairedLaunchManager_Factory implements Factory<PairedLaunchManager> {
  private static final PairedLaunchManager_Factory INSTANCE = new PairedLaunchManager_Factory();

  @Override
  public PairedLaunchManager get() {
    return provideInstance();
  }

  public static PairedLaunchManager provideInstance() {
    return new PairedLaunchManager();
  }

  public static PairedLaunchManager_Factory create() {
    return INSTANCE;
  }

  public static PairedLaunchManager newPairedLaunchManager() {
    return new PairedLaunchManager();
  }
}

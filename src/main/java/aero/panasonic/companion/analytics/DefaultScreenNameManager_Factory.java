/*
 * Dagger factory for DefaultScreenNameManager, which needs no dependencies. One shared factory is
 * returned by create(), and get() builds a new manager on each call.
 */
package aero.panasonic.companion.analytics;

import dagger.internal.Factory;

public final class DefaultScreenNameManager_Factory implements Factory<DefaultScreenNameManager> {
  /**
   * The factory keeps no state, so a single shared instance serves every caller of create().
   */
  private static final DefaultScreenNameManager_Factory INSTANCE = new DefaultScreenNameManager_Factory();

  @Override
  public DefaultScreenNameManager get() {
    return provideInstance();
  }

  public static DefaultScreenNameManager provideInstance() {
    return new DefaultScreenNameManager();
  }

  public static DefaultScreenNameManager_Factory create() {
    return INSTANCE;
  }

  public static DefaultScreenNameManager newDefaultScreenNameManager() {
    return new DefaultScreenNameManager();
  }
}

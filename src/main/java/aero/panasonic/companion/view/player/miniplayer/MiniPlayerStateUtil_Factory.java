/*
 * Supplies MiniPlayerStateUtil, which takes no dependencies, so this factory keeps no providers
 * and shares a single instance of itself.
 */
package aero.panasonic.companion.view.player.miniplayer;

import dagger.internal.Factory;

public final class MiniPlayerStateUtil_Factory implements Factory<MiniPlayerStateUtil> {
  private static final MiniPlayerStateUtil_Factory INSTANCE = new MiniPlayerStateUtil_Factory();

  @Override
  public MiniPlayerStateUtil get() {
    return provideInstance();
  }

  public static MiniPlayerStateUtil provideInstance() {
    return new MiniPlayerStateUtil();
  }

  /**
   * Returns the same shared factory on every call. get on it still builds a new
   * MiniPlayerStateUtil each time.
   */
  public static MiniPlayerStateUtil_Factory create() {
    return INSTANCE;
  }

  public static MiniPlayerStateUtil newMiniPlayerStateUtil() {
    return new MiniPlayerStateUtil();
  }
}

/*
 * Builds LanguageControlManager objects from a Context provider. get() defers to provideInstance,
 * which fetches the Context only when called, while newLanguageControlManager takes a Context
 * directly.
 */
package aero.panasonic.companion.view.appinfo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageControlManager_Factory implements Factory<LanguageControlManager> {
  private final Provider<Context> contextProvider;

  public LanguageControlManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageControlManager get() {
    return provideInstance(contextProvider);
  }

  /**
   * Each call reads the Context provider again and constructs a new manager, so no instance is
   * shared between calls.
   */
  public static LanguageControlManager provideInstance(Provider<Context> contextProvider) {
    return new LanguageControlManager(contextProvider.get());
  }

  public static LanguageControlManager_Factory create(Provider<Context> contextProvider) {
    return new LanguageControlManager_Factory(contextProvider);
  }

  public static LanguageControlManager newLanguageControlManager(Context context) {
    return new LanguageControlManager(context);
  }
}

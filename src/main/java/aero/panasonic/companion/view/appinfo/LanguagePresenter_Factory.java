/*
 * Supplies LanguagePresenter objects, which need no dependencies. create() always returns the
 * single shared factory held in INSTANCE, while each get() builds a new presenter.
 */
package aero.panasonic.companion.view.appinfo;

import dagger.internal.Factory;

public final class LanguagePresenter_Factory implements Factory<LanguagePresenter> {
  private static final LanguagePresenter_Factory INSTANCE = new LanguagePresenter_Factory();

  @Override
  public LanguagePresenter get() {
    return provideInstance();
  }

  public static LanguagePresenter provideInstance() {
    return new LanguagePresenter();
  }

  public static LanguagePresenter_Factory create() {
    return INSTANCE;
  }

  public static LanguagePresenter newLanguagePresenter() {
    return new LanguagePresenter();
  }
}

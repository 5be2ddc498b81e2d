/*
 * Supplies CategoryPresenter objects that need no dependencies: create() always returns the single
 * shared INSTANCE factory, but each get() or newCategoryPresenter call constructs a new presenter.
 */
package aero.panasonic.companion.view.shopping;

import dagger.internal.Factory;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private static final CategoryPresenter_Factory INSTANCE = new CategoryPresenter_Factory();

  @Override
  public CategoryPresenter get() {
    return provideInstance();
  }

  public static CategoryPresenter provideInstance() {
    return new CategoryPresenter();
  }

  public static CategoryPresenter_Factory create() {
    return INSTANCE;
  }

  public static CategoryPresenter newCategoryPresenter() {
    return new CategoryPresenter();
  }
}

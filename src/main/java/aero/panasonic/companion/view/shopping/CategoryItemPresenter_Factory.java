/*
 * Creates CategoryItemPresenter objects, which need no dependencies, so create() hands out one
 * shared factory held in INSTANCE while get() and provideInstance still build a fresh presenter on
 * each call.
 */
package aero.panasonic.companion.view.shopping;

import dagger.internal.Factory;

public final class CategoryItemPresenter_Factory implements Factory<CategoryItemPresenter> {
  private static final CategoryItemPresenter_Factory INSTANCE = new CategoryItemPresenter_Factory();

  @Override
  public CategoryItemPresenter get() {
    return provideInstance();
  }

  public static CategoryItemPresenter provideInstance() {
    return new CategoryItemPresenter();
  }

  public static CategoryItemPresenter_Factory create() {
    return INSTANCE;
  }

  public static CategoryItemPresenter newCategoryItemPresenter() {
    return new CategoryItemPresenter();
  }
}

/*
 * Supplies GetFavoriteItems, which takes no dependencies. One stateless factory is therefore
 * shared through create, while get() still returns a new GetFavoriteItems on each call.
 */
package aero.panasonic.companion.domain.favorites;

import dagger.internal.Factory;

public final class GetFavoriteItems_Factory implements Factory<GetFavoriteItems> {
  private static final GetFavoriteItems_Factory INSTANCE = new GetFavoriteItems_Factory();

  @Override
  public GetFavoriteItems get() {
    return provideInstance();
  }

  public static GetFavoriteItems provideInstance() {
    return new GetFavoriteItems();
  }

  public static GetFavoriteItems_Factory create() {
    return INSTANCE;
  }

  public static GetFavoriteItems newGetFavoriteItems() {
    return new GetFavoriteItems();
  }
}

package aero.panasonic.inflight.services.favorite;

/**
 * A favorites adapter that registers itself with {@link FavoriteAdapterManager}.
 */
public interface IFavoriteAdapter {
}

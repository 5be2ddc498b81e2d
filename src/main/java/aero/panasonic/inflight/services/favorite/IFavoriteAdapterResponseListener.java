package aero.panasonic.inflight.services.favorite;

/**
 * The listener that {@link FavoriteAdapterManager} keeps for the answers of the favorites adapter.
 */
public interface IFavoriteAdapterResponseListener {
}

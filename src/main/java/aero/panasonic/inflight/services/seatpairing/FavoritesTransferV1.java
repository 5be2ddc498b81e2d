/*
 * Public front for moving favorites between the device and the seat: it adds, loads, fetches,
 * removes and clears favorites, and it registers a listener for requests that start at the seat.
 * Each result is reported through the FavoritesTransferListener passed with that call. Requests
 * that the seat starts arrive through the one registered FavoritesTransferRequestFromSeatListener.
 */
package aero.panasonic.inflight.services.seatpairing;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request and the seat-initiated listener are forwarded to a single FavoritesTransferController
 * instance. The constructor is package-private, so only code in this package can create one.
 */
public class FavoritesTransferV1 {

    private FavoritesTransferController favoritesTransfer;

    FavoritesTransferV1(SeatPairingV1 seatPairing) {
        favoritesTransfer = new FavoritesTransferController(seatPairing);
    }

    public void requestAddItemsToSeat(JSONArray addFavs, @Nullable JSONObject listStateChangeObj, FavoritesTransferListener listener) {
        favoritesTransfer.requestAddItemsToSeat(addFavs, listStateChangeObj, listener);
    }

    public void requestLoadItemsToSeat(JSONArray loadFavs, @Nullable JSONObject listStateChangeObj, FavoritesTransferListener listener) {
        favoritesTransfer.requestLoadItemsToSeat(loadFavs, listStateChangeObj, listener);
    }

    public void requestAllItemsFromSeat(@Nullable JSONObject listStateChangeObj, FavoritesTransferListener listener) {
        favoritesTransfer.requestAllItemsFromSeat(listStateChangeObj, listener);
    }

    public void requestRemoveItemsFromSeat(JSONArray removeFavs, @Nullable JSONObject listStateChangeObj, FavoritesTransferListener listener) {
        favoritesTransfer.requestRemoveItemsFromSeat(removeFavs, listStateChangeObj, listener);
    }

    public void requestClearItemsFromSeat(@Nullable JSONObject listStateChangeObj, FavoritesTransferListener listener) {
        favoritesTransfer.requestClearItemsFromSeat(listStateChangeObj, listener);
    }

    /**
     * Only the controller keeps this listener, so registering a new one replaces the earlier one
     * there.
     */
    public void setFavoritesTransferRequestFromSeatListener(FavoritesTransferRequestFromSeatListener favoritesTransferRequestFromSeatListener) {
        favoritesTransfer.setFavoritesTransferRequestFromSeatListener(favoritesTransferRequestFromSeatListener);
    }

    /**
     * Per-request callback; errors use this package's Error enum, not java.lang.Error.
     */
    public interface FavoritesTransferListener {

        void onFavoritesTransferSuccess(JSONObject result);

        void onFavoritesTransferError(Error error);
    }

    /**
     * Receives requests that start at the seat: fetch-all comes with a JSON object, while add and
     * remove come with a JSON array.
     */
    public interface FavoritesTransferRequestFromSeatListener {

        void onFavoritesTransferRequestFetchAllReceived(JSONObject listStateChangeJsonData);

        void onFavoritesTransferRequestAddItemReceived(JSONArray favPlayerStatusJsonData);

        void onFavoritesTransferRequestRemoveItemReceived(JSONArray favPlayerStatusJsonData);
    }
}

package aero.panasonic.inflight.services.user.favorites;

import android.annotation.TargetApi;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Base Abstract Class for Storing the favorites list in FavoritesListV1. Provides different API's for
 * Adding / Removing and getting List of Favorites Items
 */
abstract class FavoritesBaseController {
    /**
     * Method to add FavoritesItem to the favorite's list
     * @param item FavoritesItem Object
     * @return true/false of success/failure
     */
    protected abstract boolean add(FavoriteItem item);

    /**
     * Method to remove contentUri from favorite's list
     * @param mediaUri media identifier
     * @return true/false of success/failure
     */
    protected abstract boolean remove(String mediaUri);

    /**
     * Method to remove FavoritesItem from favorite's list
     * @param item FavoritesItem Object
     * @return true/false of success/failure
     */
    protected abstract boolean remove(FavoriteItem item);

    /**
     * Method to add FavoritesItems to the favorite's list
     * @param items FavoritesItem objects to add
     * @return count of items added
     */
    protected abstract int add(List<FavoriteItem> items);

    /**
     * Method to get favorite's list
     * @return items contentUris of favorites list
     */
    public abstract List<FavoriteItem> getItems();

    /**
     *  Method to clear the favorite's list.
     */
    protected abstract void clear();

    /**
     * Method to save the favorites list to the disk
     */
    protected abstract void saveToDisk();

    /**
     * Returns whether the stored list was loaded. FavoritesListV1 calls this from its Context
     * constructor and ignores the result.
     */
    protected abstract boolean restoreFromDisk();

    /**
     * FavoritesListV1.toSerializedData hands this array straight back to its callers.
     */
    protected abstract JSONArray toSerializedData();

    /**
     * Method to return the contents of the favorite's list in String format.
     * @return items of favorites list in String format
     */
    @Override
    public abstract String toString();

    /**
     * Backs FavoritesListV1.fromSerializedData, which reaches it only when a controller exists.
     */
    protected abstract void populateFavoritesFromJson(JSONArray data);

    /**
     * Method to remove the favorite item at the given position
     */
    protected abstract void remove(int count);

    /**
     * Method to get the list of favorite items based on content type
     * @return list of favorite items
     */

    protected abstract ArrayList<FavoriteItem>  getItemsByContentType(String contentType);

    /**
     * Method to parse json array to get list of favorites object
     * @return list of favorite items
     */

    protected abstract ArrayList<FavoriteItem>  jsonToList(JSONArray array);

    /**
     * Empty constructor to allow FavoritesBaseController as Superclass for FavoritesLocalController
     * and FavoritesSyncController while bubbling the APIs.
     */
    FavoritesBaseController() {

    }

    /**
     * Default Constructor to initialize Context
     *
     * @param context application context
     */
    protected FavoritesBaseController(Context context) {

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Method to stop the controller
     */
    @TargetApi(5)
    public abstract void onStop();

    /**
     * Both listener setters are forwarded from FavoritesListV1, and the listener types are its
     * nested interfaces.
     */
    protected abstract void setSeatFavoritesListUpdateListener(FavoritesListV1.SeatFavoritesListUpdateListener listener);
    protected abstract void setRemoteFavoritesListUpdateListener(FavoritesListV1.RemoteFavoritesListUpdateListener listener);
}

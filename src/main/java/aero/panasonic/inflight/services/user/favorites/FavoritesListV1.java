package aero.panasonic.inflight.services.user.favorites;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.BuildConfig;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class manages the collection of favorites for the user's journey.
 */
public class FavoritesListV1{
    //region Private Declarations
    private static final String TAG = "FavoritesListV1";
    /**
     * Used only while controller is null. getItems then returns this list, which is empty or was
     * filled by the JSON constructor.
     */
    private ArrayList<FavoriteItem> items;
    /**
     * Set only by the Context constructor. Every public method checks it first; without it, the
     * method logs a warning and returns a neutral value such as false, 0 or an empty collection.
     */
    private FavoritesBaseController controller;

    protected final static String STORED_FILE_NAME = "PACFavortiesList.json";
    //endregion

    //region Public Declarations
    /**
     * This is a factory method that will initialize the service. It will return the version of service that is
     * appropriate, based on whether or not it is deployed onto a seatback or onto another device.
     *
     * @param context         the Context of the Application
     * @param inFlightCallback  the Callback method which will be triggered on completion of the creation.
     * @param inFlight        the InFlight used for the compatibility check, or null to use a new one
     */
    public static void initService(Context context, IInFlightCallback inFlightCallback, InFlight inFlight) {
        String apiName = InFlightServices.FAVORITES_LIST_V1_SERVICE.getServiceName();

        // A null InFlight is replaced so the compatibility check can always run.
        if (inFlight == null) {
            inFlight = new InFlight();
        }

        // On a failed check the method returns before any FavoritesListV1 is built, so
        // onInitServiceComplete is not called from here.
        if (!inFlight.checkCompatibility(context, apiName, BuildConfig.VERSION_NAME, inFlightCallback)) {
            return;
        }

        // The application context is passed so the service does not hold on to a shorter-lived
        // context such as an activity.
        FavoritesListV1 favoritesListV1 = new FavoritesListV1(context.getApplicationContext());

        // A null callback is allowed. The instance is then still built, but it is not handed out.
        if (inFlightCallback != null) {
            inFlightCallback.onInitServiceComplete(favoritesListV1, apiName);
        }
    }
    //endregion

    /**
     * Constructor to initialize controller.
     */
    public FavoritesListV1() {
        // Leaves controller null, so every API only logs a warning, and getItems returns this
        // empty local list.
        items = new ArrayList<>();
    }

    /**
     * Constructor to initialize object from json array.
     *
     * @param array Serialized form of the object
     */
    public FavoritesListV1(JSONArray array) {
        // Also leaves controller null. getItems returns the parsed items, while add, remove and
        // the other operations do nothing.
        items = jsonToList(array);
    }

    /**
     * Method to re-initialize the Favorites list from Serialized data
     *
     * @param data Serialized form of the object
     */
    public void fromSerializedData(JSONArray data) {
        if (controller != null) {
            controller.populateFavoritesFromJson(data);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }

    /**
     * Constructor to initialize controller
     *
     * @param context application context
     */
    public FavoritesListV1(Context context) {
        items = new ArrayList<>();
        // Off the seatback each instance gets its own FavoritesLocalController. On the seatback the
        // controller comes from FavoritesSyncController.getInstance instead of being constructed.
        if (!ServiceUtil.isOnSeatback()) {
            Log.v(TAG, "Instantiating FC");
            controller = new FavoritesLocalController(context.getApplicationContext());
        } else {
            Log.v(TAG, "Instantiating FSC");
            controller = FavoritesSyncController.getInstance(context.getApplicationContext());
        }
        // Must run after controller is assigned; otherwise restoreFromDisk would take the warning
        // branch and load nothing.
        restoreFromDisk(context);
    }

    /**
     * Method to parse json array to get list of favorites object
     *
     * @return list of favorite items
     */
    private static ArrayList<FavoriteItem> jsonToList(JSONArray array) {
        // Parsing stops at the first entry that is not a JSON object, and the items read before it
        // are kept. For example, with three entries where index 1 is a string, the list holds one
        // item. An object without media_uri is still added, with a null URI.
        ArrayList<FavoriteItem> list = new ArrayList<FavoriteItem>();
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(new FavoriteItem(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * Method to get the favorite items
     *
     * @return list of favorite items
     */
    public List<FavoriteItem> getItems() {
        if (controller != null) {
            return controller.getItems();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        // This is the internal list itself, not a copy, so changes made by the caller show up in
        // later calls.
        return items;
    }


    //region Public API's

    /**
     * Method to store favorites list to disk
     *
     * @param context application context
     */
    public void saveToDisk(Context context) {
        if (controller != null) {
            controller.saveToDisk();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }

    /**
     * Method to restore the favorites list from disk
     *
     * @param context application context
     * @return true on success
     */
    public boolean restoreFromDisk(Context context) {
        if (controller != null) {
            return controller.restoreFromDisk();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        // False here cannot be told apart from a restore the controller reported as failed.
        return false;
    }

    /**
     * Method to add FavoritesItem objects to the favorite list.
     *
     * @param items FavoritesItem
     * @return int count of items being added.
     */
    public int add(List<FavoriteItem> items) {
        if (controller != null) {
            return controller.add(items);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return 0;
    }

    /**
     * Method to add media content uri to the favorite list.
     *
     * @param item FavoritesItem object
     * @return true on success
     */
    public boolean add(FavoriteItem item) {
        if (controller != null) {
            return controller.add(item);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return false;
    }

    /**
     * Method to remove media content uri from the favorite list.
     *
     * @param item FavoritesItem object
     * @return true on success
     */
    public boolean remove(FavoriteItem item) {
        if (controller != null) {
            return controller.remove(item);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return false;
    }

    /**
     * Method to remove media content uri from the favorite list.
     *
     * @param mediaUri contentUri of media content item
     * @return true on success
     */
    public boolean remove(String mediaUri) {
        if (controller != null) {
            return controller.remove(mediaUri);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return false;
    }

    /**
     * Method to remove an entry from the favorite list.
     *
     * @param position favorites entry to be removed
     */

    public void remove(int position) {
        if (controller != null) {
            controller.remove(position);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }

    /**
     * Method to clear favorites in the list.
     */
    public void clear() {
        if (controller != null) {
            controller.clear();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }

    /**
     * Method to get the list of favorite items based on content type
     *
     * @return list of favorite items
     */

    public ArrayList<FavoriteItem> getItemsByContentType(String contentType) {
        if (controller != null) {
            return controller.getItemsByContentType(contentType);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        // A new empty list is returned on every call without a controller.
        return new ArrayList<>();
    }

    /**
     * Method to serialize the favorites list
     *
     * @return json representation of FavoritesList.
     */
    public JSONArray toSerializedData() {
        if (controller != null) {
            return controller.toSerializedData();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return new JSONArray();
    }

    /**
     * Method to get the favorite list to string.
     *
     * @return String representation of FavoritesList.
     */
    @Override
    public String toString() {
        if (controller != null) {
            return controller.toString();
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
        return "";
    }

    /**
     * Method to register SeatFavoritesListUpdateListener.
     */
    public void setSeatFavoritesListUpdateListener(SeatFavoritesListUpdateListener listener) {
        if (controller != null) {
            controller.setSeatFavoritesListUpdateListener(listener);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }

    /**
     * Method to register RemoteFavoritesListUpdateListener.
     */
    public void setRemoteFavoritesListUpdateListener(RemoteFavoritesListUpdateListener listener) {
        if (controller != null) {
            controller.setRemoteFavoritesListUpdateListener(listener);
        } else {
            Log.w(TAG, "Please use initService to initialize the FavoritesListV1.");
        }
    }
    //endregion

    //region Interface
    public interface SeatFavoritesListUpdateListener {
        void onFavoriteItemsAdded(List<FavoriteItem> items);
        void onFavoriteItemsRemoved(List<FavoriteItem> items);
    }

    public interface RemoteFavoritesListUpdateListener {
        void onRemoteFavoritesListChanged(List<FavoriteItem> items);
    }

    //endregion
}

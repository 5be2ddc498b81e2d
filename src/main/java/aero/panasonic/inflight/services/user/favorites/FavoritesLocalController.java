/*
 * Holds a list of favorite items in memory and stores it as a JSON array in an app-private file.
 * Items are added without duplicates, removed by item, media URI or position, filtered by content
 * type, and turned into JSON by toSerializedData, which saveToDisk writes. restoreFromDisk reads
 * the file back through jsonToList and replaces the list. Disk calls use the context kept by the
 * constructor, which onStop clears.
 */
package aero.panasonic.inflight.services.user.favorites;

import aero.panasonic.inflight.services.utils.FileUtil;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class FavoritesLocalController extends FavoritesBaseController {

    private static final String TAG = FavoritesLocalController.class
            .getSimpleName();
    private ArrayList<FavoriteItem> favorites;
    private Context context;

    FavoritesLocalController() {
    }

    FavoritesLocalController(Context context) {
        // Only the application context is kept, so an activity passed in by the caller is not
        // held.
        this.context = context.getApplicationContext();
        favorites = new ArrayList<FavoriteItem>();
    }

    @Override
    protected void populateFavoritesFromJson(JSONArray json) {
        favorites = jsonToList(json);
    }

    @Override
    protected ArrayList<FavoriteItem> jsonToList(JSONArray json) {
        ArrayList<FavoriteItem> list = new ArrayList<FavoriteItem>();
        try {
            // Parsing stops at the first element that is not a JSON object. The error is logged
            // and the items parsed before it are returned, so an array whose second of three
            // entries is bad yields a one-item list.
            for (int i = 0; i < json.length(); i++) {
                FavoriteItem fi = new FavoriteItem(json.getJSONObject(i));
                list.add(fi);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    @Override
    protected boolean restoreFromDisk() {
        boolean restored = false;
        aero.panasonic.inflight.services.utils.Log.v(TAG, "restoreFromDisk: " + context);
        try {
            FileInputStream stream = context.openFileInput("PACFavortiesList.json");
            JSONArray favoritesJson = new JSONArray(
                    FileUtil.inputStreamToString(stream));
            // restored becomes true once the file text parses as an array, even if jsonToList
            // dropped later entries. A missing file or unparseable text returns false and leaves
            // the current list unchanged.
            favorites = jsonToList(favoritesJson);
            restored = true;
        } catch (FileNotFoundException e) {
            Log.w(TAG,
                    "FileNotFoundException: Favorites List file was not found on disk."
                            + "Verify the Favorites List was saved previously through a successful call to "
                            + "FavoritesListV1.saveToDisk(Context)");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return restored;
    }

    @Override
    public List<FavoriteItem> getItems() {
        // Returns the field itself, not a copy, so a caller's changes to it show up in later
        // saves.
        return favorites;
    }

    @Override
    protected void saveToDisk() {
        // flatten & stringify the favorite list
        try {
            // MODE_PRIVATE replaces any earlier file content with the current list. Errors are
            // only logged, so the caller cannot tell whether the save happened.
            OutputStream outputStream = context.openFileOutput(
                    "PACFavortiesList.json", Context.MODE_PRIVATE);
            try {
                outputStream.write(toSerializedData().toString().getBytes());
            } finally {
                outputStream.close();
            }

        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected int add(List<FavoriteItem> items) {
        int count = 0;
        // Counts only the items actually added: adding [a, b, a] to an empty list adds a and b and
        // returns 2.
        for (FavoriteItem fi : items) {
            if (add(fi)) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected boolean add(FavoriteItem item) {
        boolean b = true;
        // Duplicates are judged by FavoriteItem equality through contains. A duplicate is not
        // added and false is returned.
        if (!favorites.contains(item)) {
            favorites.add(item);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    protected boolean remove(FavoriteItem item) {
        return favorites.remove(item);
    }

    @Override
    protected boolean remove(String mediaUri) {
        // A FavoriteItem built from the URI alone is removed if it equals a stored item under
        // FavoriteItem equality.
        return favorites.remove(new FavoriteItem(mediaUri));
    }

    @Override
    protected void remove(int index) {
        favorites.remove(index);
    }

    @Override
    protected void clear() {
        favorites.clear();
    }

    @Override
    protected ArrayList<FavoriteItem> getItemsByContentType(String contentType) {
        ArrayList<FavoriteItem> list = new ArrayList<FavoriteItem>();
        for (FavoriteItem fi : favorites) {
            // Matching ignores case, so "movie" selects items whose type is "MOVIE". The result is
            // a new list holding the stored objects.
            if (fi.getContentType().equalsIgnoreCase(contentType)) {
                list.add(fi);
            }
        }
        return list;
    }

    @Override
    protected JSONArray toSerializedData() {
        JSONArray jsonArray = new JSONArray();
        for (FavoriteItem mediaItem : favorites) {
            jsonArray.put(mediaItem.toJson());
        }

        return jsonArray;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (FavoriteItem mediaItem : favorites) {
            builder.append(mediaItem.getMediaUri() + "\n");
        }

        return builder.toString();
    }

    @TargetApi(5)
    public void onStop() {
        aero.panasonic.inflight.services.utils.Log.v(TAG, "onStop()");
        // restoreFromDisk and saveToDisk dereference context, so they are meant to run only before
        // onStop.
        this.context = null;
    }

    protected void finalize() throws Throwable {
        onStop();
        super.finalize();
    }

    @Override
    public void setRemoteFavoritesListUpdateListener(
            FavoritesListV1.RemoteFavoritesListUpdateListener listener) {
        // Does nothing on local controller
    }

    @Override
    protected void setSeatFavoritesListUpdateListener(
            FavoritesListV1.SeatFavoritesListUpdateListener listener) {
        // Does nothing on local controller
    }
}

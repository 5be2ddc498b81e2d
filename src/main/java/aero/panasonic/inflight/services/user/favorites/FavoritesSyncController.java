/*
 * Supplies one process-wide favorites sync controller and the broadcast plumbing it needs.
 * getInstance reads the first seat display entry from the IICore config and picks
 * FavoritesRemoteSyncController or FavoritesRemoteSyncRequestController from its ip. It then
 * starts a receiver thread and registers a FavoritesSyncNotificationReceiver on it, all kept in
 * static fields shared by every instance. onStop, called directly or from finalize, undoes the
 * registration and clears the instance so getInstance builds a fresh one. The remaining favorites
 * operations are left abstract for the two subclasses.
 */
package aero.panasonic.inflight.services.user.favorites;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.data.iicore.datasource.SeatDisplayLru;
import aero.panasonic.inflight.services.user.utils.RemoteMessageReceivedListener;
import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncNotificationReceiver;
import aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager.FavoritesSyncReceiverHandlerThread;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

abstract class FavoritesSyncController extends FavoritesBaseController
		implements RemoteMessageReceivedListener {

    private static final String TAG = FavoritesSyncController.class
            .getSimpleName();
    /**
     * Non-null only between getInstance and the matching onStop. Both methods lock on the class
     * while reading or changing it.
     */
    private static FavoritesSyncController instance;

    /**
     * Keeps the caller's context as given, not its application context, because onStop must
     * unregister the receiver from the same context that registered it.
     */
    private static Context context;
    private static SeatDisplayLru seatDisplayConfig;
    private static FavoritesSyncReceiverHandlerThread receiverThread;
    private static Handler handler;

    // This object is to handle the broadcast receiver for Favorites Sync
    private static FavoritesSyncNotificationReceiver notificationReceiver;

    /**
     * Only the context of the call that creates the instance is used. Later calls, until onStop,
     * return the cached instance and ignore their argument. The method is synchronized so the receiver thread and the broadcast
     * registration are set up only once.
     */
    public static synchronized FavoritesSyncController getInstance(
            Context context) {
        if (FavoritesSyncController.instance == null) {

            FavoritesSyncController.context = context;
            // Only element 0 of the config list is read and cast to SeatDisplayLru. Its ip decides
            // the subclass and is handed to the request controller.
            seatDisplayConfig = (SeatDisplayLru) IICoreConfigDataSource
                    .getInstance(context.getApplicationContext())
                    .getIICoreConfig().get(0);
            // When Utils.isLocal accepts the ip, the sync controller itself is built; otherwise
            // the request controller is built with that ip.
            if (Utils.isLocal(seatDisplayConfig.ip)) {
                Log.v(TAG, "Instantiating FRSC: ");
                instance = new FavoritesRemoteSyncController(
                        context.getApplicationContext());
            } else {
                Log.v(TAG, "Instantiating FRSRC: ");
                instance = new FavoritesRemoteSyncRequestController(
                        context.getApplicationContext(), seatDisplayConfig.ip);
            }

            // Object to handle the messages from the sync
            receiverThread = new FavoritesSyncReceiverHandlerThread(
                    "FavoritesReceiverHandlerThread");
            // The thread is started before its handler is taken. registerReceiver gets that
            // handler, so matching broadcasts are handled on the receiver thread instead of the
            // main thread. The null permission lets any sender deliver them.
            receiverThread.start();
            handler = receiverThread.getHandler();
            notificationReceiver = new FavoritesSyncNotificationReceiver();
            context.registerReceiver(
                    notificationReceiver,
                    new IntentFilter(
                            "aero.panasonic.inflight.services.user.utils.FavoritesSyncNotificationReceiver"),
                            null, handler);

        }
        return (FavoritesSyncController) FavoritesSyncController.instance;
    }

    public abstract void populateFavorites(ArrayList<FavoriteItem> list);

    @Override
    public abstract List<FavoriteItem> getItems();

    protected abstract void restoreFromDisk(ArrayList<FavoriteItem> list);

    @Override
    protected ArrayList<FavoriteItem> jsonToList(JSONArray json) {
        ArrayList<FavoriteItem> list = new ArrayList<FavoriteItem>();
        try {
            // Stops at the first element that is not a JSON object, logging the error and
            // returning what was parsed so far.
            for (int i = 0; i < json.length(); i++) {
                FavoriteItem fi = new FavoriteItem(json.getJSONObject(i));
                list.add(fi);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * Unregisters the receiver registered in getInstance, quits the receiver thread and clears the
     * instance, so the next getInstance sets them up again. Only the current instance does this,
     * so the receiver is unregistered once per registration.
     */
    @TargetApi(5)
    public void onStop() {
        Log.v(TAG, "onStop()");
        synchronized (FavoritesSyncController.class) {
            // An instance that getInstance has already replaced returns here, for example when it
            // is finalized. The newer instance's receiver and thread are left untouched.
            if (instance != this) {
                return;
            }
            // we unregister the broadcastReceivers
            context.unregisterReceiver(notificationReceiver);
            // Quitting the thread ends broadcast handling on its handler. instance is cleared
            // last, so a getInstance call waiting on the same class lock starts a new setup.
            receiverThread.quit();
            instance = null;
        }
    }

    protected void finalize() throws Throwable {
        onStop();
        super.finalize();
    }

    @Override
    public abstract void onRemoteMessageReceived(Bundle data);

    @Override
    protected abstract int add(List<FavoriteItem> items);

    @Override
    protected abstract boolean add(FavoriteItem item);

    @Override
    protected abstract boolean remove(FavoriteItem item);

    @Override
    protected abstract boolean remove(String mediaUri);

    @Override
    protected abstract void remove(int index);

    @Override
    protected abstract void clear();

    @Override
    protected abstract void saveToDisk();

    /**
     * Subclasses serialize to a String here, alongside the JSONArray form from the inherited
     * toSerializedData.
     */
    protected abstract String toSerializedData(List<FavoriteItem> items);

    protected abstract String toSerializedData(FavoriteItem item);

    @Override
    protected abstract boolean restoreFromDisk();

    @Override
    protected abstract ArrayList<FavoriteItem> getItemsByContentType(
            String contentType);

    @Override
    public abstract String toString();

    @Override
    protected abstract JSONArray toSerializedData();

    @Override
    protected abstract void setRemoteFavoritesListUpdateListener(
            FavoritesListV1.RemoteFavoritesListUpdateListener listener);

    @Override
    protected abstract void setSeatFavoritesListUpdateListener(
            FavoritesListV1.SeatFavoritesListUpdateListener listener);
}

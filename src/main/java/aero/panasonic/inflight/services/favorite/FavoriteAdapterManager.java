package aero.panasonic.inflight.services.favorite;

import aero.panasonic.inflight.services.utils.Log;

/**
 * Singleton class to manage the favorite adapter.
 *
 */
public class FavoriteAdapterManager {
    private static final String TAG = "FavoriteAdapterManager";

    /** This Singleton FavoriteAdapterManager */
    private static FavoriteAdapterManager instance = null;

    /** The favorite adapter. */
    private IFavoriteAdapter adapter;
    /** The listener to register or unregister adapter */
    private IFavoriteAdapterRegisterListener registerListener;

    private IFavoriteAdapterResponseListener responseListener;

    private FavoriteAdapterManager() {

    }

    /**
     * Synchronized so that two threads calling this first at the same time still share one
     * instance.
     */
    public static synchronized FavoriteAdapterManager getInstance() {
        if (instance == null) {
            instance = new FavoriteAdapterManager();
        }
        return instance;
    }

    /**
     * Registers the favorite adapter and notifies the register listener, if any.
     *
     * @param adapter the adapter to register
     */
    public void registerAdapter(IFavoriteAdapter adapter) {
        Log.d(TAG, "registerAdapter");
        // A new registration replaces any earlier adapter. A register listener set after this call
        // is never told about this adapter.
        this.adapter = adapter;
        if (registerListener != null) {
            registerListener.onAdapterRegistered(adapter);
        }

    }

    /**
     * The listener is given the adapter passed in, not the stored one. The stored adapter is kept,
     * so getAdapter still returns it afterwards.
     */
    public void unregisterAdapter(IFavoriteAdapter adapter) {
        if ((this.adapter != null) && (registerListener != null)) {
            registerListener.onAdapterUnregistered(adapter);
        }
    }

    /**
     * @return the registered adapter
     */
    public IFavoriteAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets the listener that is told when an adapter is registered or unregistered.
     *
     * @param listener the register listener
     */
    public void setFavoriteAdapterRegisteredListener(IFavoriteAdapterRegisterListener listener) {
        this.registerListener = listener;
    }

    /**
     * @param listener the response listener
     */
    public void setFavoriteAdapterResponseListener(IFavoriteAdapterResponseListener listener) {
        this.responseListener = listener;
    }

    /**
     * @return the response listener
     */
    public IFavoriteAdapterResponseListener getFavoriteAdapterResponseListener() {
        return responseListener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if ((registerListener != null) && (adapter != null)) {
            registerListener.onAdapterUnregistered(adapter);
        }
        adapter = null;
        registerListener = null;
        // Clearing the static reference makes the next getInstance create a fresh manager.
        instance = null;
    }
}

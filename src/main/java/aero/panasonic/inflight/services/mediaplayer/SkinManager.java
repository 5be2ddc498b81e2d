/*
 * Loads a JSON skin into asset and widget lists and later turns the widget list into a root view.
 * setSkin picks the caller's skin if isValidSkin accepts it, or else the bundled native_skin.json
 * asset, and then loadSkin parses baseUrl, assets and widgets through SkinParser and calls the
 * listener. The Volley image loader is built by a runnable posted to the main looper in the
 * constructor, so imageLoader and requestQueue stay null until that runnable has run. parseWidgets
 * and createView get whatever imageLoader holds when they are called. createView wraps the current
 * widgets in a root Widget and hands it to SkinRenderer.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.collection.LruCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SkinManager {
    private String skinData;
    /**
     * A weak reference, so this manager does not keep the player alive; getPlayer returns null
     * once the player has been collected.
     */
    private WeakReference<MediaPlayerV1> playerRef;

    private Handler mainHandler;
    private String baseUrl = "";
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private ArrayList<Widget> widgets;
    private ArrayList<BaseAsset> assets;
    private SkinParser assetParser;
    private Context context;
    private String skinPath;
    private static String TAG  = "SkinManager";
    /**
     * The cache's sizeOf counts bytes, so this limit is 1024 * 1024 = 1,048,576 bytes of decoded
     * bitmaps; the least recently used entries are evicted beyond that.
     */
    static int cacheSize = 1024*1024;

    public SkinManager(Context context){
        assetParser = new SkinParser(context);
        new SkinRenderer();
        assets = new ArrayList<>();
        widgets = new ArrayList<>();
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        skinData = null;
        // post queues the runnable even when the constructor itself runs on the main thread, so
        // the loader exists only after the constructor has returned and the looper has reached it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestQueue = Volley.newRequestQueue(context);
                imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
                    // sizeOf returns the bitmap's byte count, so the limit is measured in bytes.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            return value.getByteCount();
                        }
                    };
                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        Log.v("CACHE","Putting to the cache: "+ url);
                        cache.put(url, bitmap);
                    }
                    @Override
                    public Bitmap getBitmap(String url) {
                        Log.v("CACHE","Getting from the cache: "+ url);
                        Log.v("CACHE","Is available: "+ cache.get(url));
                        return cache.get(url);
                    }
                });
            }
        });
    }


    /**
     * skinPath is kept for createView. Called on the main thread, the parsing runs on a new thread
     * and the method returns at once; called on any other thread, it runs synchronously on that
     * thread, and the listener fires there.
     */
    public final void setSkin(final String url, final String defaultSkin, final SkinListener listener, final int id){
        skinPath = url;
        // Skin parsing is moved off the main thread
        if(isOnMainThread()){
            Log.d(TAG,"SetSKin post in new thread. "+defaultSkin);
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    if(isValidSkin(defaultSkin)) {
                        Log.d(TAG,"Skin is valid. " );
                        skinData = defaultSkin;
                    }
                    else{
                        Log.d(TAG,"Skin is invalid. Use default.");
                        skinData = readNativeSkin(context);
                    }
                    // loadSkin parses the skinData field rather than a parameter, so the
                    // assignment above has to come first.
                    loadSkin(url,listener,id);
                }
            });
            worker.start();
        }
        else {
            if(isValidSkin(defaultSkin)) {
                Log.d(TAG,"Skin is valid. " );
                skinData = defaultSkin;
            }
            else{
                Log.d(TAG,"Skin is invalid. Use default.");
                skinData = readNativeSkin(context);
            }
            loadSkin(url, listener,id);
        }
    }

    /**
     * Returns true only if the skin is a non-empty JSON object with a non-empty "widgets" array
     * whose every type is in SkinParser.containerTypes. A missing "widgets" key throws, and the
     * exception path returns false.
     */
    private static boolean isValidSkin(String skin){
        try {
            JSONObject skinObject = new JSONObject(skin);
            // names() returns null for an empty object, so "{}" is rejected here.
            JSONArray widgetsJSON = skinObject.names();
            if(widgetsJSON == null){
                return false;
            }
            if(widgetsJSON !=null) {
               boolean  checkStatus = false;
               // getJSONArray throws if "widgets" is absent or is not an array, and getString
               // below throws for an entry with no "type"; both land in the catch and give false.
               JSONArray skinwdgets = skinObject.getJSONArray("widgets");
                for(int i = 0; i < skinwdgets.length();i++){
                    JSONObject widget = skinwdgets.getJSONObject(i);
                    String type = widget.getString("type");
                    if(SkinParser.containerTypes.contains(type)){
                        checkStatus = true;
                    }
                    else{
                        return false;
                    }
                }
                // checkStatus turns true only inside the loop, so an empty array such as
                // {"widgets":[]} ends with false.
                if(checkStatus ==  true){
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
        }

        return false;
    }

    private static String readNativeSkin(Context context){
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("native_skin.json"), "UTF-8"));

            // Lines are joined without separators. On an IOException the partial text, possibly
            // "", is returned, and loadSkin's JSONObject parse then fails and is caught.
            String mLine = reader.readLine();
            while (mLine != null) {
                String line =  mLine;
                builder.append(line);
                mLine = reader.readLine(); //Reading next line
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null ) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }


    /**
     * Synchronized on this manager, so two setSkin calls that overlap do not rebuild the lists at
     * the same time.
     */
    private synchronized void loadSkin(final String url, final SkinListener listener, final int id){

        try {
            Log.d(TAG,"Skinjson in SetSKin "+ skinData);
            JSONObject skinObject = new JSONObject(skinData);
            // An empty skin object clears both lists, and the listener still fires with no
            // widgets.
            if(skinObject.names() == null){
                if (widgets != null) { widgets.clear(); }
                else { widgets = new ArrayList<>(); }
                if (assets != null) { assets.clear(); }
                else { assets = new ArrayList<>(); }
            }
            else if(skinObject.names() !=null) {
                // With no "baseUrl" key the previous value is kept, which starts as "".
                if (skinObject.has("baseUrl")) {
                    baseUrl = skinObject.getString("baseUrl");
                }
                Log.v(TAG, "BaseUrl in SetSkin" + baseUrl);
                ArrayList<BaseAsset> parsed_assets = assetParser.parseAssets(skinData);
                // The assets list is cleared and refilled in place, and null entries are dropped.
                // This same list instance is what parseWidgets receives.
                if (assets != null) {assets.clear();}
                if(parsed_assets != null){
                    for (BaseAsset asset : parsed_assets) {if (asset != null) {assets.add(asset);}}
                }
                if (skinData != null) {
                    // If "widgets" is missing, this throws after the assets have already been
                    // replaced, so the new assets sit beside the old widget list.
                    String sk_widget = skinObject.getJSONArray("widgets").toString();
                    Log.v(TAG, "Parsed Base Assets: " + assets);
                    // The old list is replaced, not cleared, so a view that createView built
                    // earlier keeps the widgets it shares by reference.
                    widgets = assetParser.parseWidgets(url, sk_widget, assets, imageLoader);
                    Log.v(TAG, "Parsed Base widgets: " + widgets);
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
        }

        Log.v(TAG,"On skin ready called: " );
        // Reached after a JSONException as well, so listeners must not take this call as proof
        // that parsing succeeded. playerRef is null if setPlayer was never called.
        listener.onSkinReady(playerRef,id);
    }

    interface SkinListener{
        /**
         * Called once the skin has been loaded
         */
        void onSkinReady(WeakReference<MediaPlayerV1> playerRef, int id);
    }

    /**
     * The root widget receives the current widget list by reference, not as a copy. It is built
     * with the stored context, while the context parameter is passed on to SkinRenderer.
     */
    final View createView(Context context, CustomWidgetsView widgetsView){
        Log.v(TAG,"Get player Skin called: " );
        Widget mainPlayerWidget = new Widget(this.context,imageLoader);
        ArrayList<Widget> arrayList_widgets =  widgets;
        // The root widget always gets an opaque colour background at alpha 1.0.
        ColorAsset arr = new ColorAsset();
        arr.setAlpha(1.0F);
        arr.setColor("#00FF00");
        mainPlayerWidget.setBackgroundAsset(arr);

        Log.d(TAG,"Arraylist of widgets: "+arrayList_widgets);
        mainPlayerWidget.setWidgets(arrayList_widgets);
        Log.d(TAG,"Returning  widget: "+mainPlayerWidget);
        // Uses the skinPath and baseUrl from the most recent setSkin and loadSkin.
        return SkinRenderer.renderWidgets(skinPath,mainPlayerWidget,context,widgetsView,imageLoader,baseUrl);
    }

    /**
     * A linear scan where the first asset with an equal name wins, so duplicate names resolve to
     * the earliest entry; a null name or no match gives null.
     */
    static BaseAsset findAssetByName(String assetName, ArrayList<BaseAsset> assets) {
        if(assetName==null) {
            return null;
        }
        for (BaseAsset asset : assets) {
            Log.v(TAG,"asset : "+asset.getName()+" ,"+" assetName= "+assetName);

            if (asset.getName().equals(assetName)) {
                return asset;
            }
        }
        return null;
    }

    public final void setPlayer(MediaPlayerV1 player)
    {
        this.playerRef = new WeakReference<MediaPlayerV1>(player);
    }

    public final MediaPlayerV1 getPlayer()
    {
        if(playerRef != null && playerRef.get() != null)
            return playerRef.get();
        else
            return null;
    }

    /**
     * Compares the calling thread with the main looper's thread; mainHandler is set in the
     * constructor, so it is non-null by the time setSkin calls this.
     */
    private boolean isOnMainThread(){
        return mainHandler != null && Thread.currentThread() == mainHandler.getLooper().getThread();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        assetParser = null;
        playerRef = null;
    }
}

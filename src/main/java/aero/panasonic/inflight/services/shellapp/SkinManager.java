/*
 * Parses a skin JSON document into assets and widgets, and later renders them as a player control
 * view. The constructor posts the creation of the Volley request queue and image loader to the
 * main thread, so imageLoader is null until that posted task has run. setSkin replaces the stored
 * base URL, assets and widgets, then reports to its listener with the request ID. getPlayerSkin
 * wraps the stored widgets in a root widget and hands them to SkinRenderer with the base URL and
 * image loader.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SkinManager{

    /** Static Variables **/
    private static String TAG = SkinManager.class.getSimpleName();
    /**
     * Byte limit for SkinImageCache: 1024 * 1024 = 1,048,576 bytes. For example, four 256x256
     * ARGB_8888 bitmaps of 262,144 bytes each fill it.
     */
    static int cacheSize = 1024 * 1024;

    /** Instances **/
    private SkinListener listener;
    private Context context;
    private Handler handler;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private SkinParser skinParser;

    /** Normal Variables **/
    private String skinName;
    private ArrayList<BaseAsset> assets = new ArrayList<>();
    private ArrayList<Widget> widgets = new ArrayList<>();
    private String baseUrl = "";
    private int requestId = -1;

    public SkinManager(Context context){
        new SkinRenderer();
        this.skinParser = new SkinParser();
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                requestQueue = Volley.newRequestQueue(SkinManager.this.context);
                imageLoader = new ImageLoader(requestQueue, new SkinImageCache());
            }
        });

    }

    /**
     * Linear search that returns the first asset whose name equals assetName, so with duplicate
     * names the earliest in the list wins. It returns null when assetName is null or nothing
     * matches.
     */
    public static BaseAsset findAssetByName(String assetName, ArrayList<BaseAsset> assets){
        if(assetName == null)
            return null;
        for(BaseAsset asset : assets){
            Log.v(TAG, "asset : " + asset.getName()+ " , assetName= " + assetName);
            if(asset.getName().equals(assetName))
                return asset;
        }
        return null;
    }

    /**
     * Name, listener and request ID are stored before parsing, so even a failed parse reports
     * under the new name. An object with no keys, such as "{}", empties both lists but keeps the
     * old base URL.
     */
    public final void setSkin(String skinName, String json, SkinListener listener, int requestId){
        this.skinName = skinName;
        this.listener = listener;
        Log.d(TAG, "Skinjson in SetSKin " + json);
        this.requestId = requestId;
        try {
            JSONObject obj = new JSONObject(json);
            /*empty object clears all previous widgets and assets*/
            if(obj.names()==null){
                if(this.widgets!=null)
                    this.widgets.clear();
                if(this.assets!=null)
                    this.assets.clear();
            }else{
                /*parse baseUrl*/
                if(obj.names() != null) {
                    // A missing "widgets" array throws here, before the base url, assets or
                    // widgets are replaced, so the previous skin stays whole.
                    String widgetObj = obj.getJSONArray("widgets").toString();
                    // When baseUrl is absent, the value from the previous skin stays, or the
                    // initial empty string.
                    if(obj.has("baseUrl")) {
                        this.baseUrl = obj.getString("baseUrl");
                    }
                    /*parse assets*/
                    Log.v(TAG, "BaseUrl in SetSkin" + baseUrl);
                    // The parser is given the whole json text, not only an assets array.
                    ArrayList<BaseAsset> parsedAssets = skinParser.parseAssets(json);
                    // The same list object is cleared and refilled in place, so the widgets parsed
                    // next are resolved against the new assets.
                    if(assets != null)
                        assets.clear();
                    if(parsedAssets != null)
                        for(BaseAsset asset : parsedAssets){
                            assets.add(asset);
                        }

                    /*parse widgets*/
                    if(json != null){
                        Log.v(TAG, "Parsed Base Assets: " + assets);
                        if(widgets != null)
                            widgets.clear();
                        // Widgets come from the serialized "widgets" array only, resolved against
                        // the fresh assets and whatever imageLoader holds at this moment.
                        this.widgets = skinParser.parseWidgets(skinName, widgetObj,assets, imageLoader);
                        Log.v(TAG, "Parsed Base widgets: " + widgets);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v(TAG , "On skin ready called: ");
        // Called in every case, including after a JSONException, since the player is created only
        // once the skin is ready; the listener must be non-null.
        listener.onSkinReady(this.skinName, requestId);
    }

    /**
     * Builds a root Widget with a fully opaque green (#00FF00) background whose children are the
     * widgets from the last setSkin. It renders that root with the stored skin name, base URL and
     * image loader, and uses the context passed here rather than the constructor's.
     */
    public final View getPlayerSkin(Context context, final IAvod iAvod, final CustomWidgetsView controls, final IJsCallbacks iJsCallbacks){
        Log.v(TAG, "Get player Skin called: ");
        Widget w = new Widget();
        // The root shares the stored list, not a copy.
        ArrayList<Widget> widgetsToRender = this.widgets;
        ColorAsset b = new ColorAsset();
        b.setAlpha(1f);
        b.setColor("#00FF00");
        w.setBackgroundAsset(b);
        Log.d(TAG, "Arraylist of widgets: " + widgetsToRender);
        w.setWidgets(widgetsToRender);
        Log.d(TAG, "Returning  widget: " + w);
        return SkinRenderer.renderSkin(this.skinName, w, iAvod, context, controls, iJsCallbacks, imageLoader, baseUrl);
    }

    /**
     * Implemented by the caller of setSkin. onSkinReady receives the skin name and the request ID
     * given to that call.
     */
    public interface SkinListener {
        void onSkinReady(String name , int requestId);
    }
}

package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

/**
 * Widget for Clickable
 */
class SubtitleButton extends WidgetClickable {
    
    private static final String TAG = SubtitleButton.class.getSimpleName();
    
    private AssetLanguageNames languageAsset;
    private String languageTitle;
    private String languageOffLabel;
    
    public SubtitleButton(ImageLoader imageLoader) {
        super(imageLoader);
    }
    
    @Override
    public WIDGET_TYPE getType() {
        return WIDGET_TYPE.SUBTITLE_BUTTON;
    }
    
    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
    
    /**
     * @return Language asset
     */
    protected final AssetLanguageNames getLanguageAsset() {
        return languageAsset;
    }

    /**
     * Language asset
     * @param asset = Language asset
     */
    protected final void setLanguageAsset(final AssetLanguageNames asset) {
        // A null asset is ignored, so once set the asset can be replaced but never cleared.
        if(asset != null) {
            Log.v(TAG, "Language asset: " + (asset != null ? asset.toString() : "language name is null"));
            this.languageAsset = asset;
        }
    }
    
    /**
     * @return The language title
     */
    protected final String getLanguageTitle() {
        return languageTitle;
    }
    
    /**
     * Set the language title
     * @param title = language title
     */
    protected final void setLanguageTitle(final String title) {
        // A null title is ignored and the previous title is kept.
        if(title != null) {
            Log.v(TAG, "Language asset Title : " + (title != null ? title : ""));
            this.languageTitle = title;
        }
    }

    /**
     * @return the label used to represent off in the list
     */
    public final String getOffLabel() {
        return this.languageOffLabel;
    }

    /**
     * Set the label used to represent off in the list
     * @param offLabel - the label used to represent off in the list
     */
    public final void setOffLabel(final String offLabel) {
        // A null label is ignored, so the previous off label stays in place.
        if(offLabel != null) {
            Log.v(TAG, "Language asset offLabel : " + offLabel);
            this.languageOffLabel = offLabel;
        }
    }

    
   
}

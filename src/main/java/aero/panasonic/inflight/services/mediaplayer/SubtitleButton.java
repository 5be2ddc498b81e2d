package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Subtitle button UI Widget of type
 * {@link Widget.WIDGET_TYPE#SUBTITLE_BUTTON} and base type
 * {@link Widget.WIDGET_BASE_TYPE#WIDGET_CLICKABLE}.
 */
class SubtitleButton extends WidgetClickable {

    /**
     * Logging variable.
     */
    private static final String TAG = SubtitleButton.class.getSimpleName();

    /** The language asset. */
    private AssetLanguageNames asset;

    /** The Button title. */
    private String title;

    /** The Button OFF label. */
    private String offLabel;

    /** The closed caption label. */
    private String closedCaptionLabel;


    /**
     * Instantiates a new subtitle button.
     *
     * @param context the context
     * @param imageLoader the image loader object
     */
    public SubtitleButton(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    /**
     *
     * @see Widget#getType()
     */
    @Override
    public Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.SUBTITLE_BUTTON;
    }

    /**
     *
     * @see Widget#getBaseType()
     */
    @Override
    public Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    /**
     * Gets the asset.
     *
     * @return the asset
     */
    protected final AssetLanguageNames getAsset() {
        return asset;
    }

    /**
     * Sets the asset, ignoring {@code null}.
     *
     * @param newAsset the new asset
     */
    protected final void setAsset(final AssetLanguageNames newAsset) {
        // A null asset is ignored, so an earlier asset is kept rather than cleared.
        if (newAsset != null) {
            Log.v(TAG, "Language asset: " + (newAsset != null ? newAsset.toString()
                    : "language name is null"));
            asset = newAsset;
        }
    }

    /**
     * Gets the title.
     *
     * @return the title
     */
    protected final String getTitle() {
        return title;
    }

    /**
     * Sets the title, ignoring {@code null}.
     *
     * @param newTitle the title text
     */
    protected final void setTitle(final String newTitle) {
        // A null title is ignored and the earlier one kept. An empty string is stored.
        if (newTitle != null) {
            Log.v(TAG, "Language asset Title : " + (newTitle != null ? newTitle
                    : ""));
            title = newTitle;
        }
    }

    /**
     * Gets the offLabel text.
     *
     * @return the text
     */
    public final String getOffLabel() {
        return offLabel;
    }

    public final void setOffLabel(final String text) {
        // Null is ignored, keeping the previous label. An empty string is stored as given.
        if (text != null) {
            Log.v(TAG, "Language asset offLabel : " + text);
            this.offLabel = text;
        }
    }

    public final void setClosedCaptionLabel(final String label){
        // Unlike the other label setters, this one stores the label as given, null included.
        this.closedCaptionLabel = label;
    }

    public final String getClosedCaptionLabel(){
        return this.closedCaptionLabel;
    }
}

package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Soundtrack button UI Widget of type
 * {@link Widget.WIDGET_TYPE#SOUNDTRACK_BUTTON} and base type
 * {@link Widget.WIDGET_BASE_TYPE#WIDGET_CLICKABLE}.
 */
class SoundtrackButton extends WidgetClickable {

    /**
     * Logging variable.
     */
    private static final String TAG = SoundtrackButton.class.getSimpleName();

    /** The language asset. */
    private AssetLanguageNames asset;

    /** The Button title. */
    private String title;

    /**
     * Instantiates a new soundtrack button.
     *
     * @param context the context
     * @param imageLoader the image loader object
     */
    public SoundtrackButton(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    /**
     *
     * @see Widget#getType()
     */
    @Override
    public Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.SOUNDTRACK_BUTTON;
    }

    /**
     *
     * @see Widget#getBaseType()
     */
    @Override
    public Widget.WIDGET_BASE_TYPE getBaseType() {
        // WidgetImageListener builds this button's images from the base type, not the type. As a
        // clickable, it gets pressed, enabled and disabled image states on an ImageButton.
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
     * Sets the asset.
     *
     * @param newAsset the new asset
     */
    protected final void setAsset(final AssetLanguageNames newAsset) {
        // Unlike SubtitleButton, a null asset is accepted here and clears any earlier asset.
        this.asset = newAsset;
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
        // A null title is ignored, so the earlier title stays in place, or null if none was ever
        // set. An empty string is stored as given.
        if (newTitle != null) {
            Log.v(TAG, "Language asset Title : " + (newTitle != null ? newTitle
                    : ""));
            title = newTitle;
        }
    }

}

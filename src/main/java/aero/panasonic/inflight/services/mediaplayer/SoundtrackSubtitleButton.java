package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Audio & Subtitle button UI Widget of type
 * {@link Widget.WIDGET_TYPE#SOUNDTRACK_SUBTITLE_BUTTON} and base type
 * {@link Widget.WIDGET_BASE_TYPE#WIDGET_CLICKABLE}.
 */
class SoundtrackSubtitleButton extends WidgetClickable {

    /**
     * Logging variable.
     */
    private static final String TAG = SoundtrackSubtitleButton.class.getSimpleName();
    /** The language asset. */
    private AssetLanguageNames asset;

    /** The Button title. */
    private String title;

    /**
     * The header and closed caption label setters below store values as given, null included. This
     * differs from SubtitleButton.setOffLabel, which ignores null.
     */
    private String audioHeaderLabel;

    private String subtitleHeaderLabel;

    private String offLabel;

    private String closedCaptionLabel;

    /**
     * Instantiates a new audio & subtitle button.
     *
     * @param context
     *            the context
     * @param imageLoader
     *            the image loader object
     */
    public SoundtrackSubtitleButton(final Context context,
                                    final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    /**
     *
     * @see Widget#getType()
     */
    @Override
    public Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.SOUNDTRACK_SUBTITLE_BUTTON;
    }

    /**
     *
     * @see Widget#getBaseType()
     */
    @Override
    public Widget.WIDGET_BASE_TYPE getBaseType() {
        // The clickable base type makes WidgetImageListener expect an ImageButton view with
        // pressed, enabled and disabled image states.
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
     * @param newAsset
     *            the new asset
     */
    protected final void setAsset(final AssetLanguageNames newAsset) {
        // A null asset is accepted and clears any earlier asset.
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
     * Sets the title, falling back to a default for a null or empty title.
     *
     * @param newTitle
     *            the title text
     */
    protected final void setTitle(final String newTitle) {
        // Null and empty titles both fall back to the default, so getTitle never returns null once
        // this has been called. Example: setTitle("") yields "Audio & Subtitles".
        title = newTitle == null || newTitle.isEmpty() ? "Audio & Subtitles"
                : newTitle;
        Log.v(TAG, "Language asset Title : " + title);
    }

    public final void setAudioHeaderLabel(final String label){
        this.audioHeaderLabel = label;
    }

    public final String getAudioHeaderLabel(){
        return this.audioHeaderLabel;
    }

    public final void setSubtitleHeaderLabel(final String label){
        this.subtitleHeaderLabel = label;
    }

    public final String getSubtitleHeaderLabel(){
        return this.subtitleHeaderLabel;
    }

    public final void setOffLabel(final String label){
        // Null is stored as given and replaces any earlier label.
        this.offLabel = label;
    }

    public final String getOffLabel(){
        return this.offLabel;
    }

    public final void setClosedCaptionLabel(final String label){
        this.closedCaptionLabel = label;
    }

    public final String getClosedCaptionLabel(){
        return this.closedCaptionLabel;
    }
}

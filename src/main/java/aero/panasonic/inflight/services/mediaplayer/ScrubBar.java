package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Scrub Bar object. This is of Widget type
 * {@link Widget.WIDGET_TYPE#SCRUB_BAR} of Widget base type
 * {@link Widget.WIDGET_BASE_TYPE#WIDGET_SCRUBBABLE}
 */
final class ScrubBar extends WidgetScrubbable {

    /**
     * Instantiates a new scrub bar.
     *
     * @param context the context
     * @param imageLoader the image loader object
     */
    public ScrubBar(final Context context, final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    /**
     * Gets the type of the Widget.
     *
     * @return type
     * @see Widget#getType()
     * @see Widget.WIDGET_TYPE
     */
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.SCRUB_BAR;
    }

    /**
     * Gets the base type of the Widget.
     *
     * @return base type
     * @see Widget#getBaseType()
     * @see Widget.WIDGET_BASE_TYPE
     */
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        // As a scrubbable widget, WidgetImageListener casts its view to SeekBar and sets the
        // loaded state images as the thumb.
        return Widget.WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
    }
}

package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

/**
 * Volume Bar object. This is of Widget type
 * {@link Widget.WIDGET_TYPE#VOLUME_BAR} of Widget base type
 * {@link Widget.WIDGET_BASE_TYPE#WIDGET_SCRUBBABLE}.
 *
 * @see WidgetScrubbable
 */
final class VolumeBar extends WidgetScrubbable {

    /**
     * Instantiates a new volume bar.
     *
     * @param context the context
     * @param imageLoader the image loader object
     */
    public VolumeBar(final Context context, final ImageLoader imageLoader) {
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
        return Widget.WIDGET_TYPE.VOLUME_BAR;
    }

    /**
     * Gets the base type of the Widget.
     *
     * @return base type
     * @see Widget#getBaseType()
     * @see Widget.WIDGET_BASE_TYPE
     */
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        // Being scrubbable, this bar's view is cast to SeekBar by WidgetImageListener. The view
        // bound to it must therefore be a SeekBar.
        return Widget.WIDGET_BASE_TYPE.WIDGET_SCRUBBABLE;
    }
}

/*
 * Clickable widget typed PLAY_BUTTON_OVERLAY under WIDGET_CLICKABLE that adds a label string with
 * a getter and setter; drawables and view setup are inherited from WidgetClickable.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class PlayButtonOverlayWidget extends WidgetClickable {

    private String label;

    public PlayButtonOverlayWidget(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.PLAY_BUTTON_OVERLAY;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

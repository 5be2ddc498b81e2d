/*
 * Plain widget typed BUFFERING_OVERLAY under the WIDGET base type that keeps a label string with a
 * getter and setter; the constructor only passes the context and image loader to Widget.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class BufferingOverlayWidget extends Widget {

    private String label;

    public BufferingOverlayWidget(final Context context,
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
    public final String toString() {
        // Built from the inherited id rather than the label, so changing the label does not change
        // this text.
        return "WidgetBufferingOverlay: " + this.getId();
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.BUFFERING_OVERLAY;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET;
    }
}

/*
 * Widget subclass that reports the AUTOHIDE type under the plain WIDGET base type and carries a
 * label string with a getter and setter; construction and all other behaviour come from Widget.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class AutoHideWidget extends Widget {
    private String label;

    public AutoHideWidget(final Context context, final ImageLoader imageLoader) {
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
        // The text comes from the inherited id, not from the label.
        return "WidgetAutoHide: " + this.getId();
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.AUTOHIDE;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET;
    }
}

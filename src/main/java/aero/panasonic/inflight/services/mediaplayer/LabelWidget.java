/*
 * Font-based widget typed LABEL under WIDGET_FONT that adds a text string with a plain getter and
 * setter; nothing in this class writes that text into a view.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class LabelWidget extends WidgetFont {

    private String text;

    public LabelWidget(final Context context, final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(final String text) {
        this.text = text;
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.LABEL;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}

/*
 * Font-based label widget that only declares its identity, the DURATION_LABEL type under the
 * WIDGET_FONT base type; construction and view setup are inherited from WidgetFont.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class DurationLabelWidget extends WidgetFont {

    public DurationLabelWidget(Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.DURATION_LABEL;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}

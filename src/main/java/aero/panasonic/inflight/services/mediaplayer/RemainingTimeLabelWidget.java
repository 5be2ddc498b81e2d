/*
 * Font-based label widget that only declares its identity, REMAINING_TIME_LABEL under the
 * WIDGET_FONT base type; construction and view setup come from WidgetFont.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class RemainingTimeLabelWidget extends WidgetFont {

    public RemainingTimeLabelWidget(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.REMAINING_TIME_LABEL;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_FONT;
    }
}

/*
 * Clickable widget reporting PLAYBUTTON under the WIDGET_CLICKABLE base type, with all
 * construction and view behaviour inherited from WidgetClickable.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class PlayButtonWidget extends WidgetClickable {

    public PlayButtonWidget(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.PLAYBUTTON;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

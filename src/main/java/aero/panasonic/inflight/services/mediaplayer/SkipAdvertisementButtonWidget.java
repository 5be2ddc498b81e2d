/*
 * Clickable widget reporting SKIP_ADVERTISEMENT_BUTTON under the WIDGET_CLICKABLE base type, with
 * all construction and view behaviour inherited unchanged from WidgetClickable.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class SkipAdvertisementButtonWidget extends WidgetClickable {

    public SkipAdvertisementButtonWidget(Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.SKIP_ADVERTISEMENT_BUTTON;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

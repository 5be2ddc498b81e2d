/*
 * Clickable widget typed PA_OVERLAY under WIDGET_CLICKABLE; its constructor is package-private, so
 * only code in this package can create one.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class PaOverlayWidget extends WidgetClickable {

    PaOverlayWidget(final Context context, final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.PA_OVERLAY;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

/*
 * Clickable widget that only sets its type to PAUSE_BUTTON and its base type to WIDGET_CLICKABLE,
 * passing the image loader to WidgetClickable.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

final class PauseButtonWidget extends WidgetClickable {

    public PauseButtonWidget(final ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.PAUSE_BUTTON;
    }

    @Override
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

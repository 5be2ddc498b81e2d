/*
 * Fullscreen-enter clickable widget: it only passes the image loader to WidgetClickable and
 * reports FULLSCREEN_ENTER_BUTTON as its type and WIDGET_CLICKABLE as its base type.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

/**
 * This class represents the Full screen button widget
 */
final class FullscreenEnterButtonWidget extends WidgetClickable{

    public FullscreenEnterButtonWidget(ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.FULLSCREEN_ENTER_BUTTON;
    }

    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

/*
 * Play button widget: it passes the image loader to WidgetClickable and reports PLAYBUTTON as its
 * type and WIDGET_CLICKABLE as its base type.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

/**
 * This class represents the Play Button widget.
 */

final class PlayButtonWidget extends WidgetClickable {

    public PlayButtonWidget(ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.PLAYBUTTON;
    }

    @Override
    public WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

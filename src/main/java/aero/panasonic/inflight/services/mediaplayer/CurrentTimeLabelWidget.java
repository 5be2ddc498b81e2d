/*
 * Font-based label widget typed CURRENT_TIME_LABEL under WIDGET_FONT; its setViewProperties
 * override only delegates to WidgetFont, so its view setup is exactly the parent's.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.View;

final class CurrentTimeLabelWidget extends WidgetFont {

    public CurrentTimeLabelWidget(Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    protected final View setViewProperties(View view) {
        // Returns whatever view the parent returns, unchanged.
        return super.setViewProperties(view);
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.CURRENT_TIME_LABEL;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_FONT;
    }

}

/*
 * RelativeLayout with no added behaviour. Its three constructors only pass through to the
 * superclass, so it can be created from code or inflated from XML, with or without a default style
 * attribute.
 */
package aero.panasonic.companion.view.widget.flighttracker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PoiPopupContent extends RelativeLayout {

    public PoiPopupContent(Context context) {
        super(context);
    }

    public PoiPopupContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiPopupContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

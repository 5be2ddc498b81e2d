/*
 * A WebView that reports no overlapping rendering, so alpha changes are applied directly to its
 * drawing.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SafeWebView extends WebView {
    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}

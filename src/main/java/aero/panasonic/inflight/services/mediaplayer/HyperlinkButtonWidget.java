/*
 * Clickable widget typed HYPERLINK_BUTTON that overrides the inherited accessibility accessors
 * with a field of its own. View setup runs the parent's setViewProperties first and then installs
 * an empty click listener. Because a view keeps only one click listener, the empty one replaces
 * any listener the parent set.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;
import android.view.View;

/**
 * Clickable widget whose clicks are swallowed. Its accessibility label and the skin's url are held
 * in this class.
 */
final class HyperlinkButtonWidget extends WidgetClickable {

    private String label;
    private String url;

    HyperlinkButtonWidget(final Context context, final ImageLoader imageLoader) {
        super(context, imageLoader);
    }

    @Override
    public final String getAccessibilityLabel() {
        return this.label;
    }

    @Override
    public final void setAccessibilityLabel(final String label) {
        this.label = label;
    }

    /**
     * Nothing in this class opens the url; it is only stored and returned.
     */
    final String getUrl() {
        return this.url;
    }

    final void setUrl(final String url) {
        this.url = url;
    }

    @Override
    protected final View setViewProperties(final View view) {
        super.setViewProperties(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Consumes the click without any action.
            }
        });
        return view;
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.HYPERLINK_BUTTON;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

/*
 * Clickable widget with type HYPERLINK_BUTTON that stores a target URL and keeps its accessibility
 * label in its own field, overriding the inherited accessor pair.
 */
package aero.panasonic.inflight.services.shellapp;

import com.android.volley.toolbox.ImageLoader;

final class LinkButtonWidget extends WidgetClickable {

    /**
     * Backs both getAccessibilityLabel and setAccessibilityLabel of this class.
     */
    private String label;
    private String url;

    /**
     * The image loader is passed straight to WidgetClickable.
     */
    public LinkButtonWidget(final ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public final String getAccessibilityLabel() {
        return this.label;
    }

    @Override
    public final void setAccessibilityLabel(final String accessibilityLabel) {
        this.label = accessibilityLabel;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public final Widget.WIDGET_TYPE getType() {
        return Widget.WIDGET_TYPE.HYPERLINK_BUTTON;
    }

    @Override
    public final Widget.WIDGET_BASE_TYPE getBaseType() {
        return Widget.WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }
}

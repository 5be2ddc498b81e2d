/*
 * Clickable closed-caption toggle that maps numeric view states onto the checked and enabled
 * states of the inherited state drawable. Each updateDrawable call adds at most one state entry,
 * chosen by viewState, and then always refreshes the view through updateView.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.android.volley.toolbox.ImageLoader;

import android.content.Context;

final class ClosedCaptionButtonWidget extends WidgetClickable {

    public ClosedCaptionButtonWidget(final Context context,
            final ImageLoader imageLoader) {
        super(context, imageLoader);
        // Replaces the context field with the application context, so the widget does not keep a
        // reference to an activity.
        this.context = context.getApplicationContext();
        this.imageLoader = imageLoader;
    }

    @Override
    public final WIDGET_TYPE getType() {
        return WIDGET_TYPE.CLOSED_CAPTION_BUTTON;
    }

    @Override
    public final WIDGET_BASE_TYPE getBaseType() {
        return WIDGET_BASE_TYPE.WIDGET_CLICKABLE;
    }

    @Override
    protected final void updateDrawable(final int viewState) {

        // Without a context, no state is added, but updateView still runs.
        if (this.context == null) {
            this.updateView();
            return;
        }
        // 0 pairs the down drawable with unchecked, 1 pairs the up drawable with checked, and 2
        // pairs the disabled drawable with not-enabled; any other value, or a null drawable, adds
        // nothing.
        if (viewState == 0) {
            if (this.downDrawable != null) {
                this.stateDrawable.addState(
                        new int[] { -android.R.attr.state_checked },
                        this.downDrawable);
            }
        } else if (viewState == 1) {
            if (this.upDrawable != null) {
                this.stateDrawable.addState(
                        new int[] { android.R.attr.state_checked },
                        this.upDrawable);
            }
        } else if (viewState == 2 && this.disabledDrawable != null) {
            this.stateDrawable.addState(
                    new int[] { -android.R.attr.state_enabled }, this.disabledDrawable);
        }
        this.updateView();
    }
}

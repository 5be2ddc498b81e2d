package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Header image container.  Realistically, the image in the header will not scale up, but
 * will only scale down vertically when initial conditions are right.
 */
public class HeaderImageFrameLayout extends FrameLayout {
    public HeaderImageFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header height follows the column width minus the content-calc offset.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec)
                - getResources().getDimensionPixelOffset(R.dimen.pacm_home_column_content_calc);
        final int contentHeight = getResources()
                .getDimensionPixelOffset(R.dimen.pacm_home_column_content_min_height);
        int modHeightMeasureSpec = measureHeightWithMinimumContentRestriction(this, width, contentHeight);
        // Width stays exactly the incoming size; only the height is changed.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.EXACTLY), modHeightMeasureSpec);
    }

    /**
     * Determines the proposed height according to a minimum height for the content area.  Uses
     * the given width as height, limited so that the action bar, the flight tracker and the
     * minimum content height still fit on the screen.
     * @param view The view asking for measurement
     * @param width The measured width
     * @param contentHeight The height of the minimum content display
     * @return The exact height measure spec
     */
    public static int measureHeightWithMinimumContentRestriction(final View view,
                                                          final int width,
                                                          final int contentHeight) {
        // Result is min(width, screen height - action bar - flight tracker - content height), as
        // an EXACTLY spec. Example: screen 1920, action bar 168, tracker 144, content 600 leaves
        // 1008, so a width of 1080 gives a height of 1008.
        final Resources res = view.getResources();
        int actionHeight = 0;
        final TypedValue tv = new TypedValue();
        // If the theme has no actionBarSize, the action bar counts as 0 px.
        if (view.getContext().getTheme().
                resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionHeight = TypedValue.complexToDimensionPixelSize(tv.data,res.getDisplayMetrics());
        }
        final int flightTrackerHeight = res
                .getDimensionPixelSize(R.dimen.pacm_flight_tracker_height);
        final int remainingHeight = res.getDisplayMetrics().heightPixels
                - actionHeight
                - flightTrackerHeight
                - contentHeight;

        final int proposedHeight;
        if (width <= remainingHeight) {
            proposedHeight = width;
        } else {
            proposedHeight = remainingHeight;
        }

        return View.MeasureSpec.makeMeasureSpec(proposedHeight, View.MeasureSpec.EXACTLY);
    }
}

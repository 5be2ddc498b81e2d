package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.util.Pair;

/**
 * Header image container.  This works similar to the AspectRatioFrameLayout, but superimposes
 * a maximum height for the child so that the minimum height for contents is reserved.
 */
public class HeaderAspectFrameLayout extends AspectRatioFrameLayout {
    public HeaderAspectFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First measures for the aspect ratio, then lowers that height if needed so the minimum
        // content area still fits on screen.
        final Pair<Integer, Integer> dims = getAspectRatioMeasureSpecs(getLayoutParams(),
                widthMeasureSpec, heightMeasureSpec, getRatio());

        final int maxHeight = View.MeasureSpec.getSize(dims.second);
        final int contentHeight = getResources()
                .getDimensionPixelOffset(R.dimen.pacm_home_column_content_min_height);
        // The aspect-ratio height is passed as the width argument, so the result is the smaller of
        // that height and the remaining screen space.
        final int modHeightMeasureSpec = HeaderImageFrameLayout.measureHeightWithMinimumContentRestriction(this,
                maxHeight, contentHeight);

        superOnMeasure(dims.first, modHeightMeasureSpec);
    }
}

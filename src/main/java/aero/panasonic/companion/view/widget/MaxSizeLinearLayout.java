/*
 * LinearLayout that caps its own measured width and height at optional maxima read from
 * layout_maxWidth and layout_maxHeight, both defaulting to Integer.MAX_VALUE, meaning no cap.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sometimes the parent layout can be zero for width and height.  However, for an ultimate size
 * restriction, layout_maxWidth and layout_maxHeight should be applied.
 */
public class MaxSizeLinearLayout extends LinearLayout {
    /**
     * Pixels; Integer.MAX_VALUE marks an absent attribute.
     */
    private int maxWidth;
    private int maxHeight;

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.pacm_MaxSizeLinearLayout,0,0);
        maxWidth = array.getDimensionPixelOffset(
                R.styleable.pacm_MaxSizeLinearLayout_layout_maxWidth, Integer.MAX_VALUE);
        maxHeight = array.getDimensionPixelOffset(
                R.styleable.pacm_MaxSizeLinearLayout_layout_maxHeight, Integer.MAX_VALUE);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED spec is turned into AT_MOST the maximum when one is set, e.g. UNSPECIFIED
        // 0 with maxWidth 300 becomes AT_MOST 300, so children cannot grow past it.
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == View.MeasureSpec.UNSPECIFIED && maxWidth != Integer.MAX_VALUE) {
            specMode = View.MeasureSpec.AT_MOST;
            specSize = maxWidth;
        }
        int specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (specModeHeight == View.MeasureSpec.UNSPECIFIED && maxHeight != Integer.MAX_VALUE) {
            specModeHeight = View.MeasureSpec.AT_MOST;
            specSizeHeight = maxHeight;
        }

        // The min also narrows EXACTLY and AT_MOST specs, e.g. EXACTLY 500 with maxWidth 300
        // becomes EXACTLY 300; with no maximum set the incoming size passes through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(specSize, maxWidth), specMode),
                View.MeasureSpec.makeMeasureSpec(Math.min(specSizeHeight, maxHeight),
                        specModeHeight));
    }
}

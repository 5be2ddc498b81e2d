/*
 * Lays children out in three bands on one row. Left-positioned children stack rightward from the
 * left padding, right-positioned children stack leftward from the right padding, and middle
 * children share the space between them. onMeasure sums the left and right widths into fields that
 * onLayout then reads to bound the middle band, so layout depends on a measure pass having run
 * first. Each child's LayoutParams gravity places it inside its band. The view never intercepts or
 * consumes touch events.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class MediaPlayerCustomView extends ViewGroup {
    /**
     * Reused in onLayout so no rect is allocated per child: childFrame is a child's band, and
     * outRect is the position Gravity.apply picks within it.
     */
    private final Rect childFrame = new Rect();
    private final Rect outRect = new Rect();
    /**
     * Total widths, margins included, of the left- and right-positioned children from the last
     * onMeasure.
     */
    private int leftWidth;
    private int rightWidth;

    MediaPlayerCustomView(final Context context) {
        super(context);
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children must have this class's LayoutParams because onMeasure and onLayout cast to it;
        // checkLayoutParams forces other types to be converted.
        return new MediaPlayerCustomView.LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MediaPlayerCustomView.LayoutParams(p);
    }

    @Override
    protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -1 is MATCH_PARENT for both dimensions.
        return new MediaPlayerCustomView.LayoutParams(-1, -1);
    }

    @Override
    protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MediaPlayerCustomView.LayoutParams;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.getChildCount();
        this.leftWidth = 0;
        this.rightWidth = 0;
        int maxMiddleWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        View child;
        MediaPlayerCustomView.LayoutParams childParams;
        int measuredWidth;
        for (int i = 0; i < count; ++i) {
            child = this.getChildAt(i);
            // Visibility 8 is View.GONE; gone children take no space and are skipped.
            if (child.getVisibility() != 8) {
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                childParams = (MediaPlayerCustomView.LayoutParams) child.getLayoutParams();
                // Left and right children add their widths because they sit side by side. Middle
                // children overlap in one band, so only the widest counts. For example, left 200,
                // right 100 and middle children of 300 and 500 give 200 + 100 + 500 = 800, plus
                // padding.
                if (childParams.position == MediaPlayerCustomView.LayoutParams.POSITION_LEFT) {
                    measuredWidth = child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                    this.leftWidth += measuredWidth;
                } else if (childParams.position == MediaPlayerCustomView.LayoutParams.POSITION_RIGHT) {
                    measuredWidth = child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                    this.rightWidth += measuredWidth;
                } else {
                    measuredWidth = child.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
                    maxMiddleWidth = Math.max(maxMiddleWidth, measuredWidth);
                }

                int childHeight = child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;
                maxHeight = Math.max(maxHeight, childHeight);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        int maxWidth = maxMiddleWidth + this.leftWidth + this.rightWidth + this.getPaddingLeft() + this.getPaddingRight();
        maxHeight = Math.max(maxHeight, this.getSuggestedMinimumHeight());
        int widthAndState = resolveSizeAndState(Math.max(maxWidth, this.getSuggestedMinimumWidth()), widthMeasureSpec, childState);
        // Shifting the child state by 16 moves it into the height-state bits that
        // resolveSizeAndState expects.
        int heightAndState = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << 16);
        this.setMeasuredDimension(widthAndState, heightAndState);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int parentLeft = this.getPaddingLeft();
        int parentRight = r - l - this.getPaddingRight();
        // The middle band runs between the total left and right widths from the measure pass.
        int adjustedLeft = parentLeft + this.leftWidth;
        int adjustedRight = parentRight - this.rightWidth;
        int parentTop = this.getPaddingTop();
        int parentBottom = b - t - this.getPaddingBottom();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                MediaPlayerCustomView.LayoutParams lp = (MediaPlayerCustomView.LayoutParams) child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // Each left child starts where the previous one's frame ended: parentLeft
                // advances, and right children move parentRight inward the same way.
                if (lp.position == MediaPlayerCustomView.LayoutParams.POSITION_LEFT) {
                    this.childFrame.left = parentLeft + lp.leftMargin;
                    this.childFrame.right = parentLeft + width + lp.rightMargin;
                    parentLeft = this.childFrame.right;
                } else if (lp.position == MediaPlayerCustomView.LayoutParams.POSITION_RIGHT) {
                    this.childFrame.right = parentRight - lp.rightMargin;
                    this.childFrame.left = parentRight - width - lp.leftMargin;
                    parentRight = this.childFrame.left;
                } else {
                    // Middle children all get the same band, so they are drawn on top of each
                    // other. For example, width 1000, no padding, left 200 and right 100 give a
                    // middle band from 200 to 900 before margins.
                    this.childFrame.left = adjustedLeft + lp.leftMargin;
                    this.childFrame.right = adjustedRight - lp.rightMargin;
                }

                this.childFrame.top = parentTop + lp.topMargin;
                this.childFrame.bottom = parentBottom - lp.bottomMargin;
                // The band spans the full height minus margins. Gravity.apply aligns a box of the
                // child's measured width and height within it.
                Gravity.apply(lp.gravity, width, height, this.childFrame, this.outRect);
                child.layout(this.outRect.left, this.outRect.top, this.outRect.right, this.outRect.bottom);
            }
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Values for position; a child goes to the left, middle or right band when its position is
         * set to one of them.
         */
        public static int POSITION_LEFT = 1;
        public static int POSITION_MIDDLE = 0;
        public static int POSITION_RIGHT = 2;
        /**
         * 8388659 is Gravity.START | Gravity.TOP, aligning children to the top start corner of
         * their band.
         */
        public int gravity = 8388659;
        public int position;

        /**
         * Every constructor sets position to POSITION_MIDDLE. The XML constructor reads no
         * position attribute, so other positions must be set in code.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            this.position = POSITION_MIDDLE;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.position = POSITION_MIDDLE;
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
            this.position = POSITION_MIDDLE;
        }
    }
}

/*
 * Collapses a text child to a configurable line count and lets the user toggle it open by clicking
 * the layout. The layout expects exactly two children, a TruncationTextView followed by an
 * ImageView. The icon stays invisible and clicks do nothing until the text first reports
 * truncation. After that, each click flips the expanded state, rotating the icon and changing the
 * line limit.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ExpandedTextViewLayout extends RelativeLayout {
    private TruncationTextView text;
    private ImageView icon;
    private boolean expanded;
    private int compressedLineCount = 4;

    public ExpandedTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reapplies the current state so the new limit takes effect at once; it relies on
     * onFinishInflate having assigned the text and icon children.
     */
    public void setCompressedLineCount(int count) {
        compressedLineCount = count;
        setExpanded(expanded);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 2) {
            text = (TruncationTextView) getChildAt(0);
            icon = (ImageView) getChildAt(1);
            icon.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(),
                    R.drawable.pacm_ic_expander, R.color.pacm_black_54));
            icon.setVisibility(View.INVISIBLE);
            setExpanded(false);

            text.setOnTextTruncatedListener(new TruncationTextView.OnTextTruncatedListener() {
                @Override
                public void onTextTruncated() {
                    // Removing the listener makes this setup run only once, on the first
                    // truncation.
                    text.setOnTextTruncatedListener(null);
                    icon.setVisibility(View.VISIBLE);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setExpanded(!expanded);
                        }
                    });
                }
            });
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if(this.expanded) { // expanded
            icon.setRotation(180);
            text.setMaxLines(255);
        } else { // collapsed
            icon.setRotation(0);
            text.setMaxLines(compressedLineCount);
        }
        text.invalidateText();
    }
}

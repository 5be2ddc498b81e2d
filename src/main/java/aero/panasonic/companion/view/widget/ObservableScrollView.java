package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that reports its vertical scroll position to a listener
 * whenever it scrolls.
 *
 */
public class ObservableScrollView extends NestedScrollView {

    private OnScrollChangedListener scrollChangedListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held, and passing null stops the reports.
     */
    public void setScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new vertical offset reaches the listener. Horizontal and previous positions are
        // dropped.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(getScrollY());
        }
    }

    public interface OnScrollChangedListener {

        /**
         * This method is called when the user scrolls the view.
         * @param y the y position that the view has been scrolled to.
         */
        void onScrollChanged(int y);

    }

}

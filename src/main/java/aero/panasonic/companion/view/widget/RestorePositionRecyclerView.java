/*
 * Keeps a RecyclerView's scroll position across instance-state save and restore. On save it
 * records the adapter position of the first visible item, read from linear, staggered-grid or
 * masonry layout managers, and stores it alongside the base state. On restore it only remembers
 * that position. Scrolling happens when the owner calls restorePosition, typically once the
 * adapter has its items again.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.view.featured.template2.MasonryLayoutManager;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RestorePositionRecyclerView extends RecyclerView {
    /**
     * Bundle keys for the parent's own saved state and the recorded position.
     */
    private static final String EXTRA_SUPER_STATE = "extra:ss";
    private static final String EXTRA_FIRST_VISIBLE_ITEM = "extra:first";

    /**
     * Stays 0 until a Bundle is restored, so restorePosition before any restore scrolls to the
     * top.
     */
    private int firstVisibleItemPosition = 0;

    public RestorePositionRecyclerView(Context context) {
        super(context);
    }

    public RestorePositionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestorePositionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing without a layout manager. The position is not checked against the adapter's
     * item count.
     */
    public void restorePosition(){
        if (getLayoutManager() != null)
            getLayoutManager().scrollToPosition(firstVisibleItemPosition);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        LayoutManager layoutManager = getLayoutManager();
        int firstVisibleItem = 0;
        // With no attached children, or with a layout manager of another type, 0 is saved.
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            if (layoutManager instanceof LinearLayoutManager)
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            else if (layoutManager instanceof StaggeredGridLayoutManager)
                firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
            else if (layoutManager instanceof MasonryLayoutManager)
                firstVisibleItem = ((MasonryLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // The base state is nested inside the Bundle, so onRestoreInstanceState must unwrap it
        // before passing it to the parent.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FIRST_VISIBLE_ITEM, firstVisibleItem);
        bundle.putParcelable(EXTRA_SUPER_STATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state is passed through untouched and leaves the remembered position as it
        // was.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            firstVisibleItemPosition = bundle.getInt(EXTRA_FIRST_VISIBLE_ITEM);
            Parcelable superState = bundle.getParcelable(EXTRA_SUPER_STATE);
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}

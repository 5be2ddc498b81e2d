/*
 * ScrollView that reports each scroll change to an attached ScrollManager, so the manager can move
 * its sibling views to the same offset. Until attachScrollManager is called, it scrolls on its
 * own.
 */
package aero.panasonic.companion.view.widget.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SyncScrollView extends ScrollView {

    private ScrollManager scrollManager;

    public SyncScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Without an attached manager the scroll stays local.
        if (scrollManager != null) {
            scrollManager.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void attachScrollManager(ScrollManager scrollManager) {
        this.scrollManager = scrollManager;
    }
}

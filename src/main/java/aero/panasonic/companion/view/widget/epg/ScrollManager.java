/*
 * Keeps a list of SyncScrollView instances and copies any scroll of one onto all the others.
 * addScrollView both stores the view and gives it a back-reference, so a view only takes part once
 * it has been added.
 */
package aero.panasonic.companion.view.widget.epg;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScrollManager {

    private List<SyncScrollView> scrollViews = new ArrayList<>();

    @Inject
    public ScrollManager() {

    }

    public void addScrollView(SyncScrollView syncScrollView) {

        scrollViews.add(syncScrollView);

        syncScrollView.attachScrollManager(this);

    }

    public void onScrollChanged(View source, int l, int t, int oldl, int oldt) {

        for (SyncScrollView scrollView : this.scrollViews) {

            //Do not scroll yourself.
            if (scrollView == source) {
                continue;
            }
            // Each scrollTo fires that view's onScrollChanged and comes back here, but the other
            // views are already at l, t, so the repeat changes nothing further.
            scrollView.scrollTo(l, t);
        }
    }
}

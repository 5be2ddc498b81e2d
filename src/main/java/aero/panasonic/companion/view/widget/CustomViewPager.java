/*
 * Announces the selected page to accessibility services as a one-based position out of a total
 * count. When an infinite adapter is supplied through setInfiniteAdapter, its real count is used
 * and the current item index wraps onto it; otherwise the plain adapter count is used. The page
 * listener is attached once the view finishes inflating.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.widget.home.InfinitePagerAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Set only by setInfiniteAdapter; null means the count comes from the regular adapter.
     */
    InfinitePagerAdapter adapter;
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int displayPosition = getCurrentItem() + 1;
                int count;
                if(adapter == null) {
                    count = getAdapter().getCount();
                } else {
                    count = adapter.getRealCount();
                }
                // Wraps indexes past the real count, e.g. current item 4 with a real count of 3
                // gives 5, which exceeds 3, so (4 % 3) + 1 = 2.
                if(displayPosition > count) {
                    displayPosition = (getCurrentItem() % count) + 1;
                }
                View child = getChildAt(position);
                if (child != null) {
                    String desc = String.format(getContext()
                            .getString(R.string.pacm_view_pager_content_description),
                            child.getContentDescription(), displayPosition, count);
                    announceForAccessibility(desc);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        });
    }

    public void setInfiniteAdapter(InfinitePagerAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }
}

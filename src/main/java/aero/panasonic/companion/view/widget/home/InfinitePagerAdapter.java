/*
 * Makes a wrapped PagerAdapter scroll endlessly: getCount reports Integer.MAX_VALUE whenever the
 * wrapped adapter has pages, and each callback that takes a position first folds the pager's
 * position back into the wrapped range with getPosition, then passes it on through
 * WrappedPagerAdapter. getRealCount gives the true page count.
 */
package aero.panasonic.companion.view.widget.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends WrappedPagerAdapter {
    public InfinitePagerAdapter(PagerAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getCount() {
        PagerAdapter adapter = getWrappedPagerAdapter();
        // Only a non-empty adapter is stretched to Integer.MAX_VALUE; an empty one reports its own
        // count, so the pager has no pages to show.
        return adapter.getCount() > 0 ? Integer.MAX_VALUE : adapter.getCount();
    }

    public int getRealCount() {
        return getWrappedPagerAdapter().getCount();
    }

    /*
     *  The position the page adapter will see.  InfinitePagerAdapter
     *  wraps the pages around at End of Line, aka a circular pager.
     */
    public int getPosition(int position) {
        PagerAdapter adapter = getWrappedPagerAdapter();
        // With 3 real pages, position 7 maps to 7 % 3 = 1; positions 0 to 2 pass through
        // unchanged.
        return position >= adapter.getCount() ? position % adapter.getCount() : position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem, setPrimaryItem and destroyItem all apply the same mapping, so the
        // wrapped adapter sees one consistent index for each page.
        super.destroyItem(container, getPosition(position), object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, getPosition(position), object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(getPosition(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, getPosition(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return super.instantiateItem(container, getPosition(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, getPosition(position), object);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, getPosition(position), object);
    }

}

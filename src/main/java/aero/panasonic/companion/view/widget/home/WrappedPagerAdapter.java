/*
 * Passes every PagerAdapter callback to an inner adapter held in one replaceable field. A subclass
 * can then override only the calls it wants to change, as InfinitePagerAdapter does with
 * positions, and inherit the rest. Each method reads the field when it is called, so after
 * setWrappedPagerAdapter every later call goes to the new adapter. equals, hashCode and toString
 * delegate too, so the wrapper hashes and prints as the inner adapter does.
 */
package aero.panasonic.companion.view.widget.home;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class WrappedPagerAdapter extends PagerAdapter {

    /**
     * Every override dereferences this without a null check, so it must be set to a real adapter
     * before the pager uses this wrapper.
     */
    private PagerAdapter mPagerAdapter;

    public WrappedPagerAdapter(PagerAdapter pagerAdapter) {
        mPagerAdapter = pagerAdapter;
    }

    public PagerAdapter getWrappedPagerAdapter() {
        return mPagerAdapter;
    }

    public void setWrappedPagerAdapter(PagerAdapter pagerAdapter) {
        mPagerAdapter = pagerAdapter;
        // This calls the overridden notifyDataSetChanged below, so the notice goes to the newly
        // wrapped adapter and to this one's observers.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPagerAdapter.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        mPagerAdapter.destroyItem(container, position, object);
    }

    @Override
    public boolean equals(Object obj) {
        return mPagerAdapter.equals(obj);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mPagerAdapter.finishUpdate(container);
    }

    @Override
    public void finishUpdate(View container) {
        mPagerAdapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return mPagerAdapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // The result is passed back unmapped, so any position it returns is in the inner adapter's
        // numbering.
        return mPagerAdapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPagerAdapter.getPageTitle(position);
    }

    @Override
    public int hashCode() {
        return mPagerAdapter.hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return mPagerAdapter.instantiateItem(container, position);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return mPagerAdapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The objects passed in are whatever the inner adapter's instantiateItem returned, so only
        // the inner adapter can match them to views.
        return mPagerAdapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Notifies the wrapped adapter's observers, then this wrapper's own observers.
        mPagerAdapter.notifyDataSetChanged();
        // This super call is what reaches the ViewPager observing this wrapper, making it re-read
        // getCount and item positions.
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        mPagerAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        // The wrapper keeps no saved state of its own; saveState and restoreState both go straight
        // to the inner adapter.
        return mPagerAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mPagerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        mPagerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mPagerAdapter.startUpdate(container);
    }

    @Override
    public void startUpdate(View container) {
        mPagerAdapter.startUpdate(container);
    }

    @Override
    public String toString() {
        return mPagerAdapter.toString();
    }
}

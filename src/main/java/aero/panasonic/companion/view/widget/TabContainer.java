/*
 * A horizontally scrolling row of tab headers kept in step with a ViewPager. The XML must contain
 * a TabStrip with id pager_indicator_strip, which onFinishInflate finds and injects dependencies
 * for. After that, setViewPager builds one header per page and registers this view as the pager's
 * page-change listener. Pager callbacks are forwarded to an optional delegate, moved along the
 * strip's indicator and scrolled so the current header stays in view. With an
 * InfinitePagerAdapter, pager positions are reduced modulo the header count. In expand mode,
 * onMeasure turns header widths into layout weights; dispatchDraw draws a full-width underline
 * beneath everything.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.favorites.v2.FavoritesActivity;
import aero.panasonic.companion.view.widget.home.InfinitePagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class TabContainer extends HorizontalScrollView implements OnPageChangeListener {

    /**
     * Both fields are filled by the inject call in onFinishInflate, so setViewPager depends on
     * inflation having finished.
     */
    @Inject
    AppConfiguration appConfiguration;

    @Inject
    LanguageControlManager languageControlManager;

    public interface OnHeaderClickListener {
        void onHeaderClicked(int position);
    }

    private TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Read when headers are created in setViewPager, which picks their width params, and on every
     * measure. Change it before setViewPager.
     */
    private boolean expand = true;
    private OnPageChangeListener onPageChangeListenerDelegate;
    private int scrollState;
    private OnHeaderClickListener onHeaderClickListener;

    /**
     * Color and thickness come from the styleable attributes; with no thickness attribute the
     * underline has zero height.
     */
    private final Paint fullUnderlinePaint = new Paint();
    private int fullUnderlineThickness, titleOffset;
    /**
     * Rebuilt each measure pass as a snapshot of the strip's children, so sorting it leaves the
     * strip's own order untouched.
     */
    private List<View> children = new ArrayList<>();

    public TabContainer(Context context) {
        this(context, null);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        setHorizontalScrollBarEnabled(false);

        // Only attributes present in the XML are visited, so absent ones keep their field defaults
        // of 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pacm_TabContainer, 0, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.pacm_TabContainer_tabStartOffset) {
                titleOffset = a.getDimensionPixelOffset(attr, 0);
            }
            else if (attr == R.styleable.pacm_TabContainer_underlineColor) {
                fullUnderlinePaint.setColor(a.getColor(attr, 0));
            }
            else if (attr == R.styleable.pacm_TabContainer_underlineHeight) {
                fullUnderlineThickness = a.getDimensionPixelOffset(attr, 0);
            }
        }
        a.recycle();
    }

    public void setExpand(boolean manualWidth) {
        this.expand = manualWidth;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getChildCount() > 0) {
            // Spans the wider of this view and its scrolled content, so the line continues under
            // headers scrolled off screen. It is drawn before the children so they paint on top.
            int width = Math.max(getWidth(), getChildAt(0).getWidth());

            canvas.drawRect(0, getHeight() - fullUnderlineThickness, width, getHeight(), fullUnderlinePaint);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the strip's children, so tabStrip must already be set by onFinishInflate.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        children.clear();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            children.add(tabStrip.getChildAt(i));
        }

        // Expand mode fills the view's width: headers are handed out widest first, each getting an
        // equal share of the space still left, or its own measured width if larger.
        if (expand) {
            int totalSpaceLeft = getMeasuredWidth();

            // Skipped when this pass measured zero width and weights were already set, keeping the
            // previous weights. setViewPager resets weightSum to 0, so a fresh set of headers is
            // always processed.
            if (totalSpaceLeft > 0 || tabStrip.getWeightSum() == 0) {
                setFillViewport(true);
                tabStrip.setWeightSum(totalSpaceLeft);

                Collections.sort(children, new Comparator<View>() {

                    @Override
                    public int compare(View v1, View v2) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            return Integer.compare(v2.getMeasuredWidth(), v1.getMeasuredWidth());
                        } else {
                            return Integer.valueOf(v2.getMeasuredWidth()).compareTo(v1.getMeasuredWidth());
                        }
                    }
                });

                int childrenLeft = children.size();

                for (View v : children) {
                    // Example with width 300 and headers measuring 150, 60 and 40: 150 exceeds
                    // 300/3 = 100 and keeps 150, leaving 150. Next, 150/2 = 75 beats 60, so that
                    // header gets 75. The last gets 75, and the weights total 300, matching
                    // weightSum.
                    int childWidth = totalSpaceLeft / childrenLeft;
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();

                    int measuredWidth = v.getMeasuredWidth();
                    if (measuredWidth > childWidth) {
                        ll.weight = measuredWidth;
                        totalSpaceLeft -= measuredWidth;
                    } else {
                        ll.weight = childWidth;
                        totalSpaceLeft -= childWidth;
                    }
                    // The new weights go into the params after this pass measured the strip, so
                    // they shape widths when the strip is next measured.
                    childrenLeft--;
                }
            }
        }
        else {
            // Without expand, headers keep their wrap-content widths. The first gets a 48dp left
            // margin, and each header gets 24dp start and end padding, reapplied on every measure.
            for (int i = 0; i < children.size(); i++) {
                View v = children.get(i);
                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) v.getLayoutParams();
                if(i == 0) {
                    ll.leftMargin = (int)(getResources().getDisplayMetrics().density * 48);
                }
                int paddingInPixels = (int)(getResources().getDisplayMetrics().density * 24);
                v.setPaddingRelative(paddingInPixels, 0, paddingInPixels, 0);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabStrip.getChildCount() == 0) {
            return;
        }

        // Aligns the header's left edge plus offset with titleOffset pixels from the view's left
        // edge. Mapping through getPosition again is harmless because an already-reduced position
        // maps to itself.
        int newScrollX = tabStrip.getChildAt(getPosition(position)).getLeft() + offset - titleOffset;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabStrip = findViewById(R.id.pager_indicator_strip);

        // Injection happens here rather than in a constructor, so the injected fields are null
        // until inflation completes.
        ContainerManager.getInstance().getComponent().inject(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListenerDelegate != null) {
            onPageChangeListenerDelegate.onPageScrollStateChanged(state);
        }

        // Stored after forwarding; onPageSelected uses it to tell a tap-driven change from a
        // swipe.
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListenerDelegate != null) {
            onPageChangeListenerDelegate.onPageScrolled(getPosition(position), positionOffset, positionOffsetPixels);
        }

        if (tabStrip.getChildCount() == 0) {
            return;
        }

        tabStrip.onPageScrolled(getPosition(position), positionOffset, positionOffsetPixels);

        // Scrolls in proportion to the swipe: at offset 0.5 across a 200-pixel header, the target
        // is that header's left edge plus 100, minus titleOffset.
        int newScrollX = (int) ((positionOffset * tabStrip.getChildAt(getPosition(position)).getWidth()));
        scrollToChild(getPosition(position), newScrollX);
    }

    @Override
    public void onPageSelected(int position) {
        if (onPageChangeListenerDelegate != null) {
            onPageChangeListenerDelegate.onPageSelected(getPosition(position));
        }

        // While a swipe is dragging or settling, onPageScrolled already moves the indicator and
        // scroll position, so only an idle-state selection is handled here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.onPageSelected(getPosition(position));
            scrollToChild(getPosition(position), 0);
        }
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getAdapter());
    }

    public void setViewPager(ViewPager pager, PagerAdapter adapter) {
        setViewPager(pager, adapter, null);
    }

    public void setViewPager(ViewPager pager, OnPageChangeListener listener) {
        setViewPager(pager, pager.getAdapter(), listener);
    }

    public void setViewPager(ViewPager pager, PagerAdapter adapter,
                             OnPageChangeListener listener) {
        onPageChangeListenerDelegate = listener;

        viewPager = pager;
        // The single-listener setter replaces whatever listener the pager had; the caller's
        // listener is reached only through the delegate.
        viewPager.setOnPageChangeListener(this);

        // The rotation is applied only when the language in use is right-to-left and the pager
        // lives in one of the two listed activities. In module configuration the language comes
        // from FeaturedActivity.intentLang, otherwise from the language manager.
        if(RTLUtils.isRTL((appConfiguration.isConfiguredAsModules() ? FeaturedActivity.intentLang : languageControlManager.getLanguageCode())) &&
            (viewPager.getContext() instanceof FeaturedActivity || viewPager.getContext() instanceof FavoritesActivity)) {
            viewPager.setRotationY(RTLUtils.isRtl(languageControlManager, appConfiguration));
        }

        // Clearing the headers and resetting weightSum to 0 guarantees that the next expand-mode
        // measure recomputes all weights for the new headers.
        tabStrip.removeAllViews();
        tabStrip.setWeightSum(0);
        setFillViewport(false);

        int tabCount;
        // An InfinitePagerAdapter gets one header per real page of its wrapped adapter, not one
        // per virtual position.
        if (adapter instanceof InfinitePagerAdapter) {
            final InfinitePagerAdapter pagesAdapter = (InfinitePagerAdapter) adapter;
            tabCount = pagesAdapter.getWrappedPagerAdapter().getCount();
        } else {
            tabCount = adapter.getCount();
        }

        for (int i = 0; i < tabCount; i++) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v;
            // A page with a title gets a styled frame holding the inflated title text. A page
            // without a title gets an empty View that still takes a slot and a click handler.
            if (!TextUtils.isEmpty(adapter.getPageTitle(i))) {
                v = new FrameLayout(getContext(), null, R.attr.tabIndicatorStyle);
                TextView w = (TextView) inflater.inflate(R.layout.pacm_common_tab, (FrameLayout)v, false);
                w.setText(adapter.getPageTitle(i));
                ((FrameLayout)v).addView(w);
            } else {
                v = new View(getContext());
            }

            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHeaderClickListener != null) {
                        // Tapping the header of the page already shown reports a header click. Any
                        // tap then selects that page by its header index, which lies within the
                        // real page range.
                        if(getPosition(viewPager.getCurrentItem()) == position) {
                            onHeaderClickListener.onHeaderClicked(position);
                        }
                    }
                    viewPager.setCurrentItem(position);
                }
            });

            // In expand mode the width is 0, so the weights set in onMeasure alone decide header
            // widths. The starting weight of 1 splits space evenly until then.
            tabStrip.addView(v, new LinearLayout.LayoutParams(
                    expand ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }

        // Runs once after the next layout, when header positions are known, to bring the current
        // page's header into view, then unregisters itself.
        tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollToChild(viewPager.getCurrentItem(), 0);
                tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Checks the adapter currently set on the pager. With an infinite adapter and 3 headers, pager
     * position 7 maps to 1. Otherwise, including when there are no headers yet, the position is
     * returned unchanged.
     */
    public int getPosition(int position) {
        if (viewPager.getAdapter() instanceof InfinitePagerAdapter && tabStrip.getChildCount() != 0) {
            return position % tabStrip.getChildCount();
        } else {
            return position;
        }
    }
}

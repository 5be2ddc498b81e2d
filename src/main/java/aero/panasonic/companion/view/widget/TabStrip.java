/*
 * Draws tab selection state under a horizontal row of child views: an underline beneath the
 * selected tab that slides between tabs as a pager scrolls, and short vertical separators between
 * tabs. onPageScrolled and onPageSelected update the selected index and the scroll fraction, then
 * call invalidate. onDraw reads that state to place the underline and marks each child as selected
 * or not. Colours and sizes come from the pacm_TabStrip styled attributes.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TabStrip extends LinearLayout {

  /**
   * Index of the child the underline starts from; onDraw reads it as a child index, so it must be
   * below the child count.
   */
  private int indexForSelection;
  /**
   * Fraction from 0 to 1 of the way from that child toward the next one; 0 means the underline
   * sits exactly under the selected tab.
   */
  private float selectionOffset;

  private final Paint selectedUnderlinePaint = new Paint();
  private int selectedUnderlineThickness;

  private final Paint sideSeparatorPaint = new Paint();
  private int sideSeparatorHeight;

  public TabStrip(Context context) {
    this(context, null);
  }

  public TabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A LinearLayout skips onDraw by default, so without this neither the underline nor the
    // separators would appear.
    setWillNotDraw(false);
    // Any attribute missing from XML keeps its default: zero thickness or height, and the default
    // Paint colour.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pacm_TabStrip, 0, 0);
    final int N = ta.getIndexCount();
    for (int i = 0; i < N; ++i) {
      int attr = ta.getIndex(i);
      if (attr == R.styleable.pacm_TabStrip_selectedTabHeight) {
        selectedUnderlineThickness = ta.getDimensionPixelOffset(attr, 0);
      } else if (attr == R.styleable.pacm_TabStrip_selectedTabColor) {
        selectedUnderlinePaint.setColor(ta.getColor(attr, 0));
      } else if (attr == R.styleable.pacm_TabStrip_sideSeperatorHeight) {
        sideSeparatorHeight = ta.getDimensionPixelOffset(attr, 0);
      } else if (attr == R.styleable.pacm_TabStrip_sideSeperatorWidth) {
        sideSeparatorPaint.setStrokeWidth(ta.getDimensionPixelOffset(attr, 0));
      } else if (attr == R.styleable.pacm_TabStrip_sideSeperatorColor) {
        sideSeparatorPaint.setColor(ta.getColor(attr, 0));
      }
    }
    // TypedArray instances are pooled, so the array is returned as soon as all values are read.
    ta.recycle();
  }

  @Override protected void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();

    if (childCount > 0) {
      View selectedTitle = getChildAt(indexForSelection);
      int left = selectedTitle.getLeft();
      int right = selectedTitle.getRight();

      // No blending on the last tab, because there is no next child to blend toward.
      if (selectionOffset > 0f && indexForSelection < (getChildCount() - 1)) {
        View nextTab = getChildAt(indexForSelection + 1);
        // Linear blend toward the next tab, for example current tab 0 to 200, next tab 200 to 400,
        // offset 0.25: left = 0.25*200 + 0.75*0 = 50, right = 0.25*400 + 0.75*200 = 250.
        left = (int) (selectionOffset * nextTab.getLeft() + (1.0f - selectionOffset) * left);
        right = (int) (selectionOffset * nextTab.getRight()
            + (1.0f - selectionOffset) * right);
      }

      // The underline fills the bottom selectedUnderlineThickness pixels of the strip.
      canvas.drawRect(left, height - selectedUnderlineThickness, right, height, selectedUnderlinePaint);

      // Vertical separator at the left edge of every tab but the first, centred in its content area
      for (int i = 1; i < childCount; i++) {
        View child = getChildAt(i);
        final int paddingTop = child.getPaddingTop();
        final int paddingBottom = child.getPaddingBottom();
        final int size = child.getHeight() - paddingTop - paddingBottom;
        // For example, a child 48 high with top and bottom padding 8 has size 32; a separator 16
        // high starts at 8 + 16 - 8 = 16 and ends at 32.
        int startY = paddingTop + size / 2 - sideSeparatorHeight / 2;
        canvas.drawLine(child.getLeft(), startY, child.getLeft(), startY + sideSeparatorHeight, sideSeparatorPaint);
      }

      for (int i = 0; i < childCount; i++) {
        getChildAt(i).setSelected(indexForSelection == i); // selected is set so we can have a different style per tab
      }
    }
  }

  /**
   * Moves the underline partway during a drag; the pixel offset is ignored and only the fraction
   * is used.
   */
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    indexForSelection = position;
    selectionOffset = positionOffset;
    invalidate();
  }

  /**
   * Clears the fraction so the underline settles fully under the chosen tab.
   */
  void onPageSelected(int position) {
    indexForSelection = position;
    selectionOffset = 0;
    invalidate();
  }

  /**
   * Changes the colour without invalidating, so the new colour appears on the next redraw.
   */
  public void setSelectedIndicatorColor(int color) {
    selectedUnderlinePaint.setColor(color);
  }
}

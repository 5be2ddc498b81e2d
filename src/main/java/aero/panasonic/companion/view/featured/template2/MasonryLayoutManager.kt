package aero.panasonic.companion.view.featured.template2

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Places every item in each layout pass at the top of the shortest column it fits. Scrolling only
 * shifts the placed children, and no views are added or recycled while scrolling.
 */
internal class MasonryLayoutManager(
    private val columnCount: Int
) : RecyclerView.LayoutManager() {

    /**
     * Pending target from scrollToPosition, used by the next layout that places it.
     */
    private var firstVisibleItem = RecyclerView.NO_POSITION

    /**
     * Total offset of the children, kept so it can be applied again after a relayout.
     */
    private var scrollY = 0

    private val bottomView: View?
        get() {
            var bottomView: View? = null
            // Every child is checked, since an earlier tall item can end lowest.
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                if (bottomView == null || child.bottom > bottomView.bottom) {
                    bottomView = child
                }
            }
            return bottomView
        }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(
        c: Context,
        attrs: AttributeSet
    ): LayoutParams = LayoutParams(c, attrs)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (recycler == null || state == null) {
            return
        }
        // Scrapping detaches every child, so the pass below places all items again from position
        // 0.
        detachAndScrapAttachedViews(recycler)
        var firstVisibleItemTop = -1
        if (childCount == 0) { // clean/first layout
            val containerWidth = width
            // This is integer division: a width of 1000 px with 3 columns gives 333 px columns.
            val columnSize = containerWidth / columnCount
            val columnsHeights = IntArray(columnCount)
            val itemCount = state.itemCount
            for (i in 0 until itemCount) {
                val view = recycler.getViewForPosition(i)
                val lp = view.layoutParams as LayoutParams
                val columnSpan = if (lp.isFullSpan) columnCount else lp.columnSpan
                val widthSize = if (lp.isFullSpan) containerWidth else columnSize * columnSpan
                addView(view)
                // The width is exact for the span, and the height is unspecified so each item
                // picks its own.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val point = findNextPoint(columnsHeights, columnSpan, view.measuredHeight)
                // An item that finds no place is dropped from the layout.
                if (point == null) {
                    removeView(view)
                } else {
                    val left = point.x * columnSize
                    val top = point.y
                    val right = left + view.measuredWidth
                    val bottom = top + view.measuredHeight
                    layoutDecorated(view, left, top, right, bottom)
                    if (i == firstVisibleItem) {
                        firstVisibleItemTop = top
                    }
                }
            }
        }
        if (firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItemTop != -1) {
            // Shifts the content so the target's top lands at the top edge: a top of 900 gives
            // scrollY -900. The target is cleared only after it has been placed.
            scrollY = -firstVisibleItemTop
            firstVisibleItem = RecyclerView.NO_POSITION
        }
        // Items were laid out unscrolled, so the kept offset is applied again here.
        offsetChildrenVertical(scrollY)
    }

    /**
     * Find a place in the layout where a view can fit.
     *
     * @param columns    the current heights of the columns, updated when the item is placed
     * @param columnSpan how many columns the item spans
     * @param rowSpan    how many pixels tall the item is
     * @return the column and top where the item should be placed, or null if it does not fit
     */
    private fun findNextPoint(columns: IntArray, columnSpan: Int, rowSpan: Int): Point? {
        val index = getLowestThatFits(columns, columnSpan)
        if (index == -1) {
            return null
        }

        var columnTop = columns[index]

        // Raise the top to the tallest of the spanned columns.
        for (i in 0 until columnSpan) {
            // With heights [100, 50, 80] and a span of 2, column 1 at 50 is chosen. Column 2
            // reaches 80, so the item is placed at 80.
            if (columns[i + index] > columnTop) {
                columnTop = columns[i + index]
            }
        }

        for (j in 0 until columnSpan) {
            // All spanned columns rise to one bottom, the item's top plus the item height.
            columns[j + index] = rowSpan + columnTop
        }
        return Point(index, columnTop)
    }

    /**
     * Find the column with the lowest bottom that still fits a view of `columnSpan` width.
     *
     * @param columns    the current heights of the columns
     * @param columnSpan how many columns the item spans
     * @return the column index that has the lowest bottom and still fits, otherwise -1
     */
    private fun getLowestThatFits(columns: IntArray, columnSpan: Int): Int {
        var lowestColumn = -1
        var lowestBottom = -1

        val count = columns.size
        for (i in 0 until count) {
            val bottom = columns[i]
            // The strict < keeps the leftmost column on ties. The span must stay inside the grid,
            // so a span larger than columnCount gives -1.
            if ((lowestBottom == -1 || bottom < lowestBottom) && (i + columnSpan) <= columnCount) {
                lowestBottom = bottom
                lowestColumn = i
            }
        }
        return lowestColumn
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (childCount == 0 || dy == 0) {
            return 0
        }
        val firstView = getChildAt(0)
        val bottomView = bottomView

        val scrolled = if (dy > 0) {
            // Content must scroll up
            if (bottomView != null) {
                // Scrolling up stops when the lowest bottom reaches the bottom edge: a height of
                // 1000, a bottom of 1200 and a dy of 300 give max(-300, -200), so 200 is consumed.
                val bottomBy = if (bottomView.bottom >= height) height - bottomView.bottom else 0
                max(-dy, bottomBy)
            } else {
                -dy
            }
        } else {
            // Content must scroll down
            if (firstView != null) {
                // Scrolling down stops when the first child's top reaches 0: a top of -150 and a
                // dy of -300 give a shift of 150.
                min(-dy, -firstView.top)
            } else {
                -dy
            }
        }
        scrollY += scrolled
        offsetChildrenVertical(scrolled)
        // Returns the distance consumed, with the sign of dy.
        return -scrolled
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollToPosition(position: Int) {
        // The position is only recorded here, and the offset is applied by the layout this
        // requests.
        firstVisibleItem = position
        requestLayout()
    }

    internal class LayoutParams : RecyclerView.LayoutParams {
        var isFullSpan: Boolean = false
        /**
         * Ignored when isFullSpan is set, which takes all the columns.
         */
        var columnSpan = 1

        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
    }

    fun findFirstVisibleItemPosition(): Int {
        // Returns the first child in index order that overlaps the padded area, even partly.
        val child = findOneVisibleChild(0, childCount, false, true)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    private fun findOneVisibleChild(
        fromIndex: Int,
        toIndex: Int,
        completelyVisible: Boolean,
        acceptPartiallyVisible: Boolean
    ): View? {
        val helper = OrientationHelper.createVerticalHelper(this)
        val start = helper.startAfterPadding
        val end = helper.endAfterPadding
        val next = if (toIndex > fromIndex) 1 else -1
        var partiallyVisible: View? = null
        var i = fromIndex
        // toIndex is exclusive, and the step follows the direction from fromIndex to toIndex.
        while (i != toIndex) {
            val child = getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    // A fully visible child is returned first, and the first partly visible one is
                    // kept as a fallback when that is accepted.
                    if (childStart >= start && childEnd <= end) {
                        return child
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child
                    }
                } else {
                    return child
                }
            }
            i += next
        }
        return partiallyVisible
    }

}

package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays its items out in a grid with as many columns as fit its width, one per
 * 320dp (a single column on a phone held upright).
 */
public class GridRecyclerView extends RecyclerView {

    private static final int COLUMN_WIDTH_DP = 320;

    private final GridLayoutManager gridLayoutManager;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        float columnWidth = COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density;
        int columns = Math.max(1, (int) (getMeasuredWidth() / columnWidth));
        if (columns != gridLayoutManager.getSpanCount()) {
            gridLayoutManager.setSpanCount(columns);
        }
    }
}

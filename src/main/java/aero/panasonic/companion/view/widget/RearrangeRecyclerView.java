/*
 * A RecyclerView that lets rows be reordered by long-press dragging up or down and removed by
 * swiping left or right. Each constructor attaches an ItemTouchHelper driven by the callback
 * field. That callback first reports each move or swipe to the adapter through RearrangeAdapter
 * and then notifies the RecyclerView. setAdapter accepts only adapters that also implement
 * RearrangeAdapter.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RearrangeRecyclerView extends RecyclerView {

    private ItemTouchHelper itemTouchHelper;
    private RearrangeAdapter rearrangeAdapter;

    /**
     * Created as a field initializer, so it already exists when the constructors call init.
     */
    private ItemTouchHelper.Callback touchHelperCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
            // The adapter updates its data before notifyItemMoved, so the moved row rebinds from
            // the new order; returning true tells ItemTouchHelper the move happened.
            rearrangeAdapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            getAdapter().notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            // The adapter receives the removed position and the swiped row's view, then the
            // RecyclerView is notified of the removal at the same position.
            rearrangeAdapter.onItemRemoved(viewHolder.getAdapterPosition(), viewHolder.itemView);
            getAdapter().notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Drag is limited to up and down and swipe to left and right, both enabled for every
            // row.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.DOWN
                            | ItemTouchHelper.UP) | makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

    };

    public RearrangeRecyclerView(Context context) {
        super(context);
        init();
    }

    public RearrangeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RearrangeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        itemTouchHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails this instanceof check and throws.
        if (!(adapter instanceof RearrangeAdapter))
            throw new IllegalStateException("ReorderRecyclerView only works with RearrangeAdapter");

        this.rearrangeAdapter = (RearrangeAdapter) adapter;
        super.setAdapter(adapter);
    }

}

/*
 * Callbacks RearrangeRecyclerView makes when a row is dragged to a new position or swiped away.
 */
package aero.panasonic.companion.view.widget;

import android.view.View;

import java.util.List;

public interface RearrangeAdapter<T> {

    List<T> getItems();

    void onItemMoved(int fromPosition, int toPosition);

    void onItemRemoved(int position, View view);

}

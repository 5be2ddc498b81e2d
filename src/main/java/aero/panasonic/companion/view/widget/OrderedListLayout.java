/*
 * A vertical LinearLayout that turns a list of strings into numbered rows. Each row is an
 * OrderedListItem inflated from pacm_ordered_list_item, with the number shown in one TextView and
 * the string in another.
 */
package aero.panasonic.companion.view.widget;

import aero.panasonic.companion.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

public class OrderedListLayout extends LinearLayout {

    public OrderedListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Appends rows without removing existing children, so calling it twice shows both lists one
     * after the other; an empty list adds nothing.
     */
    public void setList(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            OrderedListItem item = new OrderedListItem(getContext());
            item.setItem(i, list.get(i));
            addView(item);
        }
    }

    private static class OrderedListItem extends LinearLayout {

        private TextView index;
        private TextView text;

        public OrderedListItem(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.pacm_ordered_list_item, this);
            index = (TextView) findViewById(R.id.index);
            text = (TextView) findViewById(R.id.text);
        }

        public void setItem(int i, String item) {
            // The zero-based loop index is shifted by one, so the first string is formatted into
            // pacm_index with 1.
            index.setText(getContext().getString(R.string.pacm_index, i + 1));
            text.setText(item);
        }

    }

}

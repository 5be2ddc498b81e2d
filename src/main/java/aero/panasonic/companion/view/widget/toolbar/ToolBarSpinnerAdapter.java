/*
 * ArrayAdapter of section titles for the toolbar spinner. It uses one layout for the collapsed
 * spinner and two for dropdown rows, chosen by whether the row is the selected one.
 */
package aero.panasonic.companion.view.widget.toolbar;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ToolBarSpinnerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;

    private int selectedPosition = 0;

    public ToolBarSpinnerAdapter(Context context, List<String> data) {
        // Resource id 0 is passed because both view methods inflate their own layouts and never
        // use the default one.
        super(context, 0, data);
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        // Position 0 is highlighted until this is called; notifying redraws the open dropdown rows
        // with the new highlight.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each row is inflated anew, because a recycled row may use the
        // other layout.
        final View view;
        if (selectedPosition == position) {
            view = inflater.inflate(R.layout.pacm_spinner_dropdown_selected_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.pacm_spinner_dropdown_item, parent, false);
        }
        TextView tv = (TextView) view.findViewById(R.id.sectionTitle);
        tv.setText(getItem(position));
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The dropdown icon is attached only when a view is first inflated; reused views keep it
        // and are reached through the ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pacm_spinner_current_item, parent, false);
            holder = new ViewHolder();
            holder.textViewItem = (TextView) convertView.findViewById(R.id.sectionTitle);
            holder.textViewItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_dropdown, R.color.pacm_white_70), null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textViewItem.setText(getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        TextView textViewItem;
    }
}

/*
 * Shows the destinations as a tappable list in a borderless dialog. newInstance puts a copy of the
 * list in the arguments and keeps the caller's callback. onCreateView reads the list back and
 * gives it to a RecyclerView adapter, with the dialog itself as the callback. A tapped row calls
 * the DestinationHolder listener, then the dialog's onSelected, which dismisses the dialog and
 * passes the destination on.
 */
package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.destination.Destination;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DestinationsPickerDialog extends DialogFragment implements DestinationSelectedCallback  {

    /**
     * Bundle key under which newInstance stores the list and onCreateView reads it back.
     */
    private static final String ARG_DESTINATIONS = "arg_destinations";

    private RecyclerView recyclerView;
    private DestinationSelectedCallback callback;
    /**
     * Set in onCreateView from the arguments, and it is the same list object the adapter reads.
     */
    private List<Destination> destinations;

    /**
     * Create a destinations picker dialog by specifying a single destination callback.
     */
    public static DestinationsPickerDialog newInstance(DestinationSelectedCallback callback, List<Destination> destinations) {
        // The list goes into the arguments Bundle, so a dialog the system rebuilds still has it; the
        // adapter uses it in its existing order. The callback is a plain field: a rebuilt dialog
        // has none, and a tap there only closes it.
        final DestinationsPickerDialog dialog = new DestinationsPickerDialog();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_DESTINATIONS, new ArrayList<>(destinations));
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width is the smaller of the screen width and pacm_dialog_max_width, and height follows
        // the content. This is applied in onResume, once the dialog window exists.
        lp.width = Math.min(displayMetrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_width));
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
        // Keeps the soft keyboard hidden when the dialog opens and lets the window resize if the
        // keyboard appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /* LIFECYCLE */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content view is attached, as Android requires for window features.
        // It removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout's own drawing shows, with no
        // dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_destinations_picker, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Reads back the ArrayList that newInstance stored. The cast is unchecked, so it relies on
        // that key holding Destination objects.
        destinations = (List<Destination>) getArguments().getSerializable(ARG_DESTINATIONS);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The dialog passes itself, not the caller's callback, so every tap first goes through
        // onSelected below, which dismisses before forwarding.
        recyclerView.setAdapter(new DestinationAdapter(getActivity(), destinations, this));
        return view;
    }

    @Override
    public void onSelected(Destination destination) {
        // Dismissing comes first, so the dialog is closed even when no callback is set.
        dismiss();
        if (this.callback != null) {
            this.callback.onSelected(destination);
        }
    }

    /**
     * Holds the four views of one row, found once when the row is inflated and reused on every
     * bind.
     */
    static class DestinationHolder extends RecyclerView.ViewHolder {
        private TextView current_destination;
        private TextView city;
        private View bullet;
        private ImageView target;

        public DestinationHolder(ViewGroup container, LayoutInflater layoutInflater) {
            super(layoutInflater.inflate(R.layout.pacm_destination_item_cell, container, false));
            current_destination = itemView.findViewById(R.id.current_destination);
            city = itemView.findViewById(R.id.city);
            bullet = itemView.findViewById(R.id.bullet);
            target = itemView.findViewById(R.id.target);
        }

        public void bind(final Destination destination, final DestinationSelectedCallback callback) {
            // A current row shows its label and target marker and colors the city with
            // pacm_primary. Any other row shows the bullet instead and uses pacm_black_54.
            // INVISIBLE keeps the hidden marker's space, unlike GONE.
            current_destination.setVisibility(destination.isCurrent() ? View.VISIBLE : View.GONE);

            city.setText(destination.getCity());
            city.setTextColor(itemView.getContext().getResources().getColor(destination.isCurrent() ? R.color.pacm_primary : R.color.pacm_black_54));
            bullet.setVisibility(destination.isCurrent() ? View.INVISIBLE : View.VISIBLE);
            target.setVisibility(!destination.isCurrent() ? View.INVISIBLE : View.VISIBLE);
            itemView.setTag(destination);
            // Holders are recycled, so a new listener is attached on each bind and replaces the
            // one for the row's previous destination.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onSelected(destination);
                }
            });

        }
    }

    static class DestinationAdapter extends RecyclerView.Adapter<DestinationHolder> {

        /**
         * Holds the list passed to the constructor without copying it.
         */
        private final List<Destination> destinations;
        private final LayoutInflater layoutInflater;
        private final DestinationSelectedCallback callback;

        public DestinationAdapter(Context context, List<Destination> destinations, DestinationSelectedCallback callback) {
            this.destinations = destinations;
            this.layoutInflater = LayoutInflater.from(context);
            this.callback = callback;
        }

        @Override
        public DestinationHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            return new DestinationHolder(viewGroup, layoutInflater);
        }

        @Override
        public void onBindViewHolder(DestinationHolder holder, int pos) {
            holder.bind(destinations.get(pos), callback);
        }

        @Override
        public int getItemCount() {
            return destinations.size();
        }
    }
}

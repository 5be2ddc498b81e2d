/*
 * Shows a destination's attractions as a vertical list, either in a fixed-size dialog with its
 * title, or with the title view hidden when displayTitle is false. newInstance packs the
 * destination and the flag into the fragment's arguments. onCreateView unpacks them, inflates the
 * layout and hands the attraction list to AttractionsAdapter, which builds one
 * AtrractionViewHolder per row. onResume then sizes the dialog window or hides the title. Tapping
 * a row shows a short toast naming that attraction.
 */
package aero.panasonic.companion.view.destinations;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.destination.Attraction;
import aero.panasonic.companion.model.destination.Destination;
import aero.panasonic.companion.view.widget.RemoteImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Dialog Fragment listing the attractions of a destination
 */
public class AttractionsFragment extends DialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreateView reads, so both sides must use these
     * same constants.
     */
    private static final String ARG_DESTINATION = "arg_destination";
    private static final String ARG_DISPLAY_TITLE = "arg_display_title";

    /**
     * Filled from the arguments in onCreateView. onResume relies on displayTitle and title already
     * being set, which holds because the fragment lifecycle runs onCreateView before onResume.
     */
    private Destination destination;
    private boolean displayTitle;

    private View title;
    private RecyclerView recyclerView;
    private AttractionsAdapter adapter;

    public AttractionsFragment() {
        // Construction handled by newInstance method
    }

    /**
     * Arguments go in a Bundle rather than constructor fields because the framework re-creates
     * fragments through the empty constructor and restores the Bundle, so a rebuilt fragment still
     * finds its destination. Destination must be Serializable for putSerializable to accept it.
     */
    public static AttractionsFragment newInstance(Destination destination, boolean displayTitle) {
        AttractionsFragment fragment = new AttractionsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DESTINATION, destination);
        args.putBoolean(ARG_DISPLAY_TITLE, displayTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (displayTitle) {
            // Setup bounds for dialog
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width and height come from dimension resources already converted to pixels, so the
            // dialog takes those fixed bounds instead of wrapping its content.
            WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();
            params.width = getResources().getDimensionPixelSize(R.dimen.pacm_attractions_dialog_max_width);
            params.height = getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_height);
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // Don't display title bar
            title.setVisibility(View.GONE);
        }
                
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_attractions, container, false);
        title = view.findViewById(R.id.title);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);

        Bundle args = getArguments();
        // A null destination here would fail on getAttractions below, so callers must create the
        // fragment through newInstance with a real destination.
        destination = (Destination) args.getSerializable(ARG_DESTINATION);
        displayTitle = args.getBoolean(ARG_DISPLAY_TITLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new AttractionsAdapter(getActivity(), destination.getAttractions());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The no-title feature has to be requested before the dialog's content is attached, which
        // is why this is done here rather than in onResume.
        if (displayTitle) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    private class AttractionsAdapter extends RecyclerView.Adapter<AtrractionViewHolder> {
        private final LayoutInflater layoutInflater;
        private final List<Attraction> attractions;

        public AttractionsAdapter(Context context, List<Attraction> attractions) {
            layoutInflater = LayoutInflater.from(context);
            // The list reference is kept as passed, so the adapter shows whatever that list holds;
            // an empty list gives zero rows.
            this.attractions = attractions;
        }

        @Override
        public AtrractionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AtrractionViewHolder(parent, layoutInflater);
        }

        @Override
        public void onBindViewHolder(AtrractionViewHolder holder, int position) {
            holder.bind(attractions.get(position));
        }

        @Override
        public int getItemCount() {
            return attractions.size();
        }
    }


    static class AtrractionViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after the superclass constructor has stored the inflated row in
         * itemView, so the lookups find that row's child views.
         */
        private RemoteImageView attraction_image = (RemoteImageView)itemView.findViewById(R.id.attraction_image);
        private TextView attraction_title = (TextView)itemView.findViewById(R.id.attraction_title);
        private TextView attraction_description = (TextView)itemView.findViewById(R.id.attraction_description);

        public AtrractionViewHolder(ViewGroup parent, LayoutInflater inflater) {
            super(inflater.inflate(R.layout.pacm_attraction_item_cell, parent, false));
        }

        public void bind(Attraction attraction) {
            // The click listener reads the attraction back from the tag at click time, so a
            // recycled row reports the attraction it was last bound to.
            itemView.setTag(attraction);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attraction attraction = (Attraction)v.getTag();
                    Toast.makeText(v.getContext(), v.getContext().getString(R.string.pacm_clicked, attraction.getTitle()),
                            Toast.LENGTH_SHORT).show();
                }
            });

            // Bind view
            attraction_image.setImageURL(attraction.getImage());
            attraction_title.setText(attraction.getTitle());
            attraction_description.setText(attraction.getDescription());
        }

    }
}

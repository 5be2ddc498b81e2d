/*
 * Shows the add-by-route screen by inflating its layout with the activity's inflater. It has no
 * fields, menu or listeners, so the screen carries no behaviour here.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AddFlightByRouteFragment extends BaseFragment {

    /**
     * Attaching an empty bundle makes getArguments return a bundle rather than null.
     */
    public static AddFlightByRouteFragment newInstance() {
        AddFlightByRouteFragment fragment = new AddFlightByRouteFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getActivity());

        View view = localInflater.inflate(R.layout.pacm_fragment_add_flight_by_route, container, false);

        return view;
    }
}

package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.widget.OrderedListLayout;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Shows the pairing help as a dialog with no title and a transparent window: a heading, a numbered
 * list filled from a string array resource, and an OK button that dismisses it. onCreateView
 * builds the content, and onResume then sizes the window once it exists.
 */
public class PairingHelpDialogFragment extends DialogFragment {

    /**
     * The window exists by the time onResume runs, and the size is reapplied on every resume.
     * Width is the smaller of the screen width and the pacm_dialog_max_width dimension in pixels.
     * Height follows the content.
     */
    @Override
    public void onResume() {
        super.onResume();

        final DisplayMetrics metrics = new DisplayMetrics();
        // Takes the size of the activity's display. For example, a 1080 px wide screen with a 600
        // px maximum gives a 600 px dialog, while a 480 px screen keeps 480 px.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = Math.min(metrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_width));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to be requested before the dialog's content view is set, which the framework does
        // after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own background and
        // shape are visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Uses an inflater built from the activity rather than the one passed in.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_pairing_help_dialog, container, false);

        final TextView title = view.findViewById(R.id.title);
        final OrderedListLayout list = view.findViewById(R.id.list);
        final TextView button = view.findViewById(R.id.okay);

        title.setText(R.string.pacm_pairing_help_title);
        button.setText(R.string.pacm_ok);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });

        // Arrays.asList gives a fixed-size list backed by the resource array, handed to the list
        // view in resource order.
        final List<String> objects = Arrays.asList(getResources().getStringArray(R.array.pacm_pairing_help));
        list.setList(objects);

        return view;
    }
}

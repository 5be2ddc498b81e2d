/*
 * Shows a date picker in a dialog and, when Set is tapped, closes the dialog and reports the
 * picked year, month and day to a listener. The two newInstance overloads store the range flag and
 * the day count in the arguments bundle, while the listener is kept in an instance field.
 * onCreateView removes the dialog title and background, wires Cancel and Set, and bounds the
 * picker from those arguments. onResume then sizes the dialog window to fit its content.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.R;
import aero.panasonic.companion.view.widget.CustomDatePicker;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import org.joda.time.DateTime;

public class DatePickerDialogFragment extends DialogFragment {

    private static final String ARG_USE_RANGE = "arg:use_date_range";
    private static final String ARG_DAYS = "arg:days";

    private CustomDatePicker datePicker;
    /**
     * Held only in memory, outside the arguments bundle. A fragment that the system re-creates
     * does not get it back, and in that case Set only dismisses the dialog.
     */
    private DatePickerDialog.OnDateSetListener callback;

    //Use this method if no date restrictions are wanted
    public static DatePickerDialogFragment newInstance(DatePickerDialog.OnDateSetListener callback) {
        // Passes false and 0, which sets a lower bound at the current moment and no upper bound.
        return newInstance(false, 0, callback);
    }

    public static DatePickerDialogFragment newInstance(boolean useDateRange,
                                                       int days,
                                                       DatePickerDialog.OnDateSetListener callback) {
        DatePickerDialogFragment frag = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_RANGE, useDateRange);
        args.putInt(ARG_DAYS, days);
        frag.setArguments(args);
        frag.callback = callback;
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Reapplied on every resume so the window wraps the layout instead of taking the dialog's
        // default size.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the inflated layout supply the visible frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pacm_fragment_datepicker, container, false);

        datePicker = (CustomDatePicker) view.findViewById(R.id.datePicker);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs. The values are read from the
                // picker at the moment of the tap.
                dismiss();
                if (callback != null) {
                    callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
            }
        });

        Bundle args = getArguments();
        boolean useDateRange = args.getBoolean(ARG_USE_RANGE);
        int days = args.getInt(ARG_DAYS);

        if (useDateRange) {
            DateTime now = DateTime.now();
            DateTime maxDate = now.plusDays(days);
            // The lower bound sits one second before now, and the upper bound lies the given
            // number of days ahead. With days set to 7, a picker opened now allows today through
            // the same time one week later.
            datePicker.setMinDate(now.getMillis() - 1000);
            datePicker.setMaxDate(maxDate.getMillis());
        } else {
            datePicker.setMinDate(DateTime.now().getMillis());
        }

        return view;
    }
}

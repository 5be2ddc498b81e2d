/*
 * Lets the user enter a flight number and a departure date, then on the Done action records the
 * flight and closes the hosting activity. The date field starts at today's date and opens a
 * DatePickerDialogFragment when tapped; the dialog's callback rewrites the field in the same
 * display format. The Done item comes from an options menu that this fragment switches on once its
 * activity exists. Selecting Done runs validateFields, which marks empty fields as required or
 * else passes both values to FakeFlightDao.addFlight.
 */
package aero.panasonic.companion.view.flights;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.flight.FakeFlightDao;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.widget.LabeledEntryField;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddFlightByNumberFragment extends BaseFragment {

    /**
     * The pattern gives a short day name, a short month name, an unpadded day and a four-digit
     * year, in US English whatever the device locale. The same formatter writes both the initial
     * date and any picked date.
     */
    private static final SimpleDateFormat DATE_DISPLAY_FORMATTER = new SimpleDateFormat("EEE, MMM d yyyy", Locale.US);

    private LabeledEntryField abn_date;
    private LabeledEntryField abn_flight;

    /**
     * Attaching an empty bundle makes getArguments return a bundle rather than null.
     */
    public static AddFlightByNumberFragment newInstance() {
        AddFlightByNumberFragment fragment = new AddFlightByNumberFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the Done item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with an inflater built from the activity, not with the inflater passed in.
        LayoutInflater localInflater = LayoutInflater.from(getActivity());

        View view = localInflater.inflate(R.layout.pacm_fragment_add_flight_by_number, container, false);

        abn_date = (LabeledEntryField) view.findViewById(R.id.fabn_date);
        abn_flight = (LabeledEntryField) view.findViewById(R.id.fabn_flight);

        Calendar currentCalendar = Calendar.getInstance();
        Date todaysDate = currentCalendar.getTime();
        abn_date.setEntry(DATE_DISPLAY_FORMATTER.format(todaysDate));

        abn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialogFragment dialog = DatePickerDialogFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.set takes the same zero-based month that DatePicker reports and
                        // keeps the current time of day. Only the date part reaches the field
                        // through the formatter.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        abn_date.setEntry(DATE_DISPLAY_FORMATTER.format(calendar.getTime()));
                    }
                });
                dialog.show(getFragmentManager(), "datePicker");
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pacm_actionbar_add_flight, menu);

        MenuItem item = menu.findItem(R.id.done_icon);
        updateDoneIcon(item);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateDoneIcon(MenuItem item) {
        // A checked item gets the primary color and an unchecked one the top-bar icon color. Both
        // states use the same done drawable.
        if(item.isChecked()) {
            item.setIcon(VectorDrawableUtils.createVectorDrawable(getContext(),
                                                                         R.drawable.pacm_ic_menu_done,
                                                                         R.color.pacm_primary));
        } else {
            item.setIcon(VectorDrawableUtils.createVectorDrawable(getContext(),
                                                                         R.drawable.pacm_ic_menu_done,
                                                                         R.color.pacm_top_bar_icons));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_icon) {
            validateFields();
            // Returning true marks the tap as handled, so it is not passed on to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void validateFields(){

        String date = abn_date.getEntry();
        // The fixed time and zone suffix is appended before the empty check, so both the checked
        // value and the stored value are the field text plus this suffix.
        date += ", 5:00 PM CST";
        String flight = abn_flight.getEntry();

        // Both fields are checked before anything is returned, so every empty one shows its own
        // error in the same pass.
        boolean hasError = false;
        if(TextUtils.isEmpty(date)) {
            abn_date.setError(getString(R.string.pacm_field_required));
            hasError = true;
        }
        if(TextUtils.isEmpty(flight)) {
            abn_flight.setError(getString(R.string.pacm_field_required));
            hasError = true;
        }

        // finish() closes the whole hosting activity, not just this fragment, right after the
        // toast is queued.
        if(!hasError){
            FakeFlightDao.addFlight(flight, date);
            Toast.makeText(getActivity(), getString(R.string.pacm_flight_added), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }
}

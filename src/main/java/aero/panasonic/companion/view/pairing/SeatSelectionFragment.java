/*
 * A fragment where the user types a seat number to start pairing and can open pairing help. After
 * injection in onCreate and the activity cast in onAttach, the field from onCreateView drives
 * pairing: the keyboard's Go action, or a direct onClickOk call, hands non-empty text to the host
 * activity. onResume schedules focusing the field and showing the soft keyboard, and onPause
 * cancels that pending task.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.WebScreenIntentDefinition;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.BaseFragment;
import aero.panasonic.companion.view.WebActivity;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class SeatSelectionFragment extends BaseFragment {
    @Inject
    AppConfiguration appConfiguration;
    /**
     * The host activity, cast in onAttach. An activity that does not implement PairingCallback
     * makes that cast throw ClassCastException.
     */
    private PairingCallback callback;
    private EditText seatNumberField;
    /**
     * Kept in a field so onPause can remove the exact Runnable that onResume posted.
     */
    private Runnable showKeyboardTask;

    public static SeatSelectionFragment newInstance() {
        return new SeatSelectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appConfiguration stays null until this runs, and the help link listener reads it on
        // every click.
        ContainerManager.getInstance().getComponent().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (PairingCallback) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pacm_fragment_seat_selection, container, false);

        seatNumberField = view.findViewById(R.id.pairing_seat_number);

        view.findViewById(R.id.pairingHelpLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A configured help URL wins and opens in WebActivity with a localized title. The
                // help type is checked only when no URL is set, and any type other than ACTIVITY
                // falls back to the dialog.
                if(appConfiguration.getPairingHelpUrl() != null) {
                    WebScreenIntentDefinition intentDefinition = new WebScreenIntentDefinition.Builder()
                            .titleSource(new ResourceStringSource(R.string.pacm_pairing_help_title))
                            .urlSource(new SimpleStringSource(appConfiguration.getPairingHelpUrl())).build();
                    v.getContext().startActivity(WebActivity.createIntent(v.getContext(), intentDefinition));
                }
                else if(appConfiguration.pairingHelpType() == AppConfiguration.PairingHelpType.ACTIVITY)
                    showPairingHelpActivity();
                else
                    showPairingHelpDialog();
            }
        });
        setUpActionListener();
        return view;
    }

    private void showPairingHelpDialog() {
        PairingHelpDialogFragment fragment = new PairingHelpDialogFragment();
        fragment.show(getFragmentManager(), "pairing_help");
    }

    private void showPairingHelpActivity() {
        startActivity(new Intent(getActivity(), PairingHelpActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboardTask = new Runnable() {
            @Override
            public void run() {
                seatNumberField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(seatNumberField, 0);
            }
        };
        // Posting through the field runs the task on its UI thread after 333 ms. A new Runnable is
        // built on each resume, replacing the one onPause removed.
        seatNumberField.postDelayed(showKeyboardTask, 333);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, a task posted just before pausing could still run later and call
        // getActivity() on a fragment that is no longer resumed.
        seatNumberField.removeCallbacks(showKeyboardTask);
    }

    private void setUpActionListener() {
        seatNumberField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action is consumed. Returning false for any other action leaves it
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onClickOk();
                    return true;
                }
                return false;
            }
        });
    }

    public void onClickOk() {
        // Text is passed exactly as typed, with no trimming, so only a truly empty field is
        // ignored, and it is ignored silently.
        String seatId = seatNumberField.getText().toString();
        if (!TextUtils.isEmpty(seatId)) {
            callback.initPairWithSeatNumber(seatId);
        }
    }
}

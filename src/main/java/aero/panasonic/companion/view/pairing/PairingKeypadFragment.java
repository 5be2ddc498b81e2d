/*
 * Collects a four-digit pairing code from on-screen digit buttons and passes it to the host
 * activity through PairingCallback.pairWithCode once the fourth digit is entered. Digits build up
 * in one StringBuilder that backspace trims and clearKeypad empties, and updateKeypadText redraws
 * the display from it, with dashes for empty slots. The host activity must implement
 * PairingCallback, because onAttach casts it. A help link opens either an activity or a dialog,
 * depending on app configuration. When QR pairing is supported, a toolbar item asks the host to
 * switch to the QR screen.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Provides functionality to allow users to manually enter a pairing code to connect mobile.
 */
public class PairingKeypadFragment extends BaseFragment {
    /**
     * Digit taps are ignored once the code reaches this length, and reaching it triggers the
     * pairing call.
     */
    private static final int MAX_PASSCODE_LENGTH = 4;
    @Inject AppConfiguration appConfiguration;
    @Inject AnalyticsManager analyticsManager;
    /**
     * Holds the digits typed so far, from 0 to 4 characters. It is not emptied after a pairing
     * attempt, so new entry needs clearKeypad or backspaces.
     */
    private final StringBuilder buffer = new StringBuilder();
    private PairingCallback callback;

    private TextView keypadText;
    private View keypadBlocker;
    private View backspace;

    public static PairingKeypadFragment newInstance() {
        return new PairingKeypadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContainerManager.getInstance().getComponent().inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity doesn't implement PairingCallback.
        callback = (PairingCallback) activity;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, the framework would never call onCreateOptionsMenu and
        // onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pacm_fragment_pair_type_code, container, false);

        keypadText = v.findViewById(R.id.keypadText);
        keypadBlocker = v.findViewById(R.id.keypadBlocker);
        backspace = v.findViewById(R.id.backspace);

        v.findViewById(R.id.pairingHelpLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // launch the pairing help
                if (appConfiguration.pairingHelpType() == AppConfiguration.PairingHelpType.ACTIVITY) {
                    showPairingHelpActivity();
                } else {
                    showPairingHelpDialog();
                }
            }
        });

        // Has to run after keypadText and backspace are looked up, because clearKeypad and the
        // backspace listener use them.
        setUpKeypad(v);

        return v;
    }

    private void showPairingHelpDialog() {
        new PairingHelpDialogFragment().show(getFragmentManager(), "pairing_help");
    }

    private void showPairingHelpActivity() {
        final Intent i = new Intent(getActivity(), PairingHelpActivity.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsManager.onScreenEvent(AnalyticsManager.EventType.PAIRING_KEYPAD);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The QR item exists only when QR pairing is supported, and onOptionsItemSelected checks
        // the same flag before handling it.
        if(appConfiguration.supportsQrCodePairing()) {
            inflater.inflate(R.menu.pacm_actionbar_pairing_qr, menu);
            // Render the icon with our VectorDrawable resource.
            updateQrIcon(menu.findItem(R.id.launch_qr));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(appConfiguration.supportsQrCodePairing()) {
            if(item.getItemId() == R.id.launch_qr) {
                callback.showQrFragment();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateQrIcon(final MenuItem item) {
        item.setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_menu_qr, R.color.pacm_primary));
    }

    private void setUpKeypad(View rootView) {
        clearKeypad();
        for (int i = 0; i < 10; i++) {
            final int index = i;
            // Digit buttons are found by the resource names number0 to number9. A name with no
            // matching id returns 0, and that digit gets no listener.
            final int resId = getActivity().getResources().getIdentifier("number" + i, "id", getActivity().getPackageName());

            if (resId != 0) {
                rootView.findViewById(resId).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Taps after the fourth digit are ignored.
                        if (buffer.length() < MAX_PASSCODE_LENGTH) {
                            buffer.append(index);
                            updateKeypadText();
                            if (buffer.length() == MAX_PASSCODE_LENGTH) {
                                // Posted, so pairWithCode runs after the current click and text
                                // update finish. It reads the buffer when it runs, not when it was
                                // posted.
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.pairWithCode(buffer.toString());
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }

        backspace.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Backspace on an empty buffer does nothing.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                    updateKeypadText();
                }
            }
        });
    }

    /**
     * Draws four slots: each typed digit followed by a space, then a dash for each empty slot,
     * with no trailing space after the last dash. For example, buffer "42" gives "4 2 – –", and an
     * empty buffer gives "– – – –".
     */
    private void updateKeypadText() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < MAX_PASSCODE_LENGTH; i++) {
            if (buffer.length() > i) {
                builder.append(buffer.charAt(i));
                builder.append(" ");
            } else if (i < MAX_PASSCODE_LENGTH - 1) {
                builder.append("– ");
            } else {
                builder.append("–");
            }
        }

        keypadText.setText(builder.toString());
    }

    /**
     * Public, so the host activity can reset entry; it needs onCreateView to have run, since
     * keypadText must exist. The text it sets matches what updateKeypadText draws for an empty
     * buffer.
     */
    public void clearKeypad() {
        buffer.setLength(0);
        keypadText.setText("– – – –");
    }
}

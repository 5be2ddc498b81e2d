/*
 * Shows a non-cancelable dialog that reports pairing progress in one of three looks: a looping
 * animated icon while pairing, a tinted connected icon with the seat number on success, and an
 * error icon with a retry subheading on failure. onCreate injects the PairingManager, which is
 * read only to build the success text. onCreateView inflates the layout, caches the title, image
 * and subheading views, and starts in the pairing state. setDialogState uses those cached views,
 * so it must not be called before onCreateView has run.
 */
package aero.panasonic.companion.view.pairing;

import aero.panasonic.companion.R;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Fragment displayed in a Dialog
 * displaying connection statuses.
 */

public class PairingDialogFragment extends DialogFragment {
    /**
     * Read only in the success branch of setDialogState, through getSeatNumber, to build both the
     * title and the image's content description.
     */
    @Inject PairingManager pairingManager;

    private TextView title;
    private ImageView image;
    private TextView subHeader;

    /**
     * Package-private, so code outside this package can't name a state to pass to the public
     * setDialogState.
     */
    enum PairingState {
        STATE_PAIRING, STATE_SUCCESS, STATE_FAILURE
    }

    public static PairingDialogFragment newInstance() {
        return new PairingDialogFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so pairingManager is already set before the view
        // is built and any state is shown.
        ContainerManager.getInstance().getComponent().inject(this);

        super.onCreate(savedInstanceState);
        // Back presses and taps outside don't close the dialog, so the host has to dismiss it
        // itself.
        setCancelable(false); // So we aren't dismissable
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Has to happen before the dialog's content is set, which the framework does only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View v = inflater.inflate(R.layout.pacm_pairing_dialog, container, false);
        title = v.findViewById(R.id.title);
        image = v.findViewById(R.id.image);
        subHeader = v.findViewById(R.id.subhead);

        // Every newly created view starts in the pairing state, including one rebuilt after a
        // recreation.
        setDialogState(PairingState.STATE_PAIRING);

        return v;
    }

    /**
     * Set the state of the dialog.
     *
     * @param state see {@link PairingState}
     */

    public void setDialogState(final PairingState state) {
        // Each branch sets the subheading's visibility itself because the same views are reused
        // across calls; for example, failure shows the subheading and a later pairing call hides
        // it again.
        switch (state) {
            case STATE_PAIRING:
                subHeader.setVisibility(View.GONE);
                title.setText(R.string.pacm_pairing_to_seatback);

                // A new animation is built on every pairing call rather than reused.
                final AnimationDrawable drawable = getAnimationDrawable();
                image.setContentDescription(getString(R.string.pacm_pairing_to_seatback));
                image.setImageDrawable(drawable);

                // Loop the animation
                drawable.setOneShot(false);
                drawable.start();
                break;
            case STATE_SUCCESS:
                subHeader.setVisibility(View.GONE);
                title.setText(getString(R.string.pacm_pairing_success, pairingManager.getSeatNumber()));

                // This local named image shadows the field, which is why the field is reached
                // through this.image below.
                final Drawable image = VectorDrawableUtils.createVectorDrawable(getActivity(), R.drawable.pacm_ic_connected, R.color.pacm_pair_dialog_connect_active_icon);
                this.image.setImageDrawable(image);
                this.image.setContentDescription(getString(R.string.pacm_pairing_success, pairingManager.getSeatNumber()));
                break;
            case STATE_FAILURE:
                subHeader.setVisibility(View.VISIBLE);
                subHeader.setText(R.string.pacm_pairing_try_again);
                title.setText(R.string.pacm_pairing_failed);

                // The failure icon is tinted with the error color, while the success icon uses the
                // active connect color.
                final Drawable failureImage = VectorDrawableUtils.createVectorDrawable(getActivity(), R.drawable.pacm_ic_connect_fail, R.color.pacm_err_color);
                this.image.setImageDrawable(failureImage);
                this.image.setContentDescription(getString(R.string.pacm_pairing_failed));
                break;
        }
    }

    /**
     * Builds up to four frames, each the same vector asset rendered under a different frame theme
     * for 200 ms, so a complete run loops every 800 ms.
     */
    public AnimationDrawable getAnimationDrawable() {
        final AnimationDrawable drawable = new AnimationDrawable();

        // This animation is built from the pacm_ic_nav_disconnected asset,
        // rendered with one of 4 frame themes at 200 ms per frame.
        for (int i = 0; i < 4; i++) {
            try {
                ContextThemeWrapper wrapper = null;

                switch (i) {
                    case 0:
                        wrapper = new ContextThemeWrapper(getActivity(), R.style.pacm_PairingDialogAnimator_Frame0);
                        break;
                    case 1:
                        wrapper = new ContextThemeWrapper(getActivity(), R.style.pacm_PairingDialogAnimator_Frame1);
                        break;
                    case 2:
                        wrapper = new ContextThemeWrapper(getActivity(), R.style.pacm_PairingDialogAnimator_Frame2);
                        break;
                    case 3:
                        wrapper = new ContextThemeWrapper(getActivity(), R.style.pacm_PairingDialogAnimator_Frame3);
                        break;
                }

                // If any frame throws, the catch returns the frames added so far; for example, a
                // failure at i = 2 leaves two frames and a 400 ms loop.
                final Drawable dr = VectorDrawableUtils.createVectorDrawable(getActivity(), R.drawable.pacm_ic_nav_disconnected, wrapper.getTheme());
                // Frames are appended in loop order, so frame i always uses the Frame i theme.
                drawable.addFrame(dr, 200);
            } catch (Exception e) {
                // If this fails we cancel the execution and return
                // the AnimationDrawable to prevent a crash
                return drawable;
            }
        }

        return drawable;
    }
}

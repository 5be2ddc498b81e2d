/*
 * Shows a non-cancelable dialog with a title and a sync animation until the caller reports the
 * outcome through showSuccess or showFail. Either call swaps the animation for a tinted result
 * icon and message, makes the dialog cancelable and sets dismissPending so the dialog closes
 * itself 10 seconds later. The delayed dismiss is posted on a Handler. onPause clears it and
 * onResume posts it again, so it can only fire while the fragment is resumed.
 */
package aero.panasonic.companion.view.favorites;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.widget.sync.SyncAnimationView;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class FavoriteSyncDialogFragment extends DialogFragment {
  private static final String ARG_TITLE = "arg_title";

  private TextView title;
  private SyncAnimationView syncAnimation;
  private View syncFinishedFrame;
  private ImageView syncFinished;
  private ContainerManager containerManager = ContainerManager.getInstance();

  /**
   * Holds the delayed dismiss; onPause removes every pending callback from it.
   */
  private final Handler handler = new Handler();

  /** True once a result is shown and the delayed dismiss should run while the fragment is resumed. */
  private boolean dismissPending;

  /**
   * The title goes into the arguments bundle so onCreateView can read it back after the fragment
   * is recreated.
   */
  public static FavoriteSyncDialogFragment newInstance(final String title) {
    FavoriteSyncDialogFragment dialogFragment = new FavoriteSyncDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_TITLE, title);
    dialogFragment.setArguments(bundle);
    return dialogFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    containerManager.getComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    final View root = inflater.inflate(R.layout.pacm_dialog_syncing, container, false);
    final Bundle fragmentArguments = getArguments();
    final String titleText = fragmentArguments.getString(ARG_TITLE);
    title = root.findViewById(R.id.title);
    title.setText(titleText);
    syncAnimation = root.findViewById(R.id.syncAnimation);
    syncFinished = root.findViewById(R.id.syncFinished);
    syncFinishedFrame = root.findViewById(R.id.syncfinishedFrame);
    // Back press and outside touches cannot close the dialog while syncing; showSuccess and
    // showFail turn this back on.
    setCancelable(false);
    return root;
  }

  @Override
  public void onResume() {
   super.onResume();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // Width is the smaller of the screen width and pacm_dialog_max_width, reapplied on each resume;
    // the height wraps the content.
    params.width = Math.min(displayMetrics.widthPixels, getResources().getDimensionPixelSize(R.dimen.pacm_dialog_max_width));
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
    // Starts a fresh 10-second countdown after any pause. For example, if the fragment pauses 4 s
    // after a success, the dialog closes 10 s after this resume.
    if (dismissPending) {
      postDismiss();
    }
  }

  private void postDismiss() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    }, 10000);
  }

  @Override
  public void onPause() {
    // Passing null removes every callback and message, so no dismiss runs while paused;
    // dismissPending stays set for onResume to post again.
    handler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  /**
   * Needs onCreateView to have run, since it writes to the bound views. The dismiss is posted now
   * only when resumed; otherwise onResume posts it.
   */
  public void showSuccess() {
    setCancelable(true);
    syncFinished.setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
            getContext(),
            R.drawable.pacm_synced,
            R.color.pacm_primary));
    syncAnimation.setVisibility(View.GONE);
    syncFinishedFrame.setVisibility(View.VISIBLE);
    title.setText(R.string.pacm_sync_success);
    dismissPending = true;
    if (isResumed()) {
      postDismiss();
    }
  }

  /**
   * Same flow as showSuccess, with the failure icon tinted by pacm_err_color and the failure
   * message.
   */
  public void showFail() {
    setCancelable(true);
    syncFinished.setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
            getContext(),
            R.drawable.pacm_synced_failed,
            R.color.pacm_err_color));
    syncAnimation.setVisibility(View.GONE);
    syncFinishedFrame.setVisibility(View.VISIBLE);
    title.setText(R.string.pacm_sync_fail);
    dismissPending = true;
    if (isResumed()) {
      postDismiss();
    }
  }
}

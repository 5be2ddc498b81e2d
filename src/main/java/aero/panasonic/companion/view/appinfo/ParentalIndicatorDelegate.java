/*
 * Adds a lock action to an activity's options menu while parental controls are enabled. When that
 * action is tapped, it asks for the passcode before opening ParentalControlsActivity. The host
 * reaches it through the ActivityDelegate callbacks; apart from the two menu methods, every
 * callback does nothing, and those returning boolean return false. Both menu methods check
 * isEnabled separately.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.delegate.ActivityDelegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class ParentalIndicatorDelegate implements ActivityDelegate {

    private final Activity activity;
    private final ParentalControlsManager parentalControlsManager;
    private final AppConfiguration appConfiguration;

    public ParentalIndicatorDelegate(Activity activity, ParentalControlsManager parentalControlsManager, AppConfiguration appConfiguration) {
        this.activity = activity;
        this.parentalControlsManager = parentalControlsManager;
        this.appConfiguration = appConfiguration;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While disabled, nothing is inflated, so R.id.parental_indicator is never added and
        // findItem is never reached.
        if (parentalControlsManager.isEnabled()) {
            activity.getMenuInflater().inflate(R.menu.pacm_actionbar_parental_controls, menu);

            final MenuItem item = menu.findItem(R.id.parental_indicator);
            // Builds the lock icon from a vector drawable tinted with pacm_top_bar_selected_icon,
            // replacing the icon given in the inflated menu resource.
            Drawable drawable = VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_lock, R.color.pacm_top_bar_selected_icon);
            item.setIcon(drawable);
        }

        // Returns false on both paths; the menu is changed in place.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Re-checks isEnabled, so tapping an item still showing after controls were turned off
        // does nothing.
        if (parentalControlsManager.isEnabled() && item.getItemId() == R.id.parental_indicator) {

            // On success or reset, the listener opens ParentalControlsActivity. onError is empty,
            // so a wrong passcode leaves the user on the current screen.
            ParentalControlsActivity.showPasscodeKeyboard(activity, parentalControlsManager, appConfiguration, new ParentalControlsActivity.OnPasscodeDialogListener() {
                @Override
                public void onSuccess() {
                    showContent();
                }

                @Override
                public void onError() {

                }

                @Override
                public void onReset() {
                    // A reset stores an empty passcode and then opens the settings just as a
                    // correct entry does.
                    parentalControlsManager.setPasscode("");
                    showContent();
                }

                private void showContent() {
                    final Intent i = new Intent(activity, ParentalControlsActivity.class);
                    activity.startActivity(i);
                }
            });
        }
        // Returns false even after the passcode dialog has been shown.
        return false;
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}

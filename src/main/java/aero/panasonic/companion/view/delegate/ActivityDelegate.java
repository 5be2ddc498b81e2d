package aero.panasonic.companion.view.delegate;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * This interface encapsulates logic which should be defined in an Activity lifecycle method.
 */
public interface ActivityDelegate {

    void onCreate();
    void onPostCreate();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();

    boolean onCreateOptionsMenu(Menu menu);
    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Return true when the event was handled; CompositeDelegate then stops passing it on.
     */
    boolean onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
}

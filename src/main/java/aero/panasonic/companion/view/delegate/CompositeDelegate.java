/*
 * Passes each activity callback to a fixed array of delegates, in the order given to the
 * constructor. The void lifecycle callbacks reach every delegate. The options-item, back and key
 * callbacks stop at the first delegate that returns true. Menu creation visits every delegate and
 * reports whether any of them returned true. With an empty array nothing runs, and each boolean
 * callback returns false.
 */
package aero.panasonic.companion.view.delegate;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class CompositeDelegate implements ActivityDelegate {

    /**
     * Stored as passed. A null element throws when the first callback reaches it.
     */
    private final ActivityDelegate[] delegates;

    public CompositeDelegate(ActivityDelegate... delegates) {
        this.delegates = delegates;
    }

    @Override
    public void onCreate() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onCreate();
        }
    }

    @Override
    public void onPostCreate() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onPostCreate();
        }
    }

    /**
     * onPause, onStop and onDestroy run in the same forward order as onCreate, not in reverse.
     * Teardown in a later delegate cannot assume earlier delegates are still set up.
     */
    @Override
    public void onDestroy() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onPause();
        }
    }

    @Override
    public void onResume() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onResume();
        }
    }

    @Override
    public void onStop() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onStop();
        }
    }

    @Override
    public void onStart() {
        for (ActivityDelegate delegate : delegates) {
            delegate.onStart();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every delegate gets to add its menu items, even after one returns true. Stopping early
        // would leave the later delegates' items out of the menu.
        boolean result = false;
        for (ActivityDelegate delegate : delegates) {
            if (delegate.onCreateOptionsMenu(menu)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first delegate that returns true consumes the item and later ones never see it, so
        // array order sets priority.
        for (ActivityDelegate delegate : delegates) {
            if (delegate.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Same first-true-wins rule. False means no delegate took the back press, so the activity
        // can fall back to its own handling.
        for (ActivityDelegate delegate : delegates) {
            if (delegate.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key down and key up are dispatched on their own. The delegate that consumes a key down
        // need not be the one that consumes the matching key up.
        for (ActivityDelegate delegate : delegates) {
            if (delegate.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        for (ActivityDelegate delegate : delegates) {
            if (delegate.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}

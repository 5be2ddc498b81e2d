/*
 * Ties AodNotificationService to an activity's lifecycle: the service is started in onCreate,
 * bound in onStart and unbound in onStop. Because the service hides its notification while bound
 * and shows it again on unbind when media is loaded, the notification appears only while the
 * activity is stopped. The input and menu hooks return false, and the other lifecycle hooks do
 * nothing.
 */
package aero.panasonic.companion.view.music;

import aero.panasonic.companion.view.delegate.ActivityDelegate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class ServiceBindingDelegate implements ActivityDelegate {

    private final Activity activity;

    private boolean notificationServiceBound = false;
    /**
     * Records that bindService was called, which is separate from whether the connection has
     * completed; onStop relies on it.
     */
    private boolean notificationServiceRegistered = false;
    private final NotificationServiceConnection notificationServiceConnection = new NotificationServiceConnection();

    public ServiceBindingDelegate(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        // Starting the service, and not only binding to it, keeps it alive after onStop unbinds,
        // so it can show the notification.
        activity.startService(new Intent(activity, AodNotificationService.class));
    }

    @Override
    public void onStop() {
        // Unbinds whenever the connection was registered in onStart.
        if (notificationServiceRegistered) {
            activity.unbindService(notificationServiceConnection);
            // Both flags are reset so that the next onStart binds again from a clean state.
            notificationServiceRegistered = false;
            notificationServiceBound = false;
        }
    }

    @Override
    public void onStart() {
        // Flag 0 does not auto-create the service; the startService call in onCreate is what makes
        // it exist.
        activity
                .bindService(new Intent(activity, AodNotificationService.class), notificationServiceConnection, 0);
        // onStop checks this flag, so it unbinds only after this call has run.
        notificationServiceRegistered = true;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Returning false leaves the key event for other handlers.
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private class NotificationServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(final ComponentName className,
                final IBinder service) {
            AodNotificationService.LocalBinder binder = (AodNotificationService.LocalBinder) service;
            binder.getService();
            notificationServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            notificationServiceBound = false;
        }
    }
}

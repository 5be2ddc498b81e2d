/*
 * Shows a full-screen launch screen, checks connectivity, loads typefaces on a background
 * executor, and after a minimum splash time sends the user on. Control runs from onCreate through
 * the ping callback and the background load, then back to the UI thread and into continueLoading,
 * which waits out the rest of the splash time before choosing a path. If the first ping succeeded
 * or ground mode is supported, launchAndClose picks the start or login screen; otherwise the
 * injected View shows a connect prompt whose click retries the ping. Each UI step checks
 * isFinishing, so late callbacks do nothing once the activity is closing.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The launch {@link android.app.Activity}
 */

public class SplashActivity extends CustomLayoutInflatorActivity
{
    /**
     * Minimum total time the splash stays up; continueLoading subtracts the time already spent on
     * the ping and the typeface load.
     */
    private static final int SPLASH_TIME_IN_MILLIS = 1500;

    /**
     * Static, so it is shared by every instance in the process; it is set to true when a load
     * completes on the UI thread for an activity that is not finishing.
     */
    private static final AtomicBoolean LOADED = new AtomicBoolean(false);

    private static final Logger LOG = LoggerFactory.getLogger(SplashActivity.class);

    @Inject
    Executor backgroundExecutor;

    @Inject
    UiExecutor foregroundExecutor;

    @Inject
    AppConfiguration configuration;

    @Inject
    View view;

    @Inject
    UserDataStore userDataStore;

    @Inject
    TypefaceLoader typefaceLoader;

    @Inject
    SeatClassManager seatClassManager;

    @Inject
    LaunchActivityHelper launchActivityHelper;

    @Inject
    NetworkDao networkDao;

    @Inject
    WidevineProvisionUtil widevineProvisionUtil;

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must come before any injected field is touched, because the following steps
        // use view and networkDao.
        ContainerManager.getInstance().getComponent().inject(this);

        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);

        view.onCreate(this);

        // Captured before the ping, so the splash delay covers the ping and the typeface load
        // together.
        final long start = System.currentTimeMillis();

        networkDao.ping(new NetworkDao.PingListener() {
            @Override
            public void onConnectionReceived(final boolean connected)
            {
                // The typeface load runs on the background executor, off the ping callback, and
                // its completion is handed back through the UI executor.
                backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        typefaceLoader.load();

                        foregroundExecutor.execute(new Runnable() {
                            @Override
                            public void run()
                            {
                                // The activity may have closed while the ping and load ran; in
                                // that case nothing further happens.
                                if (!isFinishing())
                                {
                                    LOADED.set(true);

                                    continueLoading(System.currentTimeMillis() - start, connected);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        view.onDestroy(this);
    }

    /**
     * Posts a delayed task through the UI executor, which posts once more, then either launches at
     * once or shows the connect prompt; elapsedTime is the time since onCreate and ping is the
     * first connectivity result.
     */
    private void continueLoading(final long elapsedTime, final boolean ping)
    {
        // The delay is SPLASH_TIME_IN_MILLIS minus elapsedTime, for example 1500 - 400 = 1100; if
        // loading took longer than 1500 ms, the value is negative.
        foregroundExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Checked again because the delay gives the user time to leave the screen.
                        if (!isFinishing())
                        {
                            // A successful first ping and ground-mode support each skip the
                            // connect prompt.
                            if (ping || configuration.supportsGroundMode())
                            {
                                launchAndClose();
                            }
                            else
                            {
                                // Provisioning starts only when the configuration requires DRM and
                                // the device is not yet provisioned; the connect prompt below is
                                // shown whatever the outcome, and the result is only logged.
                                if (configuration.requireDrmProvisioning() && !widevineProvisionUtil.isProvisioned())
                                {
                                    widevineProvisionUtil.provision(new WidevineProvisionUtil.ProvisionCallback()
                                    {
                                        @Override
                                        public void onProvisionComplete()
                                        {
                                            LOG.debug("Widevine provisioned");
                                        }

                                        @Override
                                        public void onProvisionError(Error error)
                                        {
                                            LOG.error(error.getMessage());
                                        }
                                    });
                                }

                                view.showConnect(SplashActivity.this, new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v)
                                    {
                                        // Not cancelable, so the user cannot dismiss it while the
                                        // retry ping is pending; only the ping callback dismisses
                                        // it.
                                        final ProgressDialog dialog = new ProgressDialog(v.getContext());

                                        dialog.setMessage(getString(R.string.pacm_connecting));
                                        dialog.setCancelable(false);
                                        dialog.show();

                                        networkDao.ping(new NetworkDao.PingListener() {
                                            @Override
                                            public void onConnectionReceived(boolean connected)
                                            {
                                                // On success the dialog is dismissed and the splash
                                                // is left; on failure the dialog is dismissed and a
                                                // short toast appears, leaving the prompt in place
                                                // for another try.
                                                if (connected)
                                                {
                                                    if (!isFinishing())
                                                    {
                                                        dialog.dismiss();

                                                        launchAndClose();
                                                    }
                                                }
                                                else
                                                {
                                                    if (!isFinishing())
                                                    {
                                                        dialog.dismiss();

                                                        Toast.makeText(SplashActivity.this, R.string.pacm_connection_failed, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }, (SPLASH_TIME_IN_MILLIS - elapsedTime));
    }

    /**
     * Goes to the start screen when user accounts are unsupported or the user data store reports
     * the stay-logged-in flag; otherwise opens LoginActivity and finishes the splash so it leaves
     * the back stack.
     */
    private void launchAndClose()
    {
        if (!configuration.supportsUserAccounts() || userDataStore.getStayLoggedInFlag(false))
        {
            launchActivityHelper.goToStartActivity(this);
        }
        else
        {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * NEW_TASK lets any Context start the splash, and CLEAR_TASK removes the activities already in
     * that task, so the splash becomes its only activity.
     */
    public static void reset(Context context)
    {
        final Intent intent = new Intent(context, SplashActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    /**
     * Hooks the activity calls on create, on destroy and when offline; the listener given to
     * showConnect runs the retry ping when clicked.
     */
    public interface View
    {
        /**
         * No-op implementation; with it, an offline start without ground mode shows no control for
         * retrying.
         */
        View EMPTY = new View() {
            @Override
            public void onCreate(Activity activity) { }

            @Override
            public void onDestroy(Activity activity) { }

            @Override
            public void showConnect(Activity activity, android.view.View.OnClickListener listener) { }
        };

        void onCreate(Activity activity);

        void onDestroy(Activity activity);

        void showConnect(Activity activity, android.view.View.OnClickListener listener);
    }
}

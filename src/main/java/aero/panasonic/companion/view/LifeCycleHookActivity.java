/*
 * Runs the subclass lifecycle hooks only once fonts are loaded, and recreates the activity when
 * parental control settings change, or the Wi-Fi SSID in ground or modules mode. onCreate injects
 * the fields and records whether the typeface loader is ready. Each final lifecycle method then
 * forwards to its Internal hook only when that flag is true. A fingerprint of parental controls
 * and SSID is stored on the first check and compared on later resumes or network pings; a mismatch
 * posts recreate to the handler.
 */
package aero.panasonic.companion.view;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.view.typeface.TypefaceLoader;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import javax.inject.Inject;

public abstract class LifeCycleHookActivity extends CustomLayoutInflatorActivity {

    private String hash;
    /**
     * Set only in onCreate; when false, no Internal hook runs for the life of this instance.
     */
    private boolean shouldContinueLifecycle;
    private NetworkDao.PingListener pingListener;

    @Inject
    AppConfiguration appConfiguration;
    @Inject
    Handler handler;
    @Inject
    NetworkDao networkDao;
    @Inject
    ParentalControlsManager parentalControlsManager;
    @Inject
    TypefaceLoader typefaceLoader;


    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the typefaceLoader and appConfiguration reads below, which
        // would otherwise meet null fields.
        ContainerManager.getInstance().getComponent().inject(this);

        shouldContinueLifecycle = typefaceLoader.isLoaded();

        if (shouldContinueLifecycle)
            onCreateInternal(savedInstanceState);
        else if (!appConfiguration.isConfiguredAsModules())
            SplashActivity.reset(this);

        // checking for hash
        if (appConfiguration.supportsGroundMode() || appConfiguration.isConfiguredAsModules()) {
            pingListener = connected -> {

                // if device is configured as modules only check for hash when connected to IFE network
                if (!appConfiguration.isConfiguredAsModules() || connected) {
                    checkHash();
                }
            };

            networkDao.registerListener(pingListener);
        }
    }

    @Override
    protected final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (shouldContinueLifecycle)
            onPostCreateInternal(savedInstanceState);
    }

    //-----------------
    //Lifecycle
    //--------------------
    @Override
    protected final void onStart() {
        super.onStart();
        if (shouldContinueLifecycle)
            onStartInternal();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (shouldContinueLifecycle) {
            onResumeInternal();
            checkHash();
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (shouldContinueLifecycle)
            onPauseInternal();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (shouldContinueLifecycle)
            onStopInternal();
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        if (shouldContinueLifecycle)
            onRestartInternal();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        // pingListener stays null when neither ground nor modules mode applied in onCreate, since
        // nothing was registered then.
        if (pingListener != null)
            networkDao.unregisterListener(pingListener);

        if (shouldContinueLifecycle)
            onDestroyInternal();
    }

    private void checkHash() {
        String tempHash = createHash();

        // isEmpty covers the initial null; createHash never returns empty because it starts with
        // true or false, so this branch runs once per instance.
        if (TextUtils.isEmpty(hash)) {
            // first time here hash is genereated
            hash = createHash();
        } else {
            // if the ssid, parental controls have change re create the activity
            if (!TextUtils.equals(hash, tempHash)) {
                // Posting defers recreate until the current callback returns; hash keeps the old
                // value, and the new instance starts with a null hash.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // not recreating again if the activity is already finishing
                        if (!isFinishing()) {
                            recreate();
                        }
                    }
                });
            }
        }
    }

    private String createHash() {
        String ssid = "";

        // getting wifi connected
        if (appConfiguration.supportsGroundMode() || appConfiguration.isConfiguredAsModules()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ssid = wifiManager != null ? wifiManager.getConnectionInfo().getSSID() : "" ;
        }

        // For example, controls enabled, code 42 and SSID lounge give "true42lounge"; without
        // ground or modules mode the SSID part is empty, so only parental changes trigger
        // recreation.
        return String.valueOf(parentalControlsManager.isEnabled()) + parentalControlsManager.getCode() + ssid;
    }

    //-----------------
    //Internal Lifecycle
    //--------------------
    protected void onCreateInternal(final Bundle savedInstanceState) {}

    protected void onPostCreateInternal(final Bundle savedInstanceState) {}

    protected void onStartInternal() {}

    @SuppressWarnings("unused")
    public void onResumeInternal(){}

    protected void onPauseInternal() {}

    protected void onStopInternal() {}

    protected void onRestartInternal() {}

    protected void onDestroyInternal() {}
}

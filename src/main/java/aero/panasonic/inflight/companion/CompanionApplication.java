/*
 * Sets up the app process at start. Log4j is configured first. The DI component from the
 * subclass's instantiateDaggerComponent is then published to ContainerManager and used to fill the
 * three injected managers. After that come seatback messaging, time zone data, analytics metadata,
 * foreground tracking, the media-player broadcast bridge and the playback notification channel.
 * The injected fields stay null until component.inject runs, so any step that touches them must
 * stay after it.
 */
package aero.panasonic.inflight.companion;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.view.music.AudioPlaybackStateManagerBridgeReceiver;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.seatback.SeatbackMessageBroadcastReceiver;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import de.mindpipe.android.logging.log4j.LogCatAppender;
import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.util.Enumeration;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.slf4j.LoggerFactory;

public abstract class CompanionApplication extends MultiDexApplication {

    /**
     * Written by component.inject through CompanionApplication_MembersInjector, which assigns
     * these fields directly, so they must not become private.
     */
    @Inject AnalyticsManager analyticsManager;
    @Inject SeatClassManager seatClassManager;
    @Inject AudioPlaybackStateManager audioPlaybackStateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else so the root level and LogCat tags already apply to every later
        // log message.
        configureLogging();

        org.slf4j.Logger log = LoggerFactory.getLogger(CompanionApplication.class);
        log.debug("Logging at debug level");

        // Each concrete application supplies its own component, and with it the bindings the whole
        // app uses.
        AirlineAppComponent component = instantiateDaggerComponent();
        ContainerManager.getInstance().setComponent(component);
        component.inject(this);
        // On a seat, the seat platform sends its commands to the app as broadcasts.
        if (component.getAppConfiguration().isSeatback()) {
            // Registered only when the component's configuration reports seatback.
            SeatbackMessageBroadcastReceiver.registerWith(this, component.getSeatbackMessageBroadcastReceiverFactory());
        }

        // Allows accessing local timezone.
        JodaTimeAndroid.init(this);

        // If the lookup of the app's own package fails, the stack trace is printed and analytics
        // gets neither the version nor the name, since both setters sit inside the try.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            analyticsManager.setAppVersion(pInfo.versionName);
            analyticsManager.setAppName(getString(R.string.pacm_app_name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Takes the injected manager, so it must follow component.inject.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(analyticsManager));
        // Local registration: only intents sent through LocalBroadcastManager in this process with
        // the media-player event action reach this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                new AudioPlaybackStateManagerBridgeReceiver(audioPlaybackStateManager), new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Create playback notification channel on Android >= 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("aero.panasonic.companion_media_notification", "Playback", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) manager.createNotificationChannel(channel);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate runs, so classes in secondary dex files can be loaded by all
        // start-up code.
        MultiDex.install(this);
    }

    /**
     * Configures Log4j.
     */
    private void configureLogging() {
        // Maintain Log4j logging capabilities.
        final LogConfigurator logConfigurator = new LogConfigurator();
        // Only ERROR and above pass the root logger, and no log file is written.
        logConfigurator.setRootLevel(Level.ERROR);
        logConfigurator.setUseFileAppender(false);
        logConfigurator.configure();

        // Use the short logger name as LogCat tag.
        @SuppressWarnings("unchecked") Enumeration<Appender> allAppenders = Logger.getRootLogger().getAllAppenders();
        // The %c{1} layout keeps the last segment of the logger name, so a logger named a.b.Foo
        // logs under the tag Foo. Appenders that are not LogCat appenders are left unchanged.
        while (allAppenders.hasMoreElements()) {
            Appender appender = allAppenders.nextElement();
            if (appender instanceof LogCatAppender) {
                ((LogCatAppender) appender).setTagLayout(new PatternLayout("%c{1}"));
            }
        }
    }

    protected abstract AirlineAppComponent instantiateDaggerComponent();

    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private final AnalyticsManager analyticsManager;
        /**
         * Number of activities started but not yet stopped; 0 means no activity of the app is
         * visible.
         */
        private int runningActivities = 0;

        public LifecycleCallbacks(AnalyticsManager analyticsManager) {
            this.analyticsManager = analyticsManager;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Fires only on the step from 0 to 1. Starting A gives 1 and APPLICATION_START;
            // starting B next gives 2 and no event. The platform starts the next activity before
            // stopping the previous one, so moving between activities keeps the count above zero.
            if (++runningActivities == 1) {
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_START);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Mirrors the start case: stopping A at 2 leaves 1 with no event, and stopping B then
            // reaches 0 and sends APPLICATION_STOP.
            if (--runningActivities == 0) {
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

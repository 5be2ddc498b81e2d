/*
 * Sets up the shared dependencies once per process. init builds the object graph from the module
 * configuration, publishes it through ContainerManager and injects this object's fields. It then
 * registers an audio broadcast receiver, loads typefaces, records the app name and version for
 * analytics, creates a silent notification channel, applies the default seat class and provisions
 * DRM if required. Completion reaches registered listeners on the UI thread, either at once or
 * after the provisioning callback. The inner LifecycleCallbacks class turns activity transitions
 * into application start and stop analytics events.
 */
package aero.panasonic;

import aero.panasonic.companion.R;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.pacm.ModuleConfiguration;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.BaseComponent;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.userdata.seatclass.SeatClassManager;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.music.AudioPlaybackStateManagerBridgeReceiver;
import aero.panasonic.companion.view.typeface.TypefaceLoader;
import aero.panasonic.inflight.services.InFlightIntentActions;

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
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.mindpipe.android.logging.log4j.LogCatAppender;
import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton for setting up shared Companion dependencies
 */
public class ModuleInitializer {
    private static final Logger LOG = LoggerFactory.getLogger(ModuleInitializer.class);
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ModuleInitializer instance = new ModuleInitializer();
    /**
     * Becomes true only after component.inject(this) has run, so every injected field is non-null
     * from then on.
     */
    private final AtomicBoolean objectGraphCreated = new AtomicBoolean(false);

    /**
     * The injected fields stay null until init builds the graph and calls component.inject(this).
     */
    @Inject
    TypefaceLoader typefaceLoader;

    @Inject
    UiExecutor uiExecutor;

    @Inject
    SeatClassManager seatClassManager;

    @Inject
    AudioPlaybackStateManager audioPlaybackStateManager;

    @Inject
    WidevineProvisionUtil widevineProvisionUtil;

    @Inject
    AppConfiguration appConfiguration;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    Context context;


    /**
     * Listener to be notified when initialization is complete
     */
    public interface InitializationCompleteListener {
        /**
         * Called on the UI thread through uiExecutor, at most once for each registration.
         */
        void OnInitializationComplete();
    }

    /**
     * A weakly keyed set: a listener that nothing else references can be collected and never
     * called, so callers must keep their own reference until they are notified. Registering the
     * same listener twice before notification still yields one call.
     */
    private final Set<InitializationCompleteListener> listeners = Collections.newSetFromMap(new WeakHashMap<InitializationCompleteListener, Boolean>());

    /**
     * Set once stored listeners have been handed to the UI thread. Guarded by synchronizing on
     * listeners.
     */
    private boolean listenersNotified;

    /**
     * Private, so getInstance returns the only instance.
     */
    private ModuleInitializer() {
    }

    /**
     * Gets instance of a singleton ModuleInitializer
     */
    public static ModuleInitializer getInstance() {
        return instance;
    }

    /**
     * Performs initialization
     *
     * @param application the parent application
     */
    public synchronized void init(final Application application, ModuleConfiguration moduleConfiguration) {
        // The whole body is skipped only when the graph exists and the typefaces also report
        // loaded. The synchronized modifier keeps two threads from building the graph at the same
        // time.
        if (!isInitialized()) {
            /* Configure logging */
            configureLogging();

            /* test debug logging */
            LoggerFactory.getLogger(ModuleInitializer.class).debug("Logging at debug level");

            // A global AppCompat switch that lets vector drawable resources be used through compat
            // views.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            /* Build the object graph */
            if (!objectGraphCreated.get()) {
                // This configuration only seeds AppModule. The appConfiguration field used further
                // down is the one the graph provides.
                AppConfiguration appConfiguration = AppConfiguration.from(moduleConfiguration);
                AppModule appModule = new AppModule(application, appConfiguration);
                BaseComponent component = DaggerModuleComponent.builder()
                        .appModule(appModule)
                        .build();
                // Publishes the component to the rest of the app. ModuleLifeCycle's constructor
                // reads it from ContainerManager, so that class must not be created before this
                // line has run.
                ContainerManager.getInstance().setComponent(component);
                // Fills the @Inject fields; everything below in init relies on them.
                component.inject(this);
                // Set after injection, so isInitialized never reaches typefaceLoader while that
                // field is still null.
                objectGraphCreated.set(true);
            }

            /* Register required broadcast receivers. */
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
            // Forwards local broadcasts of media player events to audioPlaybackStateManager.
            AudioPlaybackStateManagerBridgeReceiver audioPlaybackStateManagerBridgeReceiver = new AudioPlaybackStateManagerBridgeReceiver(audioPlaybackStateManager);
            IntentFilter intentFilter = new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction());
            localBroadcastManager.registerReceiver(audioPlaybackStateManagerBridgeReceiver, intentFilter);

            /* Load the typefaces */
            typefaceLoader.load();

            JodaTimeAndroid.init(application);

            try {
                // Flag 0 asks for the basic package info only, which includes versionName.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                analyticsManager.setAppVersion(pInfo.versionName);
                analyticsManager.setAppName(context.getString(R.string.pacm_app_name));
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup fails, neither the app version nor the app name is set, and
                // initialization carries on.
                e.printStackTrace();
            }

            // Set up the notification channel for Android 8+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Posted notifications must use this same channel id. Sound and vibration are
                // switched off just below, so notifications on this channel are silent.
                NotificationChannel notificationChannel = new NotificationChannel("aero.panasonic.companion_media_notification", "Playback", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);

                NotificationManager notificationManager = application.getSystemService(NotificationManager.class);
                // getSystemService may return null; in that case no channel is created.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            /* Handle seat class */
            seatClassManager.setSeatClass(appConfiguration.defaultSeatClass());

            /* Perform Widevine provisioning */
            boolean isProvisioned = widevineProvisionUtil.isProvisioned();
            LOG.debug("isProvisioned = {}", isProvisioned);

            // Every branch ends in notifyListeners. Listeners are released when provisioning
            // completes or fails, or immediately when provisioning is not required or already
            // done.
            if (appConfiguration.requireDrmProvisioning() && !isProvisioned) {
                LOG.debug("Widevine provisioning...");
                widevineProvisionUtil.provision(new WidevineProvisionUtil.ProvisionCallback() {
                    @Override
                    public void onProvisionComplete() {
                        LOG.debug("Widevine provisioned");
                        // The provisioning callback may arrive on another thread, and
                        // listenersNotified is guarded by the listeners lock.
                        synchronized (listeners) {
                            notifyListeners();
                        }
                    }

                    @Override
                    public void onProvisionError(Error error) {
                        // A provisioning error is only logged; listeners are notified just as on
                        // success.
                        LOG.error("Error provisioning widevine", error);
                        synchronized (listeners) {
                            notifyListeners();
                        }
                    }
                });
            } else {
                synchronized (listeners) {
                    notifyListeners();
                }
            }
        }
    }

    /**
     * Special configuration for logging
     */
    private void configureLogging() {
        // Sets the root log4j level to ERROR and uses no file appender.
        LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setRootLevel(Level.ERROR);
        logConfigurator.setUseFileAppender(false);
        logConfigurator.configure();

        // Gives each LogCat appender the tag pattern %c{1}, the last part of the logger name. For
        // example, logger aero.panasonic.ModuleInitializer logs under the tag ModuleInitializer.
        Enumeration appenders = org.apache.log4j.Logger.getRootLogger().getAllAppenders();
        while (appenders.hasMoreElements()) {
            Object appender = appenders.nextElement();
            if (appender instanceof LogCatAppender) {
                ((LogCatAppender) appender).setTagLayout(new PatternLayout("%c{1}"));
            }
        }
    }

    /**
     * @return True if initialization is fully complete
     */
    public synchronized boolean isInitialized() {
        // The && short-circuits, so typefaceLoader is read only once the graph has injected it.
        return objectGraphCreated.get() && typefaceLoader.isLoaded();
    }

    /**
     * Registers an InitializationCompleteListener
     */
    public void register(InitializationCompleteListener listener) {
        // The check and the add happen under the same lock that notifyListeners uses to set the
        // flag. A listener is therefore either stored before the flag flips and drained by the
        // posted task, or called directly afterwards.
        synchronized (listeners) {
            if (listenersNotified) {
                notifyListener(listener);
            } else {
                listeners.add(listener);
            }
        }
    }

    /**
     * Notify listener, completed run of InitializationListener on the UI thread
     *
     * @param listener - InitializationCompleteListener to notify
     */
    private void notifyListener(final InitializationCompleteListener listener) {
        // The runnable keeps a strong reference to the listener until it runs.
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                listener.OnInitializationComplete();
            }
        });
    }

    /**
     * Notifies all listeners, completed run of InitializationListener on the UI thread
     */
    private void notifyListeners() {
        // Registrations made from now on bypass the set, so the drain task only sees listeners
        // stored before this point.
        listenersNotified = true;
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Each stored listener is called once and then removed, leaving the set empty. A
                // concurrent register call waits for this lock.
                synchronized (listeners) {
                    final Iterator<InitializationCompleteListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        // The callback runs while this lock is held. A register call from inside
                        // it re-enters the lock and, because the flag is already set, posts a
                        // direct notification without touching the set being iterated.
                        iterator.next().OnInitializationComplete();
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Emits APPLICATION_STOP when an activity stops after a pause with no new activity created in
     * between, and APPLICATION_START when an activity starts after such a stop. For example, when
     * switching from A to B, A pauses, B is created and started, then A stops: isCreated is true,
     * so no event is sent. When the app goes to the background, A pauses and then stops, which
     * sends STOP; returning starts A again and sends START.
     */
    public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private static final String TAG = "ModuleLifeCycle";
        private boolean isPaused;
        private boolean isStopped;
        private boolean isCreated;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // A new activity created after a pause means the previous activity's coming stop is a
            // navigation, not the app leaving.
            isCreated = true;
            Log.v(TAG, "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.v(TAG, "onActivityStarted");
            // True only after a STOP event was sent; the flags are reset so the next START needs
            // another pause and stop.
            if (isPaused && isStopped) {
                isStopped = false;
                isCreated = false;
                isPaused = false;
                Log.v(TAG, "Analytics start event");
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_START);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.v(TAG, "onActivityResumed");

        }

        @Override
        public void onActivityPaused(Activity activity) {
            isPaused = true;
            // Clears isCreated so that the coming stop counts unless a new activity is created
            // first.
            isCreated = false;
            Log.v(TAG, "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.v(TAG, "onActivityStopped");
            if (isPaused && !isCreated) {
                isStopped = true;
                Log.v(TAG, "Analytics stop event");
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Log.v(TAG, "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.v(TAG, "onActivityDestroyed");
            // Resets every flag, so after a destroy, a start sends no START until another pause
            // and stop.
            isStopped = false;
            isCreated = false;
            isPaused = false;
        }
    }
}

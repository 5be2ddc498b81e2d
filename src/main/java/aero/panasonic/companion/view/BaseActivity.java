/*
 * Base screen for the companion app that sends its lifecycle, menu, key and back events to a
 * pluggable ActivityDelegate, and adds analytics, locale and DRM handling on top of the hooks
 * LifeCycleHookActivity exposes. Dependencies are injected in onCreateInternal from the
 * ContainerManager component. Subclasses install delegates with setDelegates, and until then calls
 * go to a null-object delegate. Registrations come in pairs that follow the lifecycle:
 * ModuleLifeCycle callbacks from create to destroy, and the exit-modules receiver from start to
 * stop.
 */
package aero.panasonic.companion.view;

import aero.panasonic.ModuleLifeCycle;
import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.AnalyticsVisitable;
import aero.panasonic.companion.analytics.AnalyticsVisitor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.OnExitModulesHandler;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.locale.ConfigurationFunctionsKt;
import aero.panasonic.companion.model.locale.LocaleHelper;
import aero.panasonic.companion.model.navigation.DynamicMenuItemDefinitionProviderV1;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.util.WidevineProvisionUtil;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.delegate.ActivityDelegate;
import aero.panasonic.companion.view.delegate.CompositeDelegate;
import aero.panasonic.companion.view.music.ServiceBindingDelegateFactory;
import aero.panasonic.companion.view.stringresolver.StringResolver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;

import javax.inject.Inject;

public class BaseActivity extends LifeCycleHookActivity implements AnalyticsVisitable {
    /**
     * Intent extras that callers can set: the analytics name is read in onResumeInternal and the
     * title in onCreateInternal.
     */
    public static final String EXTRA_ANALYTICS_NAME = "extra:analytics_name";
    public static final String EXTRA_TITLE = "extra:title";
    public static final String EXTRA_LANGUAGE = "extra:language";
    /**
     * One shared placeholder built by NullObject, so the delegate field holds an object before
     * setDelegates has run.
     */
    private static final ActivityDelegate NULL_OBJECT = NullObject.create(ActivityDelegate.class);
    @Inject
    AppConfiguration appConfiguration;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    WidevineProvisionUtil widevineProvisionUtil;
    @Inject
    DynamicMenuItemDefinitionProviderV1 dynamicMenuItemDefinitionProviderV1;
    @Inject
    StringResolver stringResolver;

    private ActivityDelegate delegate = NULL_OBJECT;

    @Inject
    LanguageControlManager languageControlManager;

    /**
     * Wraps the given delegates in a CompositeDelegate, with a service-binding delegate added as
     * the last entry, and calls its onCreate at once, because onCreateInternal does not forward
     * onCreate to the delegate. For example, two delegates give a three-slot array whose third
     * slot holds ServiceBindingDelegateFactory.create(this). Arrays.copyOf pads the new slot with
     * null before it is filled.
     */
    public void setDelegates(ActivityDelegate... delegate) {
        ActivityDelegate[] delegates = Arrays.copyOf(delegate, delegate.length + 1);
        delegates[delegates.length - 1] = ServiceBindingDelegateFactory.create(this);
        this.delegate = new CompositeDelegate(delegates);
        this.delegate.onCreate();
    }

    @CallSuper
    @Override
    protected void onCreateInternal(@Nullable Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Fills the @Inject fields from the shared component; the analytics, locale and DRM code
        // in later hooks reads them.
        ContainerManager.getInstance().getComponent().inject(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The ModuleLifeCycle callbacks registered here are removed again in onDestroyInternal.
        getApplication().registerActivityLifecycleCallbacks(ModuleLifeCycle.getInstance());
        // A null title leaves the activity's default title in place.
        if(title!=null) {
            setTitle(title);
        }
    }

    @CallSuper
    @Override
    protected void onPostCreateInternal(Bundle savedInstanceState) {
        super.onPostCreateInternal(savedInstanceState);
        delegate.onPostCreate();
    }

    @CallSuper
    @Override
    protected void onDestroyInternal() {
        super.onDestroyInternal();
        getApplication().unregisterActivityLifecycleCallbacks(ModuleLifeCycle.getInstance());
        delegate.onDestroy();
    }

    @CallSuper
    @Override
    protected void onPauseInternal() {
        super.onPauseInternal();
        delegate.onPause();
    }


    @CallSuper
    @Override
    public void onResumeInternal() {
        super.onResumeInternal();

        delegate.onResume();

        // A name passed in the intent takes precedence. Otherwise the activity reports itself, and
        // accept hands the visitor this instance, unless a subclass returns true from
        // overrideBaseAnalytics. If neither applies, no screen change is logged here.
        String analyticsName = getIntent().getStringExtra(EXTRA_ANALYTICS_NAME);
        if (analyticsName != null) {
            analyticsManager.screenChange(analyticsName);
        } else if(!overrideBaseAnalytics()) {
            analyticsManager.screenChange(this);
        }

        // Provisioning is started again on every resume as long as the configuration requires it
        // and the device is not yet provisioned.
        if(appConfiguration.requireDrmProvisioning()
            && !widevineProvisionUtil.isProvisioned()) {
            widevineProvisionUtil.provision(new WidevineProvisionUtil.ProvisionCallback() {
                @Override
                public void onProvisionComplete() {

                }

                @Override
                public void onProvisionError(Error error) {

                }
            });
        }
    }

    @Override
    protected void onStartInternal() {
        super.onStartInternal();
        delegate.onStart();
        // The receiver is registered only while the activity is started and is removed in
        // onStopInternal, so a stopped activity does not react to the exit-modules broadcast.
        IntentFilter intentFilter = new IntentFilter(
                "aero.panasonic.NavigationHelper.exitModules");
        LocalBroadcastManager.getInstance(this).registerReceiver(restartReciever,
                intentFilter);
        //Update locale
        new LocaleHelper(appConfiguration, languageControlManager, this).updateLocale(false);
        //Update title
        ConfigurationFunctionsKt.resetTitle(this);
    }

    @Override
    protected void onStopInternal() {
        super.onStopInternal();
        delegate.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restartReciever);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delegate is asked first. The superclass runs only when the delegate returns false,
        // and the result is true if either one handled the event. The same short-circuit is used
        // for options items, back presses and key events.
        return delegate.onCreateOptionsMenu(menu) || super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return delegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return delegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return delegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public String accept(AnalyticsVisitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Hook for subclasses that log their own screen change. Returning true suppresses the default
     * report in onResumeInternal but not the one driven by EXTRA_ANALYTICS_NAME.
     */
    protected boolean overrideBaseAnalytics() {
        return false;
    }

    /**
     * Reads the handler from the configuration on each broadcast, so a handler set after startup
     * is still used; a null handler means the broadcast has no effect.
     */
    private BroadcastReceiver restartReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OnExitModulesHandler exitModuleHandler = appConfiguration
                    .getOnExitModulesHandler();
            if (exitModuleHandler != null) {
                exitModuleHandler.onExitModules(BaseActivity.this);
            }
        }
    };

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs the same locale update as onStartInternal, but with true, whenever the system
        // configuration changes while the activity is alive.
        new LocaleHelper(appConfiguration, languageControlManager, this).updateLocale(true);
    }
}
